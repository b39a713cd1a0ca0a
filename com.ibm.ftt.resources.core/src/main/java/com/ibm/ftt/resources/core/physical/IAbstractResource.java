package com.ibm.ftt.resources.core.physical;

/**
 * A resource of the remote model.
 */
public interface IAbstractResource {
}
