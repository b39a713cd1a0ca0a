/*
 * Stand-in for the Remote System Explorer (model), outside code that no registry serves.
 */
package org.eclipse.rse.core.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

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
 * Keeps hosts, listeners and subsystem configurations only in memory. Listeners are called in the
 * order they were added, on the calling thread. Subsystem configurations come only from
 * addSubSystemConfiguration, unlike the Remote System Explorer, which reads them from its
 * subsystemConfigurations extension point. getSubSystems matches a subsystem's host by identity,
 * not by equals.
 */
public class SystemRegistry implements ISystemRegistry {

	private final List<ISystemResourceChangeListener> resourceListeners = new CopyOnWriteArrayList<ISystemResourceChangeListener>();
	private final List<ISystemRemoteChangeListener> remoteListeners = new CopyOnWriteArrayList<ISystemRemoteChangeListener>();
	private final List<ISystemModelChangeListener> modelListeners = new CopyOnWriteArrayList<ISystemModelChangeListener>();
	private final List<IHost> hosts = new CopyOnWriteArrayList<IHost>();
	private final Map<String, List<ISubSystemConfigurationProxy>> proxies = new LinkedHashMap<String, List<ISubSystemConfigurationProxy>>();

	public void addSystemResourceChangeListener(ISystemResourceChangeListener l) {
		resourceListeners.add(l);
	}

	public void addSystemRemoteChangeListener(ISystemRemoteChangeListener l) {
		remoteListeners.add(l);
	}

	public void addSystemModelChangeListener(ISystemModelChangeListener l) {
		modelListeners.add(l);
	}

	public void removeSystemModelChangeListener(ISystemModelChangeListener l) {
		modelListeners.remove(l);
	}

	public void fireEvent(SystemResourceChangeEvent event) {
		for (ISystemResourceChangeListener l : resourceListeners) {
			l.systemResourceChanged(event);
		}
	}

	public void fireEvent(SystemRemoteChangeEvent event) {
		for (ISystemRemoteChangeListener l : remoteListeners) {
			l.systemRemoteResourceChanged(event);
		}
	}

	public void fireEvent(ISystemModelChangeEvent event) {
		for (ISystemModelChangeListener l : modelListeners) {
			l.systemModelResourceChanged(event);
		}
	}

	public void addHost(IHost host) {
		hosts.add(host);
	}

	public void removeHost(IHost host) {
		hosts.remove(host);
	}

	public IHost[] getHosts() {
		return hosts.toArray(new IHost[0]);
	}

	public synchronized void addSubSystemConfiguration(String category, ISubSystemConfiguration configuration) {
		proxies.computeIfAbsent(category, k -> new ArrayList<ISubSystemConfigurationProxy>()).add(() -> configuration);
	}

	public synchronized ISubSystemConfigurationProxy[] getSubSystemConfigurationProxiesByCategory(String category) {
		return proxies.getOrDefault(category, new ArrayList<ISubSystemConfigurationProxy>()).toArray(new ISubSystemConfigurationProxy[0]);
	}

	public synchronized ISubSystem[] getSubSystems(IHost host) {
		List<ISubSystem> result = new ArrayList<ISubSystem>();
		for (List<ISubSystemConfigurationProxy> list : proxies.values()) {
			for (ISubSystemConfigurationProxy proxy : list) {
				for (ISubSystem ss : proxy.getSubSystemConfiguration().getSubSystems(false)) {
					if (ss.getHost() == host) {
						result.add(ss);
					}
				}
			}
		}
		return result.toArray(new ISubSystem[0]);
	}
}
