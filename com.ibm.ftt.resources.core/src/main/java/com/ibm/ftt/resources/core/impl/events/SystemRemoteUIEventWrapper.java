/*
 * Wraps an RSE SystemRemoteChangeEvent in the UIEventWrapper form that the broker handles, and
 * adds the remote-specific rules for comparing and printing wrapped events. equals treats two
 * wrappers as the same when their events share one of the four known remote types and have equal
 * resources. getContainingEvent lets a CHANGED event on a resource stand for an event of another
 * type whose parent is that resource. Combining is left to the superclass, and toString names the
 * event type through a private lookup.
 */
package com.ibm.ftt.resources.core.impl.events;

import com.ibm.ftt.resources.core.events.UIEventWrapper;

import org.eclipse.rse.core.events.ISystemRemoteChangeEvents;
import org.eclipse.rse.core.events.SystemRemoteChangeEvent;

public class SystemRemoteUIEventWrapper extends UIEventWrapper implements ISystemRemoteChangeEvents {
	public final static String COPY_RIGHT = 
		"  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. " +  //$NON-NLS-1$
		"2007 All rights reserved.  US Government Users Restricted Rights - Use, " + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule Contract with " + //$NON-NLS-1$
		"IBM Corp."; //$NON-NLS-1$

	public SystemRemoteUIEventWrapper(SystemRemoteChangeEvent event) {
		super(event);
	}

	/**
	 * A null or foreign argument fails the instanceof test and returns false before any cast; a
	 * type code outside the four cases leaves b false even when both events share it.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof SystemRemoteUIEventWrapper)) return false;
		boolean b = false;
		SystemRemoteChangeEvent ev1 = (SystemRemoteChangeEvent)getEvent();
		SystemRemoteChangeEvent ev2 = (SystemRemoteChangeEvent)((SystemRemoteUIEventWrapper)obj).getEvent();
		
		if (ev1.getEventType() == ev2.getEventType()) {
			switch (ev1.getEventType()) {
				case ISystemRemoteChangeEvents.SYSTEM_REMOTE_RESOURCE_CREATED:
				case ISystemRemoteChangeEvents.SYSTEM_REMOTE_RESOURCE_CHANGED:
				case ISystemRemoteChangeEvents.SYSTEM_REMOTE_RESOURCE_DELETED:
				case ISystemRemoteChangeEvents.SYSTEM_REMOTE_RESOURCE_RENAMED:
					// Example: two RENAMED events with equal resources compare equal whatever
					// their parents, subsystems or old names; a null resource in this wrapper's
					// event throws NullPointerException here.
					b = ev1.getResource().equals(ev2.getResource());
					break;					
			}
		}
		return b;
	}

	/**
	 * Returns this wrapper when it covers the given event, otherwise null; only a CHANGED event
	 * can cover another, and a non-remote argument always gives null.
	 */
	public UIEventWrapper getContainingEvent(UIEventWrapper event) {
		
		if (!(event instanceof SystemRemoteUIEventWrapper)) return null;
		
		UIEventWrapper retEvent = null;
		
		SystemRemoteChangeEvent ev1 = (SystemRemoteChangeEvent)getEvent();

		SystemRemoteChangeEvent ev2 = (SystemRemoteChangeEvent)((SystemRemoteUIEventWrapper)event).getEvent();
		
		switch(ev1.getEventType()) {
			case ISystemRemoteChangeEvents.SYSTEM_REMOTE_RESOURCE_CHANGED:
				// Example: a CHANGED event on folder F covers a CREATED event whose parent is F,
				// but never another CHANGED event, because the types must differ.
				if (ev2.getEventType() != ev1.getEventType()) {
					if (ev1.getResource().equals(ev2.getResourceParent())) {
						retEvent =  this;
					}
				}
				break;
			case ISystemRemoteChangeEvents.SYSTEM_REMOTE_RESOURCE_CREATED:
			case ISystemRemoteChangeEvents.SYSTEM_REMOTE_RESOURCE_DELETED:
			case ISystemRemoteChangeEvents.SYSTEM_REMOTE_RESOURCE_RENAMED:
				break;
		}
		
		return retEvent;
	}
	
	/**
	 * Both overrides only forward to UIEventWrapper, so remote events combine by the base-class
	 * rules.
	 */
	public boolean canCombineWith(UIEventWrapper event) {
		return super.canCombineWith(event);
	}
	
	public UIEventWrapper combineWith(UIEventWrapper event) {
		return super.combineWith(event);
	}

	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer();
		sb.append("SystemRemoteUIEventWrapper["); //$NON-NLS-1$

		if (fEvent == null) {
			sb.append("event=null"); //$NON-NLS-1$
		} else {
			final SystemRemoteChangeEvent event = (SystemRemoteChangeEvent)fEvent;
			sb.append("eventType="); //$NON-NLS-1$
			sb.append(eventTypeToString(event.getEventType()));
			sb.append(", resource="); //$NON-NLS-1$
			sb.append(event.getResource());
			sb.append(", resourceParent="); //$NON-NLS-1$
			sb.append(event.getResourceParent());
			sb.append(", oldName="); //$NON-NLS-1$
			sb.append(event.getOldNames());
			sb.append(", subSystem="); //$NON-NLS-1$
			sb.append(event.getSubSystem());
			sb.append(", originatingViewer="); //$NON-NLS-1$
			sb.append(event.getOriginatingViewer());
		}
		sb.append("]"); //$NON-NLS-1$

		return sb.toString();
	}
	
    /**
     * Turns a remote type code into its constant name for toString; any code outside the four
     * handled types prints as "(unknown)".
     */
    private static String eventTypeToString(int type) {
    	String s;
    	switch (type) {
    	case ISystemRemoteChangeEvents.SYSTEM_REMOTE_RESOURCE_CREATED:
    		s = "SYSTEM_REMOTE_RESOURCE_CREATED"; //$NON-NLS-1$
    		break;
    	case ISystemRemoteChangeEvents.SYSTEM_REMOTE_RESOURCE_CHANGED:
    		s = "SYSTEM_REMOTE_RESOURCE_CHANGED"; //$NON-NLS-1$
    		break;
    	case ISystemRemoteChangeEvents.SYSTEM_REMOTE_RESOURCE_DELETED:
    		s = "SYSTEM_REMOTE_RESOURCE_DELETED"; //$NON-NLS-1$
    		break;
    	case ISystemRemoteChangeEvents.SYSTEM_REMOTE_RESOURCE_RENAMED:
    		s = "SYSTEM_REMOTE_RESOURCE_RENAMED"; //$NON-NLS-1$
    		break;
    	default:
    		s = "(unknown)"; //$NON-NLS-1$
    		break;
    	}
    	
    	return s;
    }
}
