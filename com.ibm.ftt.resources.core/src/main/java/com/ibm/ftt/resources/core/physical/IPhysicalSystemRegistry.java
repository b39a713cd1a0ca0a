package com.ibm.ftt.resources.core.physical;

/**
 * The remote systems known to the workbench, by file system type.
 */
public interface IPhysicalSystemRegistry {

	Object[] getSystems(int type);

	boolean add(IOSImage system);

	boolean remove(IOSImage system);

	boolean contains(IOSImage system, int type);

	IOSImage find(String systemName, int type, boolean checkLoaded);

	IOSImage find(String systemName, int type);

	/**
	 * The type arguments are bit masks, so a single call can name several types.
	 */
	boolean isLoaded(int fileSystemType);

	void resetLoaded(int type);

	void setLoaded(int type);
}
