package com.ibm.ftt.resources.core.impl.extensions;

import com.ibm.ftt.common.tracing.Trace;
import com.ibm.ftt.resources.core.extensions.IDispatchParameter;

/**
 * Dispatch parameter that matches on the class of the first
 * argument and additionally requires the non-null extra
 * parameters to be equal to the corresponding arguments.
 */
public class PrimaryParameterDispatch extends SingleParameterDispatch {

	public static final String COPY_RIGHT = "  Licensed Materials - Property of Sample Vendor, 5724-T07, Copyright Sample Vendor 2006 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	private Object[] parameters = null;
	
	/**
	 * Constructor.
	 * @param parameters the parameter class name followed by the extra required parameters, possibly null.
	 */
	public PrimaryParameterDispatch(Object[] parameters) {
		// The first element must be the class name as a String; a null or empty array fails here.
		super((String) parameters[0]);
		this.parameters = parameters;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.ftt.resources.core.extensions.IDispatchParameter#isAssignableFrom(Object[])
	 */
	@Override
	public boolean isAssignableFrom(Object[] args) {
		// - Check to see param types match
		boolean retVal = super.isAssignableFrom(args);
		
		// - Check to see if extras are specified
		if (retVal) {
			// Extras are compared only after the class test succeeds, which also guarantees the
			// parameter class has been loaded.
			retVal = checkRequiredParameters(args);
		}
		
		return retVal;
	}
	
	
	/**
	 * Check to see that all of the extra
	 * parameters have been specified, 
	 * ie. non-null and equal in the tgtParams.
	 * @param tgtParams the arguments to check
	 * @return true if every non-null extra parameter is matched
	 */
	protected boolean checkRequiredParameters(Object[] tgtParams) {
		boolean retVal = true;

		// Lengths ignore trailing nulls, so {"A", "x", null} counts as 2 and matches arguments of
		// length 2 or more.
		int theseParamsLen = getParameterArrayLength(parameters);
		int tgtParamsLen = getParameterArrayLength(tgtParams);	

		// - For each non-null param in this array (after
		//   the first) check to see that there is a 
		//   matching param in the tgtParams array
		if (theseParamsLen > 1) {
			// More required extras than meaningful arguments can never match.
			if (theseParamsLen <= tgtParamsLen) {
				for (int i=1; i<theseParamsLen; i++) {
					if(parameters[i] != null) {
						// Comparison is by position: parameters[i] must equal tgtParams[i], and
						// index 0 is skipped because it was handled by the class test.
						if ((tgtParams[i] == null) || !(parameters[i].equals(tgtParams[i]))) {
							retVal = false;
							break;
						}					
					}
				}
			} else {
				retVal = false;
			}
		}
		
		return retVal;
	}
	
	/**
	 * Gets the actual number of "useful" slots
	 * in an array. ie. => the length of the array up to 
	 * and including the last non-null item. If it's all
	 * nulls then the length is 0.
	 * @param chkParams the array to measure
	 * @return the index of the last non-null item plus one
	 */
	protected int getParameterArrayLength(Object[] chkParams) {
		int retVal = 0;
		
		// Scans from the end, so {a, null, b, null} gives 3 and an all-null or empty array gives
		// 0.
		for (int i = chkParams.length-1; i >= 0; i-- ) {						
			if (chkParams[i] != null) {
				retVal = i+1;
				break;
			}
		}
		
		return retVal;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.ftt.resources.core.extensions.IDispatchParameter#isAssignableFrom(com.ibm.ftt.resources.core.extensions.IDispatchParameter)
	 */
	@Override
	public boolean isAssignableFrom(IDispatchParameter obj) {
		boolean retVal = false;		
		
		if (obj instanceof PrimaryParameterDispatch) {
			PrimaryParameterDispatch comparee = (PrimaryParameterDispatch)obj;
			
			// - Check to see if param type is assignable
			Class objParameterClass = comparee.parameterClass;

			// Until both parameter classes have been loaded by a matching call, this reports
			// false, so neither side counts as more specific.
			if (parameterClass == null) {
				Trace.trace(this, "com.ibm.ftt.resources.core", 1, "com.ibm.ftt.core.extensions.PrimaryParameterDispatch#isAssignableFrom(IDispatchParameter): parameterClass "+parameterClassName+" not yet loaded.");
			} else if (objParameterClass == null){
				Trace.trace(this, "com.ibm.ftt.resources.core", 1, "com.ibm.ftt.core.extensions.PrimaryParameterDispatch#isAssignableFrom(IDispatchParameter): comparee's parameterClass "+comparee.parameterClassName+" not yet loaded.");
			} else {
				retVal = parameterClass.isAssignableFrom(objParameterClass);
			}
			
			// - Check to see extra parameters are "more" specific (ie. more non-nulls...
			//   if param type *is* assignable
			if (retVal) {
				// Net count of non-nulls: the comparee needs at least as many, for example 2
				// against 3 gives +1 and passes. Element 0, the class name, is counted on both
				// sides.
				int compareeCount = 0;

				for (int i=0; i<parameters.length; i++) {
					if (parameters[i] != null) {
						compareeCount--;
					}
				}
				
				for (int i=0; i<comparee.parameters.length; i++) {
					if (comparee.parameters[i] != null) {
						compareeCount++;
					}
				}
				
				// only if at least as many non-null parameters
				retVal = (compareeCount >= 0);			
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
		
		if (obj instanceof PrimaryParameterDispatch) {
			PrimaryParameterDispatch comparee = (PrimaryParameterDispatch) obj;
			
			if (parameterClassName.equals(comparee.parameterClassName)) {
				// When exactly one parameters array is null, the length comparison throws
				// NullPointerException. The constructor always stores a non-null array.
				if (((comparee.parameters == null) && (parameters == null)) ||
						(comparee.parameters.length == parameters.length)) {
					retVal = true;
					
					if (parameters != null) {
						for (int i=0; i<parameters.length; i++) {
							// Arrays must agree element by element in nullness and value; element
							// 0 is compared again even though the class names already matched.
							if (((parameters[i]!=null) && (comparee.parameters[i]==null)) || 
									((parameters[i]==null) && (comparee.parameters[i]!=null)) || 
									((parameters[i]!=null) && !(parameters[i].equals(comparee.parameters[i])))) {
								retVal = false;
								break;
							}
						}
					}
				}
			}
		}
		
		return retVal;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		String strRep = "types (" + parameterClassName;
		for (int i = 1; i < parameters.length; i++) {
			if (parameters[i] != null) {
				strRep += ", " + parameters[i].toString();
			}			
		}
		strRep += ")";
		return strRep;
	}
}
