/*
 * Stand-in for the Remote System Explorer (core), outside code that no registry serves.
 */
package org.eclipse.rse.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

public class SystemResourceManager {

	/**
	 * The handle of the workspace project that holds temporary copies of remote files; it may not
	 * exist yet.
	 */
	public static IProject getRemoteSystemsTempFilesProject() {
		return ResourcesPlugin.getWorkspace().getRoot().getProject("RemoteSystemsTempFiles"); //$NON-NLS-1$
	}
}
