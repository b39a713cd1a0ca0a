package com.ibm.ftt.resources.core.events;

/**
 * A change told to the subscribers of a resource.
 */
public interface IResourceSubscriptionEvent {

	int getEventType();

	/**
	 * The object whose change is told to the subscribers.
	 */
	Object getPublisher();

	Object getOldValue();

	Object getNewValue();
}
