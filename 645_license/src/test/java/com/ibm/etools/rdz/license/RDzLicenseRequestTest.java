package com.ibm.etools.rdz.license;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ftt.configurations.registration.IProductRegistrationInfo;

import org.junit.Test;

/**
 * The licence check as the editors and wizards call it. Here no licensing service and no z/OS host
 * can be reached, so it must refuse.
 */
public class RDzLicenseRequestTest {

	private static final long DAY = 24L * 60 * 60 * 1000;

	@Test
	public void quietCheckRefusesWithoutALicence() throws Exception {
		assertFalse(RDzLicenseRequest.getRDzLicense(null, "com.ibm.etools.zide.feature", "8.0.0", true));
	}

	@Test
	public void noValueUnitLicenceWithoutAHostStatus() {
		assertFalse(RDzLicenseRequest.getVULicense());
		// asking registered the product for Value Unit checking by the hosts it connects to
		assertTrue(RDzLicenseRequest.REGISTERED);
	}

	@Test
	public void registrationDescribesTheProductWithItsDefaultsWhenNoInstallDataIsThere() {
		IProductRegistrationInfo info = RDzLicenseRequest
				.getProductRegistrationInfo(RDzLicenseRequest.PACKAGE_IDENTIFIER_RDz);
		assertEquals(RDzLicenseRequest.PACKAGE_IDENTIFIER_RDz, info.getProductId());
		assertEquals(RDzLicenseResources.PRODUCT_NAME, info.getProductName());
		assertEquals(17, info.getProductVersion());
		assertEquals("idz170", info.getProductQualifier());
		assertEquals(RDzLicenseRequest.VU_CHECK_ROUTINE_RDZ, info.getVUCheckRoutineName());
		assertArrayEquals(new String[] { "zexplUUID", "ProductVersion", "ProductRelease" }, info.getUUIDSelection());
		assertTrue(info.getPropertyKeys().contains(RDzLicenseRequest.PRODUCT_API_VERSION_CLIENT));

		// an unknown package is not described at all
		assertNull(RDzLicenseRequest.getProductRegistrationInfo("com.example.other").getProductId());
	}

	@Test
	public void valueUnitLicenceCountsAsExpiredOutsideItsWindow() {
		long now = System.currentTimeMillis();
		assertTrue("past its expiry", RDzLicenseRequest.isVULicenseExpired(30 * DAY, now - DAY));
		assertTrue("clock before the licence period", RDzLicenseRequest.isVULicenseExpired(30 * DAY, now + 60 * DAY));
		assertFalse("inside the period, far from expiry", RDzLicenseRequest.isVULicenseExpired(30 * DAY, now + 20 * DAY));
	}
}
