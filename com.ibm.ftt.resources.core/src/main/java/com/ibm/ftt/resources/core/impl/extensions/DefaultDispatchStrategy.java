package com.ibm.ftt.resources.core.impl.extensions;

import com.ibm.ftt.common.tracing.Trace;
import com.ibm.ftt.resources.core.extensions.IDispatchParameter;
import com.ibm.ftt.resources.core.extensions.IDispatchStrategy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Holds every registered delegate definition and picks one per call by comparing dispatch
 * parameters; definitions are only ever added, never removed.
 */
public class DefaultDispatchStrategy implements IDispatchStrategy {

	public static final String COPY_RIGHT = "  Licensed Materials - Property of Sample Vendor, 5724-T07, Copyright Sample Vendor 2006 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	private Collection delegateDefinitions;
	
	public DefaultDispatchStrategy() {
		super();
		delegateDefinitions = new ArrayList();
	}
	
	/**
	 * Dispatch method signatures to appropriate delegate definitions via
	 * (1) closer match of method signature and dispatch parameter(s), or
	 * (2) if same match, on priority hint of delegate definition (higher wins).  
	 * @param arguments array containing arguments used to identify most appropriate delegate definition
	 * @return result of the chosen delegate's getInstance method, or null if cannot find a delegate
	 */
	@Override
	public Object getDelegateInstance(Object[] arguments) {
		// Dereferences every argument, so a null arguments array or a null element throws here
		// before any matching is tried.
		writeArgumentTypesMessages(arguments);
		Iterator iter = delegateDefinitions.iterator();
		DelegateDefinition delegateCandidateDefinition = null;
		
		while (iter.hasNext()) {
			DelegateDefinition delegateDefinition = (DelegateDefinition) iter.next();
			writeDelegateDefinitionMessages(delegateDefinition);
			
			// Only definitions whose parameter accepts the actual arguments take part; the rest
			// are skipped without changing the candidate.
			if (delegateDefinition.getDispatchParameter().isAssignableFrom(arguments)) {
				// See if we should be the candidate
				if (delegateCandidateDefinition == null) {
					// No candidate yet, selected delegate
					// will become the candidate
					delegateCandidateDefinition = delegateDefinition;
					Trace.trace(this, "com.ibm.ftt.resources.core", 2,"*** com.ibm.ftt.core.extensions.DefaultDispatchStrategy.getDelegateInstance(Object []): Setting candidate to "+delegateDefinition.getDelegateClassName());
				// else see if the selected delegate is more specific
				// than the candidate
				} else if (delegateCandidateDefinition.getDispatchParameter().isAssignableFrom(delegateDefinition.getDispatchParameter())
							&& !delegateCandidateDefinition.getDispatchParameter().equals(delegateDefinition.getDispatchParameter())) {
					// Yes, delegate is more specific, candidate
					// will be replaced by the delegate
					Trace.trace(this, "com.ibm.ftt.resources.core", 2,"*** com.ibm.ftt.core.extensions.DefaultDispatchStrategy.getDelegateInstance(Object []): delegate is more specific than candidate, replacing candidate "+delegateCandidateDefinition.getDelegateClassName()+" with delegate "+delegateDefinition.getDelegateClassName());
					delegateCandidateDefinition = delegateDefinition;
				// else see if the candidate is more specific
				// than the selected delegate
				} else if (delegateDefinition.getDispatchParameter().isAssignableFrom(delegateCandidateDefinition.getDispatchParameter()) 
							&& !delegateCandidateDefinition.getDispatchParameter().equals(delegateDefinition.getDispatchParameter())) {
					// Yes, candidate is more specific than
					// delegate, keep the candidate
					Trace.trace(this, "com.ibm.ftt.resources.core", 2,"*** com.ibm.ftt.core.extensions.DefaultDispatchStrategy.getDelegateInstance(Object []): candidate "+delegateCandidateDefinition.getDelegateClassName()+" is more specific than delegate "+delegateDefinition.getDelegateClassName()+", keeping candidate");
				// one is not more specific than the other, so check for priority hint
				} else {
					// Strict less-than means equal priorities keep the earlier candidate, so
					// registration order breaks full ties. Definitions that are neither narrower
					// nor wider also land here, so the result can depend on iteration order.
					if (delegateCandidateDefinition.getPriorityHint() < delegateDefinition.getPriorityHint()) {
						// Yes, delegate is higher priority than
						// candidate, replace it, make delegate
						// the new candidate
						Trace.trace(this, "com.ibm.ftt.resources.core", 2,"*** com.ibm.ftt.core.extensions.DefaultDispatchStrategy.getDelegateInstance(Object []): delegate is higher priority than candidate, replacing candidate "+delegateCandidateDefinition.getDelegateClassName()+" with delegate "+delegateDefinition.getDelegateClassName());
						delegateCandidateDefinition = delegateDefinition;
					} else {
						// No, our delegate is not as good as the
						// candidate, ignore it
						Trace.trace(this, "com.ibm.ftt.resources.core", 2,"*** com.ibm.ftt.core.extensions.DefaultDispatchStrategy.getDelegateInstance(Object []): candidate "+delegateCandidateDefinition.getDelegateClassName()+" is higher priority than delegate "+delegateDefinition.getDelegateClassName()+", keeping candidate");
					}
				}
			}
		}

		// Now obtain an instance of the chosen delegate
		if (delegateCandidateDefinition == null) {
			Trace.trace(this, "com.ibm.ftt.resources.core", 0,"*** getDelegateInstance(Object []): Could not find delegate for given parameters");
			return null;
		} else {
			// getDelegateClass may return null when loading fails; getDeclaredMethod would then
			// throw NullPointerException, which none of the catches below handle.
			Class delegateClass = delegateCandidateDefinition.getDelegateClass();
			try {
				// The delegate must declare its own no-argument getInstance; an inherited one is
				// not found by getDeclaredMethod. It is invoked with a null target, so it has to
				// be static.
				Method getInstanceMethod = delegateClass.getDeclaredMethod("getInstance", new Class[0]);
				return getInstanceMethod.invoke(null, new Object[0]);
				
			} catch (SecurityException e) {
				// Every reflection failure is traced and turned into null, the same result as
				// finding no delegate at all.
				Trace.trace(this, "com.ibm.ftt.resources.core", 0,"*** getDelegateInstance(Object []): Could not find getInstance method",e);
				return null;
			} catch (IllegalArgumentException e) {
				Trace.trace(this, "com.ibm.ftt.resources.core", 0,"*** getDelegateInstance(Object []): invocation of getInstance method failed",e);
				return null;
			} catch (NoSuchMethodException e) {
				Trace.trace(this, "com.ibm.ftt.resources.core", 0,"*** getDelegateInstance(Object []): Could not find getInstance method",e);
				return null;
			} catch (IllegalAccessException e) {
				Trace.trace(this, "com.ibm.ftt.resources.core", 0,"*** getDelegateInstance(Object []): invocation of getInstance method failed",e);
				return null;
			} catch (InvocationTargetException e) {
				Trace.trace(this, "com.ibm.ftt.resources.core", 0,"*** getDelegateInstance(Object []): invocation of getInstance method failed",e);
				return null;
			}
		}
		
	}
	
	/**
	 * Builds a trace line such as "(java.lang.String, java.lang.Integer)" from the runtime classes
	 * of the arguments.
	 */
	private void writeArgumentTypesMessages(Object[] arguments) {
		StringBuffer buf = new StringBuffer("(");
		boolean first = true;
		for (int i=0; i < arguments.length; i++) {
			if (first) {
				first = false;
			} else {
				buf.append(", ");
			}
			buf.append(arguments[i].getClass().getName());
		}
		buf.append(")");
		Trace.trace(this, "com.ibm.ftt.resources.core", 2,"*** com.ibm.ftt.core.extensions.DefaultDispatchStrategy.writeArgumentTypesMessages(Object[]): processing argument types "+buf.toString());
	}
	
	private void writeDelegateDefinitionMessages(DelegateDefinition delegateDefinition) {
		Trace.trace(this, "com.ibm.ftt.resources.core", 2,"*** com.ibm.ftt.core.extensions.DefaultDispatchStrategy.writeDelegateDefinitionMessages(DelegateDefinition): Processing delegate "+delegateDefinition.getDelegateClassName());
		Trace.trace(this, "com.ibm.ftt.resources.core", 2,"***   defined to handle parameter "+delegateDefinition.getDispatchParameter().toString());		
	}

	@Override
	public void addDelegateDefinition(String name, String id, IDispatchParameter signature, IConfigurationElement element, String delegateClassName, int priorityHint) {
		// No duplicate check: adding the same definition twice keeps both, and the later copy can
		// never replace the earlier one on a tie.
		delegateDefinitions.add(new DelegateDefinition(name, id, signature, element, delegateClassName, priorityHint));
	}
}
