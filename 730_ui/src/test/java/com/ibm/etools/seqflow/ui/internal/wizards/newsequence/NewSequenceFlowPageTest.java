/*
 * Checks the page's name validation, where null means the name is accepted and any non-null result
 * is an error message.
 */
package com.ibm.etools.seqflow.ui.internal.wizards.newsequence;

import static org.junit.Assert.*;

import org.junit.Test;

public class NewSequenceFlowPageTest {

	@Test
	public void flowNameMustBeJavaIdentifierAndFileName() {
		NewSequenceFlowPage page = new NewSequenceFlowPage("pageOne", null);
		assertNull(page.validateName("OrderFlow.seqflow"));
		// A leading digit, a hyphen and an empty base name must each produce a message.
		assertNotNull(page.validateName("1stFlow.seqflow"));
		assertNotNull(page.validateName("Order-Flow.seqflow"));
		assertNotNull(page.validateName(".seqflow"));
	}
}
