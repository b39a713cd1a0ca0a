/*
 * Stand-in for the system registry populator, outside code that no registry serves.
 */
package com.ibm.ftt.system.registry.populator;

import com.ibm.ftt.resources.core.physical.IOSImage;

import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * A remote system reached through a subsystem; each file system type has a class of its own.
 */
public abstract class OSImage implements IOSImage {

	private String name;
	private final int mask;
	private final ISubSystem subSystem;

	protected OSImage(String name, int mask, ISubSystem subSystem) {
		this.name = name;
		this.mask = mask;
		this.subSystem = subSystem;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getMask() {
		return mask;
	}

	public Object getSystemImplementation() {
		return subSystem;
	}

	public static class MVSImage extends OSImage {
		public MVSImage(String name, ISubSystem subSystem) {
			super(name, SystemRegistryPopulator.MVS, subSystem);
		}
	}

	public static class USSImage extends OSImage {
		public USSImage(String name, ISubSystem subSystem) {
			super(name, SystemRegistryPopulator.USS, subSystem);
		}
	}
}
