/*
 * Checks that earlyStartup installs the security provider whose class the rdzCryptoProviderClass
 * system property names, and that a blank value changes nothing.
 */
package com.ibm.etools.rdz.client.certificates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.security.Provider;
import java.security.Security;

import org.junit.After;
import org.junit.Test;

public class RDzClientCertificatesStartupTest {

	/** A provider a user could name with -DrdzCryptoProviderClass=... */
	public static class TestProvider extends Provider {
		private static final long serialVersionUID = 1L;

		public TestProvider() {
			// This name is how the test finds the installed provider and how cleanUp removes it.
			super("RDzTestProvider", 1.0, "test provider");
		}
	}

	/**
	 * Security providers and system properties are global to the JVM, so each test undoes them to
	 * keep later tests unaffected.
	 */
	@After
	public void cleanUp() {
		System.clearProperty("rdzCryptoProviderClass");
		Security.removeProvider("RDzTestProvider");
	}

	@Test
	public void earlyStartupInstallsTheNamedProvider() {
		System.setProperty("rdzCryptoProviderClass", TestProvider.class.getName());
		new RDzClientCertificatesStartup().earlyStartup();
		Provider installed = Security.getProvider("RDzTestProvider");
		assertNotNull(installed);
		assertEquals(TestProvider.class, installed.getClass());
	}

	@Test
	public void blankPropertyLeavesProvidersUntouched() {
		// The lists are compared one by one with assertSame, so both the count and the order of
		// the installed providers must stay the same.
		Provider[] before = Security.getProviders();
		System.setProperty("rdzCryptoProviderClass", "  ");
		new RDzClientCertificatesStartup().earlyStartup();
		Provider[] after = Security.getProviders();
		assertEquals(before.length, after.length);
		for (int i = 0; i < before.length; i++) {
			assertSame(before[i], after[i]);
		}
	}
}
