/*
 * Holds the ESQL code generation settings in static fields: how the database schema is chosen, a
 * user-supplied schema name, and a compatibility level. initialize loads them from a preference
 * store and falls back to defaults for absent or unknown values. The preference page reads them
 * through the getters and writes them back through the setters and the store under the matching
 * keys. Compatibility level values are display strings from the plugin resource bundle.
 */
package com.ibm.etools.mft.esql.preference;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.ResourceBundle;

import org.eclipse.jface.preference.IPreferenceStore;

public class EsqlCodeGenerationOptions {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final ResourceBundle fBundle = ((MFTAbstractUIPlugin)EsqlPlugin.getInstance()).getResourceBundle();
	private static final String PROPERTY_QUALIFIER = "Preference.CodeGeneration.";

	/**
	 * Stored as an int under keyRDBSchemaOption; initializeRDBSchema accepts only 0, 1 and 2.
	 */
	public static final int choiceRDBSchemaBrokerDefault		= 0;
	public static final int choiceRDBSchemaTableSchema = 1;
	public static final int choiceRDBSchemaUserDefined	   = 2;

	/**
	 * fBundle must be initialised above these, and these above prefCompLevelOption, because static
	 * fields initialise in textual order; if they were moved later, the default level would read
	 * null.
	 */
	public static final String choiceCompLevel21 = fBundle.getString("Preference.CodeGeneration.CompatibilityLevel.v21");
	public static final String choiceCompLevel50 = fBundle.getString("Preference.CodeGeneration.CompatibilityLevel.v50");

	public static final String keyRDBSchemaOption = PROPERTY_QUALIFIER + "RDBSchema.Option";
	public static final String keyRDBSchemaUserSpecified = PROPERTY_QUALIFIER + "RDBSchema.UserSpecified";

	public final static int getDefaultRDBSchemaOption() {
		return choiceRDBSchemaBrokerDefault;
	}

	/**
	 * Holds the in-memory value; the setters change it without touching the store.
	 */
	private static int prefRDBSchemaOption = getDefaultRDBSchemaOption();
	public final static int getRDBSchemaOption() {
		return prefRDBSchemaOption;
	}

	public final static String getDefaultCompatibilityLevelOption() {
		return choiceCompLevel50;
	}

	/**
	 * Meaningful only when the option is choiceRDBSchemaUserDefined.
	 */
	private static String prefRDBSchemaUserSpecified = "";
	public final static String getRDBSchemaUserSpecified() {
		return prefRDBSchemaUserSpecified;
	}

	private static String prefCompLevelOption = getDefaultCompatibilityLevelOption();
	public final static String getCompatibilityLevelOption() {
		return prefCompLevelOption;
	}

	public final static void setRDBSchemaOption(int value) {
		prefRDBSchemaOption = value;
	}

	public final static void setRDBSchemaUserSpecified(String value) {
		prefRDBSchemaUserSpecified = value;
	}

	public final static void setCompatibilityLevelOption(String value) {
		prefCompLevelOption = value;
	}

	public static final String keyCompLevelOption = PROPERTY_QUALIFIER + "CompatibilityLevel";

	public static final void initialize(IPreferenceStore preferenceStore) {
		initializeRDBSchema(preferenceStore);
		initializeCompatibilityLevel(preferenceStore);
	}

	private static final void initializeRDBSchema(IPreferenceStore preferenceStore) {
		if (preferenceStore.contains(keyRDBSchemaOption)) {
			int value = preferenceStore.getInt(keyRDBSchemaOption);
			switch (value) {
				case choiceRDBSchemaBrokerDefault:
				case choiceRDBSchemaTableSchema:
					prefRDBSchemaOption = value;
					// Clears the name, so the broker default and table schema choices carry no
					// schema name.
					prefRDBSchemaUserSpecified = "";
					break;
				case choiceRDBSchemaUserDefined:
					prefRDBSchemaOption = value;
					if (preferenceStore.contains(keyRDBSchemaUserSpecified)) {
						prefRDBSchemaUserSpecified = preferenceStore.getString(keyRDBSchemaUserSpecified);
					}
					else {
						prefRDBSchemaUserSpecified = "";
					}
					break;
				// An out-of-range stored value, for example 7, reverts to option 0, and the
				// user-specified name is left as it was.
				default:
					prefRDBSchemaOption = getDefaultRDBSchemaOption();
					break;
			}
		}
		else {
			prefRDBSchemaOption = getDefaultRDBSchemaOption();
			prefRDBSchemaUserSpecified = "";
		}
	}

	private static final void initializeCompatibilityLevel(IPreferenceStore preferenceStore) {
		if (preferenceStore.contains(keyCompLevelOption)) {
			// The stored string is taken as is and is not checked against the two known levels;
			// the preference page maps unknown text to its first entry.
			prefCompLevelOption = preferenceStore.getString(keyCompLevelOption);
		}
		else {
			prefCompLevelOption = getDefaultCompatibilityLevelOption();
		}
	}
}
