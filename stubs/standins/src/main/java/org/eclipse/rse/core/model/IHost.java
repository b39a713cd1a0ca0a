/*
 * Stand-in for the Remote System Explorer (model), outside code that no registry serves.
 */
package org.eclipse.rse.core.model;

import org.eclipse.rse.core.IRSESystemType;

/**
 * A connection to a remote system.
 */
public interface IHost {

	IRSESystemType getSystemType();

	String getAliasName();
}
