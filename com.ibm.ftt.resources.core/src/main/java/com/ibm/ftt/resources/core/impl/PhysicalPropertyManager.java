/*
 * Keeps overrides and session properties in two weak maps, where each resource points to its own
 * key-value map. That inner map is created on the first set for the resource. A getter returns
 * null when the resource has no map or the map lacks the key, and it never creates a map. Every
 * method synchronizes on the one shared instance, so reads and writes of the maps do not
 * interleave.
 */
package com.ibm.ftt.resources.core.impl;

import com.ibm.ftt.resources.core.IPhysicalPropertyManager;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.runtime.QualifiedName;

/**
 * Keeps each resource's property overrides and session properties in memory, for as long as the
 * resource is in use.
 */
public class PhysicalPropertyManager implements IPhysicalPropertyManager {

	private static final PhysicalPropertyManager manager = new PhysicalPropertyManager();

	/**
	 * Resources are matched by equals and hashCode. An entry can be dropped once nothing else
	 * holds its resource strongly.
	 */
	private final Map<IPhysicalResource, Map<String, String>> overrides = new WeakHashMap<IPhysicalResource, Map<String, String>>();
	private final Map<IPhysicalResource, Map<QualifiedName, Object>> sessionProperties = new WeakHashMap<IPhysicalResource, Map<QualifiedName, Object>>();

	public static IPhysicalPropertyManager getManager() {
		return manager;
	}

	public synchronized String getPropertyOrOverride(IPhysicalResource resource, String key) {
		Map<String, String> map = overrides.get(resource);
		return map == null ? null : map.get(key);
	}

	public synchronized void setOverride(IPhysicalResource resource, String key, String value) {
		// The first override of a resource creates its map, and setting a key again replaces the
		// earlier value.
		overrides.computeIfAbsent(resource, r -> new HashMap<String, String>()).put(key, value);
	}

	public synchronized Object getSessionPropertyOrOverride(IPhysicalResource resource, QualifiedName key) {
		Map<QualifiedName, Object> map = sessionProperties.get(resource);
		return map == null ? null : map.get(key);
	}

	public synchronized void setSessionProperty(IPhysicalResource resource, QualifiedName key, Object value) {
		sessionProperties.computeIfAbsent(resource, r -> new HashMap<QualifiedName, Object>()).put(key, value);
	}
}
