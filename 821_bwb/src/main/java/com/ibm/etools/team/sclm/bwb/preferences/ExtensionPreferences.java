package com.ibm.etools.team.sclm.bwb.preferences;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;

import org.eclipse.jface.preference.PreferenceStore;

/**
 * The file name extension that members of each SCLM language get in the workspace (for example
 * ".cbl" for COBOL), kept in the SCLM preferences under "extension.<LANGUAGE>".
 */
public class ExtensionPreferences {

	public static final String KEY_PREFIX = "extension."; //$NON-NLS-1$

	private ExtensionPreferences() {
	}

	/**
	 * The extension of a language, with its period (".cbl"), as it is appended to member names;
	 * "" when none is set.
	 */
	public static String getExtension(String language) {
		if (language == null) {
			return ""; //$NON-NLS-1$
		}
		PreferenceStore store = SCLMTeamPlugin.getSCLMData();
		String key = KEY_PREFIX + language.trim().toUpperCase();
		String ext = store.contains(key) ? store.getString(key).trim() : ""; //$NON-NLS-1$
		if (ext.length() > 0 && !ext.startsWith(".")) { //$NON-NLS-1$
			ext = "." + ext; //$NON-NLS-1$
		}
		return ext;
	}

	/** Sets (or, with an empty or null extension, removes) the extension of a language. */
	public static void setExtension(String language, String extension) {
		PreferenceStore store = SCLMTeamPlugin.getSCLMData();
		String key = KEY_PREFIX + language.trim().toUpperCase();
		if (extension == null || extension.trim().length() == 0) {
			store.setToDefault(key);
		} else {
			store.setValue(key, extension.trim());
		}
	}

	/**
	 * The languages that have an extension set, sorted; the languages a page showing the store
	 * (one child store per language) offers first.
	 */
	public static java.util.ArrayList<String> getLanguageList(INestingPreferenceStore store) {
		java.util.TreeSet<String> languages = new java.util.TreeSet<String>();
		for (String key : SCLMTeamPlugin.getSCLMData().preferenceNames()) {
			if (key.startsWith(KEY_PREFIX) && getExtension(key.substring(KEY_PREFIX.length())).length() > 0) {
				languages.add(key.substring(KEY_PREFIX.length()));
			}
		}
		return new java.util.ArrayList<String>(languages);
	}
}
