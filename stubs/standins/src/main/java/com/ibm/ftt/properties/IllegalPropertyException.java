/*
 * Stand-in for IBM property groups (properties), outside code that no registry serves.
 */
package com.ibm.ftt.properties;

public class IllegalPropertyException extends Exception {

	private static final long serialVersionUID = 1L;

	public IllegalPropertyException(String message) {
		super(message);
	}
}
