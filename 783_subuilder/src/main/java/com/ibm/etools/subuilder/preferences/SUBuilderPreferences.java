/*
 * Registers default values in the plugin's JFace preference store for several option groups, and
 * reads and writes code fragments through the options manager. initializeDefaultPreferences runs
 * six private setters, each only calling setDefault. Each store key comes from
 * PreferenceKeyGenerator.getKey, called with the same group, attribute table and option id that
 * are passed to the options manager, so key and default describe the same option. Most defaults
 * are base defaults from the manager. Some are built here: the output numbers, the working
 * directory, the trace file path and the JDK directory.
 */
package com.ibm.etools.subuilder.preferences;

import com.ibm.db2.tools.dev.dc.cm.ComponentMgr;
import com.ibm.db2.tools.dev.dc.mri.OptionResources;
import com.ibm.etools.rdblib.ClientUtil;
import com.ibm.etools.subuilder.SUBuilderPlugin;

import java.io.File;
import java.util.Hashtable;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Utility class that sets the default values of the preference pages and
 * reads and writes code fragments through the option manager.
 * Preference keys are obtained from PreferenceKeyGenerator.
 */

public class SUBuilderPreferences {

	/**
	 * Last path segment of the default working directory that getWorkingDir appends under the
	 * plugin's state location.
	 */
	public static final String DC_DIR = "dc";

	/**
	 * Store obtained from the running plugin instance, so it is available only once
	 * SUBuilderPlugin.getPlugin() returns the live plugin.
	 */
	public static IPreferenceStore getPreferenceStore() {
		return SUBuilderPlugin.getPlugin().getPreferenceStore();
	}

    // -----------------------------------------------

	/**
	 * Set default values for the preference page settings.
	 * @param store the preference store
	 */

	public static void initializeDefaultPreferences(IPreferenceStore store) {

		// Every setter only calls setDefault, which in JFace changes the default and leaves any
		// value the user already stored in place.
		setOutputDefaultPreferences(store);
		setEditorDefaultPreferences(store);
		setProcessDefaultPreferences(store);
		setBuildOptionsDefaultPreferences(store);
		setStoredProcedureDefaultPreferences(store);
		setUDFDefaultPreferences(store);
	}

	/**
	 * These four defaults are literals, not base defaults from the options manager, and they need
	 * no attribute table.
	 */
	private static void setOutputDefaultPreferences(IPreferenceStore store) {

		boolean bvalue;
		int     ivalue;

		// option group 76: two flags, each paired with a numeric setting

		bvalue = true;
		// The flag under 380 defaults to true and the number under 383 to 1000; below, the flag
		// under 379 defaults to true and the number under 382 to 100.
		ivalue = 1000;
		store.setDefault(PreferenceKeyGenerator.getKey(76, 380), bvalue);
		store.setDefault(PreferenceKeyGenerator.getKey(76, 383), ivalue);
		bvalue = true;
		ivalue = 100;
		store.setDefault(PreferenceKeyGenerator.getKey(76, 379), bvalue);
		store.setDefault(PreferenceKeyGenerator.getKey(76, 382), ivalue);
	}

	/**
	 * Group 80 defaults come from three sources: the plugin state location, the settings directory
	 * with the DB2 installation path, and the manager's base defaults.
	 */
	private static void setProcessDefaultPreferences(IPreferenceStore store) {

		// Process options (group 80): working directory, trace file, JDK directory etc.

		store.setDefault(PreferenceKeyGenerator.getKey(80, 126), getWorkingDir());

		// Each boolean default is read from the manager with the same group and id used to build
		// its store key.
		store.setDefault(PreferenceKeyGenerator.getKey(80, 54), SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(80, 54));
		store.setDefault(PreferenceKeyGenerator.getKey(80, 83), SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(80, 83));
		store.setDefault(PreferenceKeyGenerator.getKey(80, 107), SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(80, 107));
		store.setDefault(PreferenceKeyGenerator.getKey(80, 110), SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(80, 110));

		// One buffer holds the trace file path first and is reused below for the JDK directory.
		StringBuffer buff = new StringBuffer();
		// getSettingsDir fills the supplied buffer, and the file name is appended after it. For a
		// settings directory of C:\settings on Windows, the default becomes C:\settings\trace.trc.
		ComponentMgr.getSettingsDir(buff);
		buff.append(File.separator).append("trace.trc");
		store.setDefault(PreferenceKeyGenerator.getKey(80, 108), buff.toString());
		store.setDefault(PreferenceKeyGenerator.getKey(80, 109), SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(80, 109));

		store.setDefault(PreferenceKeyGenerator.getKey(80, 13), SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(80, 13));

		store.setDefault(PreferenceKeyGenerator.getKey(80, 48), SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(80, 48));
		store.setDefault(PreferenceKeyGenerator.getKey(80, 49), SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(80, 49));

		// default JDK directory inside the DB2 installation, empty if DB2 is not installed
		buff.setLength(0);
		// The buffer was cleared just above, so if DB2 is not detected it stays empty and the
		// default under id 50 is the empty string. With a DB2 path of C:\SQLLIB on Windows, the
		// default is C:\SQLLIB\java\jdk.
		if (SUBuilderPlugin.isDB2Installed(false)) {
			String pname = System.getProperty("os.name");
			buff.append(ClientUtil.getDB2Path()).append(File.separator).append("java").append(File.separator).append("jdk");
		}
		store.setDefault(PreferenceKeyGenerator.getKey(80, 50), buff.toString());
}

	/**
	 * The editor group uses a one-entry attribute table. The same table goes to getKey and to the
	 * manager, so the key and the int default name the same option variant.
	 */
	private static void setEditorDefaultPreferences(IPreferenceStore store) {

		Hashtable attrs;

		// Editor

		attrs = new Hashtable(1);

		// Both the attribute key and its value are Short objects; the build and UDF tables below
		// use Short keys in the same way.
		attrs.put(new Short((short) 141), new Short((short) 196));
		store.setDefault(PreferenceKeyGenerator.getKey(34, attrs, 103), SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultIntValue(34, attrs, 103));
	}

	/**
	 * Sets defaults in two passes over group 9 that share one attribute table, first for the SQL
	 * language and then for Java. The Java pass sets a subset of the SQL ids and has no entries
	 * for 67, 64, 65, 79 and 82.
	 */
	private static void setBuildOptionsDefaultPreferences(IPreferenceStore store) {

		Hashtable attrs;

		// Build Options, SQL

		attrs = new Hashtable(2);

		// The tables differ between the two passes only in the language value stored under 143,
		// which keeps the SQL and Java defaults under separate keys.
		attrs.put(new Short((short) 147), new Short((short) 223));
		attrs.put(new Short((short) 143), "SQL");
	        // Id 4 takes an int default, ids 93 and 12 take booleans, and the rest take strings.
	        // Id 39 is the exception: its default is an int id converted to text.
	        store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 4),
	        SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultIntValue(9, attrs, 4));

		store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 125),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(9, attrs, 125));
		store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 93),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(9, attrs, 93));
		store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 12),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(9, attrs, 12));
		store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 14),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(9, attrs, 14));
		store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 15),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(9, attrs, 15));
		store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 67),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(9, attrs, 67));
		store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 64),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(9, attrs, 64));
		store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 65),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(9, attrs, 65));
		// the default is an int id; its text is stored
		store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 39),
		OptionResources.get(SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultIntValue(9, attrs, 39)));
		store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 79),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(9, attrs, 79));
		store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 82),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(9, attrs, 82));
		store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 7),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(9, attrs, 7));
		store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 88),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(9, attrs, 88));
		store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 87),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(9, attrs, 87));

		// Build Options, Java

		attrs.clear();
		// The table was cleared and gets the same first pair again, so after this pass it holds
		// only the Java variant.
		attrs.put(new Short((short) 147), new Short((short) 223));
		attrs.put(new Short((short) 143), "Java");
	        store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 4),
				 SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultIntValue(9, attrs, 4));
		store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 125),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(9, attrs, 125));
		store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 93),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(9, attrs, 93));
		store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 12),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(9, attrs, 12));
		store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 14),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(9, attrs, 14));
		store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 15),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(9, attrs, 15));
		// As in the SQL pass, the int default for 39 is turned into its text through
		// OptionResources before being stored.
		store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 39),
		OptionResources.get(SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultIntValue(9, attrs, 39)));
		store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 7),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(9, attrs, 7));
		store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 88),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(9, attrs, 88));
		store.setDefault(PreferenceKeyGenerator.getKey(9, attrs, 87),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(9, attrs, 87));
	}

	/**
	 * Stored procedure defaults use a table with only a language entry. The same seven ids are set
	 * for SQL and then for Java, and only id 84 takes an int default.
	 */
	private static void setStoredProcedureDefaultPreferences(IPreferenceStore store) {

		Hashtable attrs;

		// Stored Procedures, SQL

		attrs = new Hashtable(1);

		attrs.put(new Short((short) 143), "SQL");
	        store.setDefault(PreferenceKeyGenerator.getKey(94, attrs, 10),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(94, attrs, 10));
		store.setDefault(PreferenceKeyGenerator.getKey(94, attrs, 30),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(94, attrs, 30));
		store.setDefault(PreferenceKeyGenerator.getKey(94, attrs, 21),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(94, attrs, 21));
		store.setDefault(PreferenceKeyGenerator.getKey(94, attrs, 40),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(94, attrs, 40));
		store.setDefault(PreferenceKeyGenerator.getKey(94, attrs, 104),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(94, attrs, 104));
		store.setDefault(PreferenceKeyGenerator.getKey(94, attrs, 84),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultIntValue(94, attrs, 84));
		store.setDefault(PreferenceKeyGenerator.getKey(94, attrs, 90),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(94, attrs, 90));

		// Stored Procedures, Java

		attrs.clear();
		// Replacing the cleared table's language entry with Java gives the same seven ids separate
		// keys from the SQL ones.
		attrs.put(new Short((short) 143), "Java");
	        store.setDefault(PreferenceKeyGenerator.getKey(94, attrs, 10),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(94, attrs, 10));
		store.setDefault(PreferenceKeyGenerator.getKey(94, attrs, 30),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(94, attrs, 30));
		store.setDefault(PreferenceKeyGenerator.getKey(94, attrs, 21),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(94, attrs, 21));
		store.setDefault(PreferenceKeyGenerator.getKey(94, attrs, 40),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(94, attrs, 40));
		store.setDefault(PreferenceKeyGenerator.getKey(94, attrs, 104),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(94, attrs, 104));
		store.setDefault(PreferenceKeyGenerator.getKey(94, attrs, 84),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultIntValue(94, attrs, 84));
		store.setDefault(PreferenceKeyGenerator.getKey(94, attrs, 90),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(94, attrs, 90));
	}

	/**
	 * UDF defaults are set only for the SQL variant. The two-entry table adds a Short pair under
	 * 152 beside the language, and every id except 90 takes a boolean default.
	 */
	private static void setUDFDefaultPreferences(IPreferenceStore store) {

		Hashtable attrs;

		// UDFs, SQL

		attrs = new Hashtable(2);

		attrs.put(new Short((short) 143), "SQL");
		attrs.put(new Short((short) 152), new Short((short) 196));

		store.setDefault(PreferenceKeyGenerator.getKey(118, attrs, 2),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(118, attrs, 2));
		store.setDefault(PreferenceKeyGenerator.getKey(118, attrs, 30),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(118, attrs, 30));
		store.setDefault(PreferenceKeyGenerator.getKey(118, attrs, 21),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(118, attrs, 21));
		store.setDefault(PreferenceKeyGenerator.getKey(118, attrs, 40),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(118, attrs, 40));
		store.setDefault(PreferenceKeyGenerator.getKey(118, attrs, 104),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(118, attrs, 104));
		store.setDefault(PreferenceKeyGenerator.getKey(118, attrs, 38),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(118, attrs, 38));
		store.setDefault(PreferenceKeyGenerator.getKey(118, attrs, 42),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(118, attrs, 42));
		store.setDefault(PreferenceKeyGenerator.getKey(118, attrs, 73),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultBoolValue(118, attrs, 73));
		store.setDefault(PreferenceKeyGenerator.getKey(118, attrs, 90),
		SUBuilderPlugin.getPlugin().getOptionsMgr().getBaseDefaultStringValue(118, attrs, 90));
	}

	/**
	* Get a default working directory for DC
	*/

	private static String getWorkingDir() {

		// Builds the directory from the state location and DC_DIR. For a state location of
		// /ws/.metadata/.plugins/p it returns /ws/.metadata/.plugins/p/dc.
		StringBuffer buff = new StringBuffer();
		// The cast to Plugin reaches getStateLocation, whose path is rendered in the platform's
		// own format.
		buff.append(((Plugin) SUBuilderPlugin.getPlugin()).getStateLocation().toOSString());
		// The file.separator system property gives the same separator as File.separator on the
		// running platform.
		buff.append(System.getProperty("file.separator") + DC_DIR);
		return buff.toString();
	}

	//------------ Code Fragment Specifics ----------------------

	/**
	* Get a code fragment from the option manager
	*/

	public static String getCodeFragment(int targetID, int typeId, int subtypeId, String language) {

		// Unlike the default setters, this table is keyed by the OptionResources texts for 156,
		// 157 and 143. The type and subtype ids are stored as their texts, and the language is
		// stored as passed.
		Hashtable attrs = new Hashtable(0);
		attrs.put(OptionResources.get(156), OptionResources.get(typeId));
		// A subtypeId of -1 means no subtype entry, which leaves a two-entry table with only type
		// and language.
		if (subtypeId != -1) {
		    attrs.put(OptionResources.get(157), OptionResources.get(subtypeId));
		}
		attrs.put(OptionResources.get(143), language);
		// Reads from SUBuilderOptionsMgr.getMgr() rather than the plugin's getOptionsMgr(), in
		// group 127, with targetID as the option id.
		return SUBuilderOptionsMgr.getMgr().getStringValue(127, attrs, targetID);
	}

	/**
	* Set a code fragment in the option manager
	*/

	public static void setCodeFragment(int targetID, int typeId, int subtypeId, String language, String codeFragment) {

		// Builds the same table as getCodeFragment from the same arguments, so a set and a later
		// get with matching targetID, typeId, subtypeId and language address the same group, table
		// and id.
		Hashtable attrs = new Hashtable(0);
		attrs.put(OptionResources.get(156), OptionResources.get(typeId));
		if (subtypeId != -1) {
		    attrs.put(OptionResources.get(157), OptionResources.get(subtypeId));
		}
		attrs.put(OptionResources.get(143), language);
		// The fragment is handed to the manager as is; this method does not check it for null or
		// empty text.
		SUBuilderOptionsMgr.getMgr().setValue(127, attrs, targetID, codeFragment);
	}
}
