package com.ibm.etools.portal.server.ui.internal.wizard.portlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The deploy-portlet wizard's server page starts without an error and complete (its constructor
 * clears the error), with the title and description of the wizard's messages.
 */
public class SelectPortalServerPageTest {

	@Test
	public void newPageHasNoErrorAndIsComplete() {
		SelectPortalServerPage page = new SelectPortalServerPage(null);
		assertNull(page.getErrorMessage());
		assertTrue(page.isPageComplete());
		assertEquals(Messages._UI_SelectPortalServerPage_1, page.getTitle());
		assertEquals(Messages._UI_SelectPortalServerPage_2, page.getDescription());
		assertEquals("Deploy Portlet Select Server", page.getName());
	}
}
