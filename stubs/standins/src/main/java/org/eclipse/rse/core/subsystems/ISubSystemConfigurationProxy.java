/*
 * Stand-in for the Remote System Explorer (subsystems), outside code that no registry serves.
 */
package org.eclipse.rse.core.subsystems;

public interface ISubSystemConfigurationProxy {

	ISubSystemConfiguration getSubSystemConfiguration();
}
