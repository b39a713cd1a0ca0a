/*
 * Holds one registered delegate: its name, id, dispatch signature, contributing configuration
 * element, class name and priority hint. The dispatch strategy compares the signature and priority
 * hint across definitions to pick one, and only then calls getDelegateClass. That call loads the
 * class through the contributing bundle and caches it for later calls.
 */
package com.ibm.ftt.resources.core.impl.extensions;

import com.ibm.ftt.common.logging.LogUtil;
import com.ibm.ftt.resources.core.extensions.IDispatchParameter;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class DelegateDefinition {

	public static final String COPY_RIGHT = "  Licensed Materials - Property of Sample Vendor, 5724-T07, Copyright Sample Vendor 2006 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	private String name;
	private String id;
	private IDispatchParameter signature;
	private IConfigurationElement element;
	private String delegateClassName;
	/**
	 * Stays null until the first successful load in getDelegateClass.
	 */
	private Class delegateClass;
	/**
	 * Compared only when neither signature is more specific than the other; the higher value wins,
	 * and on equal values the earlier-registered definition is kept.
	 */
	private int priorityHint;

	/**
	 * Construct a DelegateDefinition object
	 * @param name of extension dispatch strategy
	 * @param id of extension dispatch strategy
	 * @param signature associated with extension
	 * @param element of extension with contributing plugin
	 * @param extensionClassName of extension
	 * @param priorityHint to break ties in method signature matching
	 */
	public DelegateDefinition(String name, String id, IDispatchParameter signature, IConfigurationElement element, String extensionClassName, int priorityHint) {
		// Initialize object
		this.name = name;
		this.id = id;
		this.signature = signature;
		this.element = element;
		this.delegateClassName = extensionClassName;
		// The class is not resolved here, so building a definition needs no bundle access.
		this.delegateClass = null;
		this.priorityHint = priorityHint;
	}

	public Class getDelegateClass() {
		if (delegateClass == null) {
			// The contributor's name is used as the bundle's symbolic name to find the loader.
			String namespace = element.getContributor().getName();
			Bundle bundle = Platform.getBundle(namespace);
			try {
				delegateClass = bundle.loadClass(delegateClassName);
			} catch (ClassNotFoundException e) {
				// On failure the field stays null, so null is returned and the load is retried on
				// the next call.
				LogUtil.log(IStatus.ERROR, "*** com.ibm.ftt.core.extensions.DefaultDispatchStrategy.getDelegateClass(): Could not load class "+delegateClassName, "com.ibm.ftt.resources.core.impl", e);
			}
		}
		return delegateClass;		
	}
	
	public String getDelegateClassName() {
		return delegateClassName;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public IDispatchParameter getDispatchParameter() {
		return signature;
	}
	
	public int getPriorityHint() {
		return priorityHint;
	}
}
