package com.ibm.ftt.resources.core;

import com.ibm.ftt.resources.core.impl.physical.PhysicalSystemRegistry;
import com.ibm.ftt.resources.core.physical.IPhysicalSystemRegistry;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.rse.core.RSECorePlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the bundle. On start it creates the one registry of remote systems and adds it
 * to the RSE system registry, so that it follows the changes of the connection model.
 */
public class ResourcesCorePlugin extends Plugin {

	private static ResourcesCorePlugin plugin;

	private PhysicalSystemRegistry physicalSystemRegistry;

	public ResourcesCorePlugin() {
		super();
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set after super.start, so getDefault returns null before the bundle has started and
		// again after stop.
		plugin = this;
		physicalSystemRegistry = new PhysicalSystemRegistry();
		// One listener is added per start, and stop removes that same instance.
		RSECorePlugin.getTheSystemRegistry().addSystemModelChangeListener(physicalSystemRegistry);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// The listener is removed before super.stop, while the registry field still holds the
		// instance that was added.
		RSECorePlugin.getTheSystemRegistry().removeSystemModelChangeListener(physicalSystemRegistry);
		plugin = null;
		super.stop(context);
	}

	/**
	 * @return the shared instance
	 */
	public static ResourcesCorePlugin getDefault() {
		return plugin;
	}

	/**
	 * @return the registry of remote systems created when the bundle started
	 */
	public IPhysicalSystemRegistry getPhysicalSystemRegistry() {
		// Null until start has run.
		return physicalSystemRegistry;
	}
}
