/*
 * Stand-in for the system registry populator, outside code that no registry serves.
 */
package com.ibm.ftt.system.registry.populator;

import com.ibm.ftt.resources.core.ResourcesCorePlugin;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.core.physical.IPhysicalSystemRegistry;
import com.ibm.ftt.resources.core.physical.ISystemRegistryPopulator;

import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfigurationProxy;

/**
 * Fills the plug-in's registry of remote systems from the RSE connections of the z/OS system type:
 * one system for each subsystem of a connection whose configuration is registered in the category
 * of the requested type ("mvsfiles" for 2, MVS; "ussfiles" for 4, USS).
 */
public class SystemRegistryPopulator implements ISystemRegistryPopulator {

	public static final String SYSTEM_TYPE_ID = "com.ibm.etools.zos.system"; //$NON-NLS-1$
	public static final int MVS = 2;
	public static final int USS = 4;

	private static String getCategory(int type) {
		return type == MVS ? "mvsfiles" : type == USS ? "ussfiles" : null; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The stand-in's connections have no live state, so checkConnected changes nothing.
	 */
	public void load(int type, boolean checkConnected) {
		IPhysicalSystemRegistry registry = ResourcesCorePlugin.getDefault().getPhysicalSystemRegistry();
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		for (IHost host : sr.getHosts()) {
			if (!SYSTEM_TYPE_ID.equals(host.getSystemType().getId())) {
				continue;
			}
			for (ISubSystem ss : sr.getSubSystems(host)) {
				if (match(ss.getConfigurationId(), type)) {
					registry.add(type == MVS ? new OSImage.MVSImage(host.getAliasName(), ss) : new OSImage.USSImage(host.getAliasName(), ss));
				}
			}
		}
		registry.setLoaded(type);
	}

	public boolean match(IOSImage system, int type) {
		return (system.getMask() & type) != 0;
	}

	public boolean match(String subSystemConfigurationId, int type) {
		String category = getCategory(type);
		if (category != null) {
			for (ISubSystemConfigurationProxy proxy : RSECorePlugin.getTheSystemRegistry().getSubSystemConfigurationProxiesByCategory(category)) {
				if (proxy.getSubSystemConfiguration().getId().equals(subSystemConfigurationId)) {
					return true;
				}
			}
		}
		return false;
	}
}
