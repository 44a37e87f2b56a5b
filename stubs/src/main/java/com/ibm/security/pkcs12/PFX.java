// Stand-in for the IBM JDK's PKCS #12 file (com.ibm.security.pkcs12.PFX): reads the bytes with the
// Java runtime's PKCS12 key store and answers the certificates it holds.
package com.ibm.security.pkcs12;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import com.ibm.security.pkcsutil.PKCSException;

public class PFX {

	private final byte[] encoded;
	/** Certificates added to a new file (no-arg constructor), with their local key ids; written by write(). */
	private final List added = new ArrayList();
	private char[] protection;

	/** A new, empty PKCS #12 file to fill with addCertificate, protect and write. */
	public PFX() {
		this.encoded = null;
	}

	/** Adds a trusted certificate; the friendly name (or, without one, the hex of the local key id) names its entry. */
	public void addCertificate(Certificate cert, String friendlyName, byte[] localKeyId) {
		String alias = friendlyName;
		if (alias == null) {
			StringBuffer hex = new StringBuffer();
			for (int i = 0; localKeyId != null && i < localKeyId.length; i++) {
				hex.append(Integer.toHexString((localKeyId[i] & 0xFF) | 0x100).substring(1));
			}
			alias = hex.length() > 0 ? hex.toString() : "cert" + added.size(); //$NON-NLS-1$
		}
		added.add(new Object[] { alias, cert });
	}

	/** Sets the password the file is written with; the Java runtime's PKCS12 store chooses its own cipher. */
	public void protect(String algorithm, char[] password) throws NoSuchAlgorithmException {
		if (algorithm == null || algorithm.length() == 0) {
			throw new NoSuchAlgorithmException("no protection algorithm"); //$NON-NLS-1$
		}
		protection = password == null ? new char[0] : (char[]) password.clone();
	}

	/** Writes the added certificates as a PKCS #12 file to the path, replacing it (the flag is not used here). */
	public void write(String path, boolean flag) throws IOException {
		File out = new File(path);
		try {
			KeyStore store = KeyStore.getInstance("PKCS12"); //$NON-NLS-1$
			store.load(null, null);
			for (int i = 0; i < added.size(); i++) {
				Object[] entry = (Object[]) added.get(i);
				store.setCertificateEntry((String) entry[0], (Certificate) entry[1]);
			}
			OutputStream os = new FileOutputStream(out);
			try {
				store.store(os, protection == null ? new char[0] : protection);
			} finally {
				os.close();
			}
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e.getMessage(), e);
		}
	}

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
