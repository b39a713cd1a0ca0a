/*
 * Stand-in for the Remote System Explorer (model), outside code that no registry serves.
 */
package org.eclipse.rse.core.model;

import org.eclipse.rse.core.events.ISystemModelChangeEvent;
import org.eclipse.rse.core.events.ISystemModelChangeListener;
import org.eclipse.rse.core.events.ISystemRemoteChangeListener;
import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.rse.core.events.SystemRemoteChangeEvent;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.core.subsystems.ISubSystemConfigurationProxy;

/**
 * The connections, subsystem configurations and event listeners of the workbench.
 */
public interface ISystemRegistry {

	void addSystemResourceChangeListener(ISystemResourceChangeListener l);

	void addSystemRemoteChangeListener(ISystemRemoteChangeListener l);

	void addSystemModelChangeListener(ISystemModelChangeListener l);

	void removeSystemModelChangeListener(ISystemModelChangeListener l);

	/** Hands the event to each resource change listener. */
	void fireEvent(SystemResourceChangeEvent event);

	/** Hands the event to each remote change listener. */
	void fireEvent(SystemRemoteChangeEvent event);

	/** Hands the event to each model change listener. */
	void fireEvent(ISystemModelChangeEvent event);

	void addHost(IHost host);

	void removeHost(IHost host);

	IHost[] getHosts();

	/** Registers a subsystem configuration under a category. */
	void addSubSystemConfiguration(String category, ISubSystemConfiguration configuration);

	ISubSystemConfigurationProxy[] getSubSystemConfigurationProxiesByCategory(String category);

	/** The subsystems of every registered configuration that belong to the host. */
	ISubSystem[] getSubSystems(IHost host);
}
