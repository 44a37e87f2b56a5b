package com.ibm.etools.wdt.server.ui.internal.ssl.config;

import java.security.cert.Certificate;

/**
 * A certificate the server trusts, under the alias it is stored as in the keystore.
 */
public class TrustedCertificateEntry {

	private final String alias;
	private final Certificate certificate;

	public TrustedCertificateEntry(String alias, Certificate certificate) {
		this.alias = alias;
		this.certificate = certificate;
	}

	public String getAlias() {
		return alias;
	}

	public Certificate getCertificate() {
		return certificate;
	}
}
