package com.ibm.etools.msg.importer.preferences;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The XSD 2.1 import settings page: stored values are combo indices, Modify first (MODIFY), Reject second. */
public class XSD21ImporterPreferencePageTest {

	@Test
	public void comboOffersModifyThenRejectAndNullLabelIsHidden() {
		Shell shell = new Shell(Display.getDefault());
		try {
			shell.setLayout(new GridLayout(2, true));
			Combo combo = XSD21ImporterPreferencePage.createCombo(shell, "xsd:list");
			// Without the running plug-in the texts are their keys.
			assertArrayEquals(new String[] { "MSGModel.Preferences.Modify.Label", "MSGModel.Preferences.Reject.Label" },
					combo.getItems());
			assertEquals(0, XSD21ImporterPreferencePage.MODIFY);
			assertEquals(1, XSD21ImporterPreferencePage.REJECT);
			Label spacer = XSD21ImporterPreferencePage.createLabel(shell, null, 0);
			assertEquals(".", spacer.getText());
			assertFalse(spacer.getVisible());
		} finally {
			shell.dispose();
		}
	}
}
