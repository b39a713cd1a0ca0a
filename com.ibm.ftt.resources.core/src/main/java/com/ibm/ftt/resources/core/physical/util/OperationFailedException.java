package com.ibm.ftt.resources.core.physical.util;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * An operation on a resource failed; the status carries the plug-in, the code and the cause.
 */
public class OperationFailedException extends CoreException {

	private static final long serialVersionUID = 1L;

	public OperationFailedException(String message, String pluginId, int code, Throwable cause) {
		// Severity is always error; the message and the cause are read back through getStatus.
		super(new Status(IStatus.ERROR, pluginId, code, message, cause));
	}
}
