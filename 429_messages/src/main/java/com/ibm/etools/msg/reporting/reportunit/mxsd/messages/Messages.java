package com.ibm.etools.msg.reporting.reportunit.mxsd.messages;

import com.ibm.icu.util.UResourceBundle;

import java.util.Locale;
import java.util.MissingResourceException;

import org.eclipse.osgi.util.NLS;

/** 
 * Messages of the report unit, loaded through NLS.
 */

@SuppressWarnings("nls")
public final class Messages extends NLS {
	/**
	 * This names a bundle outside this package, unlike the other dictionary, so moving this class
	 * does not move its properties file.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.msg.reporting.reportunit.bo.messages.messages";

	private Messages() {
		// Do not instantiate
	}

	/**
	 * Field names must match bundle keys exactly; NLS assigns them by reflection when the class
	 * loads.
	 */
	public static String BOReportUnit_NoChapter;
	public static String BOReportUnit_InvalidResource;
	public static String BOReportUnit_NoResource;
	public static String BOReportUnit_NoImage;
	public static String BOReportUnit_NoImage_Solution;
	public static String BOReportUnit_ErrorTransform;
	public static String BOReportUnit_NoXSL;
	public static String BOReportUnit_InitDocBuilderFailed;
	public static String BOReportUnit_ParsingXML;
	public static String BOReportUnit_ErrorSettingRefFiles;
	public static String BOReportUnit_ErrorResolvingXSD;
	public static String BOReportUnit_WrongReportType;

	/**
	 * Always gets the English version of the string
	 * 
	 * @param key
	 *            the string key
	 * @return The string, or the key between '!' if it is missing
	 */
	public static String getString_en(String key) {
		String r = null;
		try {
			// The bundle is looked up on every call, apart from any caching done by the bundle
			// loader.
			r = UResourceBundle.getBundle(BUNDLE_NAME, Locale.ENGLISH).getString(key);
		} catch (MissingResourceException e) {
			// A missing key is returned wrapped in exclamation marks, for example
			// "!BOReportUnit_NoXSL!", so it shows up in output instead of failing.
			r = '!' + key + '!';
		}
		
		return r;
	}

	static {
		// initialize resource bundle

		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
