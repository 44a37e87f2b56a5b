/*
 * Checks the v5 path and security validators. The path validator needs every default path to
 * exist, and java.home serves as one that surely does. The security validator refuses security
 * only when os.name reads Windows 98, so that test overwrites the system property and
 * restoreOsName puts the saved value back after each test.
 */
package com.ibm.etools.websphere.util.v5.internal.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.eclipse.core.runtime.IStatus;
import org.junit.After;
import org.junit.Test;

import com.ibm.etools.websphere.tools.v5.ServerConfiguration;

/**
 * The v5 test server configuration validators: default paths and security.
 */
public class ServerConfigurationValidatorsTest {

	/**
	 * JUnit builds a new instance for each test, so this value is read before that test changes
	 * the property.
	 */
	private final String osName = System.getProperty("os.name"); //$NON-NLS-1$

	@After
	public void restoreOsName() {
		System.setProperty("os.name", osName); //$NON-NLS-1$
	}

	@Test
	public void aDefaultPathThatDoesNotExistFailsThePathCheck() {
		String home = System.getProperty("java.home"); //$NON-NLS-1$
		String missing = new File(home, "no-such-folder").getPath(); //$NON-NLS-1$
		WASConfigurationPathValidator validator = new WASConfigurationPathValidator();

		// One missing path among existing ones fails the whole check, and no detailed error list
		// comes with it.
		IStatus status = validator.validate(new ServerConfiguration(new String[] { home, missing }, null));
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertEquals("com.ibm.etools.websphere.util.v5", status.getPlugin()); //$NON-NLS-1$
		assertEquals("E-InvalidServerConfigPaths", status.getMessage()); //$NON-NLS-1$
		assertNull(validator.getDetailedValidationErrors());

		assertEquals(IStatus.OK, validator.validate(new ServerConfiguration(new String[] { home }, null)).getSeverity());
		// A null configuration passes rather than failing.
		assertEquals(IStatus.OK, validator.validate(null).getSeverity());
		assertEquals("CONFIG_PATH_VALIDATOR", validator.getValidationType()); //$NON-NLS-1$
	}

	@Test
	public void securityIsRefusedOnWindows98Only() {
		WASConfigurationSecurityValidator validator = new WASConfigurationSecurityValidator();
		ServerConfiguration secured = new ServerConfiguration(new String[0], Boolean.TRUE);

		System.setProperty("os.name", "Windows 98"); //$NON-NLS-1$ //$NON-NLS-2$
		IStatus status = validator.validate(secured);
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertEquals("E-InvalidServerConfigSecurity", status.getMessage()); //$NON-NLS-1$
		// With security left null, even Windows 98 passes.
		assertEquals(IStatus.OK, validator.validate(new ServerConfiguration(new String[0], null)).getSeverity());

		System.setProperty("os.name", "Linux"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(IStatus.OK, validator.validate(secured).getSeverity());
	}
}
