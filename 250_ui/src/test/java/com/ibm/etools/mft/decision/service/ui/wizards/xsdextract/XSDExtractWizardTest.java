package com.ibm.etools.mft.decision.service.ui.wizards.xsdextract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/** The XSD extract wizard holds its one extraction page and will not finish while that page is incomplete. */
public class XSDExtractWizardTest {

	@Test
	public void refusesToFinishWithIncompletePage() {
		Display.getDefault(); // a wizard takes its images from the display's JFace resources
		XSDExtractWizard wizard = new XSDExtractWizard(StructuredSelection.EMPTY, null);
		wizard.addPages();
		IWizardPage[] pages = wizard.getPages();
		assertEquals(1, pages.length);
		assertEquals(XSDExtractWizardPage.class.getName(), pages[0].getName());

		((XSDExtractWizardPage) pages[0]).setPageComplete(false);
		assertFalse(wizard.performFinish());
	}
}
