package com.ibm.etools.portlet.eis.wizard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.ibm.etools.portlet.eis.wizard.model.EISRegionData;

public class EISSDODataWizardTest {

	@Test
	public void configuringExistingDataChecksTheActionCodeAndMarksTheRegionData() {
		try {
			new EISSDODataWizard("customer", (short) 6, "conn", null, null);
			fail("action code 6 accepted");
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith("6"));
		}
		EISSDODataWizard existing = new EISSDODataWizard("customer", (short) 3, "conn", null, null);
		assertTrue(((EISRegionData) existing.getRegionData()).isConfigureExistingData());
		assertFalse(((EISRegionData) new EISSDODataWizard().getRegionData()).isConfigureExistingData());
	}
}
