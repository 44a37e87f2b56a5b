package com.ibm.etools.logging.tracing.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;

/**
 * The keystore file of the agent controller client's secure connections: a Java keystore (JKS)
 * protected by a password.
 */
public class KeyStoreHelper {

	private KeyStoreHelper() {
	}

	/**
	 * The keystore of the file, read with the password; a new, empty keystore when the file does
	 * not exist yet (it is written by persistKeyStore).
	 */
	public static KeyStore createKeyStore(String location, String password) throws IOException, CertificateException, KeyStoreException,
			NoSuchAlgorithmException, NoSuchProviderException {
		KeyStore keyStore = KeyStore.getInstance("JKS"); //$NON-NLS-1$
		File file = new File(location);
		if (file.isFile()) {
			InputStream in = new FileInputStream(file);
			try {
				keyStore.load(in, password.toCharArray());
			} finally {
				in.close();
			}
		} else {
			keyStore.load(null, password.toCharArray());
		}
		return keyStore;
	}

	/** Writes the keystore to the file (making its folder), protected by the password. */
	public static void persistKeyStore(KeyStore keyStore, String location, String password) throws IOException, CertificateException,
			KeyStoreException, NoSuchAlgorithmException {
		File file = new File(location);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		OutputStream out = new FileOutputStream(file);
		try {
			keyStore.store(out, password.toCharArray());
		} finally {
			out.close();
		}
	}

	/** Stores the certificate under the alias as a trusted certificate, replacing what the alias held. */
	public static void addCertificateToKeyStore(KeyStore keyStore, Certificate certificate, String alias) throws KeyStoreException {
		keyStore.setCertificateEntry(alias, certificate);
	}
}
