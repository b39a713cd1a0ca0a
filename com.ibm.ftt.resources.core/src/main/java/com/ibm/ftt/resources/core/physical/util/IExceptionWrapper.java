package com.ibm.ftt.resources.core.physical.util;

/**
 * A throwable that stands for another one.
 */
public interface IExceptionWrapper {

	Throwable getWrappedThrowable();
}
