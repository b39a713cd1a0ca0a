/*
 * Stand-in for IBM common utilities (logging), outside code that no registry serves.
 */
package com.ibm.ftt.common.logging;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Writes to the platform log.
 */
public class LogUtil {

	public static void log(int severity, String message, String pluginId) {
		log(severity, message, pluginId, null);
	}

	public static void log(int severity, String message, String pluginId, Throwable t) {
		Platform.getLog(LogUtil.class).log(new Status(severity, pluginId, message, t));
	}
}
