package com.ibm.ftt.resources.core.impl.exceptionhandlers;

import com.ibm.ftt.resources.core.exceptionhandlers.IExceptionHandler;
import com.ibm.ftt.resources.core.operationtypes.IOperationTypeIdentifier;
import com.ibm.ftt.resources.core.physical.util.IExceptionWrapper;

/**
 * Dispatches exceptions to the exception handler registered for the
 * operation type and exception class.
 * 
 */
public class ExceptionHandler implements IExceptionHandler {

  public static final String COPY_RIGHT =
  "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2006 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * Singleton instance.
   */
  private static ExceptionHandler instance = null;

  /**
   * Lazy instantiation of singleton instance.
   * 
   * @return the singleton instance of this class
   */
  public static ExceptionHandler getInstance() {
    // The check and assignment are not synchronized, so two threads arriving together can each
    // build an instance; only the last one stays in the field.
    if (instance == null) {
      instance = new ExceptionHandler();
    }
    return instance;
  }
  
  /**
   * Returns a reference to the underlying throwable instance beneath a series of
   * IExceptionWrapper instances.
   * 
   * @param e the Throwable to unwrap
   * @return the Throwable at the end of the underlying stream.
   */
  public static Throwable unwrapExceptionWrapper (Throwable e) {
    Throwable retVal = e;
    Throwable candidate = null;
    // Walks down nested wrappers until it reaches a throwable that is not a wrapper, so a chain of
    // three wrappers around an IOException yields the IOException.
    while (retVal instanceof IExceptionWrapper) {
      candidate = ((IExceptionWrapper)retVal).getWrappedThrowable();
      // A wrapper holding nothing ends the walk, and that wrapper itself is returned rather than
      // null, so a non-null argument never produces a null result.
      if (candidate == null) {
        break;
      }
      retVal = candidate;
    }
    return retVal;
  }

  /**
   * @see IExceptionHandler#run(IOperationTypeIdentifier, Throwable)
   */
  public void run(IOperationTypeIdentifier identifier, Throwable e)
    throws Throwable {
    IExceptionHandler handler = 
      ExceptionHandlerRegistry.getInstance().getHandler(identifier, e);
    // A null handler means the registry found no registered delegate for this operation type and
    // exception class, or found one that is not an IExceptionHandler.
    if (handler != null) {
      handler.run(identifier, e);
    } else {
      // No registered handler: rethrow the exception.
      throw e;
    }

  }

}
