package com.ibm.etools.wdt.server.ui.internal.ssl.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Enumeration;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * An facade class encapsulating the java security KeyStore class to provide a single point of
 * access for all certificate/keystore operations needed by WDT server provider.
 */
public class WDTServerKeystoreManager {

    // The path to the keystore file
    private final IPath keystorePath;

    // The password required to open the keystore
    private final String keystorePassword;

    // The java keystore
    private KeyStore keystore;


    /**
     * Constructor.
     *
     * @param keystorePath
     * @param keystorePassword
     * @param keystoreType
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws CertificateException
     * @throws FileNotFoundException
     * @throws IOException
     */
    public WDTServerKeystoreManager(String keystorePath, String keystorePassword, String keystoreType) throws KeyStoreException, NoSuchAlgorithmException,
            CertificateException, FileNotFoundException, IOException {

        this.keystorePath = new Path(keystorePath);
        this.keystorePassword = keystorePassword;
        this.keystore = KeyStore.getInstance(keystoreType);

        FileInputStream in = new FileInputStream(new File(keystorePath));
        keystore.load(in, keystorePassword.toCharArray());
        in.close();
    }


    /**
     * @return the keystorePath
     */
    public IPath getKeystorePath() {
        return keystorePath;
    }


    /**
     * @return the keystorePassword
     */
    public String getKeystorePassword() {
        return keystorePassword;
    }


    /**
     * @return the keystoreType
     */
    public String getKeystoreType() {
        return keystore.getType();
    }


    /**
     * Add a trusted certificate entry to the keystore
     *
     * @param ent
     *            , the entry to add which contains the alias and the certificate
     */
    public void addTrustedCertificate(TrustedCertificateEntry ent) {
        try {
            this.keystore.setCertificateEntry(ent.getAlias(), ent.getCertificate());
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * Remove keystore entry by alias
     *
     * @param alias
     */
    public void removeKeystoreEntry(String alias) {
        try {
            keystore.deleteEntry(alias);
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }


    /**
     * Check if the given alias represents a key entry.
     *
     * @param alias
     * @return true, if the alias represents a key entry
     */
    public boolean isKeyEntry(String alias) {

        boolean isKey = false;

        try {
            isKey = this.keystore.isKeyEntry(alias);
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

        return isKey;
    }


    /**
     * Check if the alias represents a keystore entry.
     * Keystore entries are a key and a trusted certificate with the alias.
     *
     * @param alias
     * @return true, if the alias represents a keystore entry
     */
    public boolean isEntry(String alias) {
        return (isKeyEntry(alias) && isCertificateEntry(alias));
    }


    /**
     * Check if the given alias represents a certificate
     *
     * @param alias
     * @return true, if the alias represents a certificate
     */
    public boolean isCertificateEntry(String alias) {

        boolean isCertificateEntry = false;
        try {
            isCertificateEntry = this.keystore.isCertificateEntry(alias);
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

        return isCertificateEntry;
    }


    /**
     * Get the certificate associated with the alias
     *
     * @param alias
     * @return the certificate entry represented by the alias
     */
    public Certificate getCertificateEntry(String alias) {

        Certificate certificate = null;

        if (isCertificateEntry(alias)) {
            try {
                certificate = keystore.getCertificate(alias);
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }
        }

        return certificate;
    }


    /**
     * Save the changes made to the keystore to the associated path
     *
     * @throws NoSuchAlgorithmException
     * @throws CertificateException
     * @throws FileNotFoundException
     * @throws IOException
     */
    public void saveChanges() throws NoSuchAlgorithmException, CertificateException, FileNotFoundException, IOException {
        try {
            FileOutputStream out = new FileOutputStream(this.keystorePath.toFile());
            keystore.store(out, this.keystorePassword.toCharArray());
            out.close();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the keystore in memory with the one persisted on disk, thus discarding changes
     *
     * @throws NoSuchAlgorithmException
     * @throws CertificateException
     * @throws FileNotFoundException
     * @throws IOException
     */
    public void discardChanges() throws NoSuchAlgorithmException, CertificateException, FileNotFoundException, IOException {
        FileInputStream in = new FileInputStream(new File(keystorePath.toOSString()));
        keystore.load(in, keystorePassword.toCharArray());
        in.close();
    }


    public Enumeration<String> getKeystoreEntryAliases() {

        Enumeration<String> aliases = null;

        try {
            aliases = keystore.aliases();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        return aliases;
    }

}
