/*
 * Holds localized validation messages for the utilities package, one public static String per key,
 * which NLS fills from the utilities properties bundle when the class is first loaded.
 */
package com.ibm.etools.tpm.framework.ui.utilities;

import org.eclipse.osgi.util.NLS;

public class UtilityMessages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.tpm.framework.ui.utilities.utilities"; //$NON-NLS-1$
	

	
	/**
	 * Each field name must equal a key in the bundle for NLS to assign it.
	 */
	public static String DBModelingUtil_Validation_Shortened_Length_Character;
	public static String DBModelingUtil_Validation_Shortened_Length_Integer;
	public static String DBModelingUtil_Validation_Shortened_Decimals_Integer;
	public static String DBModelingUtil_Validation_Negative_Decimal_Reset;
	public static String DBModelingUtil_Validation_Shortened_Length_Binary;
	
  	static {
        // initializeMessages ensures that static message fields are set up
        NLS.initializeMessages(BUNDLE_NAME, UtilityMessages.class);
    }

    /**
     * Instances are never needed because every message is a static field.
     */
    private UtilityMessages() {
    }
    
}
