/*
 * Tells the caller which file operation was refused on which resource, along with the message and
 * the cause.
 */
package com.ibm.ftt.resources.core.filevalidator;

/**
 * A file operation must not run on a resource.
 */
public class InvalidOperationException extends Exception {

	private static final long serialVersionUID = 1L;

	private final FileOperation operation;
	/**
	 * Transient, so an exception that is serialized and read back returns null from getResource.
	 */
	private final transient Object resource;

	public InvalidOperationException(String message, FileOperation operation, Object resource, Throwable cause) {
		super(message, cause);
		this.operation = operation;
		this.resource = resource;
	}

	public FileOperation getOperation() {
		return operation;
	}

	public Object getResource() {
		return resource;
	}
}
