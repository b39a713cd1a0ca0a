package com.ibm.ftt.resources.core.impl.physical;

import com.ibm.ftt.common.tracing.Trace;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.core.physical.IPhysicalSystemRegistry;
import com.ibm.ftt.resources.core.physical.ISystemRegistryPopulator;

import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Platform;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.ISystemModelChangeEvent;
import org.eclipse.rse.core.events.ISystemModelChangeListener;
import org.eclipse.rse.core.filters.ISystemFilterPoolReferenceManager;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.core.subsystems.ISubSystemConfigurationProxy;

public class PhysicalSystemRegistry implements IPhysicalSystemRegistry, com.ibm.ftt.resources.core.physical.PhysicalSystemRegistry, ISystemModelChangeListener {

	public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2005 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private Vector<IOSImage> fSystems;
	/**
	 * Bit mask of file system types already loaded, combined with bitwise OR and cleared with AND
	 * NOT.
	 */
	private int loaded;		// flags to track when load() is called
	private static ISystemRegistryPopulator fRegistryPopulator;
	private boolean fCheckConnected = false;	// by default, do not check that a connection is live

	public PhysicalSystemRegistry() { 
		fSystems = new Vector<IOSImage>(20);
	}

	/**
	 * Return an array of systems whose home subsystem is any of the
	 * specified subsystem category ID's.
	 * @return an array of system objects of the specified types.  Empty if none.
	 */
	public Object[] getSystems(int type)
	{
		ISystemRegistryPopulator populator = getSingleton();
		// When no populator extension exists, loading is skipped, and so is matching below.
		if (!isLoaded(type) && populator != null)
		{
			populator.load(type, fCheckConnected);
		}

		// Returns early on an empty list, which also avoids using a null populator.
		if (fSystems.size() <= 0)
		{
			return new Object[0];
		}
		
		Vector<IOSImage> systems = new Vector<IOSImage>();
		
		for (int i = 0; i < fSystems.size(); i++)
		{
			IOSImage system = fSystems.elementAt(i);
			// Only systems the populator matches to the requested type are returned; without a
			// populator there is nothing to match by, and every system is returned.
			if (populator != null && !populator.match(system, type))
			{
				continue;
			}
			systems.add(system);
		}

		return systems.toArray();
	}

	/**
	 * Adds the provided system to the registry.
	 * 
	 * @return <code>true</code> if the system was added, <code>false</code> otherwise.
	 */
	public boolean add(IOSImage system)
	{
		for (int i = 0; i < fSystems.size(); i++)
		{
			IOSImage system1 = fSystems.elementAt(i);
			// compare the name and implementation class names
			if (system1.getName().equalsIgnoreCase(system.getName()) &&
					system1.getClass().getName().equals(system.getClass().getName()))
			{
				return false;
			}
		}
		return fSystems.add(system);
	}

	/**
	 * Removes the provided system from the registry.
	 * 
	 * @return <code>true</code> if the system was removed, <code>false</code> otherwise.
	 */
	public boolean remove(IOSImage system)
	{
		return fSystems.remove(system);
	}

	/**
	 * Determines if the provided system is in the registry.
	 * 
	 * @return <code>true</code> if the system is in the registry, <code>false</code> otherwise.
	 */
	public boolean contains(IOSImage system, int type) 
	{
		ISystemRegistryPopulator populator = getSingleton();
		// As in getSystems, loading and matching are skipped without a populator.
		if (!isLoaded(type) && populator != null)
		{
			populator.load(type, fCheckConnected);
		}
		
		for (int i = 0; i < fSystems.size(); i++)
		{
			IOSImage system1 = fSystems.elementAt(i);
			// Matches on name alone, ignoring case, plus type; the implementation class is not
			// compared here.
			if (system1.getName().equalsIgnoreCase(system.getName()) &&
				(populator == null || populator.match(system1, type))) {
				return true;
			}
		}
		return false;
	}
	
	public IOSImage find(String systemName, int type, boolean checkLoaded) 
	{
		ISystemRegistryPopulator populator = getSingleton();
		if (checkLoaded) {
			// Passing false searches only what is already in the list, without triggering a load.
			if (!isLoaded(type) && populator != null) {
				Trace.trace(this, "com.ibm.ftt.resources.core", 3, "PhysicalSystemRegistryImpl1: In find(), about to call populator.load()"); //$NON-NLS-1$ //$NON-NLS-2$
				populator.load(type, fCheckConnected);
			}
		}
		
		Trace.trace(this, "com.ibm.ftt.resources.core", 3, "PhysicalSystemRegistryImpl2: In find(), length of the fSystems vector after load: " + fSystems.size()); //$NON-NLS-1$ //$NON-NLS-2$
		
		for (int i = 0; i < fSystems.size(); i++)
		{
			IOSImage system = fSystems.elementAt(i);
			
			if (system.getName().equalsIgnoreCase(systemName) && 
				(populator == null || populator.match(system, type))) {
				Trace.trace(this, "com.ibm.ftt.resources.core", 3, "PhysicalSystemRegistryImpl3: In find(), found a system with name " + systemName); //$NON-NLS-1$ //$NON-NLS-2$
				return system;
			}
		}
		Trace.trace(this, "com.ibm.ftt.resources.core", 3, "PhysicalSystemRegistryImpl4: In find(), could not find a system with name " + systemName + " hence returning NULL"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		return null;
	}
	
	public IOSImage find(String systemName, int type) {
		return find(systemName, type, true);
	}

	/**
	 * Returns true if any of the specified file system type flags is loaded.
	 */
	public boolean isLoaded(int fileSystemType) {
		// True when any bit of the argument is set, so a combined mask such as 2|4 reports loaded
		// if either type is loaded.
		if ((loaded & fileSystemType) > 0)
			return true;
		return false;
	}
	
	/**
	 * Resets the loaded flag for the specified file system type
	 */
	public void resetLoaded(int type) {
		// Clears only the given bits; for example, loaded 6 reset with 2 leaves 4.
		loaded = loaded & (~type);
	}
	
	/**
	 * Sets the loaded flag for the specified file system type
	 */
	public void setLoaded(int type) {
		loaded = loaded | type;
	}

	public void systemModelResourceChanged(ISystemModelChangeEvent event) {
		int resourceType = event.getResourceType();
		int eventType = event.getEventType();
		
		
		// Resource type 4 with event type 1 is handled as a subsystem being added.
		if (resourceType == 4)
		{
			// subsystem added
			if (eventType == 1)
			{
				ISubSystem ss = (ISubSystem)event.getResource();
				
				ISystemRegistryPopulator populator = getSingleton();
				if (populator != null)
				{
					// Type 2 is tried first, so a configuration matching both types reloads only
					// type 2.
					if (populator.match(ss.getConfigurationId(), 2))
					{
						populator.load(2, fCheckConnected);
					}
					else if (populator.match(ss.getConfigurationId(), 4))
					{
						populator.load(4, fCheckConnected);
					}
				}
			}
		}
		else if (resourceType == 2)
		{
			// connection removed
			if (eventType == 2)
			{
				IHost conn = (IHost)event.getResource();
				// Only connections of this system type hold entries here; other hosts are ignored.
				if (conn.getSystemType().getId().equals("com.ibm.etools.zos.system"))  //$NON-NLS-1$
				{		
					String sysName = conn.getAliasName();
					// If find returns null, removing null leaves the list unchanged.
					IOSImage mvssystem = find(sysName, 2);
					fSystems.remove(mvssystem);
					IOSImage usssystem = find(sysName, 4);
					fSystems.remove(usssystem);
				}				
			}
			// connection renamed
			else if (eventType == 8)
			{
				IHost conn = (IHost)event.getResource();
				if (conn.getSystemType().getId().equals("com.ibm.etools.zos.system"))  //$NON-NLS-1$
				{
					ISubSystem[] subsystems = RSECorePlugin.getTheSystemRegistry().getSubSystems(conn);

					ISystemRegistryPopulator populator = getSingleton();
					
					//search for system in the vector have this connection in implementation		
					for (int i = 0; i < subsystems.length; i++)
					{
						ISubSystem ss = subsystems[i];
						// subsystems of the system
						for (int j = 0; j < fSystems.size(); j++)
						{
							IOSImage system = fSystems.elementAt(j);
							// one of the systems
							if (populator == null || populator.match(ss.getSubSystemConfiguration().getId(), system.getMask()))
							{
								if (system.getSystemImplementation() == ss)
								{
									system.setName(conn.getAliasName());
								}
							}
						}
					}
				}				
			}
			// connection added
			else if (eventType == 1)
			{
				// New connection, reload the MVS and USS systems.
				
				ISystemRegistryPopulator populator = getSingleton();
				if (populator != null)
				{
					// Both types are reloaded, because a new connection may contribute to either.
					populator.load(2, fCheckConnected);
					populator.load(4, fCheckConnected);
				}
			}
		}
		else if (resourceType == 1)
		{
			// Reset the type of every MVS file filter that is not a quick filter to mvs.filter
			if (eventType == 128) {
				ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
				ISubSystemConfigurationProxy[] proxies = sr.getSubSystemConfigurationProxiesByCategory("mvsfiles"); //$NON-NLS-1$
				for (int i = 0; i < proxies.length; i++)
				{
					ISubSystemConfiguration config = proxies[i].getSubSystemConfiguration();

					// false is passed so that only subsystems that already exist are visited.
					ISubSystem[] subsystems = config.getSubSystems(false);
					for (int j = 0; j < subsystems.length; j++)
					{
						ISystemFilterPoolReferenceManager mgr = subsystems[j].getFilterPoolReferenceManager();
						ISystemFilterReference[] refs = mgr.getSystemFilterReferences(subsystems[j]);
						for (int k = 0; k < refs.length; k++)
						{
							String type = refs[k].getReferencedFilter().getType();
							
							// if not mvs.quick.filter, assume its mvs.filter or the new hlq filter.
							// Set the type to mvs.filter so that everything is consistent when loading
							if (!type.equals("mvs.quick.filter")){ //$NON-NLS-1$ 
								refs[k].getReferencedFilter().setType("mvs.filter"); //$NON-NLS-1$
							}
						}
					}
				}
			}			
		}		
	}
	
	private ISystemRegistryPopulator getManager(String plugin, String ext, String name)
	{
		ISystemRegistryPopulator manager = null;
		
		String unique = plugin + "." + name; //$NON-NLS-1$
		IExtension extension = Platform.getExtensionRegistry().getExtension(plugin, ext, unique);
		if (extension != null)
		{
			IConfigurationElement[] configs = extension.getConfigurationElements();
			try {
				// Only the first configuration element is used; a creation failure is printed and
				// null is returned.
				manager = (ISystemRegistryPopulator)(configs[0].createExecutableExtension("class"));  //$NON-NLS-1$
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		
		return manager;
	}
	
	private ISystemRegistryPopulator getSingleton() {
		// The interned constant string serves as a lock shared by all instances, since the
		// populator is static.
		synchronized (COPY_RIGHT) {
			if (fRegistryPopulator == null)
			{
				fRegistryPopulator = getManager("com.ibm.ftt.system.registry.populator", "populator", "com.ibm.ftt.system.registry.populator.impl1"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}

		}		
		// Read outside the lock; may be null when the extension is absent or fails to load.
		return fRegistryPopulator;
	}	
}
