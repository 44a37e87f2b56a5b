/*
 * Reads the COBOL importer's saved settings from the plug-in preference store and collects them
 * into a map keyed by preference name. Every key is a setting name prefixed with the COBOL
 * compiler plug-in ID and a dot. getValues fetches the store from CobolPlugin and, for each
 * setting, puts either the stored value or a fallback. Integer settings fall back to the DEFAULT_
 * constants when the key is absent, and string settings fall back to a fixed literal when the
 * stored string is empty. Nothing is cached, so each call builds a new map from the store's
 * current contents.
 */
package com.ibm.etools.msg.importer.cobol.preferences;

import com.ibm.etools.msg.importer.cobol.CobolPlugin;
import com.ibm.etools.msg.importer.cobol.ICobolOptionConstants;

import java.util.HashMap;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Holds the set of persisted COBOL preferences, without any UI, and reads
 * their current values from the plug-in preference store.
 */

public class CobolPreferencePage implements ICobolOptionConstants {

	public static final String copyright =
		"Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 "
			+ "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	/* COBOL compiler plug-in ID. */
	public static final String COBOL_COMPILER_PLUGIN_ID = "com.ibm.etools.cobol";

	/**
	 * For example, PRE_COBOL_CODEPAGE becomes "com.ibm.etools.cobol.COBOL_CODEPAGE".
	 */
	public static final String PREFIX = COBOL_COMPILER_PLUGIN_ID + ".";

	/* Properties for preference page. */
	public static final String PRE_COBOL_CODEPAGE = PREFIX + "COBOL_CODEPAGE";
	public static final String PRE_COBOL_FLOATING_POINT_FORMAT = PREFIX + "COBOL_FLOATING_POINT_FORMAT";
	public static final String PRE_COBOL_ENDIAN = PREFIX + "COBOL_ENDIAN";
	public static final String PRE_COBOL_REMOTE_ENDIAN = PREFIX + "COBOL_REMOTE_ENDIAN";
	public static final String PRE_COBOL_EXT_DECIMAL_SIGN = PREFIX + "COBOL_EXT_DECIMAL_SIGN";
	public static final String PRE_COBOL_TRUNC = PREFIX + "COBOL_TRUNC";
	public static final String PRE_COBOL_NUMPROC = PREFIX + "COBOL_NUMPROC";
	public static final String PRE_COBOL_NSYMBOL = PREFIX + "COBOL_NSYMBOL";
	public static final String PRE_COBOL_QUOTE = PREFIX + "COBOL_QUOTE";
	public static final String PRE_COBOL_PLATFORM_SELECTION = PREFIX + "COBOL_PLATFORM_SELECTION";

	/**
	 * These file-extension keys and the FP/DS constants below are declared here but not read by
	 * getValues.
	 */
	public static final String PRE_COBOL_EXTENSION_CBL = PREFIX + "COBOL_EXTENSION_CBL";
	public static final String PRE_COBOL_EXTENSION_CCP = PREFIX + "COBOL_EXTENSION_CCP";
	public static final String PRE_COBOL_EXTENSION_COB = PREFIX + "COBOL_EXTENSION_COB";
	public static final String PRE_COBOL_EXTENSION_CPY = PREFIX + "COBOL_EXTENSION_CPY";

	public static final String COBOL_FULL_PROGRAM = "FP";
	public static final String COBOL_DATA_STRUCTURE_ONLY = "DS";

	/**
	 * Integer fallbacks that getValues uses when the store holds neither a value nor a default for
	 * the key.
	 */
	public static final int DEFAULT_FPT = 0;
	public static final int DEFAULT_PLATFORM = 0;

	/**
	 * The result mixes value types: platform and floating-point format map to Integer, and every
	 * other key maps to String, so callers must cast according to the key.
	 */
	public HashMap getValues() {
		int iValue = 0;
		IPreferenceStore store = CobolPlugin.getPlugin().getPreferenceStore();
		HashMap iStorage = new HashMap();

		/*--PLATFORM OF COMPILATION------------------------------------------*/
		if (store.contains(PRE_COBOL_PLATFORM_SELECTION)) {
			// contains is checked first so that an absent key takes DEFAULT_PLATFORM rather than
			// whatever getInt returns for a missing name; both are currently 0.
			iValue = store.getInt(PRE_COBOL_PLATFORM_SELECTION);
			iStorage.put(PRE_COBOL_PLATFORM_SELECTION, new Integer(iValue));
		} else {
			iStorage.put(PRE_COBOL_PLATFORM_SELECTION, new Integer(DEFAULT_PLATFORM));
		}
		/*--CODEPAGE-----------------------------------------------------------*/
		String work = new String(store.getString(PRE_COBOL_CODEPAGE));
		if (work != null) {
			// The store returns an empty string when no value or default is set, so an empty
			// result selects the "ISO8859_1" fallback.
			if (work.length() > 0)
				iStorage.put(PRE_COBOL_CODEPAGE, work);
			else
				iStorage.put(PRE_COBOL_CODEPAGE, "ISO8859_1");
		} else
			iStorage.put(PRE_COBOL_CODEPAGE, "037");

		/*--FLOAT FORMAT-------------------------------------------------------*/
		if (store.contains(PRE_COBOL_FLOATING_POINT_FORMAT)) {
			// Same pattern as the platform setting, falling back to DEFAULT_FPT when the key is
			// absent.
			iValue = store.getInt(PRE_COBOL_FLOATING_POINT_FORMAT);
			iStorage.put(PRE_COBOL_FLOATING_POINT_FORMAT, new Integer(iValue));
		} else {
			iStorage.put(PRE_COBOL_FLOATING_POINT_FORMAT, new Integer(DEFAULT_FPT));
		}

		/*--ENDIAN for local files --------------------------------------------*/
		/* The default is "Little" */
		work = new String(store.getString(PRE_COBOL_ENDIAN));
		// Local and remote byte order are read under separate keys, so they can differ; each falls
		// back to "Little" when its stored string is empty.
		if (work != null) {
			if (work.length() > 0)
				iStorage.put(PRE_COBOL_ENDIAN, work);
			else
				iStorage.put(PRE_COBOL_ENDIAN, "Little");
		}

		/*--ENDIAN for remote files --------------------------------------------*/
		/* The default is "Little" */
		work = new String(store.getString(PRE_COBOL_REMOTE_ENDIAN));
		if (work != null) {
			if (work.length() > 0)
				iStorage.put(PRE_COBOL_REMOTE_ENDIAN, work);
			else
				iStorage.put(PRE_COBOL_REMOTE_ENDIAN, "Little");
		}

		/*--EXTERNAL DECIMAL SIGN--------------------------------------------*/
		/* The default is "ASCII" */
		work = new String(store.getString(PRE_COBOL_EXT_DECIMAL_SIGN));
		if (work != null) {
			// An empty stored sign setting becomes "ASCII".
			if (work.length() > 0)
				iStorage.put(PRE_COBOL_EXT_DECIMAL_SIGN, work);
			else
				iStorage.put(PRE_COBOL_EXT_DECIMAL_SIGN, "ASCII");
		}

		/*--TRUNC------------------------------------------------------*/
		/* The default is "STD" */
		work = new String(store.getString(PRE_COBOL_TRUNC));
		if (work != null) {
			// An empty stored TRUNC setting becomes "STD".
			if (work.length() > 0)
				iStorage.put(PRE_COBOL_TRUNC, work);
			else
				iStorage.put(PRE_COBOL_TRUNC, "STD");
		}

		/*--NUMPROC-----------------------------------------------*/
		/* We use "PFD". */
		iStorage.put(PRE_COBOL_NUMPROC, "PFD");

		/*--NSYMBOL-----------------------------------------------*/
		/* We use "NATIONAL". */
		work = new String(store.getString(PRE_COBOL_NSYMBOL));
		if (work != null) {
			// Unlike NUMPROC, which is fixed at "PFD" whatever the store holds, NSYMBOL is read
			// from the store and defaults to "NATIONAL" only when empty.
			if (work.length() > 0)
				iStorage.put(PRE_COBOL_NSYMBOL, work);
			else
				iStorage.put(PRE_COBOL_NSYMBOL, "NATIONAL");
		}

		/*--QUOTE-----------------------------------------------*/
		/* We use "DOUBLE". */
		work = new String(store.getString(PRE_COBOL_QUOTE));
		if (work != null) {
			// An empty stored quote setting becomes "DOUBLE".
			if (work.length() > 0)
				iStorage.put(PRE_COBOL_QUOTE, work);
			else
				iStorage.put(PRE_COBOL_QUOTE, "DOUBLE");
		}
		// Every branch above puts exactly one entry, so the map holds ten keys: platform,
		// codepage, float format, both endians, sign, TRUNC, NUMPROC, NSYMBOL and QUOTE.
		return (iStorage);
	}

}
