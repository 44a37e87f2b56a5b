/*
 * Registers default values for the provider, key store type and OID preferences in the plug-in's
 * preference store. The preference page and any code that reads these keys see these defaults
 * until the user saves other values.
 */
package com.ibm.etools.rdz.client.certificates.preferences;

import com.ibm.etools.rdz.client.certificates.RDzClientCertificatesActivator;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Class used to initialize the Client Certificate's default 
 * preference store, which is a concept inherent to the Eclipse Frameworks.
 *
 */
public class PreferenceInitializer extends AbstractPreferenceInitializer 
{
	private static final String copyright = 
		"Rational Developer for System z" + "\n" +
        "Client Certificates" + "\n" +
        "Version:  7.5.1" + "\n" +
		"Copyright Sample Vendor 2006, 2008 . All rights reserved." + "\n";
	
	
	public void initializeDefaultPreferences()
	{
	  IPreferenceStore store = RDzClientCertificatesActivator.getDefault().getPreferenceStore();
	 		
	  // setDefault changes only the default layer, so values the user has already saved stay in
	  // effect.
	  store.setDefault(PreferencesConstants.PROVIDER_PROPERTY, PreferencesConstants.DEFAULT_PROVIDER);
      store.setDefault(PreferencesConstants.KEYSTORE_PROPERTY, PreferencesConstants.DEFAULT_KEYSTORE);
      // The OID key defaults to the full HOSTIDMAPPING_EXTENSION identifier, not the shorter
      // subset constant.
      store.setDefault(PreferencesConstants.OIDValue, PreferencesConstants.HOSTIDMAPPING_EXTENSION); 
	}
}
