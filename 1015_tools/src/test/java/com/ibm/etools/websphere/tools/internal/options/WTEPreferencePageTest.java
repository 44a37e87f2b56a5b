/*
 * Builds WTEPreferencePage against an in-memory PreferenceStore and checks the DB2 location text
 * field. The field loads from DB2_DRIVER_PATH, performOk writes it back to the store, and
 * performDefaults resets it.
 */
package com.ibm.etools.websphere.tools.internal.options;

import static org.junit.Assert.assertEquals;

import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/** The test environment preference page keeps the DB2 driver location under DB2_DRIVER_PATH. */
public class WTEPreferencePageTest {

	/**
	 * Searches depth first and returns the first Text found; the test takes it to be the location
	 * field.
	 */
	private static Text text(Composite root) {
		for (Control c : root.getChildren()) {
			if (c instanceof Text)
				return (Text) c;
			if (c instanceof Composite && text((Composite) c) != null)
				return text((Composite) c);
		}
		return null;
	}

	@Test
	public void db2LocationIsStoredAndReadBack() {
		Shell shell = new Shell(Display.getDefault());
		try {
			PreferenceStore store = new PreferenceStore();
			store.setValue("DB2_DRIVER_PATH", "/opt/db2/java");
			WTEPreferencePage page = new WTEPreferencePage();
			page.setPreferenceStore(store);
			page.createControl(shell);
			Text location = text(shell);
			assertEquals("/opt/db2/java", location.getText());
			location.setText("/usr/lib/db2/java");
			// performOk copies the field into the store under DB2_DRIVER_PATH.
			page.performOk();
			assertEquals("/usr/lib/db2/java", store.getString("DB2_DRIVER_PATH"));
			location.setText("changed");
			page.performDefaults();
			// performDefaults puts back the stored value from the last performOk, not an empty
			// string.
			assertEquals("/usr/lib/db2/java", location.getText());
		} finally {
			shell.dispose();
		}
	}
}
