/*
 * Stand-in for the Remote System Explorer (subsystems), outside code that no registry serves.
 */
package org.eclipse.rse.core.subsystems;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterPoolReferenceManager;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.model.IHost;

/**
 * A subsystem of a host; creating it adds it to its configuration.
 */
public class SubSystem implements ISubSystem {

	private final IHost host;
	private final SubSystemConfiguration configuration;
	private final List<ISystemFilterReference> filterReferences = new CopyOnWriteArrayList<ISystemFilterReference>();

	public SubSystem(IHost host, SubSystemConfiguration configuration) {
		this.host = host;
		this.configuration = configuration;
		configuration.add(this);
	}

	public IHost getHost() {
		return host;
	}

	public String getConfigurationId() {
		return configuration.getId();
	}

	public ISubSystemConfiguration getSubSystemConfiguration() {
		return configuration;
	}

	/**
	 * Makes a reference from this subsystem to the filter.
	 */
	public void addFilter(ISystemFilter filter) {
		filterReferences.add(() -> filter);
	}

	public ISystemFilterPoolReferenceManager getFilterPoolReferenceManager() {
		return subSystem -> filterReferences.toArray(new ISystemFilterReference[0]);
	}
}
