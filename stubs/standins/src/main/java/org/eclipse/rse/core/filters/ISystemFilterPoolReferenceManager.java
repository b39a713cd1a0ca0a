/*
 * Stand-in for the Remote System Explorer (filters), outside code that no registry serves.
 */
package org.eclipse.rse.core.filters;

import org.eclipse.rse.core.subsystems.ISubSystem;

public interface ISystemFilterPoolReferenceManager {

	ISystemFilterReference[] getSystemFilterReferences(ISubSystem subSystem);
}
