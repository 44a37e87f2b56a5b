package com.ibm.etools.iwd.core.internal.security;

import java.security.cert.Certificate;

/**
 * The answer of one certificate path validator: the certificate it judged and its verdict.
 */
public class IWDX509CertPathValidatorResult {

	public enum Status {
		/** The validator has no opinion; the next one is asked. */
		ABSTAINED,
		/** The certificate is not to be trusted. */
		REJECTED,
		/** Trusted for this session only. */
		VALID_FOR_SESSION,
		/** Trusted from now on (kept with the workspace). */
		VALID_FOR_WORKSPACE
	}

	private final Certificate certificate;
	private final Status status;

	public IWDX509CertPathValidatorResult(Certificate certificate, Status status) {
		this.certificate = certificate;
		this.status = status;
	}

	public Certificate getCertificate() {
		return certificate;
	}

	public Status getStatus() {
		return status;
	}

	@Override
	public String toString() {
		return status + " " + certificate; //$NON-NLS-1$
	}
}
