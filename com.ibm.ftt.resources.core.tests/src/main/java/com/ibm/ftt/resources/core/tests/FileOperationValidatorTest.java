/*
 * Drives the FileOperationValidator singleton, which asks the contributed validators and reports
 * refusals or exceptions through the handler of the operation identifier. The Caching validator
 * remembers every question in Contributions.asked. For that reason each test first calls
 * refreshCachedResult to empty that list, and also clears the handler log.
 */
package com.ibm.ftt.resources.core.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ftt.resources.core.CoreResourcesResources;
import com.ibm.ftt.resources.core.filevalidator.FileOperation;
import com.ibm.ftt.resources.core.filevalidator.InvalidOperationException;
import com.ibm.ftt.resources.core.impl.filevalidator.FileOperationValidator;
import com.ibm.ftt.resources.core.tests.Contributions.CheckOperation;
import com.ibm.ftt.resources.core.tests.Contributions.EditOperation;
import com.ibm.ftt.resources.core.tests.Contributions.FailingCheckOperation;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class FileOperationValidatorTest {

	private final FileOperationValidator validator = FileOperationValidator.getInstance();

	@BeforeEach
	public void clear() throws Exception {
		validator.refreshCachedResult();
		Contributions.handled.clear();
	}

	@Test
	public void validatorsAreAskedUntilOneRefuses() throws Exception {
		// The open is recorded but the rename is not, so Refusing's refusal stops the asking
		// before Caching is reached.
		assertTrue(validator.checkOperation(FileOperation.OPEN, "a"));
		assertFalse(validator.checkOperation(FileOperation.RENAME, "a"));
		assertEquals(List.of("OPEN a"), Contributions.asked);
	}

	@Test
	public void invalidOperationsGoToTheHandlerOfTheIdentifier() throws Exception {
		// Refusing throws for forbidden. With a handler contributed for CheckOperation, the
		// exception is handled, Base is logged, and the answer is false.
		assertFalse(validator.checkOperationWithExceptionHandling(new CheckOperation(), FileOperation.SAVE, "forbidden"));
		assertEquals(List.of("Base"), Contributions.handled);

		// For EditOperation the same exception reaches the caller.
		assertThrows(InvalidOperationException.class,
				() -> validator.checkOperationWithExceptionHandling(new EditOperation(), FileOperation.SAVE, "forbidden"));

		// When the handler itself throws, the caller gets an InvalidOperationException with the
		// translated EXCEPTION_HANDLER_THROWABLE text and the handler's Failure as cause. The
		// startsWith check rejects the placeholder used for an untranslated key.
		InvalidOperationException e = assertThrows(InvalidOperationException.class,
				() -> validator.checkOperationWithExceptionHandling(new FailingCheckOperation(), FileOperation.SAVE, "forbidden"));
		assertEquals(CoreResourcesResources.EXCEPTION_HANDLER_THROWABLE, e.getMessage());
		assertFalse(e.getMessage().startsWith("NLS missing"));
		assertInstanceOf(Contributions.Failure.class, e.getCause());
	}

	@Test
	public void refreshMakesValidatorsForgetTheirAnswers() throws Exception {
		validator.checkOperation(FileOperation.DELETE, "b");
		assertEquals(List.of("DELETE b"), Contributions.asked);
		// Refreshing sends CLEAR to the validators, and Caching answers it by emptying asked.
		validator.refreshCachedResult();
		assertTrue(Contributions.asked.isEmpty());
	}
}
