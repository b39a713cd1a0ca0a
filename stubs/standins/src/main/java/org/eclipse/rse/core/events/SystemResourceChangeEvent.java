/*
 * Stand-in for the Remote System Explorer (events), outside code that no registry serves.
 */
package org.eclipse.rse.core.events;

/**
 * A change to an object shown in the views: its source, type and parent.
 */
public class SystemResourceChangeEvent {

	private final Object source;
	private final int type;
	private final Object parent;

	public SystemResourceChangeEvent(Object source, int type, Object parent) {
		this.source = source;
		this.type = type;
		this.parent = parent;
	}

	public Object getSource() {
		return source;
	}

	public int getType() {
		return type;
	}

	public Object getParent() {
		return parent;
	}
}
