/*
 * Checks two v4 configuration validators through the IStatus they return. The server-listener
 * check refuses a v4 ServerConfiguration whose third argument lacks the listener class, accepts
 * one that lists it, and passes a v5 configuration. The path check refuses a default path that
 * does not exist.
 */
package com.ibm.etools.websphere.util.v4.internal.validation;

import static org.junit.Assert.assertEquals;

import org.eclipse.core.runtime.IStatus;
import org.junit.Test;

import com.ibm.etools.websphere.tools.v4.ServerConfiguration;

/**
 * The v4 test server needs the workbench's server listener custom service; without it the
 * configuration is refused.
 */
public class ServerListenerValidatorTest {

	/**
	 * This is the fully qualified class name the listener validator must find in the
	 * configuration's list.
	 */
	private static final String LISTENER = "com.ibm.etools.websphere.tools.internal.listener.WASServerListener"; //$NON-NLS-1$

	@Test
	public void aConfigurationWithoutTheServerListenerIsRefused() {
		WASConfigurationServerListenerValidator validator = new WASConfigurationServerListenerValidator();

		IStatus status = validator.validate(new ServerConfiguration(null, null, new String[] { "com.example.Other" })); //$NON-NLS-1$
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertEquals("com.ibm.etools.websphere.util.v4", status.getPlugin()); //$NON-NLS-1$
		assertEquals("E-InvalidServerConfigServerListener", status.getMessage()); //$NON-NLS-1$

		assertEquals(IStatus.OK, validator.validate(new ServerConfiguration(null, null, new String[] { LISTENER })).getSeverity());
		// A configuration of the v5 class also comes back OK from this v4 check.
		assertEquals(IStatus.OK, validator.validate(new com.ibm.etools.websphere.tools.v5.ServerConfiguration(null, null)).getSeverity());
	}

	@Test
	public void aMissingDefaultPathFailsTheV4PathCheck() {
		WASConfigurationPathValidator validator = new WASConfigurationPathValidator();
		IStatus status = validator.validate(new ServerConfiguration(new String[] { "/no/such/was/lib" }, null, null)); //$NON-NLS-1$
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertEquals("E-InvalidServerConfigPaths", status.getMessage()); //$NON-NLS-1$
	}
}
