package com.ibm.ftt.resources.core;

import com.ibm.ftt.resources.core.physical.IPhysicalResource;

import org.eclipse.core.runtime.QualifiedName;

/**
 * Keeps the property overrides and session properties of physical resources.
 */
public interface IPhysicalPropertyManager {

	/**
	 * @return the override of the property on the resource, or null if it has none
	 */
	String getPropertyOrOverride(IPhysicalResource resource, String key);

	/**
	 * Stores the value that getPropertyOrOverride later returns for the same resource and key.
	 */
	void setOverride(IPhysicalResource resource, String key, String value);

	/**
	 * @return the session property of the resource, or null if it has none
	 */
	Object getSessionPropertyOrOverride(IPhysicalResource resource, QualifiedName key);

	/**
	 * Stores the value that getSessionPropertyOrOverride later returns for the same resource and
	 * key.
	 */
	void setSessionProperty(IPhysicalResource resource, QualifiedName key, Object value);
}
