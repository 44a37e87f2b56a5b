/*
 * Runs the real preference page on an SWT shell, with preferences kept in memory by TestPlugin.
 * The test checks saving and then restoring defaults through the store.
 */
package com.ibm.etools.pushable.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Assume;
import org.junit.Test;

/**
 * The Remote Synchronization preference page: OK keeps the well-formed mappings only; Restore
 * Defaults brings back the default table and switch.
 */
public class PushablePreferencePageTest {

	@Test
	public void okSavesTheTableAndDefaultsRestoreIt() {
		// Skipped when there is no display.
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		// The assertions read plugin.store, so the page is expected to write to this plug-in's
		// store.
		TestPlugin plugin = new TestPlugin();
		plugin.store.setDefault("com.ibm.etools.pushable.mappingsTable", "cbl|mvs|<HLQ>.COBOL\n");
		// The second row has no separators, so it is malformed and should be dropped when OK is
		// pressed.
		plugin.store.setValue("com.ibm.etools.pushable.mappingsTable", "pli|mvs|USER1.PLI\npli to USER1.PLI\n");
		plugin.store.setValue("com.ibm.etools.pushable.enableManagedSync", true);
		Shell shell = new Shell(Display.getDefault());
		try {
			PushablePreferencePage page = new PushablePreferencePage();
			page.createControl(shell);
			assertTrue(page.performOk());
			assertEquals("pli|mvs|USER1.PLI\n", plugin.store.getString("com.ibm.etools.pushable.mappingsTable"));

			// No default is set for the switch, so restoring defaults gives the store's default
			// false.
			page.performDefaults();
			page.performOk();
			assertEquals("cbl|mvs|<HLQ>.COBOL\n", plugin.store.getString("com.ibm.etools.pushable.mappingsTable"));
			assertEquals(false, plugin.store.getBoolean("com.ibm.etools.pushable.enableManagedSync"));
		} finally {
			shell.dispose();
		}
	}
}
