package com.ibm.etools.struts.wizards;

import static org.junit.Assert.assertNull;

import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/** Without a granted licence the new struts-config wizard is not set up (no title, no workbench). */
public class StrutsConfigFileWizardTest {

	@Test
	public void refusedLicenceLeavesWizardUninitialized() {
		Display.getDefault(); // the wizard's image registry needs the UI thread's display
		StrutsConfigFileWizard wizard = new StrutsConfigFileWizard();
		wizard.init(null, null);
		assertNull(wizard.getWindowTitle());
	}
}
