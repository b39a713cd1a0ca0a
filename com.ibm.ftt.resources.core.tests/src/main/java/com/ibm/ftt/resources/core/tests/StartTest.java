/*
 * Checks that the core bundle is active and that its physical system registry reacts to RSE model
 * events. A z/OS host with one subsystem under the mvsfiles configuration id is added and
 * announced, after which a non-loading find must return its system.
 */
package com.ibm.ftt.resources.core.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.ibm.ftt.resources.core.ResourcesCorePlugin;

import org.eclipse.core.runtime.Platform;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.SystemModelChangeEvent;
import org.eclipse.rse.core.model.Host;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.core.subsystems.SubSystemConfiguration;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;

public class StartTest {

	@Test
	public void bundleStartsAndItsRegistryHearsModelEvents() {
		assertEquals(Bundle.ACTIVE, Platform.getBundle("com.ibm.ftt.resources.core").getState());
		ISystemRegistry rse = RSECorePlugin.getTheSystemRegistry();
		SubSystemConfiguration config = new SubSystemConfiguration("start.mvs");
		rse.addSubSystemConfiguration("mvsfiles", config);
		// The lowercase find below must still match the upper-case host name START.
		Host host = new Host("START", "com.ibm.etools.zos.system");
		new SubSystem(host, config);
		rse.addHost(host);

		// a connection was added
		rse.fireEvent(new SystemModelChangeEvent(1, 2, host));

		// The false argument triggers no load, so the system can only be present because the event
		// added it.
		assertNotNull(ResourcesCorePlugin.getDefault().getPhysicalSystemRegistry().find("start", 2, false));
	}
}
