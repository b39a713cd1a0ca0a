package com.ibm.ftt.resources.core.impl.exceptionhandlers;

import com.ibm.ftt.common.logging.LogUtil;
import com.ibm.ftt.common.tracing.Trace;
import com.ibm.ftt.resources.core.extensions.IDispatchParameter;

import org.eclipse.core.runtime.IStatus;

/**
 * This class provides dispatch parameter support for the 
 * exceptionHandler extension.
 * 
 */
public class InvalidOperationHandlerDispatch implements IDispatchParameter {
  
  public static final String COPY_RIGHT =
  "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2006 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
  
  private String operationTypeName;
  private Class operationTypeClass;
  private String exceptionClassName;
  private Class exceptionClass;

  /** 
   * Constructor.
   *
   * @param operationTypeName the name of the operation type to hand 
   * to an ExceptionHandler
   * @param exceptionClassName the name of the exception class to hand 
   * to an ExceptionHandler
   */
  public InvalidOperationHandlerDispatch(String operationTypeName, 
                  String exceptionClassName) {
    this.operationTypeName = operationTypeName;
    this.exceptionClassName = exceptionClassName;
  }
  

  /* (non-Javadoc)
   * @see com.ibm.ftt.resources.core.extensions.IDispatchParameter
   *    #isAssignableFrom(java.lang.Object[])
   */
  public boolean isAssignableFrom(Object [] args) {
    boolean retVal = false;      
    // For the identifier to be an InvalidOperationHandlerDispatch,
    // the operationType supported must be 
    // the same type or a supertype of the operation type passed in.
    // It follows then that the exceptionClassName supported must 
    // be the same class 
    // or a superclass of the exception class being offered.
    Class operationInstanceClass = args[0].getClass();
    Class exceptionInstanceClass = args[1].getClass();
    // Lazy load the operationType class
    if (operationTypeClass == null) {
      // Each declared class is loaded through the class loader of the object offered, so the name
      // resolves in that object's bundle context; the result is cached in the field.
      try {
        // Without a class loader the class cannot be loaded; log it.
        if (operationInstanceClass.getClassLoader() == null) {
          LogUtil .log(IStatus.ERROR,
                  "com.ibm.ftt.core.extensions.SingleParameterDispatch#isAssignableFrom(Object[]): " + //$NON-NLS-1$
                  "could not load class " + operationTypeName //$NON-NLS-1$
                  + " using ClassLoader for " + operationInstanceClass.getName(), //$NON-NLS-1$
                  "com.ibm.ftt.resources.core.impl", //$NON-NLS-1$
                  null);
        } else {
          operationTypeClass = operationInstanceClass.getClassLoader().loadClass(operationTypeName);
        } 
      } catch (ClassNotFoundException e) {
        // A failed load leaves the field null, so the next call tries again, and until a load
        // succeeds this parameter matches nothing.
        Trace.trace(this, "com.ibm.ftt.resources.core", 1, //$NON-NLS-1$
          "com.ibm.ftt.resources.core.exceptionhandlers.impl.InvalidOperationHandlerDispatch#isAssignableFrom(Object[]): " + //$NON-NLS-1$
          "could not load class " + operationTypeName //$NON-NLS-1$
          + " using ClassLoader for " + operationInstanceClass.getName(), e); //$NON-NLS-1$
      } catch (NoClassDefFoundError e) {
          LogUtil.log(IStatus.ERROR,
                  "com.ibm.ftt.core.extensions.SingleParameterDispatch#isAssignableFrom(Object[]): " + //$NON-NLS-1$
                  "could not load class " + operationTypeName + " using ClassLoader for " + operationInstanceClass.getName(), //$NON-NLS-1$ //$NON-NLS-2$
                  "com.ibm.ftt.resources.core.impl", //$NON-NLS-1$
                  e);
      }    
    }
    if (exceptionClass == null) {
      try {
        // A standard exception comes from the bootstrap loader, which has no ClassLoader object;
        // forName then looks the declared class up there, where its supertypes come from too.
        exceptionClass = Class.forName(exceptionClassName, false, exceptionInstanceClass.getClassLoader());
      } catch (ClassNotFoundException e) {
        Trace.trace(this, "com.ibm.ftt.resources.core", 1, //$NON-NLS-1$
            "com.ibm.ftt.core.extensions.SingleParameterDispatch#isAssignableFrom(Object[]): " + //$NON-NLS-1$
            "could not load class " + exceptionClassName //$NON-NLS-1$
            + " using ClassLoader for " + exceptionInstanceClass.getName(), e); //$NON-NLS-1$
      } catch (NoClassDefFoundError e) {
        LogUtil.log(IStatus.ERROR,
            "com.ibm.ftt.core.extensions.SingleParameterDispatch#isAssignableFrom(Object[]): " + //$NON-NLS-1$
            "could not load class " + exceptionClassName + " using ClassLoader for " + exceptionInstanceClass.getName(),  //$NON-NLS-1$//$NON-NLS-2$
            "com.ibm.ftt.resources.core.impl", //$NON-NLS-1$
            e);
      }    
    }
    // The declared types must be the same as or supertypes of the runtime types; for example a
    // declared Exception accepts a thrown IOException.
    if (operationTypeClass != null && exceptionClass != null) {
      retVal =  operationTypeClass.isAssignableFrom(operationInstanceClass) && 
                exceptionClass.isAssignableFrom(exceptionInstanceClass);
    }
    return retVal;
  }

  
  /**
   * @see com.ibm.ftt.resources.core.extensions.IDispatchParameter
   *    #isAssignableFrom(com.ibm.ftt.resources.core.extensions.IDispatchParameter)
   */
  public boolean isAssignableFrom(IDispatchParameter obj) {
    boolean retVal = false;      
    // Compares the declared types of two signatures and reports true when this one is at least as
    // general as the other.
    if (obj instanceof InvalidOperationHandlerDispatch) {
      InvalidOperationHandlerDispatch comparee = 
        (InvalidOperationHandlerDispatch) obj;
      Class objOperationTypeClass = comparee.operationTypeClass;
      Class objExceptionClass = comparee.exceptionClass;
      String objOperationTypeName = comparee.operationTypeName;
      String objExceptionClassName = comparee.exceptionClassName;
      // Classes are only loaded inside isAssignableFrom(Object[]), so a signature never used in
      // dispatch has null classes and compares as false here.
      if (operationTypeClass == null) {
        Trace.trace(this, "com.ibm.ftt.resources.core", 1, //$NON-NLS-1$
            "com.ibm.ftt.core.extensions.SingleParameterDispatch#isAssignableFrom(IDispatchParameter): " + //$NON-NLS-1$
            "operationTypeClass " + operationTypeName + " not yet loaded."); //$NON-NLS-1$ //$NON-NLS-2$
      } else if (objOperationTypeClass == null) {
        Trace.trace(this, "com.ibm.ftt.resources.core", 1, //$NON-NLS-1$
            "com.ibm.ftt.core.extensions.SingleParameterDispatch#isAssignableFrom(IDispatchParameter): " + //$NON-NLS-1$
            "comparee's operationTypeClass " + objOperationTypeName + " not yet loaded."); //$NON-NLS-1$ //$NON-NLS-2$
 
      } else if (exceptionClass == null) {
        Trace.trace(this, "com.ibm.ftt.resources.core", 1, //$NON-NLS-1$
        "com.ibm.ftt.core.extensions.SingleParameterDispatch#isAssignableFrom(IDispatchParameter): " + //$NON-NLS-1$
        "exceptionClass " + exceptionClassName + " not yet loaded."); //$NON-NLS-1$ //$NON-NLS-2$
      } else if ( objExceptionClass == null){
        Trace.trace(this, "com.ibm.ftt.resources.core", 1, //$NON-NLS-1$
        "com.ibm.ftt.core.extensions.SingleParameterDispatch#isAssignableFrom(IDispatchParameter): " + //$NON-NLS-1$
        "comparee's exceptionClass " + objExceptionClassName + " not yet loaded."); //$NON-NLS-1$ //$NON-NLS-2$
      } else {
        retVal =  operationTypeClass.isAssignableFrom(objOperationTypeClass) &&
                  exceptionClass.isAssignableFrom(objExceptionClass);
      }
    }
    return retVal;
  }

  /**
   * Equality uses only the declared names, not the loaded classes, so two signatures that have not
   * been loaded yet still compare equal. Both names are dereferenced, so a null name throws
   * NullPointerException here.
   */
  public boolean equals(Object obj) {
    boolean retVal = false;
    if (obj instanceof InvalidOperationHandlerDispatch) {
      InvalidOperationHandlerDispatch comparee = 
        (InvalidOperationHandlerDispatch) obj;
      if (operationTypeName.equals(comparee.operationTypeName) &&
          exceptionClassName.equals(comparee.exceptionClassName)) {
        retVal = true;
      }
    }
    return retVal;
  }

  public String toString() {
    return "types (" + operationTypeName + "," + exceptionClassName + ")"; //$NON-NLS-1$ //$NON-NLS-2$  
  }

}
