/*
 * Checks the new-name validation of the managed bean rename: a valid identifier passes, while the
 * name already given as the rename target and strings that are not Java identifiers give errors.
 */
package com.ibm.etools.jsf.pagecode.pdm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.junit.Test;

public class RenameManagedBeanProcessorTest {
	/**
	 * The first constructor argument is null; the validation calls below run without it.
	 */
	private final RenameManagedBeanProcessor processor = new RenameManagedBeanProcessor(null, "oldBean", "newBean");

	@Test
	public void acceptsAValidNewIdentifier() {
		assertTrue(processor.validateNewElementName("otherBean").isOK());
	}

	@Test
	public void rejectsTheNameItAlreadyRenamesTo() {
		RefactoringStatus s = processor.validateNewElementName("newBean");
		assertTrue(s.hasFatalError());
		assertEquals("The managed bean already has this name.", s.getEntryWithHighestSeverity().getMessage());
	}

	@Test
	public void rejectsAnInvalidJavaIdentifier() {
		RefactoringStatus s = processor.validateNewElementName("1bean");
		assertTrue(s.hasFatalError());
		assertFalse(processor.validateNewElementName("my-bean").isOK());
	}
}
