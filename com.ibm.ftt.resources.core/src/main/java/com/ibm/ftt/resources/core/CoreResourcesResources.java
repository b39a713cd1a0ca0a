/*
 * Holds the bundle's messages as static String fields that are filled in when the class loads.
 */
package com.ibm.ftt.resources.core;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the bundle, read from CoreResourcesResources.properties.
 */
public class CoreResourcesResources extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.ftt.resources.core.CoreResourcesResources"; //$NON-NLS-1$

	/**
	 * Filled from the properties key of the same name.
	 */
	public static String EXCEPTION_HANDLER_THROWABLE;

	static {
		NLS.initializeMessages(BUNDLE_NAME, CoreResourcesResources.class);
	}

	private CoreResourcesResources() {
	}
}
