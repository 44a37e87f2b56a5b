package com.ibm.etools.iwd.core.internal.security;

import com.ibm.etools.iwd.core.Activator;
import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.messages.Messages;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertPath;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.eclipse.core.runtime.IPath;
import org.eclipse.osgi.util.NLS;

/**
 * Singleton class for maintaining information about certificates that have been accepted by the 
 * user either transiently for just the current session or persistently for the saved state of the 
 * workspace.
 *  
 * The instance() method provides a reference to the single instance of this class.
 * 
 *
 */
public class IWDX509CertRegistry
{
	/**
	 * Static reference to the single instance of this class.
	 */
	private static IWDX509CertRegistry instance_;
	
	/**
	 * The password for the transient and persistent keystores.
	 */
	private static final char[] PASSWORD = {'p','l','a','c','e','h','o','l','d','e','r'};
	
	/**
	 * The name of the file used to store persistent keystore information.
	 */
	private static final String USER_KEYSTORE = "iwdcerts";
	
	/**
	 * The persistent keystore file.
	 */
	private File keyStoreFile_ = null;
	
	/**
	 * The transient keystore used to record certificates that have been accepted by the user for 
	 * the current session.
	 */
	private KeyStore transientKeyStore_ = null;
	
	/**
	 * The persistent keystore used to record certificates that have been accepted by the user for 
	 * all subsequent workspace sessions.
	 */
	private KeyStore persistentKeyStore_ = null;
	
	/**
	 * Constructor
	 * 
	 * Initializes any required settings. This is private because this class is a singleton.
	 */
	private IWDX509CertRegistry()
	{
		// Most initialization activities are deferred until needed.
	}
	
	/**
	 * Returns the reference to the single instance of this class. The instance is created, if 
	 * necessary.
	 * 
	 * @return A reference to the single instance of this class.
	 */
	public static IWDX509CertRegistry instance()
	{
		// The check and assignment are not synchronized, so two threads calling this together for
		// the first time may each create an instance; callers are expected to reach it from one
		// thread at a time.
		if (instance_ == null)
		{
			instance_ = new IWDX509CertRegistry();
		}
		
		return instance_;
	}
	
	/**
	 * Indicates that a certificate is accepted for the current session (transiently). A check is 
	 * made to see if the certificate is already accepted transiently and, if not, indication is 
	 * made that it is. If the certificate is accepted persistently, that persistent acceptance is 
	 * removed.
	 * 
	 * @param certificate
	 * The certificate that is now trusted once for the session.
	 * 
	 * @throws KeyStoreException
	 * An exception that might occur while evaluating whether the certificate is accepted 
	 * transiently and, if not, indicating that it is.
	 */
	public void trustCertificateTransiently(Certificate certificate) throws KeyStoreException
	{
		if (CoreTracer.getDefault().InformationTracingEnabled)
		{
			CoreTracer.getDefault().traceMethod(
					1, 
					"IWDX509CertRegistry", //$NON-NLS-1$
					"trustCertificateTransiently", //$NON-NLS-1$
					"certificate=["+certificate+"]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		if (certificate != null)
		{
			// Calling transientKeyStore() rather than reading the field creates and loads the
			// session keystore on first use, so the field is non-null by the time it is written
			// below.
			String alias = transientKeyStore().getCertificateAlias(certificate);
			if (CoreTracer.getDefault().InformationTracingEnabled)
			{
				CoreTracer.getDefault().traceMethod(
						1, 
						"aliasIWDX509CertRegistry", //$NON-NLS-1$
						"trustCertificateTransiently", //$NON-NLS-1$
						"prior transient alias=["+alias+"]"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// An alias is only added when the certificate has none yet, so accepting the same
			// certificate twice leaves a single entry rather than two under different aliases.
			if (alias == null)
			{
				transientKeyStore_.setCertificateEntry(newAlias(), certificate);
			}
			
			// The certificate is now accepted only for the session, so any persistent acceptance 
			// is removed.
			alias = persistentKeyStore().getCertificateAlias(certificate);
			if (CoreTracer.getDefault().InformationTracingEnabled)
			{
				CoreTracer.getDefault().traceMethod(
						1, 
						"aliasIWDX509CertRegistry", //$NON-NLS-1$
						"trustCertificateTransiently", //$NON-NLS-1$
						"prior persistent alias=["+alias+"]"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// The file on disk is rewritten only when an entry was actually removed, so a
			// certificate never accepted persistently causes no write.
			if (alias != null)
			{
				persistentKeyStore_.deleteEntry(alias);
				// If writing fails, the entry is already gone from memory but still on disk; it
				// comes back after purge() or a restart reloads the file.
				store();
			}
		}
	}
	
	/**
	 * Indicates that a certificate is accepted for subsequent workspace sessions (persistently). A 
	 * check is made to see if the certificate is already accepted persistently. If it is already 
	 * accepted persistently, no change is made to the persistent record of accepted certificates. 
	 * If it is not already accepted persistently, the certificate is added to the persistent list. 
	 * In all cases, if the certificate is already listed as accepted for the current session 
	 * (transiently), it is removed from the transient keystore because it is now marked 
	 * persistently.
	 * 
	 * @param certificate
	 * The certificate that is now marked as trusted for all future workspace sessions.
	 * 
	 * @throws KeyStoreException
	 * An exception that might occur while checking for and modifying the persistent and transient 
	 * list of accepted certificates information.
	 */
	public void trustCertificatePersistently(Certificate certificate) throws KeyStoreException
	{
		if (CoreTracer.getDefault().InformationTracingEnabled)
		{
			CoreTracer.getDefault().traceMethod(
					1, 
					"IWDX509CertRegistry", //$NON-NLS-1$
					"trustCertificatePersistently", //$NON-NLS-1$
					"certificate=["+certificate+"]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		if (certificate != null)
		{
			// This loads the persistent keystore from the state file on first use, so an
			// unreadable file stops the call here before anything changes.
			String alias = persistentKeyStore().getCertificateAlias(certificate);
			if (CoreTracer.getDefault().InformationTracingEnabled)
			{
				CoreTracer.getDefault().traceMethod(
						1, 
						"aliasIWDX509CertRegistry", //$NON-NLS-1$
						"trustCertificatePersistently", //$NON-NLS-1$
						"prior persistent alias=["+alias+"]"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			if (alias == null)
			{
				// A random UUID alias keeps entries from colliding without deriving anything from
				// the certificate itself.
				persistentKeyStore_.setCertificateEntry(newAlias(), certificate);
				store();
			}
			
			// Acceptance does not need to be stored both persistently and transiently.
			if (transientKeyStore_ != null)
			{
				alias = transientKeyStore_.getCertificateAlias(certificate);
				if (CoreTracer.getDefault().InformationTracingEnabled)
				{
					CoreTracer.getDefault().traceMethod(
							1, 
							"aliasIWDX509CertRegistry", //$NON-NLS-1$
							"trustCertificatePersistently", //$NON-NLS-1$
							"prior transient alias=["+alias+"]"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				if (alias != null)
				{
					transientKeyStore_.deleteEntry(alias);
				}
			}
		}
	}
	
	/**
	 * Removes a certificate as being accepted (transiently or persistently).
	 * 
	 * @param certificate
	 * The certificate to be removed from the list of accepted certificates.
	 * 
	 * @throws KeyStoreException
	 * An exception that may occur while reading or modifying the keystores.
	 */
	public void removeCertificate(Certificate certificate) throws KeyStoreException
	{
		if (CoreTracer.getDefault().InformationTracingEnabled)
		{
			CoreTracer.getDefault().traceMethod(
					1, 
					"IWDX509CertRegistry", //$NON-NLS-1$
					"removeCertificate", //$NON-NLS-1$
					"certificate=["+certificate+"]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		if (certificate != null)
		{
			// A transient keystore that was never created holds nothing, so there is nothing to
			// remove from it.
			if (transientKeyStore_ != null)
			{
				String alias = transientKeyStore_.getCertificateAlias(certificate);
				if (CoreTracer.getDefault().InformationTracingEnabled)
				{
					CoreTracer.getDefault().traceMethod(
							1, 
							"aliasIWDX509CertRegistry", //$NON-NLS-1$
							"removeCertificate", //$NON-NLS-1$
							"prior transient alias=["+alias+"]"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				if (alias != null)
				{
					transientKeyStore_.deleteEntry(alias);
				}
			}
			
			// The persistent keystore is loaded if necessary, because a certificate may be
			// recorded only in the file from an earlier session.
			String alias = persistentKeyStore().getCertificateAlias(certificate);
			if (CoreTracer.getDefault().InformationTracingEnabled)
			{
				CoreTracer.getDefault().traceMethod(
						1, 
						"aliasIWDX509CertRegistry", //$NON-NLS-1$
						"removeCertificate", //$NON-NLS-1$
						"prior persistent alias=["+alias+"]"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			if (alias != null)
			{
				persistentKeyStore_.deleteEntry(alias);
				store();
			}
		}
	}
	
	/**
	 * Returns an array of certificates that are accepted simply for the current session 
	 * (transiently).
	 * 
	 * @return An array of certificates that are accepted simply for the current session.
	 * 
	 * @throws KeyStoreException
	 * An exception that may occur while obtaining the list of certificates accepted transiently.
	 */
	public Certificate[] getCertificatesTrustedTransiently() throws KeyStoreException
	{
		// An empty array is returned, never null, when no certificate has been accepted for the
		// session yet.
		return (transientKeyStore_ == null ? new Certificate[0] : certificates(transientKeyStore_));
	}
	
	/**
	 * Returns an array of certificates that are accepted for subsequent workspace sessions 
	 * (persistently).
	 * 
	 * @return An array of certificates that are accepted for subsequent workspace sessions.
	 * 
	 * @throws KeyStoreException
	 * An exception that may occur while obtaining the list of certificates accepted persistently.
	 */
	public Certificate[] getCertificatesTrustedPersistently() throws KeyStoreException
	{
		return certificates(persistentKeyStore());
	}
	
	/** 
	 * Checks to see if the certificate is already determined to be trusted. A certificate may be 
	 * trusted transiently i.e. for just the current session or persistently i.e. for all 
	 * subsequent workspace sessions.
	 * 
	 * @param certificate
	 * The certificate to be checked to see if is already marked as trusted.
	 * 
	 * @return
	 * <code>true</code> if is is already marked as trusted; <code>false</code> otherwise.
	 * 
	 * @throws KeyStoreException
	 * An exception that may occur while checking for trust.
	 */
	public boolean isTrusted(Certificate certificate) throws KeyStoreException
	{
		// The transient store is consulted first and only when it exists; the persistent lookup
		// may still read the file and throw even for an untrusted certificate.
		boolean trusted = certificate != null &&
				((transientKeyStore_ != null && 
					transientKeyStore_.getCertificateAlias(certificate) != null) ||
				 (persistentKeyStore().getCertificateAlias(certificate) != null));
		if (CoreTracer.getDefault().InformationTracingEnabled)
		{
			CoreTracer.getDefault().traceMethod(
					1, 
					"IWDX509CertRegistry", //$NON-NLS-1$
					"isTrusted(Certificate)", //$NON-NLS-1$
					"certificate=["+certificate+"]" + //$NON-NLS-1$ //$NON-NLS-2$
						" trusted=["+trusted+"]"); //$NON-NLS-1$ //$NON-NLS-2$ 
		}
		
		return trusted;
	}
	
	/**
	 * Checks each of a network of certificates in a certificate path to ascertain if the network 
	 * is trusted. If any certificate in the path is individually determined to be trusted, the 
	 * entire path is deemed to be trusted.
	 * 
	 * @param certPath
	 * A network of certificates to be checked for trust.
	 * 
	 * @return
	 * <code>true</code> if any certificate in the path has been determined to be trusted; 
	 * <code>false</code> otherwise.
	 * 
	 * @throws KeyStoreException
	 * An exception that may occur while checking for trust. 
	 */
	public boolean isTrusted(CertPath certPath) throws KeyStoreException
	{
		boolean trusted = false;
		
		if (certPath != null)
		{
			// The certificate path is trusted if any certificate in the path is trusted and the 
			// certificates before it are each signed by their successor.
			List<? extends Certificate> certificates = certPath.getCertificates();
			// The loop keeps going after a match, so every certificate is checked and each check
			// may load keystores; the outcome is the same as stopping at the first match.
			for (int i = 0; i < certificates.size(); i++)
			{
				// A trusted certificate counts only when the chain from the first certificate up
				// to it verifies. For example, with three certificates and a match at index 2,
				// certificate 0 must be signed by 1 and 1 by 2.
				if (isTrusted(certificates.get(i)) && isIssuedUpTo(certificates, i))
				{
					trusted = true;
				}
			}
		}
		
		if (CoreTracer.getDefault().InformationTracingEnabled)
		{
			CoreTracer.getDefault().traceMethod(
					1, 
					"IWDX509CertRegistry", //$NON-NLS-1$
					"isTrusted(CertPath)", //$NON-NLS-1$
					"certPath=["+certPath+"]" + //$NON-NLS-1$ //$NON-NLS-2$
						" trusted=["+trusted+"]"); //$NON-NLS-1$ //$NON-NLS-2$ 
		}
		
		return trusted;
	}
	
	/**
	 * Clears out the persistent keystore, which is reloaded from the persistent keystore file the 
	 * next time it is needed, and optionally the transient keystore. 
	 * 
	 * @param removeTransientCertificates
	 * If <code>true</code>, the transient keystore is dropped and a new empty one is set up when 
	 * next needed. If <code>false</code>, the transient keystore is left alone.
	 */
	public void purge(boolean removeTransientCertificates)
	{
		if (CoreTracer.getDefault().InformationTracingEnabled)
		{
			CoreTracer.getDefault().traceMethod(
					1, 
					"IWDX509CertRegistry", //$NON-NLS-1$
					"purge", //$NON-NLS-1$
					"removeTransientCertificates=["+removeTransientCertificates+"]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// The transient keystore is only dropped if its certificates are to be removed.
		persistentKeyStore_ = null;
		if (removeTransientCertificates)
		{
			transientKeyStore_ = null;
		}
	}
	
	/**
	 * Checks that each certificate in the list below the given index is signed by the next one.
	 * 
	 * @param certificates
	 * The certificates of a path.
	 * 
	 * @param index
	 * The index of the certificate the list must lead to.
	 * 
	 * @return <code>true</code> if every signature verifies; <code>false</code> otherwise.
	 */
	private static boolean isIssuedUpTo(List<? extends Certificate> certificates, int index)
	{
		try
		{
			// When index is 0, no signature is checked and the result is true. The caller has to
			// keep index below the list size, because i+1 reaches index.
			for (int i = 0; i < index; i++)
			{
				certificates.get(i).verify(certificates.get(i+1).getPublicKey());
			}
		}
		catch (GeneralSecurityException e)
		{
			// Any verification failure, including an unsupported algorithm or provider, counts as
			// an untrusted chain rather than an error.
			return false;
		}
		return true;
	}
	
	/**
	 * Creates and returns a new alias.
	 * 
	 * @return A new alias.
	 */
	private String newAlias()
	{
		String alias = UUID.randomUUID().toString();
		
		if (CoreTracer.getDefault().InformationTracingEnabled)
		{
			CoreTracer.getDefault().traceMethod(
					1, 
					"IWDX509CertRegistry", //$NON-NLS-1$
					"newAlias", //$NON-NLS-1$
					"alias=["+alias+"]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		return alias;
	}
	
	/**
	 * Obtains or creates the transient keystore for maintaining information about certificates 
	 * that are accepted for the current session. 
	 * 
	 * @return The transient keystore for maintaining information about certificates that are 
	 * accepted for the current session.
	 * 
	 * @throws KeyStoreException
	 * An exception that may occur while creating or retrieving the transient keystore.
	 */
	private KeyStore transientKeyStore() throws KeyStoreException
	{
		if (transientKeyStore_ == null)
		{
			transientKeyStore_ = KeyStore.getInstance(KeyStore.getDefaultType());
			try
			{
				// Loading with a null stream creates an empty keystore; the keystore must be
				// loaded before it can be used.
				transientKeyStore_.load(null, PASSWORD);
			}
			catch (Exception e)
			{
				CoreLogger.getDefault().logException(e);
				if (CoreTracer.getDefault().ErrorTracingEnabled)
				{
					CoreTracer.getDefault().traceMessage(4, e);
				}
				
				throw new KeyStoreException(Messages.X509_CANNOT_LOAD_TRANSIENT_KEYSTORE, e);
			}
		}
		
		if (CoreTracer.getDefault().InformationTracingEnabled)
		{
			CoreTracer.getDefault().traceMethod(
					1, 
					"IWDX509CertRegistry", //$NON-NLS-1$
					"transientKeyStore", //$NON-NLS-1$
					"transientKeyStore_=["+transientKeyStore_+"]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		return transientKeyStore_;
	}
	
	/**
	 * Obtains or creates the persistent keystore for maintaining information about certificates 
	 * that are accepted for subsequent workspace sessions. 
	 * 
	 * @return The persistent keystore for maintaining information about certificates that are 
	 * accepted for subsequent workspace sessions.
	 * 
	 * @throws KeyStoreException 
	 * An exception that may occur while creating or retrieving the persistent keystore.
	 */
	private KeyStore persistentKeyStore() throws KeyStoreException
	{
		if (persistentKeyStore_ == null)
		{
			// Get the persistent keystore file location. 
			File keyStoreFile = keyStoreFile();
			
			persistentKeyStore_ = KeyStore.getInstance(KeyStore.getDefaultType());
			// A missing file is normal before anything has been accepted persistently; it gets an
			// empty keystore, and the file is created on the first store().
			if (keyStoreFile.exists())
			{
				try
				{
					InputStream inputStream = new FileInputStream(keyStoreFile);
					persistentKeyStore_.load(inputStream, PASSWORD);
					// The stream is closed only on success; if load throws, it is left for the
					// garbage collector.
					inputStream.close();
				}
				catch (Exception e)
				{
					CoreLogger.getDefault().logException(e);
					if (CoreTracer.getDefault().ErrorTracingEnabled)
					{
						CoreTracer.getDefault().traceMessage(4, e);
					}
					
					throw new KeyStoreException(
							NLS.bind(
									Messages.X509_CANNOT_READ_PERSISTENT_KEYSTORE, 
									keyStoreFile),
							e);
				}
			}
			else
			{
				try
				{
					persistentKeyStore_.load(null, PASSWORD);
				}
				catch (Exception e)
				{
					CoreLogger.getDefault().logException(e);
					if (CoreTracer.getDefault().ErrorTracingEnabled)
					{
						CoreTracer.getDefault().traceMessage(4, e);
					}
					
					throw new KeyStoreException(Messages.X509_CANNOT_LOAD_PERSISTENT_KEYSTORE, e);
				}
			}
		}
		
		if (CoreTracer.getDefault().InformationTracingEnabled)
		{
			CoreTracer.getDefault().traceMethod(
					1, 
					"IWDX509CertRegistry", //$NON-NLS-1$
					"persistentKeyStore", //$NON-NLS-1$
					"persistentKeyStore_=["+persistentKeyStore_+"]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		return persistentKeyStore_;
	}
	
	/**
	 * If a persistent keystore has been created, writes it out to disk for subsequent retrieval.
	 * 
	 * @throws KeyStoreException
	 * An exception that may occur while writing the persistent keystore to disk.
	 */
	private void store() throws KeyStoreException
	{
		if (CoreTracer.getDefault().InformationTracingEnabled)
		{
			CoreTracer.getDefault().traceMethod(
					1, 
					"IWDX509CertRegistry", //$NON-NLS-1$
					"store", //$NON-NLS-1$
					"persistentKeyStore_=["+persistentKeyStore_+"]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		if (persistentKeyStore_ != null)
		{
			File keyStoreFile = keyStoreFile();
			try
			{
				// The stream truncates the existing file, so a failure partway through can leave a
				// damaged file that the next load will reject.
				OutputStream outputStream = new FileOutputStream(keyStoreFile);
				persistentKeyStore_.store(outputStream, PASSWORD);
				outputStream.close();
			}
			catch (Exception e)
			{
				CoreLogger.getDefault().logException(e);
				if (CoreTracer.getDefault().ErrorTracingEnabled)
				{
					CoreTracer.getDefault().traceMessage(4, e);
				}
				
				throw new KeyStoreException(
						NLS.bind(
								Messages.X509_CANNOT_WRITE_PERSISTENT_KEYSTORE,
								keyStoreFile));
			}
		}
	}
	
	/**
	 * Obtains a reference to the persistent keystore file in the plug-in state location. The file 
	 * itself is not created here.
	 * 
	 * @return A reference to the persistent keystore file.
	 * 
	 * @throws KeyStoreException
	 * An exception that may occur if the plug-in state location cannot be obtained.
	 */
	private File keyStoreFile() throws KeyStoreException
	{
		if (keyStoreFile_ == null)
		{
			// The location is resolved once and cached; a null state location throws here on every
			// call until it becomes available.
			IPath stateLocation = Activator.getDefault().getStateLocation();
			if (stateLocation == null)
			{
				throw new KeyStoreException(Messages.X509_CANNOT_GET_PLUGIN_STATE_LOCATION);
			}
			
			keyStoreFile_ = stateLocation.append(USER_KEYSTORE).toFile();
		}
		
		if (CoreTracer.getDefault().InformationTracingEnabled)
		{
			CoreTracer.getDefault().traceMethod(
					1, 
					"IWDX509CertRegistry", //$NON-NLS-1$
					"keyStoreFile", //$NON-NLS-1$
					"keyStoreFile_=["+keyStoreFile_+"]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		return keyStoreFile_;
	}
	
	/**
	 * Retrieves the list of accepted certificates from a specified keystore and returns them in an 
	 * array.
	 * 
	 * @param keyStore
	 * Keystore object from which to extract the list of accepted certificates.
	 * 
	 * @return The list of accepted certificates recorded in the specified keystore object.
	 * 
	 * @throws KeyStoreException
	 * An exception that may occur while retrieving the list of accepted certificates from the 
	 * keystore.
	 */
	private Certificate[] certificates(KeyStore keyStore) throws KeyStoreException
	{
		List<Certificate> certificates = new LinkedList<Certificate>();
		Enumeration<String> e = keyStore.aliases();
		
		while (e.hasMoreElements())
		{
			String alias = e.nextElement();
			Certificate certificate = keyStore.getCertificate(alias);
			// Aliases that do not map to a certificate are skipped.
			if (certificate != null)
			{
				certificates.add(certificate);
			}
		}
		
		if (CoreTracer.getDefault().InformationTracingEnabled)
		{
			CoreTracer.getDefault().traceMethod(
					1, 
					"IWDX509CertRegistry", //$NON-NLS-1$
					"certificates", //$NON-NLS-1$
					"keystore=["+keyStore+"]" + //$NON-NLS-1$ //$NON-NLS-2$
						" certificates=["+certificates+"]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		return certificates.toArray(new Certificate[0]);
	}	
}
