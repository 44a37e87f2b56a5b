package com.ibm.etools.iwd.core.internal.security;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.messages.Messages;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.NLS;
import org.osgi.framework.Bundle;

/**
 * Implementation of the trust manager interface X509TrustManager used to validate server-provided 
 * certificates.
 * 
 *
 */
public class IWDX509TrustManager 
	implements X509TrustManager
{
	/**
	 * The certificate type.
	 */
	private static final String CERTIFICATE_TYPE = "X.509";
	
	/**
	 * The selected algorithm type.
	 */
	private static final String ALGORITHM_TYPE = "PKIX";
	
	/**
	 * The name of the file from which the keystore is loaded.
	 */
	private static final String TRUSTED_KEYSTORE = "iwdcerts";
	
	/**
	 * Not implemented. Returns <code>null</code>.
	 * 
	 * @return <code>null</code>.
	 */
	@Override
	public X509Certificate[] getAcceptedIssuers() 
	{
		// Return null.
		return null;
	}
	
	/**
	 * No client certificates are validated by this trust manager at present. 
	 * 
	 * @param certs
	 * The list of certificates that are supposed to be provided by the client.
	 * 
	 * @param authType
	 * The type of the client credential.
	 * 
	 * @throws CertificateException
	 * Never thrown by this implementation.
	 */
	@Override
	public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException 
	{
		// No client certificates are validated by this trust manager at present.
	}
	
	/**
	 * Called by the SSL/TLS implementation to make a validation decision.
	 * 
	 * @param certs
	 * A list of certificates provided by the server.
	 * 
	 * @param authType
	 * The authentication type.
	 * 
	 * @throws CertificateException
	 * This is thrown if an invalid certificate is encountered.
	 */
	@Override
	public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException 
	{
		if (CoreTracer.getDefault().InformationTracingEnabled)
		{
			CoreTracer.getDefault().traceMethod(
					1, 
					"IWDX509TrustManager", //$NON-NLS-1$
					"checkServerTrusted", //$NON-NLS-1$
					"certs=["+Arrays.toString(certs)+"]" + //$NON-NLS-1$ //$NON-NLS-2$
					" authType=["+authType+"]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// Certficate factory setup.
		CertificateFactory certificateFactory = CertificateFactory.getInstance(CERTIFICATE_TYPE);
		if (CoreTracer.getDefault().InformationTracingEnabled)
		{
			CoreTracer.getDefault().traceMethod(
					1, 
					"IWDX509TrustManager", //$NON-NLS-1$
					"checkServerTrusted", //$NON-NLS-1$
					"certificateFactory=["+certificateFactory+"]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		CertPath certPath = certificateFactory.generateCertPath(Arrays.asList(certs));
		if (CoreTracer.getDefault().InformationTracingEnabled)
		{
			CoreTracer.getDefault().traceMethod(
					1, 
					"IWDX509TrustManager", //$NON-NLS-1$
					"checkServerTrusted", //$NON-NLS-1$
					"certPath=["+certPath+"]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// Assume the certificate path is untrusted until determined otherwise.
		boolean valid = false;
		
		// Keep track of the cause of the exception that is thrown. If the certificate path is 
		// ultimately determined to be valid by other means, the exception is ignored. If no other 
		// valid means of determining certificate path validity is found, the exception is handed 
		// up.
		Exception cause = null;
		
		// Path and certificate objects that were responsible for eliciting the exception are 
		// evaluated by other means of determining certificate validity. By default, the certificate 
		// path that was passed in and the last certificate in the path are evaluated.
		CertPath nastyCertPath = null;
		Certificate nastyCert = null;
		int nastyIndex = -1;
		
		// The system property switches to a different bundled keystore file name, built by
		// appending a suffix to the default name.
		String Trusted_KeyStore = TRUSTED_KEYSTORE;
		String value = System.getProperty("IWD.Security.IgnorePredefined.KeyStore");
		if (value != null)
		{
			// Only a value that parses as true makes the switch; any other non-null value keeps
			// the default keystore.
			if(Boolean.valueOf(value).booleanValue())
			{
				 Trusted_KeyStore = TRUSTED_KEYSTORE + "_ignore";
			}
		}
		
		// Try to determine the trustworthiness of the certificate chain.
		try
		{
			// Validator setup.
			CertPathValidator certPathValidator = CertPathValidator.getInstance(ALGORITHM_TYPE);
			if (CoreTracer.getDefault().InformationTracingEnabled)
			{
				CoreTracer.getDefault().traceMethod(
						1, 
						"IWDX509TrustManager", //$NON-NLS-1$
						"checkServerTrusted", //$NON-NLS-1$
						"certPathValidator=["+certPathValidator+"]"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			// Keystore setup.
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			if (CoreTracer.getDefault().InformationTracingEnabled)
			{
				CoreTracer.getDefault().traceMethod(
						1, 
						"IWDX509TrustManager", //$NON-NLS-1$
						"checkServerTrusted", //$NON-NLS-1$
						"keystore=["+keyStore+"]"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			Bundle bundle = Platform.getBundle("com.ibm.etools.iwd.core");
			if (bundle == null)
			{
				throw new CertificateException(
						NLS.bind(Messages.X509_NO_SUCH_BUNDLE, "com.ibm.etools.iwd.core"));
			}
			
			URL keyStoreURL = FileLocator.find(bundle, new Path(Trusted_KeyStore), null);
			
			if (keyStoreURL == null)
			{
				throw new CertificateException(
						NLS.bind(
								Messages.X509_NO_SUCH_TRUSTED_KEYSTORE, 
								new String[]{Trusted_KeyStore,
										"com.ibm.etools.iwd.core"}));
			}
			
			InputStream keyStoreInputStream = keyStoreURL.openStream();
			char[] passwordAsCharArray = {'p','l','a','c','e','h','o','l','d','e','r'};
			keyStore.load(keyStoreInputStream, passwordAsCharArray);
			
			// Trust anchors come from the keystore; revocation is not checked.
			PKIXParameters parameters = new PKIXParameters(keyStore);
			parameters.setRevocationEnabled(false);
			if (CoreTracer.getDefault().InformationTracingEnabled)
			{
				CoreTracer.getDefault().traceMethod(
						1, 
						"IWDX509TrustManager", //$NON-NLS-1$
						"checkServerTrusted", //$NON-NLS-1$
						"parameters=["+parameters+"]"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			// Validation.
			certPathValidator.validate(certPath, parameters);
			valid = true;
		}
		catch (NoSuchAlgorithmException e)
		{
			CoreLogger.getDefault().logException(e);
			if (CoreTracer.getDefault().ErrorTracingEnabled)
			{
				CoreTracer.getDefault().traceMessage(4, e);
			}
			cause = e;
		}
		catch (KeyStoreException e)
		{
			CoreLogger.getDefault().logException(e);
			if (CoreTracer.getDefault().ErrorTracingEnabled)
			{
				CoreTracer.getDefault().traceMessage(4, e);
			}
			cause = e;
		}
		catch (IOException e)
		{
			CoreLogger.getDefault().logException(e);
			if (CoreTracer.getDefault().ErrorTracingEnabled)
			{
				CoreTracer.getDefault().traceMessage(4, e);
			}
			cause = e;
		}
		catch (InvalidAlgorithmParameterException e)
		{
			CoreLogger.getDefault().logException(e);
			if (CoreTracer.getDefault().ErrorTracingEnabled)
			{
				CoreTracer.getDefault().traceMessage(4, e);
			}
			cause = e;
		}
		catch (CertificateException e)
		{
			CoreLogger.getDefault().logException(e);
			if (CoreTracer.getDefault().ErrorTracingEnabled)
			{
				CoreTracer.getDefault().traceMessage(4, e);
			}
			cause = e;
		}
		catch (CertPathValidatorException e)
		{
			// A failed validation is expected and is only traced, not logged as an error, because
			// the fallbacks below may still accept the path.
			if (CoreTracer.getDefault().InformationTracingEnabled)
			{
				CoreTracer.getDefault().traceMessage(1, e);
			}
			cause = e;
			
			nastyCertPath = e.getCertPath();
			if (nastyCertPath != null)
			{
				List<? extends Certificate> nastyCerts = nastyCertPath.getCertificates();
				int size = nastyCerts.size();
				if (size > 0)
				{
					nastyIndex = e.getIndex();
					// A negative index means the failure cannot be tied to one certificate, so the
					// last certificate of the path is checked instead.
					nastyCert = (nastyIndex >= 0 ? nastyCerts.get(nastyIndex) : nastyCerts.get(size-1));
				}
				
				if (CoreTracer.getDefault().InformationTracingEnabled)
				{
					CoreTracer.getDefault().traceMethod(
							1, 
							"IWDX509TrustManager", //$NON-NLS-1$
							"checkServerTrusted", //$NON-NLS-1$
							"nastyCertPath=["+nastyCertPath+"]" + //$NON-NLS-1$ //$NON-NLS-2$
							" size=["+size+"]" + //$NON-NLS-1$ //$NON-NLS-2$
							" nastyIndex=["+nastyIndex+"]" + //$NON-NLS-1$ //$NON-NLS-2$
							" nastyCert=["+nastyCert+"]"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		
		if (!valid)
		{
			if (nastyCertPath == null)
			{
				// For setup failures there is no failing path, so the whole path is used from here
				// on and the last certificate becomes the one to check.
				nastyCertPath = certPath;
				
				List<? extends Certificate> nastyCerts = certPath.getCertificates();
				nastyIndex = nastyCerts.size()-1;
				if (nastyIndex >= 0)
				{
					nastyCert = nastyCerts.get(nastyIndex);
				}
				if (CoreTracer.getDefault().InformationTracingEnabled)
				{
					CoreTracer.getDefault().traceMethod(
							1, 
							"IWDX509TrustManager", //$NON-NLS-1$
							"checkServerTrusted", //$NON-NLS-1$
							"nastyCertPath=["+nastyCertPath+"]" + //$NON-NLS-1$ //$NON-NLS-2$
							" nastyIndex=["+nastyIndex+"]" + //$NON-NLS-1$ //$NON-NLS-2$
							" nastyCert=["+nastyCert+"]");	 //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			
			try 
			{
				// A certificate the user accepted earlier is enough, but only if the chain below
				// it verifies. A null nastyCert, from an empty path, makes isTrusted return false.
				valid = IWDX509CertRegistry.instance().isTrusted(nastyCert) &&
						isIssuedUpTo(nastyCertPath, nastyIndex);
			} 
			catch (KeyStoreException e) 
			{
				CoreLogger.getDefault().logException(e);
				if (CoreTracer.getDefault().ErrorTracingEnabled)
				{
					CoreTracer.getDefault().traceMessage(4, e);
				}
			}
		}
		
		// Try our own validation next.
		if (!valid && (nastyCertPath != null))
		{
			IWDX509CertPathValidatorRegistry certPathValidatorRegistry = IWDX509CertPathValidatorRegistry.instance();
			IWDX509CertPathValidatorResult[] results = certPathValidatorRegistry.validate(nastyCertPath, nastyIndex, null, cause);
			if (results.length > 0)
			{
				// Only the last validator result decides the outcome; earlier results do not.
				IWDX509CertPathValidatorResult lastResult = results[results.length-1];
				IWDX509CertPathValidatorResult.Status status = lastResult.getStatus();
				if (status != IWDX509CertPathValidatorResult.Status.ABSTAINED &&
					status != IWDX509CertPathValidatorResult.Status.REJECTED)
				{
					// The last validator accepted this certificate path. Proceed.
					valid = true;
					// The path is already accepted at this point; a failure to record the
					// acceptance is logged and does not undo it.
					try 
					{
						if (status == IWDX509CertPathValidatorResult.Status.VALID_FOR_SESSION)
						{
							IWDX509CertRegistry.instance().trustCertificateTransiently(lastResult.getCertificate());
						}
						else if (status == IWDX509CertPathValidatorResult.Status.VALID_FOR_WORKSPACE)
						{
							IWDX509CertRegistry.instance().trustCertificatePersistently(lastResult.getCertificate());
						}
					} 
					catch (KeyStoreException e) 
					{
						CoreLogger.getDefault().logException(e);
						if (CoreTracer.getDefault().ErrorTracingEnabled)
						{
							CoreTracer.getDefault().traceMessage(4, e);
						}
					}
				}
			}
		}
		
		if (CoreTracer.getDefault().InformationTracingEnabled)
		{
			CoreTracer.getDefault().traceMethod(
					1, 
					"IWDX509TrustManager", //$NON-NLS-1$
					"checkServerTrusted", //$NON-NLS-1$
					"valid=["+valid+"]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		if (!valid)
		{
			// The certificate path is not trusted.
			throw (cause == null ? new CertificateException() : new CertificateException(cause));
		}
	}
	
	/**
	 * Checks that each certificate in the path below the given index is signed by the next one.
	 * 
	 * @param certPath
	 * The certificate path to check.
	 * 
	 * @param index
	 * The index of the certificate the path must lead to, or a negative value for the last one.
	 * 
	 * @return <code>true</code> if every signature verifies; <code>false</code> otherwise.
	 */
	private static boolean isIssuedUpTo(CertPath certPath, int index)
	{
		List<? extends Certificate> certs = certPath.getCertificates();
		// The bound is clamped to the path size. For example, index -1 in a path of 3 gives last =
		// 2, so the links 0→1 and 1→2 are checked.
		int last = Math.min(index >= 0 ? index : certs.size()-1, certs.size()-1);
		try
		{
			for (int i = 0; i < last; i++)
			{
				certs.get(i).verify(certs.get(i+1).getPublicKey());
			}
		}
		catch (GeneralSecurityException e)
		{
			return false;
		}
		return true;
	}
}
