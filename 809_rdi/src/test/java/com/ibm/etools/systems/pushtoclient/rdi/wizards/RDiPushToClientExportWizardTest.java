package com.ibm.etools.systems.pushtoclient.rdi.wizards;

import static org.junit.Assert.assertEquals;

import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.swt.widgets.Display;
import org.junit.Before;
import org.junit.Test;

/** The IBM i push-to-client export offers IBM i connections only, whatever other system types RSE knows. */
public class RDiPushToClientExportWizardTest {

	@Before
	public void display() {
		Display.getDefault(); // a wizard registers its images with the display's resources
	}

	@Test
	public void exportsToIBMiHostsOnly() {
		RDiPushToClientExportWizard wizard = new RDiPushToClientExportWizard();
		IRSESystemType[] types = wizard.getSupportedSystemTypes();
		assertEquals(1, types.length);
		assertEquals(RDiPushToClientExportWizard.ISERIES_SYSTEM_TYPE_ID, types[0].getId());
		// the list is kept: a second call answers the same types in a new array
		assertEquals(types[0], wizard.getSupportedSystemTypes()[0]);
	}
}
