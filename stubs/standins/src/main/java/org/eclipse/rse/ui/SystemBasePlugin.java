/*
 * Stand-in for the Remote System Explorer (ui), outside code that no registry serves.
 */
package org.eclipse.rse.ui;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

/**
 * Holds the preferences of the views, in memory.
 */
public class SystemBasePlugin {

	private static final SystemBasePlugin instance = new SystemBasePlugin();

	private final IPreferenceStore preferenceStore = new PreferenceStore();

	public static SystemBasePlugin getBaseDefault() {
		return instance;
	}

	public IPreferenceStore getPreferenceStore() {
		return preferenceStore;
	}
}
