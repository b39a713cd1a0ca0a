/*
 * Stand-in for the Remote System Explorer (subsystems), outside code that no registry serves.
 */
package org.eclipse.rse.core.subsystems;

import org.eclipse.rse.core.filters.ISystemFilterPoolReferenceManager;
import org.eclipse.rse.core.model.IHost;

/**
 * One service of a connection, made by a subsystem configuration.
 */
public interface ISubSystem {

	IHost getHost();

	String getConfigurationId();

	ISubSystemConfiguration getSubSystemConfiguration();

	ISystemFilterPoolReferenceManager getFilterPoolReferenceManager();
}
