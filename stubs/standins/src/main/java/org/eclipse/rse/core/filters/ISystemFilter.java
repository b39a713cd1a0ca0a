/*
 * Stand-in for the Remote System Explorer (filters), outside code that no registry serves.
 */
package org.eclipse.rse.core.filters;

public interface ISystemFilter {

	String getType();

	void setType(String type);
}
