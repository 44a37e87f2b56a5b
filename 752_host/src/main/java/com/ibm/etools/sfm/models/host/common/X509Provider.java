package com.ibm.etools.sfm.models.host.common;

import com.ibm.security.pkcsutil.PKCSException;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;

/**
 * Interface for managing trusted certificates.  This will retrieve all the well known certificates
 * as well as the certificates that are imported into the keystore
 */
public interface X509Provider {

	/**
	 * Built once when the interface is first loaded. Callers share this object rather than calling
	 * init themselves.
	 */
	public final static X509Provider INSTANCE = X509ProviderImpl.init();
	
	/**
	 * Returns list of custom installed trusted SSL certificates that were added to the keystore
	 * using the importCertificate() method.
	 * @return certificates from the KeyStore
	 * @throws IOException thrown if the keystore cannot be read
	 * @throws PKCSException PKCSException
	 * @throws CertificateException Certificate Exception
	 * @throws NoSuchAlgorithmException NoSuchAlgorithmException
	 * @throws KeyStoreException KeyStoreException
	 */
	public Certificate[] getCustomCertificates()
		throws PKCSException, IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException;

	/**
	 * Returns list of the well known SSL certificates.
	 * These are defined using the WellKnownTrustedCAs.p12 file.
	 * @return well known certificates
	 * @throws IOException thrown if the certificate file cannot be read
	 * @throws PKCSException thrown if the certificate file cannot be parsed
	 */
	public Certificate[] getWellKnownCertificates() throws IOException, PKCSException;

	
	/**
	 * Returns list of well known SSL certificates along with 
	 * custom installed trusted SSL certificates
	 * @return all certificates
	 * @throws IOException thrown if a certificate source cannot be read
	 * @throws PKCSException thrown if the well known certificate file cannot be parsed
	 * @throws CertificateException thrown if a keystore certificate cannot be loaded
	 * @throws KeyStoreException thrown if the keystore type is unavailable
	 */
	public Certificate[] getCertificates() 
		throws IOException, PKCSException, KeyStoreException, NoSuchAlgorithmException, CertificateException;
	
	/**
	 * Adds a certificate to the keystore file.
	 *
	 * @param alias certificate alias
	 * @param newCert the certificate to import
	 * @throws PKCSException PKCSException
	 * @throws IOException thrown if the keystore cannot be read or written
	 * @throws KeyStoreException KeyStoreException
	 * @throws NoSuchAlgorithmException NoSuchAlgorithmException
	 * @throws CertificateException Certificate Exception
	 */
	public void importCertificate(String alias, Certificate newCert) 
		throws PKCSException, IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException;
	
	
	/**
	 * Returns the path to the keystore file
	 * @return the platform absolute path for the keystore file
	 */
	public String getKeyStoreLocation();
	
	
	/**
	 *  Returns the password protecting the keystore file  
	 * @return the value of the password
	 */
	public String getKeyStorePassword();
}
