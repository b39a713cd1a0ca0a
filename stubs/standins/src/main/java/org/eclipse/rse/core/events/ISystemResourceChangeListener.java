/*
 * Stand-in for the Remote System Explorer (events), outside code that no registry serves.
 */
package org.eclipse.rse.core.events;

public interface ISystemResourceChangeListener {

	void systemResourceChanged(SystemResourceChangeEvent event);
}
