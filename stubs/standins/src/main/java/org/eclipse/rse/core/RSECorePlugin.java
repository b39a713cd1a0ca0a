/*
 * Stand-in for the Remote System Explorer (core), outside code that no registry serves.
 */
package org.eclipse.rse.core;

import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.model.SystemRegistry;

public class RSECorePlugin {

	private static final ISystemRegistry registry = new SystemRegistry();

	public static ISystemRegistry getTheSystemRegistry() {
		return registry;
	}
}
