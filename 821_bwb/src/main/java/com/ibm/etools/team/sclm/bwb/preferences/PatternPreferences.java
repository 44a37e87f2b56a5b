package com.ibm.etools.team.sclm.bwb.preferences;

import com.ibm.etools.team.sclm.bwb.pages.PatternPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.Pattern;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;

/**
 * This class provides support for specifying a sequence of patterns and 
 * corresponding language.  
 * 
 * The patterns are kept in the preference store under the SEQUENCE key,
 * separated by SEPARATOR. The language of a pattern is stored under the
 * key "&lt;pattern&gt;.lang".
 */
public class PatternPreferences extends SCLMPreferencePage {
	public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	private PatternPage page = null;
		
	// Preference key holding the sequence of patterns.
	public static final String SEQUENCE = "sequence"; //$NON-NLS-1$
	
	// Separator between the patterns of the sequence.
	public static final String SEPARATOR = "|"; //$NON-NLS-1$
	
	/**
	 * Create the preferences
	 * @return control
	 *   control presenting the preference page contents
	 */
	protected Control createContents(Composite parent) {
		setTitle(NLS.getString("PatternPreferences.Title"));		 //$NON-NLS-1$ 

		// The page starts from the list currently saved under SEQUENCE; edits reach the store only
		// through performOk.
		page = new PatternPage(getPatternList(getPreferenceStore()));
		page.createControl(parent);
		return page.getControl();
	}
	
	/**
	 * This interface method is required, but we don't need 
	 * to implement it.
	 */
	public void init(IWorkbench workbench) {}

	
	/**
	 * Handle the apply.
	 */
	protected void performApply() {
		// Apply and OK share one save path, so Apply also writes the whole sequence and saves the
		// store to disk.
		performOk();
	}
	
	/**
	 * Called when the OK button is pressed or 
	 * programmatically as part of another operation.  
	 * All preferences are saved to preference store.
	 * @return boolean 
	 *   true if the save succeeded, false otherwise.
	 */
	public boolean performOk() {
		// Set the values of the pattern list
		getPreferenceStore().setValue(SEQUENCE, getPatternList(page.getPatternList()));
		
		// Save off the new preferences
		try {
			((PreferenceStore)getPreferenceStore()).save();
		} catch (Exception e) {
			// A failed save leaves the new sequence set in the in-memory store but not on disk;
			// the page shows a warning and reports failure.
			this.setMessage(com.ibm.etools.team.sclm.bwb.util.NLS
					.getString("SCLMPreferences.ErrSvPref"), //$NON-NLS-1$
					WARNING);
			return false;
		}
		
		return true;
	}

	/**
	 * Get the preference store for this plug-in
	 * @return preferenceStore 
	 *   IPreferenceStore reference to the plug-in's preference store
	 */
	protected IPreferenceStore doGetPreferenceStore() {
		// All SCLM pages share this store, so pattern keys live alongside the other SCLM settings.
		return SCLMTeamPlugin.getSCLMData();
	}
	
	/**
	 * Get the list of patterns from the preferences file. The SEQUENCE string is
	 * read and parsed, and an ArrayList is constructed that contains an entry for
	 * each pattern entry.
	 * @param preferences
	 *   reference to org.eclipse.jface.preference.PreferenceStore (i.e. the current preferences)
	 * @return patternList
	 *   ArrayList of Strings containing all patterns
	 */
	/** The sequence string of a list of patterns: the patterns joined by SEPARATOR, in order. */
	public static String getPatternList(ArrayList patterns) {
		StringBuffer sequence = new StringBuffer();
		for (int index = 0; index < patterns.size(); index++) {
			if (index > 0) {
				sequence.append(SEPARATOR);
			}
			sequence.append(patterns.get(index).toString());
		}
		return sequence.toString();
	}

	public static ArrayList getPatternList(IPreferenceStore preferences) {
		ArrayList patternList = new ArrayList();
		
		// Get the sequence string
		String pattern = preferences.getString(SEQUENCE);
		// An empty sequence gives an empty list, so a freshly created store yields no patterns.
		if (!pattern.equals("")) { //$NON-NLS-1$
			// StringTokenizer treats each character of SEPARATOR as a delimiter and skips empty
			// tokens, so "a||b" yields two patterns and a pattern itself can never contain "|".
			StringTokenizer st = new StringTokenizer(pattern, SEPARATOR);
			while (st.hasMoreTokens()) {
				// Tokens are trimmed, so spaces around the separator are not part of the pattern,
				// and the ".lang" key lookup in getLanguage uses the trimmed text.
				patternList.add(st.nextToken().trim());
			}
		}
		
		return patternList;
	}
	
	/**
	 * Get the language based on the filename-like string passed.
	 * The first matching pattern wins.
	 * @param filename
	 *    Filename-like string for which a language is to be found
	 * @param preferences
	 *    reference to org.eclipse.jface.preference.PreferenceStore 
	 *    (i.e. the current preferences)
	 * @return language
	 */
	public static String getLanguage(String filename, IPreferenceStore preferences) {
		// Stays empty when no pattern matches or the store holds no sequence, so callers get ""
		// rather than null.
		String language = ""; //$NON-NLS-1$
		
		ArrayList patterns = getPatternList(preferences);
		// List order is the priority order: the first pattern that matches decides the language,
		// and later matches are ignored.
		for (int index = 0; index < patterns.size(); index++) {
			Pattern pattern = new Pattern((String)patterns.get(index));
			if (pattern.matches(filename)) {
				// The key is built from Pattern.toString(), so it only finds the language if that
				// string equals the text the pattern was created from.
				language = preferences.getString(pattern.toString() + ".lang"); //$NON-NLS-1$
				break;
			}
		}
		return language;
	}
}
