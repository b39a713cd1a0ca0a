package com.ibm.ftt.resources.core.filevalidator;

/**
 * Decides whether a file operation may run on a resource.
 */
public interface IFileOperationValidator {

	/**
	 * @return true if the operation may run on the resource
	 * @throws InvalidOperationException if the operation must not run, with the reason
	 */
	boolean checkOperation(FileOperation type, Object fileResource) throws InvalidOperationException;
}
