package com.ibm.etools.msg.reporting.reportunit.msgmap.messages;

import com.ibm.icu.util.UResourceBundle;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * This class manages access to key values in the messages.properties file
 */
public final class Messages extends NLS {

    /**
     * NLS looks up this base name, and every public static String field below is filled from the
     * key that matches the field's name, so renaming a field means renaming its key too.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.msg.reporting.reportunit.msgmap.messages.messages"; //$NON-NLS-1$

    public static String InvalidResource;
    
    public static String NoResource;
    public static String WrongReportType;
    
    public static String Mapping;
    public static String MapSources;
    public static String MapTargets;
    public static String Mappings;
    public static String Name;
    public static String MessageSet;
    public static String MessageName;
    public static String MessageNamespace;
    public static String DSNName;
    public static String Source;
    public static String Target;

    static {
        // This must run before any field is read; keys missing from the bundle leave their field
        // holding an NLS placeholder rather than null.
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

	private Messages() {
		// Do not instantiate
	}

	// Looks up the key in the English bundle regardless of the default locale;
	// returns the key wrapped in "!" if it is missing.
	public static String getString_en(String key) {
		String rvalue = null;
    	try {
    		// Locale.ENGLISH is fixed here, so this ignores the default locale that the NLS fields
    		// above follow.
    		ResourceBundle toReturn = UResourceBundle.getBundle(BUNDLE_NAME, Locale.ENGLISH);
     		rvalue = toReturn.getString(key);
     	} catch (MissingResourceException e) {
      		// A missing bundle or key never throws; the caller gets "!key!" instead, so gaps show
      		// in the output.
      		rvalue = '!' + key + '!';
     	}
     	return rvalue;
    }
}
