package com.ibm.ftt.resources.core.physical;

/**
 * Fills the registry of remote systems; contributed on the extension point
 * com.ibm.ftt.system.registry.populator.populator.
 */
public interface ISystemRegistryPopulator {

	/**
	 * Adds the systems of the given type to the registry and marks the type loaded.
	 */
	void load(int type, boolean checkConnected);

	/**
	 * The registry filters every lookup with this, so a system it rejects is never returned.
	 */
	boolean match(IOSImage system, int type);

	boolean match(String subSystemConfigurationId, int type);
}
