package com.ibm.etools.iwd.core.internal.security;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.iwd.core.Activator;
import com.ibm.etools.iwd.core.internal.messages.Messages;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

/**
 * Security of the appliance connections: the product licence that every request needs, and the
 * TLS context the requests are made with (the caller initialises it with its trust managers).
 */
public class IWDSecurityHelper {

	/** The licensed feature the IWD tools belong to. */
	public static final String LICENSE_FEATURE_ID = "com.ibm.etools.iwd.feature"; //$NON-NLS-1$
	public static final String LICENSE_FEATURE_VERSION = "1.0.0"; //$NON-NLS-1$

	private IWDSecurityHelper() {
	}

	/**
	 * Asks the product licensing for the IWD tools' licence (quietly). Returns null when it is
	 * granted, else the message to show.
	 */
	public static String checkComponentLicense() {
		boolean granted = LicenseCheck.requestLicense(Activator.getDefault(), LICENSE_FEATURE_ID, LICENSE_FEATURE_VERSION, true);
		return granted ? null : Messages.LICENSE_CHECK_NO_LICENSE_KEY;
	}

	/** A new TLS context, not initialised. */
	public static SSLContext getSSLContext() throws NoSuchAlgorithmException {
		return SSLContext.getInstance("TLS"); //$NON-NLS-1$
	}
}
