package com.ibm.etools.sfm.models.host.common;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.security.pkcs12.PFX;
import com.ibm.security.pkcsutil.PKCSException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;

import org.eclipse.rse.core.comm.SystemKeystoreProviderManager;

/**
 * Implementation for managing trusted certificates.  This will retrieve all the well known certificates
 * as well as the certificates that are imported into the keystore
 */
public class X509ProviderImpl implements X509Provider {

	private static X509Provider provider;
	
	/** Well known SSL certificates contained within the WellKnownTrustedCAs.p12 file */
	private Certificate[] known;

	private X509ProviderImpl() {
		//private constructor.  use static init() method
	}

	/**
	 * Creates the shared instance on first use and returns that same instance on every later call.
	 */
	public static X509Provider init() {
		if (provider == null) {
			provider = new X509ProviderImpl();
		}
		return provider;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sfm.models.host.common.X509Provider#getCertificates()
	 */
	public Certificate[] getCertificates() 
		throws IOException, PKCSException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
		
		// Well known certificates come first, so index k.length holds the first custom one. For
		// example, 3 known and 2 custom give an array of 5 with the custom ones at 3 and 4.
		Certificate[] k = getWellKnownCertificates();
		Certificate[] c = getCustomCertificates();
		
		Certificate[] all = new Certificate[k.length + c.length];

		for (int i=0;i<k.length;i++) {
			all[i] = k[i];
		}
		
		for (int i=0;i<c.length;i++) {
			all[i + k.length] = c[i];
		}
		return all;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sfm.models.host.common.X509Provider#getCustomCertificates()
	 */
	public Certificate[] getCustomCertificates()
		throws PKCSException, IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
		
		KeyStore keystore = loadKeystore();
		
		ArrayList<X509Certificate> list = new ArrayList<X509Certificate>();
		
		String alias = null;
		Certificate cert = null;
		Enumeration<String> aliases = keystore.aliases();
		while (aliases.hasMoreElements()) {
			alias = aliases.nextElement();
			// Key entries are skipped. Only trusted certificate entries holding X.509 certificates
			// are returned.
			if (keystore.isCertificateEntry(alias)) {
				cert = keystore.getCertificate(alias);
				if (cert != null && cert instanceof X509Certificate) {
					list.add((X509Certificate)cert);					
				}
			}
		}
		
		Certificate[] custom = new Certificate[list.size()];
		custom = list.toArray(custom);
		
		return custom;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sfm.models.host.common.X509Provider#getWellKnownCertificates()
	 */
	public Certificate[] getWellKnownCertificates() throws IOException, PKCSException {
		// Loaded once and cached for the life of this instance. Later changes to the resource file
		// are not seen.
		if (known == null) {
			loadWellKnownCertificates();
		}
		return known;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sfm.models.host.common.X509Provider#importCertificate(java.lang.String, java.security.cert.Certificate)
	 */
	public void importCertificate(String alias, Certificate newCert) 
		throws PKCSException, IOException, NoSuchAlgorithmException, KeyStoreException, CertificateException {
		
		// The whole keystore is loaded and then stored, so existing entries are kept.
		// setCertificateEntry with an alias that already exists replaces that entry.
		KeyStore keystore = loadKeystore();
		
		//Add new certificate entry 
		keystore.setCertificateEntry(alias, newCert);
		
		//Store back to the keystore file
		FileOutputStream os = new FileOutputStream(getKeyStoreLocation());	
		// Stored with the same password that loadKeystore uses, so later loads of this file
		// succeed.
		keystore.store(os, getKeyStorePassword().toCharArray());
		os.close();
	}
	
	/*
	 * @see com.ibm.etools.sfm.models.host.common.X509Provider#getKeyStoreLocation()
	 */
	public String getKeyStoreLocation() {
		// Location and password are fetched from the default RSE keystore provider on every call
		// and are not cached here.
		return SystemKeystoreProviderManager.getInstance().getDefaultProvider().getKeyStorePath();
	}
	/*
	 * @see com.ibm.etools.sfm.models.host.common.X509Provider#getKeyStorePassword()
	 */
	public String getKeyStorePassword() {
		return SystemKeystoreProviderManager.getInstance().getDefaultProvider().getKeyStorePassword();
	}
	/**
	 * Opens the keystore file on disk, or an empty keystore if the file does not exist
	 * @return keystore
	 * @throws KeyStoreException if the JKS keystore type is unavailable
	 * @throws NoSuchAlgorithmException Algorithm does not exists
	 * @throws CertificateException Certificate Exception
	 * @throws IOException if unable to read the keystore file
	 */
	private KeyStore loadKeystore()
		throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
		
		//Load existing keystore
		File f = new File(getKeyStoreLocation());
		FileInputStream inStream = null;
		// A missing file leaves the stream null. KeyStore.load with a null stream creates an empty
		// keystore, so the first import creates the file.
		if (f.exists()) {
			inStream = new FileInputStream(f);
		}
		
		KeyStore keystore = KeyStore.getInstance("JKS"); //$NON-NLS-1$
		keystore.load(inStream, getKeyStorePassword().toCharArray());
		if (inStream != null) inStream.close();
		
		return keystore;
	}


	/**
	 * Loads the WellKnownTrustedCAs.p12 file into certificate array
	 * @throws IOException thrown if the certificate file cannot be read
	 * @throws PKCSException thrown if the certificate file cannot be parsed
	 */
	private void loadWellKnownCertificates() throws IOException, PKCSException {
		
		ArrayList<X509Certificate> list = new ArrayList<X509Certificate>();
		
		// The resource is found through the class loader of Session, so the p12 file must be
		// reachable from that loader.
		ClassLoader loader = Session.class.getClassLoader();
		InputStream inStream = loader.getResourceAsStream("WellKnownTrustedCAs.p12"); //$NON-NLS-1$
		
		char[] password = "<P12_PASSWORD>".toCharArray(); //$NON-NLS-1$
		
		byte[] bytes = getBytesFromInputStream(inStream);
		
		// Get the certificates from the pkcs12 file
		PFX pfx = new PFX(bytes);
		// The password unlocks the certificate bag. Entries that are not X.509 are dropped below.
		Certificate[] certs = pfx.getCertificates(password);
		for (int i = 0; i < certs.length; i++) {
			if (certs[i] instanceof X509Certificate) {
				X509Certificate x509Cert = (X509Certificate) certs[i];
				list.add(x509Cert);
			}
		}
		
		inStream.close();
		
		known = new Certificate[list.size()];
		known = list.toArray(known);
		
	}
	/**
	 * Gets the byte array from a stream
	 * @param inStream input stream
	 * @return byte[]
	 * @throws IOException if reading the stream fails
	 */
	private static byte[] getBytesFromInputStream(InputStream inStream) throws IOException {
		// The buffer is sized from available() at entry. Reads stop at end of stream or once that
		// many bytes have arrived. For example, with 100 available, reads of 60 then 40 fill
		// offsets 0-59 and then 60-99.
		int bytesleft = inStream.available();
		int totalbytesread = 0;
		byte[] bytes = new byte[bytesleft];
		while (bytesleft > 0) {
			byte[] b = new byte[bytesleft];
			int bytesread = inStream.read(b);

			// On an early end of stream the unread tail of the buffer stays zero-filled.
			if (bytesread < 0)//eof hit
				break;

			for (int i = 0; i < bytesread; ++i) {
				bytes[totalbytesread + i] = b[i];
			}
			totalbytesread += bytesread;
			bytesleft -= bytesread;
		}
		return bytes;
	}
}
