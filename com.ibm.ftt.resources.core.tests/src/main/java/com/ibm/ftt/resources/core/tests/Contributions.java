/*
 * Holds the classes the test fragment registers as operation types, exceptions, exception handlers
 * and file validators. It also holds two static lists that those handlers and validators append
 * to, so the tests can see what ran without a reference to the instances. The tests reset the
 * lists before each case.
 */
package com.ibm.ftt.resources.core.tests;

import com.ibm.ftt.resources.core.exceptionhandlers.IExceptionHandler;
import com.ibm.ftt.resources.core.filevalidator.FileOperation;
import com.ibm.ftt.resources.core.filevalidator.IFileOperationValidator;
import com.ibm.ftt.resources.core.filevalidator.InvalidOperationException;
import com.ibm.ftt.resources.core.operationtypes.IOperationTypeIdentifier;
import com.ibm.ftt.resources.core.physical.util.IExceptionWrapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the test fragment contributes in fragment.xml: operation types, exceptions, handlers and
 * validators.
 */
public class Contributions {

	/** The handlers that ran, by class name. */
	public static final List<String> handled = new CopyOnWriteArrayList<String>();
	/** What the caching validator was asked and still remembers. */
	public static final List<String> asked = new CopyOnWriteArrayList<String>();

	/**
	 * These are marker types only: handlers are chosen by which of these classes the identifier
	 * is, so the types need no members.
	 */
	public static class EditOperation implements IOperationTypeIdentifier {}
	public static class RenameOperation implements IOperationTypeIdentifier {}
	public static class CheckOperation implements IOperationTypeIdentifier {}
	public static class FailingCheckOperation implements IOperationTypeIdentifier {}

	public static class Failure extends Exception {
		private static final long serialVersionUID = 1L;
		public Failure(String message) {
			super(message);
		}
	}

	/**
	 * As a subclass of Failure, a handler registered for it is more specific than one registered
	 * for Failure.
	 */
	public static class DiskFailure extends Failure {
		private static final long serialVersionUID = 1L;
		public DiskFailure() {
			super("disk");
		}
	}

	/**
	 * Its cause is exposed as the wrapped throwable, which lets handler lookup see through layers
	 * of wrapping; ExceptionHandlerTest nests two.
	 */
	public static class Wrapper extends Exception implements IExceptionWrapper {
		private static final long serialVersionUID = 1L;
		public Wrapper(Throwable wrapped) {
			super(wrapped);
		}
		public Throwable getWrappedThrowable() {
			return getCause();
		}
	}

	/**
	 * Every subclass records its own simple class name, so the entries in handled show which
	 * handler ran for each call, in order.
	 */
	public static class Recorder implements IExceptionHandler {
		public void run(IOperationTypeIdentifier identifier, Throwable e) {
			handled.add(getClass().getSimpleName());
		}
	}

	/**
	 * Each getInstance call returns a new instance, so no handler state carries over between runs.
	 */
	public static class Base extends Recorder {
		public static Base getInstance() {
			return new Base();
		}
	}

	public static class Disk extends Recorder {
		public static Disk getInstance() {
			return new Disk();
		}
	}

	public static class High extends Recorder {
		public static High getInstance() {
			return new High();
		}
	}

	public static class Low extends Recorder {
		public static Low getInstance() {
			return new Low();
		}
	}

	public static class Throwing implements IExceptionHandler {
		public static Throwing getInstance() {
			return new Throwing();
		}
		/**
		 * This handler always fails, so whoever invoked it receives a Failure instead of a handled
		 * exception.
		 */
		public void run(IOperationTypeIdentifier identifier, Throwable e) throws Throwable {
			throw new Failure("handler failed");
		}
	}

	/** Refuses renames, and throws for the resource "forbidden". */
	public static class Refusing implements IFileOperationValidator {
		public boolean checkOperation(FileOperation type, Object resource) throws InvalidOperationException {
			// This check comes before the rename rule, so the resource forbidden throws for every
			// operation, rename included.
			if ("forbidden".equals(resource)) {
				throw new InvalidOperationException("forbidden", type, resource, null);
			}
			// It answers false only for RENAME and allows every other operation.
			return type != FileOperation.RENAME;
		}
	}

	/** Allows everything and remembers what it was asked until told to clear. */
	public static class Caching implements IFileOperationValidator {
		public boolean checkOperation(FileOperation type, Object resource) {
			// CLEAR means forget: it empties asked instead of being recorded, which is how a
			// refresh of the validators clears this list.
			if (type == FileOperation.CLEAR) {
				asked.clear();
			} else {
				// Entries read as the operation, a space, then the resource, for example OPEN a.
				asked.add(type + " " + resource);
			}
			return true;
		}
	}
}
