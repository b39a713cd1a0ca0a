package com.ibm.ftt.resources.core.impl;

import com.ibm.ftt.resources.core.physical.IPhysicalResource;

/**
 * The key under which the property group manager keeps a resource's group and overrides; two
 * wrappers of the same resource are the same key.
 */
public class PhysicalResourceWrapper {

	private final IPhysicalResource resource;

	public PhysicalResourceWrapper(IPhysicalResource resource) {
		this.resource = resource;
	}

	@Override
	public boolean equals(Object obj) {
		// The resource must not be null, or equals and hashCode throw; equality is the resource's
		// own.
		return obj instanceof PhysicalResourceWrapper && ((PhysicalResourceWrapper) obj).resource.equals(resource);
	}

	@Override
	public int hashCode() {
		// Agrees with equals, so equal wrappers hash alike.
		return resource.hashCode();
	}
}
