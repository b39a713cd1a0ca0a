package com.ibm.ftt.resources.core.impl.exceptionhandlers;

import com.ibm.ftt.common.tracing.Trace;
import com.ibm.ftt.resources.core.exceptionhandlers.IExceptionHandler;
import com.ibm.ftt.resources.core.extensions.IDispatchParameter;
import com.ibm.ftt.resources.core.extensions.IDispatchStrategy;
import com.ibm.ftt.resources.core.impl.extensions.DefaultDispatchStrategy;
import com.ibm.ftt.resources.core.operationtypes.IOperationTypeIdentifier;
import com.ibm.ftt.resources.core.physical.util.IExceptionWrapper;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Extensions to com.ibm.ftt.resources.core.exceptionHandler extension element
 * provide delegates for exception handlers to the resources.core plug-in.  This
 * class manages the loading/creation/binding of those extensions.  It provides
 * information that can be used to load an instance of a delegate as a 
 * resources.core.exceptionhandlers.IExceptionHandler.
 *
 */
public class ExceptionHandlerRegistry {
  
  public static final String COPY_RIGHT =
  "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2006 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
  
  private static final String EXTENSION_POINT_NAMESPACE = 
    "com.ibm.ftt.resources.core"; //$NON-NLS-1$
  
  private static final String EXTENSION_POINT_NAME =  "exceptionHandler"; //$NON-NLS-1$ 

  private static final String ID_ATTRIBUTE = "id"; //$NON-NLS-1$
  private static final String NAME_ATTRIBUTE = "name"; //$NON-NLS-1$
  private static final String DELEGATE_ATTRIBUTE = "class"; //$NON-NLS-1$
  private static final String OPERATION_TYPE_ATTRIBUTE = "operationtype"; //$NON-NLS-1$
  private static final String EXCEPTION_CLASS_ATTRIBUTE = "exceptionclass"; //$NON-NLS-1$

  private static ExceptionHandlerRegistry instance = null;
  
  private IDispatchStrategy dispatchStrategy;

  /**
   * Constructor.
   */
  private ExceptionHandlerRegistry() {
    
  }

  /**
   * Lazy instantiation of singleton instance.
   * 
   * @return the singleton instance of this class
   */
  public static ExceptionHandlerRegistry getInstance() {
    if (instance == null) {
      instance = new ExceptionHandlerRegistry();
    }
    return instance;
  }
  
  /**
   * Retrieve an instance of an exception handler for a given combination
   * of operation type and exception class.
   * 
   * @param identifier the requesting identifier.
   * @param e the exception to be handled.
   * @return an instance of an exception handler for a given combination
   * of operation type and exception class.
   */
  public IExceptionHandler getHandler(IOperationTypeIdentifier identifier, 
                                        Throwable e) {
    IExceptionHandler retVal = null;
    // The dispatch strategy is built on first use, under the lock, so a concurrent first call
    // waits until every extension has been added.
    synchronized (this) {
      if (dispatchStrategy == null) {
        init();
      }
    }
    // If the exception is a wrapped exception
    // get the 'base' exception.
    IExceptionWrapper wrapper  = null;
    // The null check comes after instanceof and so has no effect; the loop still ends because
    // instanceof is false for null.
    while (e instanceof IExceptionWrapper && e != null) {
      wrapper = (IExceptionWrapper)e;
      e = wrapper.getWrappedThrowable();
    }
    // When the innermost wrapper holds nothing, the last wrapper seen is dispatched on instead, so
    // the strategy is never handed a null exception while unwrapping took place.
    if (e == null) {
      e = (Throwable) wrapper;
    }
    // Dispatch is keyed on the pair { identifier, exception }, in that order, which is the order
    // InvalidOperationHandlerDispatch reads args[0] and args[1] in.
    Object delegate = 
      dispatchStrategy.getDelegateInstance(new Object[] { identifier, e });
    if (delegate instanceof IExceptionHandler) {
      retVal = (IExceptionHandler)delegate;
    }
    // Exception conditions
    if (retVal == null) {
      String delegateType = null;
      String operationType = null;
      String exceptionType = null;
      // Each name is computed null-safely because the delegate, the identifier and the exception
      // may all be null here.
      Class classType = delegate == null ? null : delegate.getClass();
      delegateType = classType == null ? null : classType.getName();
      classType = identifier == null ? null :  identifier.getClass();
      operationType = classType == null ? null : classType.getName();
      classType = e == null ? null : e.getClass();
      exceptionType = classType == null ? null : classType.getName();
      Trace.trace(this, 
                  "com.ibm.ftt.resources.core", //$NON-NLS-1$
                  0,
                  "gethandler(IOperationHandler, Exception): " + //$NON-NLS-1$
                    "incorrect delegate type " + delegateType //$NON-NLS-1$
                  + " for operation type " + operationType //$NON-NLS-1$
                  + " and exception type " + exceptionType); //$NON-NLS-1$
    }

    return retVal;
  }

  /**
   * Initialize the dispatch strategy.
   */
  private void init() {
    // Initialize the dispatch strategy.
    this.dispatchStrategy = new DefaultDispatchStrategy();
    IConfigurationElement[] elements = 
      Platform.getExtensionRegistry().getConfigurationElementsFor(
              EXTENSION_POINT_NAMESPACE, EXTENSION_POINT_NAME);
    // Every element of the extension point becomes one delegate definition, with its operation
    // type and exception class pair as the dispatch signature.
    for (int i = 0; i < elements.length; i++) {
      // Get all required attributes
      String delegateClassName = elements[i].getAttribute(DELEGATE_ATTRIBUTE);
      String operationTypeName = elements[i].getAttribute(OPERATION_TYPE_ATTRIBUTE);
      String exceptionClassName = elements[i].getAttribute(EXCEPTION_CLASS_ATTRIBUTE);
      String name = elements[i].getAttribute(NAME_ATTRIBUTE);
      String id = elements[i].getAttribute(ID_ATTRIBUTE);
      // A null or non-numeric hint counts as 0, so the remaining extensions are still registered.
      String priorityHintString = elements[i].getAttribute("priorityHint");
      int priorityHint = 0;
      try {
        priorityHint = priorityHintString==null?0:Integer.valueOf(priorityHintString).intValue();
      } catch (NumberFormatException e) {
        priorityHint = 0;
      }
        
      // Create a dynamic parameter for this object definition
      IDispatchParameter signature = 
        new InvalidOperationHandlerDispatch(operationTypeName, exceptionClassName);
      // Add the signature as an accepted set of dispatch parameters.
      dispatchStrategy.addDelegateDefinition(name, id, signature, 
          elements[i], delegateClassName, priorityHint);
    }

  }

}
