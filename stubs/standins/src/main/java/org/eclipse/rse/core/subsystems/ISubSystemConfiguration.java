/*
 * Stand-in for the Remote System Explorer (subsystems), outside code that no registry serves.
 */
package org.eclipse.rse.core.subsystems;

public interface ISubSystemConfiguration {

	String getId();

	/**
	 * The subsystems made from this configuration; nothing is restored from disk here, so the
	 * argument changes nothing.
	 */
	ISubSystem[] getSubSystems(boolean force);
}
