/*
 * Stand-in for the Remote System Explorer (events), outside code that no registry serves.
 */
package org.eclipse.rse.core.events;

public class SystemModelChangeEvent implements ISystemModelChangeEvent {

	private final int eventType;
	private final int resourceType;
	private final Object resource;

	public SystemModelChangeEvent(int eventType, int resourceType, Object resource) {
		this.eventType = eventType;
		this.resourceType = resourceType;
		this.resource = resource;
	}

	public int getResourceType() {
		return resourceType;
	}

	public int getEventType() {
		return eventType;
	}

	public Object getResource() {
		return resource;
	}
}
