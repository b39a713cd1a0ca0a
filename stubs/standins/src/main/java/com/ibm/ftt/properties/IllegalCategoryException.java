/*
 * Stand-in for IBM property groups (properties), outside code that no registry serves.
 */
package com.ibm.ftt.properties;

public class IllegalCategoryException extends Exception {

	private static final long serialVersionUID = 1L;

	public IllegalCategoryException(String message) {
		super(message);
	}
}
