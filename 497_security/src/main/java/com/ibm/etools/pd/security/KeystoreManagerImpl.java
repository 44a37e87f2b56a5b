/*
 * Loads a JKS keystore from a file and builds the key and trust managers that callers fetch
 * afterwards. The key manager factory uses the provider stored by setProvider, so setProvider must
 * be called before loadKeystore. The trust manager factory uses the platform default algorithm and
 * provider. Both factories are wrapped in this package's X509 wrappers, and the getters hand each
 * wrapper back as a one-element array.
 */
package com.ibm.etools.pd.security;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.hyades.execution.security.IKeystoreManager;

/**
 * This represents the KeyStore manager implementation. 
 */
public class KeystoreManagerImpl implements IKeystoreManager {

	/*
	 * security provider
	 */
	private Provider provider;

	private KeyStore keyStore;

	/*
	 * X509TrustManagerImpl for this keystore
	 */
	private X509TrustManagerImpl tm;

	/*
	 * X509KeyManagerImpl for this keystore
	 */
	private X509KeyManagerImpl keyManager;

	/*
	 * @see IKeystoreManager#loadKeystore(String, String)
	 */
	public void loadKeystore(String keystoreLocation, String password) throws KeyStoreException, NoSuchAlgorithmException,
			UnrecoverableKeyException, KeyManagementException, CertificateException, IOException {

		// The same password both opens the keystore file and recovers its private keys in
		// kmf.init.
		char[] passwordArray = password.toCharArray();

		keyStore = KeyStore.getInstance("JKS");
		keyStore.load(new FileInputStream(keystoreLocation), passwordArray);

		// Uses the "IbmX509" algorithm from the provider given to setProvider, which must be
		// available there.
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("IbmX509", provider);
		kmf.init(keyStore, passwordArray);

		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The trust managers take their trust anchors from the same keystore that holds the
		// private keys.
		tmf.init(keyStore);

		tm = new X509TrustManagerImpl(tmf);
		keyManager = new X509KeyManagerImpl(kmf);
	}

	/*
	 * @see IKeystoreManager#getKeyManagers()
	 */
	public KeyManager[] getKeyManagers() {
		// Before loadKeystore has run, the array holds a single null element.
		KeyManager[] keyManagers = new KeyManager[] { keyManager};
		return keyManagers;
	}

	/*
	 * @see IKeystoreManager#getTrustManagers()
	 */
	public TrustManager[] getTrustManagers() {
		TrustManager[] trustManagers = new TrustManager[] { tm};
		return trustManagers;
	}

	/*
	 * @see IKeystoreManager#setProvider(Provider)
	 */
	public void setProvider(Provider p) {
		// set provider
		this.provider = p;
	}

}
