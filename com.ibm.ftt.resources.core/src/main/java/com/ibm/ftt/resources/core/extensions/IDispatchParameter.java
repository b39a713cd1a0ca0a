package com.ibm.ftt.resources.core.extensions;

/**
 * The signature of a delegate: the arguments it accepts.
 */
public interface IDispatchParameter {

	/**
	 * @return true if the delegate accepts these arguments
	 */
	boolean isAssignableFrom(Object[] args);

	/**
	 * @return true if this signature accepts all that the other one accepts
	 */
	boolean isAssignableFrom(IDispatchParameter obj);
}
