/*
 * Records one subscription event: the event type code, the object that published it, and the value
 * before and after the change, all set in the constructor and read back through the getters, with
 * no setters.
 */
package com.ibm.ftt.resources.core.impl.events;

import com.ibm.ftt.resources.core.events.IResourceSubscriptionEvent;

public class ResourceSubscriptionEvent implements IResourceSubscriptionEvent {
	public final static String COPY_RIGHT = 
		"  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. " +  //$NON-NLS-1$
		"2005 All rights reserved.  US Government Users Restricted Rights - Use, " + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule Contract with " + //$NON-NLS-1$
		"IBM Corp."; //$NON-NLS-1$

	/**
	 * The fields have package access and are not final, so other classes in this package can still
	 * overwrite them after construction.
	 */
	int _eventType = 0;
	Object _publisher = null;
	Object _oldValue = null;
	Object _newValue = null;

	public ResourceSubscriptionEvent(int eventType, Object publisher, Object oldValue, Object newValue) {
		this._eventType = eventType;
		this._publisher = publisher;
		this._oldValue = oldValue;
		this._newValue = newValue;
	}

	public int getEventType() {
		return _eventType;
	}
	public Object getPublisher() {
		return _publisher;
	}
	public Object getOldValue() {
		return _oldValue;
	}
	public Object getNewValue() {
		return _newValue;
	}
}
