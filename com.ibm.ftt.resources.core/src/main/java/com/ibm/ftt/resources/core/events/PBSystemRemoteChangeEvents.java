package com.ibm.ftt.resources.core.events;

import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * A change of a remote resource.
 */
public interface PBSystemRemoteChangeEvents {

	int getEventType();

	Object getResource();

	Object getResourceParent();

	ISubSystem getSubSystem();

	/**
	 * The name before the change, for events that rename a resource.
	 */
	String getOldName();
}
