package com.ibm.ftt.resources.core.extensions;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Chooses, among the delegates contributed on an extension point, the one for given arguments.
 */
public interface IDispatchStrategy {

	/**
	 * @return the instance of the delegate chosen for the arguments, or null if none fits
	 */
	Object getDelegateInstance(Object[] arguments);

	/**
	 * priorityHint arrives as read from the extension, and is 0 when it is absent or not a number.
	 */
	void addDelegateDefinition(String name, String id, IDispatchParameter signature, IConfigurationElement element, String delegateClassName, int priorityHint);
}
