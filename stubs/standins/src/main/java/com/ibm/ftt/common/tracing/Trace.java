/*
 * Stand-in for IBM common utilities (tracing), outside code that no registry serves.
 */
package com.ibm.ftt.common.tracing;

/**
 * Prints trace lines whose level is at or below the level set in the system property
 * com.ibm.ftt.trace.level; with the property unset nothing is printed.
 */
public class Trace {

	private static int getLevel() {
		return Integer.getInteger("com.ibm.ftt.trace.level", -1).intValue(); //$NON-NLS-1$
	}

	public static void trace(Object source, String pluginId, int level, String message) {
		trace(source, pluginId, level, message, null);
	}

	public static void trace(Object source, String pluginId, int level, String message, Throwable t) {
		if (level > getLevel()) {
			return;
		}
		String name = source instanceof Class ? ((Class<?>) source).getName() : String.valueOf(source);
		System.out.println("[" + pluginId + "] " + level + " " + name + ": " + message); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		if (t != null) {
			t.printStackTrace(System.out);
		}
	}
}
