/*
 * Checks how file name patterns kept in a preference store pick an SCLM language. The ordered
 * pattern list is stored under one key. Each pattern's language is stored under the pattern
 * followed by .lang.
 */
package com.ibm.etools.team.sclm.bwb.preferences;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.jface.preference.PreferenceStore;
import org.junit.Test;

/** The file name patterns preference page: which SCLM language a workspace file name gets. */
public class PatternPreferencesTest {

	private static PreferenceStore store(String... patterns) {
		PreferenceStore store = new PreferenceStore();
		store.setValue(PatternPreferences.SEQUENCE, PatternPreferences.getPatternList(new ArrayList<String>(Arrays.asList(patterns))));
		return store;
	}

	@Test
	public void theFirstMatchingPatternGivesTheLanguage() {
		// payroll.cbl matches both PAY*.cbl and *.cbl and gets the language of the first; payroll
		// and run.JCL show that matching ignores case.
		PreferenceStore store = store("PAY*.cbl", "*.cbl", "*.jcl");
		store.setValue("PAY*.cbl.lang", "COBPAY");
		store.setValue("*.cbl.lang", "COBOL");
		store.setValue("*.jcl.lang", "JCL");
		assertEquals("COBPAY", PatternPreferences.getLanguage("payroll.cbl", store));
		assertEquals("COBOL", PatternPreferences.getLanguage("ledger.cbl", store));
		assertEquals("JCL", PatternPreferences.getLanguage("run.JCL", store));
	}

	@Test
	public void aNameNoPatternMatchesHasNoLanguage() {
		PreferenceStore store = store("*.cbl");
		store.setValue("*.cbl.lang", "COBOL");
		assertEquals("", PatternPreferences.getLanguage("readme.txt", store));
	}

	@Test
	public void theStoredSequenceKeepsTheOrderOfThePage() {
		PreferenceStore store = store("PAY*.cbl", "*.cbl");
		// The patterns are joined with a bar in page order, and reading them back splits the
		// string into the same list.
		assertEquals("PAY*.cbl|*.cbl", store.getString(PatternPreferences.SEQUENCE));
		assertEquals(Arrays.asList("PAY*.cbl", "*.cbl"), PatternPreferences.getPatternList(store));
	}
}
