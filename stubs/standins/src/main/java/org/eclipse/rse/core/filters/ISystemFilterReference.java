/*
 * Stand-in for the Remote System Explorer (filters), outside code that no registry serves.
 */
package org.eclipse.rse.core.filters;

public interface ISystemFilterReference {

	ISystemFilter getReferencedFilter();
}
