package com.ibm.etools.sfm.external.wizards;

import static org.junit.Assert.*;

import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/** The BMS map set import wizard puts the service flow page in place of the base page; no project is preselected without a resource. */
public class SFMBMSImportWizardTest {

	@Test
	public void usesTheServiceFlowPage() {
		SFMBMSImportWizard w = new SFMBMSImportWizard();
		w.init(null, StructuredSelection.EMPTY);
		w.addPages();
		assertEquals(1, w.getPageCount());
		SFMWizardBMSResourceImportPage1 page = (SFMWizardBMSResourceImportPage1) w.getPages()[0];
		assertNull(page.initSelection(new StructuredSelection("not a resource")));
	}
}
