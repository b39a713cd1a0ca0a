package com.ibm.ftt.resources.core.impl.extensions;

import com.ibm.ftt.common.logging.LogUtil;
import com.ibm.ftt.common.tracing.Trace;
import com.ibm.ftt.resources.core.extensions.IDispatchParameter;

import org.eclipse.core.runtime.IStatus;

/**
 * Matches on the class of the first argument only; the class is resolved by name on first use.
 */
public class SingleParameterDispatch implements IDispatchParameter {
	
	public static final String COPY_RIGHT = "  Licensed Materials - Property of Sample Vendor, 5724-T07, Copyright Sample Vendor 2006 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	protected String parameterClassName;
	protected Class parameterClass;
	
	/**
	 * Constructor.
	 * @param parameterClassName name of the parameter class.
	 */	
	public SingleParameterDispatch(String parameterClassName) {
		this.parameterClassName = parameterClassName;
		this.parameterClass = null;
	}	
		
	@Override
	public boolean isAssignableFrom(Object[] args) {
		// - Check to see param types match
		boolean retVal = false;
		// Reads only args[0], so an empty array or a null first argument throws here.
		Class arg = args[0].getClass();
		
		// Load the parameter class lazily through the argument's class loader
		if (parameterClass == null) {
			try {				
				// Resolves through the argument's own loader, so the result depends on which
				// argument arrives first. A class from the bootstrap loader has a null loader, and
				// forName then looks the name up in the bootstrap loader. A failed load leaves the
				// field null and is retried on the next call.
				parameterClass = Class.forName(parameterClassName, false, arg.getClassLoader());
			} catch (ClassNotFoundException e) {
				Trace.trace(this, "com.ibm.ftt.resources.core", 1, "com.ibm.ftt.core.extensions.SingleParameterDispatch#isAssignableFrom(Object[]): could not load class "+parameterClassName+" using ClassLoader for "+arg.getName(), e);
			} catch (NoClassDefFoundError e) {
				LogUtil.log(IStatus.ERROR, 
						"com.ibm.ftt.core.extensions.SingleParameterDispatch#isAssignableFrom(Object[]): could not load class "+parameterClassName+" using ClassLoader for "+arg.getName(), "com.ibm.ftt.resources.core.impl", e);
			}
		}
		
		if (parameterClass != null) {
			// Accepts the argument's class itself or any subclass or implementor of the parameter
			// class.
			retVal = parameterClass.isAssignableFrom(arg);
		}
				
		return retVal;
	}
	
	@Override
	public boolean isAssignableFrom(IDispatchParameter obj) {
		boolean retVal = false;
		
		if (obj instanceof SingleParameterDispatch) {
			SingleParameterDispatch comparee = (SingleParameterDispatch)obj;
			Class objParameterClass = comparee.parameterClass;

			if (parameterClass == null) {
				Trace.trace(this, "com.ibm.ftt.resources.core", 1, "com.ibm.ftt.core.extensions.SingleParameterDispatch#isAssignableFrom(IDispatchParameter): parameterClass "+parameterClassName+" not yet loaded.");
			} else if (objParameterClass == null){
				Trace.trace(this, "com.ibm.ftt.resources.core", 1, "com.ibm.ftt.core.extensions.SingleParameterDispatch#isAssignableFrom(IDispatchParameter): comparee's parameterClass "+comparee.parameterClassName+" not yet loaded.");
			} else {			
				// True when the comparee's class is the same as this one or narrower, meaning the
				// comparee is at least as specific.
				retVal = parameterClass.isAssignableFrom(objParameterClass);
			}
		}
		
		return retVal;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {	
		boolean retVal = false;
		
		if (obj instanceof SingleParameterDispatch) {
			SingleParameterDispatch comparee = (SingleParameterDispatch) obj;
			
			// Equality uses the class name only, so two instances naming the same class are equal
			// even if loaded by different loaders. hashCode is not overridden.
			if (parameterClassName.equals(comparee.parameterClassName)) {
				retVal = true;
			}
		}
		
		return retVal;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "types (" + parameterClassName + ")";
	}

}
