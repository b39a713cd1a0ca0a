/*
 * Checks how an exception raised during an operation is routed to a contributed handler, chosen by
 * the identifier's class and the exception's class. Handlers write their names into
 * Contributions.handled, which is emptied before each test, so assertions read the handlers that
 * ran in order. The last two tests build DefaultDispatchStrategy objects by hand, borrowing the
 * first contributed configuration element. They check how each dispatch kind ranks candidate
 * definitions.
 */
package com.ibm.ftt.resources.core.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ibm.ftt.resources.core.impl.exceptionhandlers.ExceptionHandler;
import com.ibm.ftt.resources.core.impl.exceptionhandlers.InvalidOperationHandlerDispatch;
import com.ibm.ftt.resources.core.impl.exceptionhandlers.OperationFailedExceptionHandler;
import com.ibm.ftt.resources.core.impl.extensions.DefaultDispatchStrategy;
import com.ibm.ftt.resources.core.impl.extensions.PrimaryParameterDispatch;
import com.ibm.ftt.resources.core.impl.extensions.SingleParameterDispatch;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;
import com.ibm.ftt.resources.core.tests.Contributions.CheckOperation;
import com.ibm.ftt.resources.core.tests.Contributions.DiskFailure;
import com.ibm.ftt.resources.core.tests.Contributions.EditOperation;
import com.ibm.ftt.resources.core.tests.Contributions.Failure;
import com.ibm.ftt.resources.core.tests.Contributions.RenameOperation;
import com.ibm.ftt.resources.core.tests.Contributions.Wrapper;

import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class ExceptionHandlerTest {

	@BeforeEach
	public void clear() {
		// handled is static and shared with the other test classes, so without this reset earlier
		// entries would leak into these assertions.
		Contributions.handled.clear();
	}

	@Test
	public void theContributedHandlerForTheOperationAndExceptionRuns() throws Throwable {
		ExceptionHandler.getInstance().run(new EditOperation(), new Failure("edit"));
		assertEquals(List.of("Base"), Contributions.handled);
	}

	@Test
	public void theMostSpecificThenTheHighestPriorityHandlerWins() throws Throwable {
		// DiskFailure picks Disk over Base as the narrower type. For the rename, more than one
		// handler matches and High wins on priority. The doubly wrapped DiskFailure is unwrapped
		// down to reach Disk again.
		ExceptionHandler.getInstance().run(new EditOperation(), new DiskFailure());
		ExceptionHandler.getInstance().run(new RenameOperation(), new Failure("rename"));
		ExceptionHandler.getInstance().run(new EditOperation(), new Wrapper(new Wrapper(new DiskFailure())));
		assertEquals(List.of("Disk", "High", "Disk"), Contributions.handled);
	}

	@Test
	public void withoutAHandlerTheExceptionComesBack() {
		Failure failure = new Failure("boom");
		// With no handler for this identifier and exception, run rethrows the same exception
		// object rather than wrapping it.
		assertSame(failure, assertThrows(Failure.class, () -> ExceptionHandler.getInstance().run(new CheckOperation(), failure)));

		OperationFailedException passed = new OperationFailedException("failed", "tests", 7, null);
		// An OperationFailedException passed in is rethrown unchanged.
		assertSame(passed, assertThrows(OperationFailedException.class,
				() -> OperationFailedExceptionHandler.getInstance().run(new CheckOperation(), passed)));

		// Any other exception is wrapped: the status carries the core plug-in id and code 1, and
		// the message and cause come from the original.
		OperationFailedException wrapped = assertThrows(OperationFailedException.class,
				() -> OperationFailedExceptionHandler.getInstance().run(new CheckOperation(), failure));
		assertEquals("com.ibm.ftt.resources.core", wrapped.getStatus().getPlugin());
		assertEquals(1, wrapped.getStatus().getCode());
		assertEquals("boom", wrapped.getMessage());
		assertSame(failure, wrapped.getCause());
		// Neither handler path reached a contributed handler.
		assertEquals(List.of(), Contributions.handled);
	}

	@Test
	public void dispatchChoosesTheMostSpecificDelegate() {
		// Any contributed element will do; it only supplies the context each definition needs,
		// while the class name passed with it decides which handler getDelegateInstance returns.
		IConfigurationElement element = Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.ftt.resources.core.exceptionHandler")[0];
		String base = Contributions.Base.class.getName();
		String disk = Contributions.Disk.class.getName();

		DefaultDispatchStrategy single = new DefaultDispatchStrategy();
		// Both definitions match a DiskFailure, and the DiskFailure one wins as more specific. A
		// plain Failure matches only the first definition. An argument that is not a Failure
		// matches neither, so the result is null.
		single.addDelegateDefinition("any", "any", new SingleParameterDispatch(Failure.class.getName()), element, base, 0);
		single.addDelegateDefinition("disk", "disk", new SingleParameterDispatch(DiskFailure.class.getName()), element, disk, 0);
		assertEquals(Contributions.Disk.class, single.getDelegateInstance(new Object[] { new DiskFailure() }).getClass());
		assertEquals(Contributions.Base.class, single.getDelegateInstance(new Object[] { new Failure("f") }).getClass());
		assertNull(single.getDelegateInstance(new Object[] { new EditOperation() }));

		DefaultDispatchStrategy primary = new DefaultDispatchStrategy();
		// In the edit definition the null slot accepts any second argument and EDIT must match the
		// third. It wins for EDIT, while SAVE, or a call carrying only the exception, falls back
		// to the broader definition.
		primary.addDelegateDefinition("any", "any", new PrimaryParameterDispatch(new Object[] { Failure.class.getName() }), element, base, 0);
		primary.addDelegateDefinition("edit", "edit", new PrimaryParameterDispatch(new Object[] { Failure.class.getName(), null, "EDIT" }), element, disk, 0);
		assertEquals(Contributions.Disk.class, primary.getDelegateInstance(new Object[] { new Failure("f"), "x", "EDIT" }).getClass());
		assertEquals(Contributions.Base.class, primary.getDelegateInstance(new Object[] { new Failure("f"), "x", "SAVE" }).getClass());
		assertEquals(Contributions.Base.class, primary.getDelegateInstance(new Object[] { new Failure("f") }).getClass());
	}

	@Test
	public void aHandlerForAStandardExceptionIsFoundOnItsFirstDispatch() {
		IConfigurationElement element = Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.ftt.resources.core.exceptionHandler")[0];
		DefaultDispatchStrategy strategy = new DefaultDispatchStrategy();
		// The definition names RuntimeException, and an IllegalStateException, a subclass, must
		// already match it on this strategy's very first lookup.
		strategy.addDelegateDefinition("standard", "standard", new InvalidOperationHandlerDispatch(EditOperation.class.getName(), RuntimeException.class.getName()),
				element, Contributions.Base.class.getName(), 0);
		assertEquals(Contributions.Base.class, strategy.getDelegateInstance(new Object[] { new EditOperation(), new IllegalStateException() }).getClass());
	}
}
