package com.ibm.ftt.resources.core.physical;

/**
 * A resource that holds others.
 */
public interface IContainer {
}
