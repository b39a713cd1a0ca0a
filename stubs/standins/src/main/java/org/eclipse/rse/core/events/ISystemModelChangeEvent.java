/*
 * Stand-in for the Remote System Explorer (events), outside code that no registry serves.
 */
package org.eclipse.rse.core.events;

/**
 * A change to the model: a resource of some type (profile, connection, subsystem, ...) was
 * added, removed, renamed, ...
 */
public interface ISystemModelChangeEvent {

	int getResourceType();

	int getEventType();

	Object getResource();
}
