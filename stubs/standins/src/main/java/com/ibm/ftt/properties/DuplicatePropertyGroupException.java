/*
 * Stand-in for IBM property groups (properties), outside code that no registry serves.
 */
package com.ibm.ftt.properties;

public class DuplicatePropertyGroupException extends Exception {

	private static final long serialVersionUID = 1L;

	public DuplicatePropertyGroupException(String message) {
		super(message);
	}
}
