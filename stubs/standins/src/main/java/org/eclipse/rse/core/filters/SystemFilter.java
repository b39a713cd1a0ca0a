/*
 * Stand-in for the Remote System Explorer (filters), outside code that no registry serves.
 */
package org.eclipse.rse.core.filters;

public class SystemFilter implements ISystemFilter {

	private String type;

	public SystemFilter(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
