/*
 * Drives the plug-in's physical system registry through the RSE system registry. It adds hosts
 * that each carry an MVS and a USS subsystem, fires model change events, and checks which systems
 * are listed by name and type value. The two subsystem configurations are created once, in the
 * static block. Each test uses host names of its own, and names filters with retainAll, since the
 * shared RSE registry can still hold hosts from other tests.
 */
package com.ibm.ftt.resources.core.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ftt.resources.core.ResourcesCorePlugin;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.core.physical.IPhysicalSystemRegistry;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.SystemModelChangeEvent;
import org.eclipse.rse.core.filters.SystemFilter;
import org.eclipse.rse.core.model.Host;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.core.subsystems.SubSystemConfiguration;
import org.junit.jupiter.api.Test;

public class PhysicalSystemRegistryTest {

	private static final String ZOS = "com.ibm.etools.zos.system";
	private static final ISystemRegistry rse = RSECorePlugin.getTheSystemRegistry();
	private static final SubSystemConfiguration MVS = new SubSystemConfiguration("zos.mvs");
	private static final SubSystemConfiguration USS = new SubSystemConfiguration("zos.uss");
	static {
		rse.addSubSystemConfiguration("mvsfiles", MVS);
		rse.addSubSystemConfiguration("ussfiles", USS);
	}

	private final IPhysicalSystemRegistry registry = ResourcesCorePlugin.getDefault().getPhysicalSystemRegistry();

	/** A z/OS connection with an MVS and a USS subsystem. */
	private static Host connection(String name, String systemType) {
		Host host = new Host(name, systemType);
		new SubSystem(host, MVS);
		new SubSystem(host, USS);
		rse.addHost(host);
		return host;
	}

	/**
	 * Every system listed for a type must report that same value from getMask.
	 */
	private List<String> names(int type) {
		List<String> names = new ArrayList<String>();
		for (Object system : registry.getSystems(type)) {
			assertEquals(type, ((IOSImage) system).getMask());
			names.add(((IOSImage) system).getName());
		}
		return names;
	}

	private boolean listed(String name, int type) {
		// With false, a system not already held is not loaded, as the first find in
		// findAddRemoveAndLoadedFlags shows, so this only reports what is already held.
		return registry.find(name, type, false) != null;
	}

	@Test
	public void eachConnectionsSystemOfATypeIsLoadedOnce() {
		connection("LOADA", ZOS);
		connection("LOADB", ZOS);
		// Clearing the loaded flags makes the next getSystems read the connections again.
		registry.resetLoaded(6);

		// Type 2 is listed twice; the repeat must still show each host once and in connection
		// order, so a second listing adds no duplicates.
		for (int type : new int[] { 2, 4, 2 }) {
			List<String> names = names(type);
			names.retainAll(List.of("LOADA", "LOADB"));
			assertEquals(List.of("LOADA", "LOADB"), names);
		}
		assertTrue(registry.isLoaded(2) && registry.isLoaded(4));
	}

	@Test
	public void findAddRemoveAndLoadedFlags() {
		connection("FINDA", ZOS);
		registry.resetLoaded(6);
		// Without loading, nothing is found. The loading find then matches FINDA despite the
		// lowercase name and sets the loaded flag for type 2 only.
		assertNull(registry.find("finda", 2, false));
		assertFalse(registry.isLoaded(2));

		IOSImage mvs = registry.find("finda", 2);
		assertEquals("FINDA", mvs.getName());
		assertTrue(registry.isLoaded(2));
		assertFalse(registry.isLoaded(4));
		assertTrue(registry.contains(mvs, 2));
		// Adding a system that is already held returns false.
		assertFalse(registry.add(mvs));

		// A separate object whose name differs from FINDA only in case is accepted by add. The
		// first remove takes it out, and the second finds nothing left to remove.
		IOSImage other = new IOSImage() {
			public String getName() { return "Finda"; }
			public void setName(String name) {}
			public int getMask() { return 2; }
			public Object getSystemImplementation() { return null; }
		};
		assertTrue(registry.add(other));
		assertTrue(registry.remove(other));
		assertFalse(registry.remove(other));

		registry.setLoaded(6);
		registry.resetLoaded(2);
		assertFalse(registry.isLoaded(2));
		assertTrue(registry.isLoaded(6));
	}

	@Test
	public void connectionEventsAddRenameAndRemoveItsSystems() {
		Host host = connection("EVTA", ZOS);
		// The Linux host carries the same MVS and USS subsystems, so only its system type keeps it
		// out of the registry after the first event.
		Host linux = connection("LINUX", "org.eclipse.rse.systemtype.linux");
		rse.fireEvent(new SystemModelChangeEvent(1, 2, host));
		assertTrue(listed("EVTA", 2) && listed("EVTA", 4));
		assertFalse(listed("LINUX", 2) || listed("LINUX", 4));

		// After the alias changes, the event with type 8 moves both the MVS and the USS system to
		// the new name and leaves nothing under the old one.
		host.setAliasName("EVTB");
		rse.fireEvent(new SystemModelChangeEvent(8, 2, host));
		assertTrue(listed("EVTB", 2) && listed("EVTB", 4));
		assertFalse(listed("EVTA", 2) || listed("EVTA", 4));

		// An event for the Linux host, which now shares the alias EVTB, must leave the z/OS host's
		// EVTB system listed.
		linux.setAliasName("EVTB");
		rse.fireEvent(new SystemModelChangeEvent(2, 2, linux));
		assertTrue(listed("EVTB", 2));

		// The host is removed from RSE first; the event with type 2 then drops both of its
		// systems.
		rse.removeHost(host);
		rse.fireEvent(new SystemModelChangeEvent(2, 2, host));
		assertFalse(listed("EVTB", 2) || listed("EVTB", 4));
	}

	@Test
	public void anAddedSubsystemReloadsItsType() {
		// With the flags set by setLoaded(6), the event names only the USS subsystem at index 1,
		// so only type 4 picks up the new host.
		registry.setLoaded(6);
		Host host = connection("SUBA", ZOS);
		rse.fireEvent(new SystemModelChangeEvent(1, 4, rse.getSubSystems(host)[1]));
		assertTrue(listed("SUBA", 4));
		assertFalse(listed("SUBA", 2));
	}

	@Test
	public void reloadedFiltersOfMvsSubsystemsBecomeMvsFiltersButQuickFilters() {
		Host host = connection("FILTA", ZOS);
		SubSystem mvs = (SubSystem) rse.getSubSystems(host)[0];
		SubSystem uss = (SubSystem) rse.getSubSystems(host)[1];
		SystemFilter hlq = new SystemFilter("hlq.filter");
		SystemFilter quick = new SystemFilter("mvs.quick.filter");
		SystemFilter files = new SystemFilter("uss.filter");
		mvs.addFilter(hlq);
		mvs.addFilter(quick);
		uss.addFilter(files);

		// This event has no source; afterwards hlq.filter on the MVS subsystem is retyped to
		// mvs.filter, while the quick filter and the USS subsystem's filter keep their types.
		rse.fireEvent(new SystemModelChangeEvent(128, 1, null));

		assertEquals("mvs.filter", hlq.getType());
		assertEquals("mvs.quick.filter", quick.getType());
		assertEquals("uss.filter", files.getType());
	}
}
