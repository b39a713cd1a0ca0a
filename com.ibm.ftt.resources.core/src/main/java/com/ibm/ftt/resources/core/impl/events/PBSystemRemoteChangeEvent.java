/*
 * Holds the data of one remote change event: an event type code, the changed resource, its parent,
 * the owning RSE subsystem and an optional previous name. Values come in through either full
 * constructor, or through the setters after the no-argument constructor, and the getters return
 * them unchanged, so an instance can be filled step by step before it is read.
 */
package com.ibm.ftt.resources.core.impl.events;

import com.ibm.ftt.resources.core.events.PBSystemRemoteChangeEvents;

import org.eclipse.rse.core.subsystems.ISubSystem;

public class PBSystemRemoteChangeEvent implements PBSystemRemoteChangeEvents {
	public final static String COPY_RIGHT = 
		"  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. " +  //$NON-NLS-1$
		"2005 All rights reserved.  US Government Users Restricted Rights - Use, " + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule Contract with " + //$NON-NLS-1$
		"IBM Corp."; //$NON-NLS-1$

	private Object resource, parent;
	private ISubSystem subsystem;
	private int eventType;
	private String oldName;

	public PBSystemRemoteChangeEvent(int eventType, Object resource,
			Object resourceParent, ISubSystem subsystem) {
		this.eventType = eventType;
		this.resource = resource;
		this.parent = resourceParent;
		this.subsystem = subsystem;
	}

	/**
	 * Passes the first four values to the shorter constructor and then sets the old name; with the
	 * shorter constructor oldName stays null.
	 */
	public PBSystemRemoteChangeEvent(int eventType, Object resource,
			Object resourceParent, ISubSystem subsystem, String oldName) {
		this(eventType, resource, resourceParent, subsystem);
		this.oldName = oldName;
	}

	/**
	 * Leaves every field at its default (null objects, event type 0) until the setters fill them.
	 */
	public PBSystemRemoteChangeEvent() {
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public void setResource(Object resource) {
		this.resource = resource;
	}

	public void setResourceParent(Object resourceParent) {
		this.parent = resourceParent;
	}

	public void setSubSystem(ISubSystem subsystem) {
		this.subsystem = subsystem;
	}

	public void setOldName(String oldName) {
		this.oldName = oldName;
	}

	public int getEventType() {
		return eventType;
	}

	public Object getResource() {
		return resource;
	}

	public Object getResourceParent() {
		return parent;
	}

	public ISubSystem getSubSystem() {
		return subsystem;
	}

	public String getOldName() {
		return oldName;
	}
}
