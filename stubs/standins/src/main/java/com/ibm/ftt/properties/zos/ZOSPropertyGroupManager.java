/*
 * Stand-in for IBM property groups (property group manager), outside code that no registry serves.
 */
package com.ibm.ftt.properties.zos;

import com.ibm.ftt.properties.ICategory;
import com.ibm.ftt.properties.IProperty;
import com.ibm.ftt.properties.IPropertyGroup;
import com.ibm.ftt.properties.NoOverrideException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps, for each resource key, its current property group and its property overrides. Keys are
 * compared with equals and are held weakly.
 */
public class ZOSPropertyGroupManager {

	private static final ZOSPropertyGroupManager instance = new ZOSPropertyGroupManager();

	private final Map<Object, IPropertyGroup> groups = new WeakHashMap<Object, IPropertyGroup>();
	private final Map<Object, Map<IProperty, String>> overrides = new WeakHashMap<Object, Map<IProperty, String>>();

	public static ZOSPropertyGroupManager getZOSPropertyGroupManager() {
		return instance;
	}

	public synchronized void setCurrentPropertyGroup(Object resource, IPropertyGroup group) {
		groups.put(resource, group);
	}

	/**
	 * A key has no parent here, so the second argument changes nothing.
	 */
	public synchronized IPropertyGroup getCurrentPropertyGroup(Object resource, boolean checkParents) {
		return groups.get(resource);
	}

	public synchronized void setOverride(Object resource, IProperty property, String value) {
		overrides.computeIfAbsent(resource, k -> new LinkedHashMap<IProperty, String>()).put(property, value);
	}

	public synchronized void deleteOverride(Object resource, IProperty property) throws NoOverrideException {
		Map<IProperty, String> map = overrides.get(resource);
		if (map == null || !map.containsKey(property)) {
			throw new NoOverrideException("No override for " + property); //$NON-NLS-1$
		}
		map.remove(property);
	}

	public synchronized List<IProperty> getOverriddenProperties(Object resource) {
		Map<IProperty, String> map = overrides.get(resource);
		return map == null ? new ArrayList<IProperty>() : new ArrayList<IProperty>(map.keySet());
	}

	public synchronized void deleteOverriddenPropertiesInCategory(Object resource, ICategory category) {
		Map<IProperty, String> map = overrides.get(resource);
		if (map != null) {
			map.keySet().removeAll(category.getProperties());
		}
	}
}
