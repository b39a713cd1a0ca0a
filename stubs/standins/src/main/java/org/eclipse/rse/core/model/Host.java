/*
 * Stand-in for the Remote System Explorer (model), outside code that no registry serves.
 */
package org.eclipse.rse.core.model;

import org.eclipse.rse.core.IRSESystemType;

public class Host implements IHost {

	private String aliasName;
	private final String systemTypeId;

	public Host(String aliasName, String systemTypeId) {
		this.aliasName = aliasName;
		this.systemTypeId = systemTypeId;
	}

	public IRSESystemType getSystemType() {
		return () -> systemTypeId;
	}

	public String getAliasName() {
		return aliasName;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}
}
