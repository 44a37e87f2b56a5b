// Stand-in for the IBM JDK's PKCS #12 file (com.ibm.security.pkcs12.PFX): reads the bytes with the
// Java runtime's PKCS12 key store and answers the certificates it holds.
package com.ibm.security.pkcs12;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import com.ibm.security.pkcsutil.PKCSException;

public class PFX {

	private final byte[] encoded;

	public PFX(byte[] encoded) throws PKCSException {
		if (encoded == null || encoded.length == 0) {
			throw new PKCSException("empty PKCS #12 data"); //$NON-NLS-1$
		}
		this.encoded = encoded.clone();
	}

	public Certificate[] getCertificates(char[] password) throws PKCSException {
		try {
			KeyStore store = KeyStore.getInstance("PKCS12"); //$NON-NLS-1$
			store.load(new ByteArrayInputStream(encoded), password);
			List certs = new ArrayList();
			for (Enumeration e = store.aliases(); e.hasMoreElements();) {
				String alias = (String) e.nextElement();
				Certificate[] chain = store.getCertificateChain(alias);
				if (chain != null) {
					for (int i = 0; i < chain.length; i++) {
						certs.add(chain[i]);
					}
				} else if (store.getCertificate(alias) != null) {
					certs.add(store.getCertificate(alias));
				}
			}
			return (Certificate[]) certs.toArray(new Certificate[certs.size()]);
		} catch (Exception e) {
			throw new PKCSException(e.getMessage(), e);
		}
	}
}
