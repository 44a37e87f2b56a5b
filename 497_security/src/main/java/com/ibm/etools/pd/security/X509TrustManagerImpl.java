/*
 * Checks server certificate chains by delegating to the first X509TrustManager a
 * TrustManagerFactory yields. It keeps the last chain it was asked to check, and a flag can turn
 * server checking off. Client chains are always accepted.
 */
package com.ibm.etools.pd.security;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class X509TrustManagerImpl implements X509TrustManager {

	boolean serverAuthenticationEnabled = true;

	private X509TrustManager delegate;

	private X509Certificate[] receivedCerts, certs;

	public X509TrustManagerImpl(TrustManagerFactory tmf) {
		TrustManager[] tms = tmf.getTrustManagers();

		// The first X509TrustManager wins, and its accepted issuers are captured once at
		// construction.
		for (int i=0; i < tms.length; i++) {
			if (tms[i] instanceof X509TrustManager) {
				delegate = (X509TrustManager) tms[i];
				certs = ((X509TrustManager) tms[i]).getAcceptedIssuers();
				break;
			}
		}

		// set to empty array if not found
		if (delegate == null) {
			// With no X509 delegate, getAcceptedIssuers returns an empty array rather than null.
			certs = new X509Certificate[] {};
		}
	}

	public X509Certificate[] getReceivedCerts() {
		return receivedCerts;
	}

	public X509Certificate[] getAcceptedIssuers() {
		return certs;
	}

	public void checkClientTrusted(X509Certificate[] chain, java.lang.String authType) throws CertificateException {
		// No client authentication should be required
	}

	public void checkServerTrusted(X509Certificate[] chain, java.lang.String authType) throws CertificateException {
		if (serverAuthenticationEnabled) {

			// The chain is stored before validation, so getReceivedCerts shows it even after a
			// check fails.
			receivedCerts = chain;

			if (delegate == null) {
				// Without a delegate, every server chain is rejected while checking is enabled.
				throw new CertificateException();
			}
			delegate.checkServerTrusted(chain, authType);
		}
	}

	public void disableServerAuthentication() {
		// While disabled, any server chain is accepted and receivedCerts is left unchanged.
		serverAuthenticationEnabled = false;
	}

	public void enableServerAuthentication() {
		serverAuthenticationEnabled = true;
	}
}
