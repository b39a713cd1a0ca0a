package com.ibm.ftt.resources.core.impl.filevalidator;

import com.ibm.ftt.common.tracing.Trace;
import com.ibm.ftt.resources.core.CoreResourcesResources;
import com.ibm.ftt.resources.core.filevalidator.FileOperation;
import com.ibm.ftt.resources.core.filevalidator.IFileOperationValidator;
import com.ibm.ftt.resources.core.filevalidator.InvalidOperationException;
import com.ibm.ftt.resources.core.impl.exceptionhandlers.ExceptionHandler;
import com.ibm.ftt.resources.core.operationtypes.IOperationTypeIdentifier;

import java.util.Collection;
import java.util.Iterator;

/**
 * Default implementation of IFileOperationValidator. <br>
 * Delegates to every validator contributed through the validator registry.
 */
public class FileOperationValidator implements IFileOperationValidator {

	public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2006 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern(); //$NON-NLS-1$

	private static FileOperationValidator instance = null;
	
	/**
	 * The singleton accessor to use to get an instance of this class.
	 *
	 * @return The instance of this class.
	 */
	public static FileOperationValidator getInstance()
	{
		if (instance == null)
		{
			instance = new FileOperationValidator();
		}
		return instance;
	}
	
	/**
	 * Protected so that instances are obtained through {@link #getInstance()}.
	 */
	protected FileOperationValidator()
	{
		super();
	}
	
	/**
	 * Asks every registered IFileOperationValidator whether the operation
	 * is allowed on the given resource. Stops at the first validator that
	 * rejects it.
	 */
	@Override
	public boolean checkOperation(
			FileOperation type,
			Object fileResource)
			throws InvalidOperationException{
		// Stays true when no validators are registered, so an empty registry allows every
		// operation.
		boolean checkResult = true;
		//	Using validator registry
		Collection validators =
			FileOperationValidatorRegistry.getInstance().getValidators();
		Iterator iterator = validators.iterator();
		while (iterator.hasNext())
		{
			IFileOperationValidator validator =
				(IFileOperationValidator) iterator.next();
			// Registry order decides which validator answers first; later validators are not
			// consulted once one returns false. An exception thrown here propagates to the caller
			// unchanged.
			if (!validator.checkOperation(type, fileResource))
			{
				checkResult = false;
				break;
			}
		}
		return checkResult;
	}
	
	/**
	 * Same as {@link #checkOperation(FileOperation, Object)}, but passes an
	 * InvalidOperationException to the exception handler registered for the
	 * given handler id.
	 * @param handlerId identifies the exception handler to run
	 * @param type
	 * @param fileResource
	 */
	public boolean checkOperationWithExceptionHandling(
			IOperationTypeIdentifier handlerId,
			FileOperation type,
			Object fileResource)
			throws InvalidOperationException{
		try{
			// A false result from the validators is returned as is; only a thrown
			// InvalidOperationException reaches the handler below.
			return checkOperation(type,fileResource);
		}catch(InvalidOperationException e){
			try{
				// Returning false after the handler runs means the caller must not proceed, even
				// though the handler did not rethrow.
				ExceptionHandler.getInstance().run(handlerId,e);
				//if handled return false, indicating that the issuer of the question cannot
				//proceed with this operation 
				return false;
			}catch(InvalidOperationException ex2){
				// Rethrown unchanged so the handler can veto with its own exception instead of
				// having it wrapped.
				throw ex2;
			}catch(Throwable th){
				// Any other failure from the handler is wrapped so callers only ever see
				// InvalidOperationException.
				throw new InvalidOperationException(CoreResourcesResources.EXCEPTION_HANDLER_THROWABLE, type, fileResource,th);
			}
		}
	}
	
	/**
	 * Tells every registered validator to clear its cached results.
	 */
	public void refreshCachedResult()
	{
		try{
			//	Using validator registry
			Collection validators =
				FileOperationValidatorRegistry.getInstance().getValidators();
			Iterator iterator = validators.iterator();
			while (iterator.hasNext())
			{
				IFileOperationValidator validator = (IFileOperationValidator) iterator.next();
				// CLEAR with a null resource is the signal to drop cached results, so validators
				// must accept null for this operation.
				validator.checkOperation(FileOperation.CLEAR, null);
			}
		}catch(Throwable th){
			// One failing validator aborts the loop and the rest are not cleared; the failure is
			// only traced, never thrown.
			Trace.trace(this, "com.ibm.ftt.resources.core", 3, "FileOperationValidator: In refreshCachedResult(): " + th.toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
