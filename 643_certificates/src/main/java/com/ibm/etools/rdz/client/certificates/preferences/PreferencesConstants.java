/*
 * Holds the preference key names and default values shared by the initializer and by code that
 * reads the certificate settings, plus the certificate filter choices. Each key-usage bit has its
 * own boolean key, built as "KEYUSAGE" followed by the bit name and "Value". The preference page
 * spells the same strings out separately, so a rename here has to be repeated there.
 */
package com.ibm.etools.rdz.client.certificates.preferences;

/**
 * This class keeps track of the literals values used to represent the
 * CertificateFilter Preferences for the Client Certificates plug-in.
 *
 * These preferences are stored with the Eclipse preference framework
 * infrastructure.
 */
public class PreferencesConstants {
	private static final String copyright = 
		"Rational Developer for System z" + "\n" +
        "Client Certificates" + "\n" +
        "Version:  7.5.1" + "\n" +
		"Copyright Sample Vendor 2006, 2008 . All rights reserved." + "\n";


	
	public static final String PROVIDER_PROPERTY = "PROVIDER";
	/**
	 * Together with "Windows-MY" below, this names the Java provider and key store type for the
	 * Windows certificate store; the initializer registers both as store defaults.
	 */
	public static final String DEFAULT_PROVIDER = "SunMSCAPI";
	public static final String KEYSTORE_PROPERTY = "KEYSTORE";
	public static final String DEFAULT_KEYSTORE = "Windows-MY";
	
	public static final String OIDValue = "OIDValue";
	
	/**
	 * Combined key-usage key: no default is set for it, and the preference page shows no editor
	 * for it.
	 */
	public static final String KEYUSAGEValue = "KEYUSAGEValue";
	//Individual key usage bits are saved separately as booleans
	public static final String KEYUSAGE_digitalSignatureValue = "KEYUSAGEdigitalSignatureValue";
	public static final String KEYUSAGE_nonRepudiationValue = "KEYUSAGEnonRepudiationValue";
	public static final String KEYUSAGE_keyEnciphermentValue = "KEYUSAGEkeyEnciphermentValue";
	public static final String KEYUSAGE_dataEnciphermentValue = "KEYUSAGEdataEnciphermentValue";
	public static final String KEYUSAGE_keyAgreementValue = "KEYUSAGEkeyAgreementValue";
	public static final String KEYUSAGE_keyCertSignValue = "KEYUSAGEkeyCertSignValue";
	public static final String KEYUSAGE_cRLSignValue = "KEYUSAGEcRLSignValue";
	public static final String KEYUSAGE_encipherOnlyValue = "KEYUSAGEencipherOnlyValue";
	public static final String KEYUSAGE_decipherOnlyValue = "KEYUSAGEdecipherOnlyValue";
	
	
	public static final String UNIQUEALIASESValue = "UNIQUEALIASESValue";

	public static final String CONFIGURATION_FILE = "configurationFile";
	/**
	 * Default for the OIDValue preference; the SUBSET constant below is the same identifier with
	 * its last arc, ".1", removed.
	 */
	public static final String HOSTIDMAPPING_EXTENSION = "1.3.18.0.2.18.1";
	public static final String HOSTIDMAPPING_EXTENSION_SUBSET = "1.3.18.0.2.18";

	/**
	 * Filter choices as an enum; no preference key or default here records which choice is active.
	 */
	public static enum CertificateFilter {
		NONE, HOSTIDMAPPING
	}
}
