/*
 * Runs the log analyzer preference page and the symptom database pull-down against an in-memory
 * PreferenceStore. A RASPlugin subclass returns that store as its preference store.
 */
package com.ibm.etools.pd.ras;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.pd.ras.actions.SymptomDBDropDownAction;
import com.ibm.etools.pd.ras.preferences.LogAnalyzerBasePrefPage;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** The log analyzer preference page and the symptom database pull-down, over a plain store. */
public class RASJobsTest {

	static final PreferenceStore store = new PreferenceStore();
	private Shell shell;

	@BeforeClass
	public static void plugin() {
		// The RASPlugin constructor records the first instance as the default, so creating one
		// here makes getDefault return this subclass for the whole class.
		if (RASPlugin.getDefault() == null) {
			new RASPlugin() {
				public IPreferenceStore getPreferenceStore() {
					return store;
				}
			};
		}
	}

	@After
	public void close() {
		// Each test opens its own shell, which is disposed here.
		if (shell != null) shell.dispose();
	}

	@Test
	public void preferencePageKeepsColumnsAndSeverities() {
		store.setValue("was_filter_options", "Time:1 Severity:0");
		store.setValue("was_filter_sev_options", "1 0 1 ");
		store.setValue("LogAnalyzer.DateFormat", "LOG_ANALYZER_FORMAT_PREF_PAGE_DATE2");
		store.setValue("LogAnalyzer.TimeFormat", "LOG_ANALYZER_FORMAT_PREF_PAGE_TIME1");
		shell = new Shell(Display.getDefault());
		LogAnalyzerBasePrefPage page = new LogAnalyzerBasePrefPage();
		page.createControl(shell);
		// performOk stores the page's values, so matching strings show that the values loaded into
		// the controls were written back unchanged.
		page.performOk();
		assertEquals("Time:1 Severity:0", store.getString("was_filter_options"));
		assertEquals("1 0 1 ", store.getString("was_filter_sev_options"));
		assertEquals("LOG_ANALYZER_FORMAT_PREF_PAGE_DATE2", store.getString("LogAnalyzer.DateFormat"));
	}

	@Test
	public void pullDownListsOnlyEnabledDatabases() {
		// Entries are separated by ';' and each ends in ',1' or ',0'. Only the path marked 1
		// becomes a menu item.
		store.setValue("symptom_db_path", "db/a.trcdbxmi,1;db/b.trcdbxmi,0");
		shell = new Shell(Display.getDefault());
		Menu menu = new SymptomDBDropDownAction().getMenu(shell);
		assertEquals(1, menu.getItemCount());
		assertEquals("db/a.trcdbxmi", menu.getItem(0).getText());
	}
}
