package com.ibm.ftt.resources.core.impl.exceptionhandlers;

import com.ibm.ftt.resources.core.ResourcesCorePlugin;
import com.ibm.ftt.resources.core.operationtypes.IOperationTypeIdentifier;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;

/**
 * Runs the exception handler and reports any failure as an
 * OperationFailedException.
 * 
 */
public class OperationFailedExceptionHandler {

  public static final String COPY_RIGHT = 
  "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2006 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
  /**
   * Singleton instance.
   */
  private static OperationFailedExceptionHandler instance = null;
  
  /**
   * Lazy instantiation of singleton instance.
   * 
   * @return the singleton instance of this class
   */
  public static OperationFailedExceptionHandler getInstance() {
    if (instance == null)
      instance = new OperationFailedExceptionHandler();
    return instance;
  }
  
  /**
   * Passes the exception to the ExceptionHandler; anything other than an
   * OperationFailedException that it throws is wrapped in one.
   */
  public void run(IOperationTypeIdentifier identifier, Throwable e)
      throws OperationFailedException {
    try {
      // ExceptionHandler rethrows the original throwable when no handler is registered, so an
      // unhandled exception also ends up in one of the catches below.
      ExceptionHandler.getInstance().run(identifier, e);
    } catch (OperationFailedException ofe) {
      throw ofe;
    } catch (Throwable t) {
      // Any other throwable, errors included, is wrapped with this bundle's symbolic name and code
      // 1, keeping the original as its cause.
      throw new OperationFailedException(t.getMessage(),
          ResourcesCorePlugin.getDefault().getBundle().getSymbolicName(), 
                        1,
          t);
    }
  
  }

}
