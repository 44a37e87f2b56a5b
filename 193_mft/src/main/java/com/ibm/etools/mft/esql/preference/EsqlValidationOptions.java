/*
 * Keeps ESQL validation severities in a static map from preference key to one of ERROR, WARNING or
 * IGNORE. initialize fills the map from a preference store for the four validation keys and uses
 * WARNING for any of them not stored. getOption and setOption then read and change the map without
 * touching the store. The DBPreference keys are only names here and are not loaded by initialize.
 */
package com.ibm.etools.mft.esql.preference;

import java.util.Hashtable;

import org.eclipse.jface.preference.IPreferenceStore;

public class EsqlValidationOptions {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public static final String choiceError = "ERROR";
	public static final String choiceWarning = "WARNING";
	public static final String choiceIgnore = "IGNORE";

	private static final String PROPERTY_QUALIFIER = "Preference.Validation.";

	public static final String keyIdentifier = PROPERTY_QUALIFIER + "UnresolvedIdentifier";
	public static final String keyMessage = PROPERTY_QUALIFIER + "MismatchedMessageReference";
	public static final String keyDatabase = PROPERTY_QUALIFIER + "MismatchedDatabaseReference";
	public static final String keyDeprecated = PROPERTY_QUALIFIER + "DeprecatedKeywords";

	private static final String DB_PROPERTY_QUALIFIER = "DBPreference.Validation.";
	public static final String dbName = DB_PROPERTY_QUALIFIER + "DatabaseName";
	public static final String userID = DB_PROPERTY_QUALIFIER + "UserID";
	public static final String password = DB_PROPERTY_QUALIFIER + "Password";
	public static final String dbVendorType = DB_PROPERTY_QUALIFIER + "DBVendorType";
	public final static String jdbcDriver = DB_PROPERTY_QUALIFIER + "JDBCDriver";
	public final static String host = DB_PROPERTY_QUALIFIER + "Host";
	public final static String portNum = DB_PROPERTY_QUALIFIER + "PortNumber";
	public final static String serverName = DB_PROPERTY_QUALIFIER + "ServerName";
	public final static String dbLocation = DB_PROPERTY_QUALIFIER + "DBLocation";
	public final static String jdbcDriverClass = DB_PROPERTY_QUALIFIER + "JDBCDriverClass";
	public final static String classLocation = DB_PROPERTY_QUALIFIER + "ClassLocation";
	public final static String connectURL = DB_PROPERTY_QUALIFIER + "ConnectionURL";

	/**
	 * Hashtable rejects null keys and values, so passing null to setOption or getOption throws
	 * NullPointerException.
	 */
	private static Hashtable fKey2Preference = new Hashtable();

	public final static void initialize(IPreferenceStore preferenceStore) {
		String[] keys = getAllKeys();

		for (int i = 0; i < keys.length; i++) {
			// Each call overwrites the four entries, so calling initialize again reloads them from
			// the store and discards values set through setOption.
			if (preferenceStore.contains(keys[i])) {
				fKey2Preference.put(keys[i], preferenceStore.getString(keys[i]));
			} else {
				fKey2Preference.put(keys[i], getDefaultOption(keys[i]));
			}
		}
	}

	public static final String[] getAllKeys() {
		// A new array is built on each call, so callers may change it without affecting later
		// callers.
		String[] keys = { keyIdentifier, keyMessage, keyDatabase, keyDeprecated };
		return keys;
	}

	public static final String[] getAllChoices(String key) {
		// The key is not used; every key offers the same three choices.
		String[] choices = { choiceError, choiceWarning, choiceIgnore };
		return choices;
	}

	public static final String getDefaultOption(String key) {
		if (keyIdentifier.equals(key)) {
			return choiceWarning;
		} else if (keyMessage.equals(key)) {
			return choiceWarning;
		} else if (keyDatabase.equals(key)) {
			return choiceWarning;
		} else if (keyDeprecated.equals(key)) {
			return choiceWarning;
		}

		// Any other key, including the DB keys, has no default and gets an empty string.
		return "";
	}

	public final static String getOption(String key) {
		if (fKey2Preference.containsKey(key)) {
			return (String) fKey2Preference.get(key);
		}
		// A key that was never loaded or set gives an empty string, not null.
		return "";
	}

	public final static void setOption(String key, String value) {
		fKey2Preference.put(key, value);
	}
}
