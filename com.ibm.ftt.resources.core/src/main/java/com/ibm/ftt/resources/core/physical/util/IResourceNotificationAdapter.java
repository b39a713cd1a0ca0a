package com.ibm.ftt.resources.core.physical.util;

/**
 * Told of the changes of the resources it is added to.
 */
public interface IResourceNotificationAdapter {

	void notifyChanged(IResourceNotification notification);
}
