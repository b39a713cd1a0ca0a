/*
 * Stand-in for the Remote System Explorer (core), outside code that no registry serves.
 */
package org.eclipse.rse.core;

public interface IRSESystemType {

	String getId();
}
