/*
 * Wraps the default X509 trust manager built from a given keystore, logging the authentication
 * type of each check and leaving the decision to that delegate. For server chains of exactly one
 * certificate, it first checks that certificate's validity period. That check throws before
 * delegation when the certificate has expired or is not yet valid.
 */
package com.ibm.etools.portal.server.tools.common.core.xmlaccess;

import com.ibm.etools.portal.server.tools.common.core.internal.util.trace.Logger;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class WPX509TrustManager implements X509TrustManager {

    private X509TrustManager trustManager = null;

    /**
     * Uses the default TrustManagerFactory algorithm initialised with the keystore and keeps the
     * first manager returned, which the cast requires to be an X509TrustManager.
     */
    public WPX509TrustManager(KeyStore keystore) throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keystore);
        TrustManager[] trustManagers = factory.getTrustManagers();
        if ((trustManagers.length == 0) && Logger.ERROR) {
            Logger.println("/debug/error", this, "WPX509TrustManager constructor", "no trust manager found");
        }
        this.trustManager = (X509TrustManager) trustManagers[0];
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (Logger.INFO) {
            Logger.println("/debug/info", this, "checkClientTrusted", "Authentication Type is - " + authType);
        }
        trustManager.checkClientTrusted(chain, authType);
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (Logger.INFO) {
            Logger.println("/debug/info", this, "checkServerTrusted", "Authentication Type is - " + authType);
        }
        // The extra validity check runs only for single-certificate chains. Longer or null chains
        // are only logged, and every case still reaches the delegate for the final decision.
        if ((chain != null) && (chain.length == 1)) {
            chain[0].checkValidity();
            if (Logger.INFO) {
                Logger.println("/debug/info", this, "checkServerTrusted", "Certificate chain properly validated");
            }
        } else {
            if (chain == null) {
                if (Logger.INFO) {
                    Logger.println("/debug/info", this, "checkServerTrusted", "Certificate chain is set to null");
                }
            } else {
                if (Logger.INFO) {
                    Logger.println("/debug/info", this, "checkServerTrusted", "More than one certificate chain found");
                }
            }
        }
        trustManager.checkServerTrusted(chain, authType);
    }

    public X509Certificate[] getAcceptedIssuers() {
        return trustManager.getAcceptedIssuers();
    }
}
