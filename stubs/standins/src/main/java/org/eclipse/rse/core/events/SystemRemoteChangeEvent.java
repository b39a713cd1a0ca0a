/*
 * Stand-in for the Remote System Explorer (events), outside code that no registry serves.
 */
package org.eclipse.rse.core.events;

import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * A change to a remote resource: its type, the resource, its parent, the subsystem, the old names
 * of a rename and the viewer the change came from.
 */
public class SystemRemoteChangeEvent {

	private final int eventType;
	private final Object resource;
	private final Object resourceParent;
	private final ISubSystem subSystem;
	private final String[] oldNames;
	private final Object originatingViewer;

	public SystemRemoteChangeEvent(int eventType, Object resource, Object resourceParent, ISubSystem subSystem,
			String[] oldNames, Object originatingViewer) {
		this.eventType = eventType;
		this.resource = resource;
		this.resourceParent = resourceParent;
		this.subSystem = subSystem;
		this.oldNames = oldNames;
		this.originatingViewer = originatingViewer;
	}

	public int getEventType() {
		return eventType;
	}

	public Object getResource() {
		return resource;
	}

	public Object getResourceParent() {
		return resourceParent;
	}

	public ISubSystem getSubSystem() {
		return subSystem;
	}

	public String[] getOldNames() {
		return oldNames;
	}

	public Object getOriginatingViewer() {
		return originatingViewer;
	}
}
