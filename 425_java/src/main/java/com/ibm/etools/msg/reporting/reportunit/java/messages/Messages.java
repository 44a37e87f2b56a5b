package com.ibm.etools.msg.reporting.reportunit.java.messages;

import com.ibm.icu.util.UResourceBundle;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * 
 * The Java tool reference resources are stored externally in .properties file
 * strings. Using the NLS tools to generate this as it provides the ability to
 * allow the code to align access down the same path as other areas, yet also
 * allows us to run time check them too.
 * 
 */
public final class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.msg.reporting.reportunit.java.messages.messages"; //$NON-NLS-1$

	public static String JavaReportUnit_Java;
	public static String JavaReportUnit_SourceCode;
	public static String JavaReportUnit_InvalidResource;
	public static String JavaReportUnit_NoResource;
	public static String JavaReportUnit_WrongReportType;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}

	
	public static String getString_en(String key) {
		String string = null;
		try {
			ResourceBundle bundle = UResourceBundle.getBundle(BUNDLE_NAME, Locale.ENGLISH);
			string = bundle.getString(key);
		} catch (MissingResourceException e) {
			string = '!' + key + '!';
		}

		return string;
	}


}
