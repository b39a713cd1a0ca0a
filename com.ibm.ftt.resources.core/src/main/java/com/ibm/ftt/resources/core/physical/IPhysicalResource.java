package com.ibm.ftt.resources.core.physical;

import org.eclipse.core.runtime.IAdaptable;

/**
 * A resource as it stands on the remote system.
 */
public interface IPhysicalResource extends IAdaptable {
}
