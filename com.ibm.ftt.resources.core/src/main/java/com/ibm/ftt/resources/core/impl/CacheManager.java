/*
 * Maps remote systems to folders of a local workspace cache under the temp-files project, and
 * answers questions about paths inside that cache. A lookup starts from getProject, which creates
 * and opens the project on demand and yields null if that fails. It then narrows to the cache
 * folder, then to a per-system folder named by the system name, then to the resource path below
 * it. Cache paths have the form /project/FttRemoteTempFiles/system/...; isCachedResource checks
 * that form, and getSystemName and getResourcePath take it apart. renameSystem and deleteSystem
 * move or delete a whole system folder, tracing workspace errors without rethrowing them.
 */
package com.ibm.ftt.resources.core.impl;

import com.ibm.ftt.common.tracing.Trace;
import com.ibm.ftt.rse.mvs.util.IMVSConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.rse.core.SystemResourceManager;

public class CacheManager implements IMVSConstants {
	
	public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2005 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * Read once, when the class loads, from the remote systems temp-files project.
	 */
	public static final String PROJECT_NAME = SystemResourceManager.getRemoteSystemsTempFilesProject().getName(); 
	public static final String FOLDER_NAME = "FttRemoteTempFiles";
		
	public static IProject getProject(){
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(PROJECT_NAME);
		try {
			// Uses null progress monitors. A failure to create or open the project is traced and
			// turns into a null result, which the getCacheFolder and getFolder methods check
			// before descending.
			if (!project.exists())
				project.create(null);
			if (!project.isOpen())
				project.open(null);
		} catch (CoreException e) {
			Trace.trace(CacheManager.class, "com.ibm.ftt.resources.core", 1, e.getMessage());
			project = null;
		}
		return project;
}
	
	public static IFolder getCacheFolder(){
		
		IFolder folder = null;
		IProject project = getProject();
		if (project != null){
			folder = project.getFolder(FOLDER_NAME);
		}

		return folder;
	}

	/**
	 * Returns a handle only; the per-system folder need not exist yet, since workspace getFolder
	 * returns a handle whether or not the resource exists.
	 */
	private static IFolder getCacheFolder(String systemName){
		IFolder folder = null;
		IFolder rFolder = null;
		IProject project = getProject();
		if (project != null){
			rFolder = project.getFolder(FOLDER_NAME);
			folder = rFolder.getFolder(systemName);
		}
		
		return folder;
		
	}
	
	public static IFolder getFolder(String systemName, IPath resource){
		IFolder folder = null;
		IFolder sys = getCacheFolder(systemName);
		if (sys != null){
			folder = sys.getFolder(resource);
		}
		
		return folder;
	}

	public static IFolder getFolder(String systemName, String dsName){
		IFolder folder = null;
		IFolder sys = getCacheFolder(systemName);
		IFolder hlqFolder=null;
		
		if (sys != null){
			// Looks up existing members only. The part before the first dot names a folder under
			// the system folder, and the full name names a member inside it, so "AB.CD.EF" is
			// looked for as AB/AB.CD.EF. A name with no dot, or a miss at either level, yields
			// null.
			int index = dsName.indexOf('.');
			if (index > -1){
				hlqFolder = (IFolder)sys.findMember((dsName.substring(0,dsName.indexOf('.'))));
			    if (hlqFolder != null)
			    	folder = (IFolder)hlqFolder.findMember(dsName);
				    
				}
		}
		
		return folder;
	}
	
	public static IFile getFile(String systemName, IPath resource){
		IFile file = null;
		IFolder sys = getCacheFolder(systemName);
		
		if (sys != null){
			file = sys.getFile(resource);
		}
		
		return file;
	}
	
	public static String getSystemName(IPath resource) {
		String systemName = null;
		
		//full path is in form /project/folder/systemName/...
		
		if (isCachedResource(resource)){
			// For /P/FttRemoteTempFiles/sysA/X/f, segment 2 is sysA.
			systemName = resource.segment(2);
		}
		
		return systemName;
	}
	
	/**
	 * For /P/FttRemoteTempFiles/sysA/X/f the result is the relative path f, with the first four
	 * segments gone.
	 */
	public static IPath getResourcePath(IPath resource){
	    //skip the project, cache folder, system name and the next segment
		return resource.removeFirstSegments(4);
	}
	
	public static IFile getFile(String systemName, IFile resource){
		IFile file = resource;
		IPath path = resource.getFullPath();
		if (isCachedResource(path)){
			// Drops the project, cache folder and system name, so /P/FttRemoteTempFiles/sysA/X/f
			// becomes X/f, which is then resolved under the folder of systemName. A file outside
			// the cache is returned as given.
			path = path.removeFirstSegments(3);
			file = getFile(systemName, path);
		}
		
		return file;
	}
	
	public static boolean isCachedResource(IResource resource){
		IPath path = resource.getFullPath();
		return isCachedResource(path);
	}
	
	public static boolean isCachedResource(IPath resource){
		int count = resource.segmentCount();
		// At least three segments are required so that a system-name segment exists; both
		// comparisons are exact and case-sensitive.
		if ((count > 2) &&
		    resource.segment(0).equals(PROJECT_NAME) &&
		    resource.segment(1).equals(FOLDER_NAME)){
		    return true;
		}
		
		return false;
	}
	
	public static void renameSystem(String oldSystem, String newSystem) {
		IFolder srcFolder = getCacheFolder(oldSystem);
		IFolder dstFolder = getCacheFolder(newSystem);
		
		try {
			// Any existing destination folder is force-deleted before the move. If there is no
			// source folder, the destination is still removed and nothing replaces it.
			if (dstFolder.exists()){
				dstFolder.delete(true, null);
			}
			if (srcFolder.exists()){
				IPath path = dstFolder.getFullPath();
				srcFolder.move(path, true, null);
			}
		} catch (CoreException e) {
			Trace.trace(CacheManager.class, "com.ibm.ftt.resources.core", 1, e.getMessage(), e);
		} 
	}
	
	public static void deleteSystem(String systemName) {
		IFolder folder = getCacheFolder(systemName);
		
		try {
			// Force-deletes the whole system folder with all its contents; a folder that does not
			// exist is left alone.
			if (folder.exists()){
				folder.delete(true, null);
			}
		} catch (CoreException e) {
			Trace.trace(CacheManager.class, "com.ibm.ftt.resources.core", 1, e.getMessage(), e);
		}
	}
}
