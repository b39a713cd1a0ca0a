package com.ibm.ftt.resources.core.physical;

/**
 * Another name of {@link IPhysicalSystemRegistry}.
 */
public interface PhysicalSystemRegistry extends IPhysicalSystemRegistry {
}
