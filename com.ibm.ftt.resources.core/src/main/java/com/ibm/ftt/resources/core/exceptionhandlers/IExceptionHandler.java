package com.ibm.ftt.resources.core.exceptionhandlers;

import com.ibm.ftt.resources.core.operationtypes.IOperationTypeIdentifier;

/**
 * Handles an exception raised by an operation of some type.
 */
public interface IExceptionHandler {

  /**
   * Handles the exception, or throws what the caller should see.
   */
  void run(IOperationTypeIdentifier identifier, Throwable e) throws Throwable;
}
