package com.ibm.ftt.resources.core.physical;

/**
 * A remote system of one file system type.
 */
public interface IOSImage {

	/**
	 * The registry's add, contains and find compare this name ignoring case.
	 */
	String getName();

	void setName(String name);

	/**
	 * @return the file system type of this system, e.g. 2 for MVS and 4 for USS
	 */
	int getMask();

	/**
	 * @return the object that gives access to this system, such as its subsystem
	 */
	Object getSystemImplementation();
}
