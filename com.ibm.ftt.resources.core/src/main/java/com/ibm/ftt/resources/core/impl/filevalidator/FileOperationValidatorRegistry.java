/*
 * Builds, on first request, one shared list of validator objects, each created from an extension
 * contributed to the file operation validator extension point, and hands it out through an eagerly
 * created single instance. Contributions that fail to instantiate are logged and left out, so the
 * list can be shorter than the number of contributions, or empty.
 */
package com.ibm.ftt.resources.core.impl.filevalidator;

import com.ibm.ftt.common.logging.LogUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.rse.ui.SystemBasePlugin;

/**
 * Registry to manage extensions that contribute
 * instances that implement the IFileOperationValidator interface.
 */
public class FileOperationValidatorRegistry {

	public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2006, 2011 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern(); //$NON-NLS-1$

	public static final String extensionPointID = "com.ibm.ftt.resources.core.fileOperationValidator"; //$NON-NLS-1$
	public static final String propertyName = "class"; //$NON-NLS-1$

	private static FileOperationValidatorRegistry instance =
		new FileOperationValidatorRegistry();

	public static FileOperationValidatorRegistry getInstance()
	{
		return instance;
	}

	private FileOperationValidatorRegistry()
	{
		super();
	}

	/**
	 * Stays null until the first getValidators call; after initialize it holds a list, empty when
	 * no extensions exist, so the platform extension registry is read only once.
	 */
	private Collection validators;

	public synchronized Collection getValidators()
	{
		// Lazy loading is synchronized, so a second first caller waits for the whole list.
		if (validators == null)
		{
			initialize();
		}
		return validators;
	}

	private void initialize()
	{
		validators = new ArrayList();
		//extension point registration
		IConfigurationElement[] elements =
			Platform.getExtensionRegistry().getConfigurationElementsFor(
				extensionPointID);
		for (int i = 0; i < elements.length; i++)
		{
			try
			{
				// Instantiates the type named by the extension's "class" attribute; on
				// CoreException nothing is added and the loop goes on with the next element.
				validators.add(elements[i].createExecutableExtension(propertyName));
			}
			catch (CoreException e)
			{
				LogUtil.log(
					IStatus.WARNING,
					"FileOperationValidatorRegistry#initialize() - Exception caught while creating extension: " //$NON-NLS-1$
					+ e.getMessage(),
					"com.ibm.ftt.resources.core.impl"); //$NON-NLS-1$
			}
		}
	}

	/**
	 * @return IPreferenceStore
	 */
	public IPreferenceStore getPreferenceStore()
	{
		return SystemBasePlugin.getBaseDefault().getPreferenceStore();
	}
}
