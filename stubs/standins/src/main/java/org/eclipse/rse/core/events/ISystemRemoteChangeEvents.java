/*
 * Stand-in for the Remote System Explorer (events), outside code that no registry serves.
 */
package org.eclipse.rse.core.events;

/**
 * The types of remote resource change events.
 */
public interface ISystemRemoteChangeEvents {

	int SYSTEM_REMOTE_RESOURCE_CREATED = 1;
	int SYSTEM_REMOTE_RESOURCE_DELETED = 2;
	int SYSTEM_REMOTE_RESOURCE_CHANGED = 4;
	int SYSTEM_REMOTE_RESOURCE_RENAMED = 8;
}
