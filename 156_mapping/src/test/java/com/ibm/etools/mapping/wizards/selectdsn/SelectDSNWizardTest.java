package com.ibm.etools.mapping.wizards.selectdsn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.mapping.plugin.PluginFixture;

import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/** The data source wizard is titled from the bundle and runs its load in the wizard container's progress area. */
public class SelectDSNWizardTest {
	@Test
	public void titledAndShowsProgress() throws Exception {
		Display.getDefault();
		PluginFixture.plugin();
		SelectDSNWizard wizard = new SelectDSNWizard(null, null, 0, 1);
		assertEquals("Select Data Source", wizard.getWindowTitle());
		assertTrue(wizard.needsProgressMonitor());
	}
}
