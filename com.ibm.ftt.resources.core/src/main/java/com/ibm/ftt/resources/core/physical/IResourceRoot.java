package com.ibm.ftt.resources.core.physical;

/**
 * The root of a tree of resources.
 */
public interface IResourceRoot {
}
