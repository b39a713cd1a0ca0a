package com.ibm.ftt.resources.core.physical.util;

/**
 * A change of a resource, handed to its adapters.
 */
public interface IResourceNotification {
}
