/*
 * Wraps an RSE SystemResourceChangeEvent as a UIEventWrapper for the event broker, and supplies
 * the equality rule used when comparing wrapped resource events plus a readable toString. It adds
 * no containment or combining logic, so those follow UIEventWrapper. equals first compares type
 * codes, then, for the resource event types it recognizes, requires equal non-null sources and
 * matching parents. toString prints the type name, source and parent, with the name lookup kept in
 * a private switch.
 */
package com.ibm.ftt.resources.core.impl.events;

import com.ibm.ftt.resources.core.events.UIEventWrapper;

import org.eclipse.rse.core.events.ISystemResourceChangeEvents;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;

public class SystemResourceUIEventWrapper extends UIEventWrapper {
	public final static String COPY_RIGHT = 
		"  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. " +  //$NON-NLS-1$
		"2007 All rights reserved.  US Government Users Restricted Rights - Use, " + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule Contract with " + //$NON-NLS-1$
		"IBM Corp."; //$NON-NLS-1$

	public SystemResourceUIEventWrapper(SystemResourceChangeEvent event) {
		super(event);
	}

	/**
	 * A null or foreign argument fails the instanceof test and returns false before any cast; both
	 * wrapped events are then cast to SystemResourceChangeEvent, the only type this class's
	 * constructor takes.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof SystemResourceUIEventWrapper)) return false;
		
		boolean b = false;
		SystemResourceChangeEvent ev1 = (SystemResourceChangeEvent)getEvent();
		SystemResourceChangeEvent ev2 = (SystemResourceChangeEvent)((SystemResourceUIEventWrapper)obj).getEvent();
		
		// Differing type codes end the test at once with b still false, so an EVENT_ADD and an
		// EVENT_DELETE on the same source are never equal.
		if (ev1.getType() == ev2.getType()) {
			switch (ev1.getType()) {
				// Every type listed here shares one comparison rule; a type code missing from this
				// list falls to the default branch and its events never compare equal, so a new
				// code must be added here to become comparable.
				case ISystemResourceChangeEvents.EVENT_REFRESH_SELECTED:
				case ISystemResourceChangeEvents.EVENT_REFRESH_SELECTED_PARENT:
				case ISystemResourceChangeEvents.EVENT_CHANGE_CHILDREN:
				case ISystemResourceChangeEvents.EVENT_COLLAPSE_ALL:
				case ISystemResourceChangeEvents.EVENT_COLLAPSE_SELECTED:
				case ISystemResourceChangeEvents.EVENT_COMMAND_SHELL_FINISHED:
				case ISystemResourceChangeEvents.EVENT_COMMAND_SHELL_REMOVED:
				case ISystemResourceChangeEvents.EVENT_REPLACE_CHILDREN:
				case ISystemResourceChangeEvents.EVENT_ADD_RELATIVE:
				case ISystemResourceChangeEvents.EVENT_ADD:
				case ISystemResourceChangeEvents.EVENT_COMMAND_HISTORY_UPDATE:
				case ISystemResourceChangeEvents.EVENT_PROPERTYSHEET_UPDATE:
				case ISystemResourceChangeEvents.EVENT_SEARCH_FINISHED:
				case ISystemResourceChangeEvents.EVENT_DELETE_MANY:
				case ISystemResourceChangeEvents.EVENT_SELECT_EXPAND:
				case ISystemResourceChangeEvents.EVENT_EXPAND_SELECTED:
				case ISystemResourceChangeEvents.EVENT_ICON_CHANGE:
				case ISystemResourceChangeEvents.EVENT_SELECT:
				case ISystemResourceChangeEvents.EVENT_REFRESH:
				case ISystemResourceChangeEvents.EVENT_ADD_MANY:
				case ISystemResourceChangeEvents.EVENT_MOVE_MANY:
				case ISystemResourceChangeEvents.EVENT_REFRESH_SELECTED_FILTER:
				case ISystemResourceChangeEvents.EVENT_SELECT_REMOTE:
				case ISystemResourceChangeEvents.EVENT_REFRESH_REMOTE:
				case ISystemResourceChangeEvents.EVENT_RENAME:
				case ISystemResourceChangeEvents.EVENT_MUST_COLLAPSE:
				case ISystemResourceChangeEvents.EVENT_COMMAND_RUN:
				case ISystemResourceChangeEvents.EVENT_COMPILE_COMMAND_RUN:
				case ISystemResourceChangeEvents.EVENT_DELETE:
				case ISystemResourceChangeEvents.EVENT_REVEAL_AND_SELECT:
				case ISystemResourceChangeEvents.EVENT_PROPERTY_CHANGE:
				case ISystemResourceChangeEvents.EVENT_MOVE_FILTERSTRING_REFERENCES:
				case ISystemResourceChangeEvents.EVENT_MOVE_FILTER_REFERENCES:
				case ISystemResourceChangeEvents.EVENT_CHANGE_FILTER_REFERENCE:
				case ISystemResourceChangeEvents.EVENT_DELETE_FILTER_REFERENCE:
				case ISystemResourceChangeEvents.EVENT_DELETE_FILTERSTRING_REFERENCE:
				case ISystemResourceChangeEvents.EVENT_CHANGE_FILTERSTRING_REFERENCE:
				case ISystemResourceChangeEvents.EVENT_ADD_FILTERSTRING_REFERENCE:
				case ISystemResourceChangeEvents.EVENT_RENAME_FILTER_REFERENCE:
				case ISystemResourceChangeEvents.EVENT_ADD_FILTER_REFERENCE:
					// Sources must both be non-null and equal; two events whose sources are both
					// null are unequal even when their types match. Example: two EVENT_REFRESH
					// events on the same source object give true here, before the parent check.
					b = ev1.getSource() != null && ev2.getSource() != null && ev1.getSource().equals(ev2.getSource());
					// Parents are compared null-safely: both null keeps the source result, exactly
					// one null forces false, and two non-null parents must be equal. Example:
					// equal sources with parents P and null give false; parents P and P keep true.
					if (ev1.getParent() == null && ev2.getParent() == null) {
						// The empty statement leaves b as the source comparison set it.
						;
					} else if (ev1.getParent() == null || ev2.getParent() == null) {
						b = false; 
					} else if (!ev1.getParent().equals(ev2.getParent())) {
						b = false;
					} 
					break;
				// Type codes not listed above leave b false, so no two such events are ever equal.
				default:
					break;
			}
		}
		return b;
	}

	/**
	 * Builds a one-line description of the wrapper; a wrapper holding no event prints event=null
	 * instead of reaching the cast.
	 */
	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer();
		sb.append("SystemResourceUIEventWrapper["); //$NON-NLS-1$

		if (fEvent == null) {
			sb.append("event=null"); //$NON-NLS-1$
		} else {
			// StringBuffer.append prints a null source or parent as the text null, so events
			// without a parent still format.
			final SystemResourceChangeEvent event = (SystemResourceChangeEvent)fEvent;
			sb.append("type="); //$NON-NLS-1$
			sb.append(eventTypeToString(event.getType()));
			sb.append(", source="); //$NON-NLS-1$
			sb.append(event.getSource());
			sb.append(", parent="); //$NON-NLS-1$
			sb.append(event.getParent());
		}
		sb.append("]"); //$NON-NLS-1$

		return sb.toString();
	}

	/**
	 * Maps a resource type code to its constant name; it covers the same forty codes that equals
	 * lists, in a different order, so a code added to one switch should be added to the other to
	 * be both compared and printed.
	 */
	private static String eventTypeToString(int type) {
		String s;
		switch (type) {
		case ISystemResourceChangeEvents.EVENT_ADD_FILTER_REFERENCE:
			s = "EVENT_ADD_FILTER_REFERENCE"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_RENAME_FILTER_REFERENCE:
			s = "EVENT_RENAME_FILTER_REFERENCE"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_DELETE_FILTER_REFERENCE:
			s = "EVENT_DELETE_FILTER_REFERENCE"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_CHANGE_FILTER_REFERENCE:
			s = "EVENT_CHANGE_FILTER_REFERENCE"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_MOVE_FILTER_REFERENCES:
			s = "EVENT_MOVE_FILTER_REFERENCES"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_ADD_FILTERSTRING_REFERENCE:
			s = "EVENT_ADD_FILTERSTRING_REFERENCE"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_DELETE_FILTERSTRING_REFERENCE:
			s = "EVENT_DELETE_FILTERSTRING_REFERENCE"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_CHANGE_FILTERSTRING_REFERENCE:
			s = "EVENT_CHANGE_FILTERSTRING_REFERENCE"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_MOVE_FILTERSTRING_REFERENCES:
			s = "EVENT_MOVE_FILTERSTRING_REFERENCES"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_ADD:
			s = "EVENT_ADD"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_ADD_MANY:
			s = "EVENT_ADD_MANY"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_REVEAL_AND_SELECT: 
			s = "EVENT_REVEAL_AND_SELECT";         
			break;
		case ISystemResourceChangeEvents.EVENT_ADD_RELATIVE:
			s = "EVENT_ADD_RELATIVE"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_DELETE:
			s = "EVENT_DELETE"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_DELETE_MANY:
			s = "EVENT_DELETE_MANY"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_RENAME:
			s = "EVENT_RENAME"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_MOVE_MANY:
			s = "EVENT_MOVE_MANY"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_ICON_CHANGE:
			s = "EVENT_ICON_CHANGE"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_REFRESH:
			s = "EVENT_REFRESH"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_REFRESH_SELECTED:
			s = "EVENT_REFRESH_SELECTED"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_REFRESH_SELECTED_PARENT:
			s = "EVENT_REFRESH_SELECTED_PARENT"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_REFRESH_REMOTE:
			s = "EVENT_REFRESH_REMOTE"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_PROPERTY_CHANGE:
			s = "EVENT_PROPERTY_CHANGE"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_PROPERTYSHEET_UPDATE:
			s = "EVENT_PROPERTYSHEET_UPDATE"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_MUST_COLLAPSE:
			s = "EVENT_MUST_COLLAPSE"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_COLLAPSE_ALL:
			s = "EVENT_COLLAPSE_ALL"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_COLLAPSE_SELECTED:
			s = "EVENT_COLLAPSE_SELECTED"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_EXPAND_SELECTED:
			s = "EVENT_EXPAND_SELECTED"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_CHANGE_CHILDREN:
			s = "EVENT_CHANGE_CHILDREN"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_SELECT:
			s = "EVENT_SELECT"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_SELECT_REMOTE:
			s = "EVENT_SELECT_REMOTE"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_SELECT_EXPAND:
			s = "EVENT_SELECT_EXPAND"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_COMMAND_RUN:
			s = "EVENT_COMMAND_RUN"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_REPLACE_CHILDREN:
			s = "EVENT_REPLACE_CHILDREN"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_COMPILE_COMMAND_RUN:
			s = "EVENT_COMPILE_COMMAND_RUN"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_COMMAND_HISTORY_UPDATE:
			s = "EVENT_COMMAND_HISTORY_UPDATE"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_REFRESH_SELECTED_FILTER:
			s = "EVENT_REFRESH_SELECTED_FILTER"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_COMMAND_SHELL_FINISHED:
			s = "EVENT_COMMAND_SHELL_FINISHED"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_COMMAND_SHELL_REMOVED:
			s = "EVENT_COMMAND_SHELL_REMOVED"; //$NON-NLS-1$
			break;
		case ISystemResourceChangeEvents.EVENT_SEARCH_FINISHED:
			s = "EVENT_SEARCH_FINISHED"; //$NON-NLS-1$
			break;
		// Any code outside the forty prints as "(unknown)" rather than failing, so toString works
		// for every type value.
		default:
			s = "(unknown)"; //$NON-NLS-1$
			break;
		}

		return s;
	}
}
