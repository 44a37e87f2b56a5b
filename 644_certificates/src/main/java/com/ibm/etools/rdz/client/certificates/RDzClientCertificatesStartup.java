/*
 * Registers a Java security provider named by a system property once the Eclipse workbench starts.
 * The workbench calls earlyStartup, which reads the property, skips a blank value, and looks for a
 * provider already registered under that string. If none is found, it loads the named class
 * through this plug-in's class loader, creates it with its no-argument constructor and adds it to
 * the provider list. Loading and instantiation errors go to the plug-in log.
 */
package com.ibm.etools.rdz.client.certificates;

import java.security.Provider;
import java.security.Security;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.IStartup;

/**
 * A plug in startup used to "install" the security provider if one was specified
 * using a System property.
 */
public class RDzClientCertificatesStartup implements IStartup
{

	private static String ALTERNATE_CRYPTO_PROVIDER_KEY = "rdzCryptoProviderClass";

	private void registerCustomSecurityProvider()
	{
		// Check if a Security provider has been set.
		String cryptoProviderClassName = System
				.getProperty(ALTERNATE_CRYPTO_PROVIDER_KEY);

		// A missing value, or one of only whitespace, registers nothing. The untrimmed value is
		// used below.
		if (cryptoProviderClassName != null
				&& cryptoProviderClassName.trim().length() > 0)
		{
			try
			{
				Provider cryptoProvider = Security
						.getProvider(cryptoProviderClassName);
				if (cryptoProvider == null)
				{
					// The provider class must be visible to this plug-in's class loader, or
					// loading ends in ClassNotFoundException.
					ClassLoader classLoader = this.getClass().getClassLoader();
					Class<?> cryptoProviderClass = classLoader
							.loadClass(cryptoProviderClassName);
					cryptoProvider = (Provider) cryptoProviderClass
							.newInstance();
					// Security.addProvider places the new provider last in preference order.
					Security.addProvider(cryptoProvider);
				}
			} catch (ClassNotFoundException e)
			{
				// All three catch blocks log the same error status instead of rethrowing, so
				// startup continues without the provider.
				RDzClientCertificatesActivator
						.getDefault()
						.getLog()
						.log(new Status(
								IStatus.ERROR,
								"com.ibm.etools.rdz.client.certificates",
								0,
								"Error getting the security provider: com.ibm.etools.rdz.client.certificates.plugin",
								e));
			} catch (IllegalAccessException e)
			{
				RDzClientCertificatesActivator
						.getDefault()
						.getLog()
						.log(new Status(
								IStatus.ERROR,
								"com.ibm.etools.rdz.client.certificates",
								0,
								"Error getting the security provider: com.ibm.etools.rdz.client.certificates.plugin",
								e));
			} catch (InstantiationException e)
			{
				RDzClientCertificatesActivator
						.getDefault()
						.getLog()
						.log(new Status(
								IStatus.ERROR,
								"com.ibm.etools.rdz.client.certificates",
								0,
								"Error getting the security provider: com.ibm.etools.rdz.client.certificates.plugin",
								e));
			}
		}
	}

	/**
	 * The workbench calls this through the IStartup contract.
	 */
	public void earlyStartup()
	{
		registerCustomSecurityProvider();
	}

}
