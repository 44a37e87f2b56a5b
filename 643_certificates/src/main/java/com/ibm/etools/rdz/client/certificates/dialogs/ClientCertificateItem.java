package com.ibm.etools.rdz.client.certificates.dialogs;

import java.security.Key;
import java.security.cert.Certificate;

/**
 * One key entry of a key store as listed in the certificate selection table: its alias, its
 * certificate and chain, and its key.
 */
public class ClientCertificateItem {

	private String alias;
	private Certificate certificate;
	private Certificate[] certificateChain;
	private Key key;

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public Certificate getCertificate() {
		return certificate;
	}

	public void setCertificate(Certificate certificate) {
		this.certificate = certificate;
	}

	public Certificate[] getCertificateChain() {
		return certificateChain;
	}

	public void setCertificateChain(Certificate[] certificateChain) {
		this.certificateChain = certificateChain;
	}

	public Key getKey() {
		return key;
	}

	public void setKey(Key key) {
		this.key = key;
	}
}
