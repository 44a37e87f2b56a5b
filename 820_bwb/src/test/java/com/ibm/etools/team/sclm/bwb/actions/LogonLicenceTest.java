package com.ibm.etools.team.sclm.bwb.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.etools.rdz.license.RDzLicenseResources;

import org.junit.Test;

/** Every SCLM action logs on first; the logon asks for the product licence, which is refused here. */
public class LogonLicenceTest {

	@Test
	public void logonIsRefusedWithoutALicence() {
		try {
			new SCLMCoreActions(null).noLogon();
			fail("logged on without a licence");
		} catch (RuntimeException e) {
			assertEquals(RDzLicenseResources.RDZ_LICENSE_ERROR_GENERIC, e.getMessage());
		}
	}
}
