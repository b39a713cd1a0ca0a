/*
 * Stand-in for the Remote System Explorer (subsystems), outside code that no registry serves.
 */
package org.eclipse.rse.core.subsystems;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SubSystemConfiguration implements ISubSystemConfiguration {

	private final String id;
	private final List<ISubSystem> subSystems = new CopyOnWriteArrayList<ISubSystem>();

	public SubSystemConfiguration(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	void add(ISubSystem subSystem) {
		subSystems.add(subSystem);
	}

	public ISubSystem[] getSubSystems(boolean force) {
		return subSystems.toArray(new ISubSystem[0]);
	}
}
