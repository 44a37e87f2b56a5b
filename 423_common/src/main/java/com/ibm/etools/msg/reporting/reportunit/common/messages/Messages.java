package com.ibm.etools.msg.reporting.reportunit.common.messages;

import com.ibm.icu.util.UResourceBundle;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * This is the factory of messages for this plugin.
 */
public final class Messages extends NLS {
	
	private static final String BUNDLE_NAME = "com.ibm.etools.msg.reporting.reportunit.common.messages.messages"; //$NON-NLS-1$

	/**
	 * These field names must match the keys in the bundle, because NLS fills them by name when the
	 * class is loaded.
	 */
	public static String ReportUnitBase_TransformerFactoryFailed;
	public static String ReportUnitBase_NoXslFile;
	public static String ReportUnitBase_NoResource;
	public static String ReportUnitBase_ErrorTransform;
	public static String ReportUnitBase_NoImage;
	public static String ReportUnitBase_NoImage_Solution;
	public static String ReportUnitBase_RGBColorFormatFalse;
	public static String ReportUnitBase_NotTypeLayoutAttribute;

	static {
		// initialise the message system
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	/** constructor */
	private Messages() {
		// do nothing
	}

	
	/**
	 * Provides a convenience for looking up English strings.
	 * Returns "!key!" if the key is missing.
	 */
	public static String getString_en(final String key) {
		String ret = null;
		ResourceBundle rb = null;
		try {
			// The bundle is loaded for English regardless of the default locale, so fault reports
			// carry an English text beside the localized one.
			rb = UResourceBundle.getBundle(BUNDLE_NAME, Locale.ENGLISH);
			ret = rb.getString(key);
		} catch (MissingResourceException e) {
			// A missing key yields the key wrapped in exclamation marks instead of failing, e.g.
			// "!Foo!", so a typo shows up in the output rather than throwing.
			ret = "!" + key + "!";		 //$NON-NLS-1$ //$NON-NLS-2$
		}
		return ret;
	}


}
