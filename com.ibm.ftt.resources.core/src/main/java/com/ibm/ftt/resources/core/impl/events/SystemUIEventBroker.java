/*
 * Queues and dispatches wrapped RSE events to the system registry on the SWT display thread. One
 * lazily created instance, registered with UIEventBrokerRegistry, shares a static list that it
 * exposes to UIEventBroker through getEvents. smartRefresh fires that whole list in one
 * synchronous display-thread pass and then empties it, while simpleFire sends a single event at
 * once unless force-cancel is on and its resource type is in the cancel set. Whether simpleFire
 * blocks depends on the caller's thread name.
 */
package com.ibm.ftt.resources.core.impl.events;

import com.ibm.ftt.resources.core.events.UIEventBroker;
import com.ibm.ftt.resources.core.events.UIEventBrokerRegistry;
import com.ibm.ftt.resources.core.events.UIEventWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.SystemRemoteChangeEvent;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.swt.widgets.Display;

public class SystemUIEventBroker extends UIEventBroker {
	public final static String COPY_RIGHT = 
		"  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. " +  //$NON-NLS-1$
		"2007 All rights reserved.  US Government Users Restricted Rights - Use, " + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule Contract with " + //$NON-NLS-1$
		"IBM Corp."; //$NON-NLS-1$

	private static UIEventBroker fgInstance;
	/**
	 * Static, created together with the instance in getInstance, and emptied by smartRefresh after
	 * each flush.
	 */
	private static List<UIEventWrapper> fEvents;
	
	/**
	 * With forceCancel on, simpleFire drops resource events whose type code is in
	 * cancelTargetEvents; remote events pass regardless.
	 */
	private boolean forceCancel = false; 
	private Set<Integer> cancelTargetEvents = new HashSet<Integer>();
	
	/**
	 * The first call builds the event list and the broker and registers the broker; later calls
	 * return the same object.
	 */
	public static UIEventBroker getInstance() {
		if (fgInstance == null) {
			fEvents = new ArrayList<UIEventWrapper>();
			fgInstance = new SystemUIEventBroker();
			UIEventBrokerRegistry.getInstance().register(fgInstance);
		}
		return fgInstance;
	}
	
	protected Collection<UIEventWrapper> getEvents() {
		return fEvents;
	}
	
	protected void simpleFire(final UIEventWrapper event) {
		if (forceCancel) {
			if (event.getEvent() instanceof SystemResourceChangeEvent) {
				int type = ((SystemResourceChangeEvent)event.getEvent()).getType();
				
				// Copies the set to an array so the loop runs over a snapshot of the cancel codes.
				Integer[] cancelEvents = cancelTargetEvents.toArray(new Integer[0]);
				if (cancelEvents != null) {
					for (int cancelType : cancelEvents) {
						if (type == cancelType) {
							return;
						}
					}
				}
			}
		}
		
		// A caller on a thread named "main", compared ignoring case, blocks in syncExec until the
		// registry has fired the event on the display thread; any other thread queues it with
		// asyncExec and returns at once. Wrappers of any other class are not fired.
		String thread = Thread.currentThread().getName();
		
		if (event instanceof SystemResourceUIEventWrapper) {
			final SystemResourceChangeEvent resEvent = (SystemResourceChangeEvent)event.getEvent();
			if (thread.equalsIgnoreCase("main")) { //$NON-NLS-1$
				Display.getDefault().syncExec(new Runnable() {
					
					@SuppressWarnings("synthetic-access")
					public void run() {					
						ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
						sr.fireEvent(resEvent);
					}
				});
			} else {
				Display.getDefault().asyncExec(new Runnable() {
					@SuppressWarnings("synthetic-access")
					public void run() {					
						ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
						sr.fireEvent(resEvent);
					}
				});
			}
		} else if (event instanceof SystemRemoteUIEventWrapper) {
			final SystemRemoteChangeEvent remEvent = (SystemRemoteChangeEvent)event.getEvent();
			if (thread.equalsIgnoreCase("main")) { //$NON-NLS-1$
				Display.getDefault().syncExec(new Runnable() {
					@SuppressWarnings("synthetic-access")
					public void run() {					
						ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
						sr.fireEvent(remEvent);
					}
				});
			} else {
				Display.getDefault().asyncExec(new Runnable() {
					@SuppressWarnings("synthetic-access")
					public void run() {					
						ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
						sr.fireEvent(remEvent);
					}
				});
			}
		}
	}
	
	protected void smartRefresh() {
		if (fEvents.isEmpty()) {
			return;
		}
				
		// execList is the same list object as fEvents, not a copy, so clearing either empties the
		// queue; since syncExec waits, the list is cleared only after every queued event has been
		// fired in order.
		final List<UIEventWrapper> execList = fEvents;
		Display.getDefault().syncExec(new Runnable() {
			
			@SuppressWarnings("synthetic-access")
			public void run() {
				ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
			
				for (UIEventWrapper event : execList) {
					if (event instanceof SystemResourceUIEventWrapper) {					
						SystemResourceChangeEvent resEvent = (SystemResourceChangeEvent)event.getEvent();
						sr.fireEvent(resEvent);
					} else if (event instanceof SystemRemoteUIEventWrapper) {
						SystemRemoteChangeEvent remEvent = (SystemRemoteChangeEvent)event.getEvent();
						sr.fireEvent(remEvent);
					}
				}		
				execList.clear();
			}
		});		
		fEvents.clear();
	}
	
	public boolean isForceCancel() {
		return forceCancel;
	}

	public void setForceCancel(boolean forceCancel) {
		this.forceCancel = forceCancel;
	}
	
	/**
	 * Codes are kept as boxed Integers in a set, so adding a code twice keeps one entry and a
	 * single removal clears it.
	 */
	public void addCancelEvent(int event) {
		cancelTargetEvents.add(event);
	}
	
	public void removeCancelEvent(int event) {
		cancelTargetEvents.remove(new Integer(event));
	}
}
