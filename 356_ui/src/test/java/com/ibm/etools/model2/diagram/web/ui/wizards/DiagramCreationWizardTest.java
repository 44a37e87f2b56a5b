/*
 * Checks that init with an empty selection and the open flag false, then addPages, gives exactly
 * one DiagramWizardPage. That page carries the flag, and its default file name becomes
 * WebDiagram.gph once the extension is added. No contributed web pages exist yet, and the page has
 * no neighbours.
 */
package com.ibm.etools.model2.diagram.web.ui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/** The new web diagram wizard: one file page, its open flag, no contributed pages until a project is chosen. */
public class DiagramCreationWizardTest {

	@Test
	public void initMakesOneFilePageWithTheOpenFlag() {
		DiagramCreationWizard wizard = new DiagramCreationWizard();
		// The third argument is the open flag that is read back from the page below.
		wizard.init(null, StructuredSelection.EMPTY, false);
		wizard.addPages();
		assertEquals(1, wizard.getPageCount());
		DiagramWizardPage page = (DiagramWizardPage) wizard.getPages()[0];
		assertFalse(page.isOpenNewlyCreatedDiagramEditor());
		assertEquals("WebDiagram.gph", page.getDiagramFileCreator().appendExtensionToFileName(page.getDefaultFileName()));
		assertTrue(wizard.getWebWizardPages().isEmpty());
		// Without a chosen project there are no contributed pages, so nothing follows the file
		// page.
		assertNull(wizard.getNextPage(page));
		assertNull(wizard.getPreviousPage(page));
	}
}
