/*
 * Same cache layout and operations as CacheManager, but rooted in the FttLocalEdit folder of the
 * same project. Each static method hides the parent method with the same signature instead of
 * overriding it, so a caller gets this folder only by calling through this class. Unqualified
 * FOLDER_NAME inside this class resolves to its own field, so lookups, the cached-path test and
 * system-name extraction all refer to the local-edit folder, while PROJECT_NAME and getProject are
 * inherited.
 */
package com.ibm.ftt.resources.core.impl;

import com.ibm.ftt.common.tracing.Trace;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class CacheManagerLocalEdit extends CacheManager {

	public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2013 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Hides CacheManager.FOLDER_NAME; this folder sits beside the other cache folders in one
	 * project.
	 */
	public static final String FOLDER_NAME = "FttLocalEdit";
		
	public static IFolder getCacheFolder(){
		
		IFolder folder = null;
		IProject project = getProject();
		if (project != null){
			folder = project.getFolder(FOLDER_NAME);
		}

		return folder;
	}
	
	/**
	 * Private, so only this class's methods reach it; the handle it returns may name a folder that
	 * does not exist yet.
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
			// A name such as "AB.CD" is looked up as member AB.CD of folder AB; a name without a
			// dot, or a missing member at either level, returns null.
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
			systemName = resource.segment(2);
		}
		
		return systemName;
	}
	
	public static IPath getResourcePath(IPath resource){
	    //skip the project, cache folder, system name and the next segment
		return resource.removeFirstSegments(4);
	}
	
	public static IFile getFile(String systemName, IFile resource){
		IFile file = resource;
		IPath path = resource.getFullPath();
		if (isCachedResource(path)){
			// For /P/FttLocalEdit/sysA/X/f this leaves X/f, which is then resolved under the
			// local-edit folder of systemName.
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
			// An existing destination is deleted before the move. Workspace errors are traced
			// against this class and swallowed, so callers get no signal of failure.
			if (dstFolder.exists()){
				dstFolder.delete(true, null);
			}
			if (srcFolder.exists()){
				IPath path = dstFolder.getFullPath();
				srcFolder.move(path, true, null);
			}
		} catch (CoreException e) {
			Trace.trace(CacheManagerLocalEdit.class, "com.ibm.ftt.resources.core", 1, e.getMessage(), e);
		} 
	}
	
	public static void deleteSystem(String systemName) {
		IFolder folder = getCacheFolder(systemName);
		
		try {
			if (folder.exists()){
				folder.delete(true, null);
			}
		} catch (CoreException e) {
			Trace.trace(CacheManagerLocalEdit.class, "com.ibm.ftt.resources.core", 1, e.getMessage(), e);
		}
	}

}
