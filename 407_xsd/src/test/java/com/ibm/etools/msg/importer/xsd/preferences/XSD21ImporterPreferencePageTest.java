/*
 * Checks the choices that createCombo offers for each setting key of the XSD 2.1 import settings
 * page, with the combos built on a real SWT shell.
 */
package com.ibm.etools.msg.importer.xsd.preferences;

import static org.junit.Assert.assertArrayEquals;

import com.ibm.etools.msg.importer.xsd.XSDDefinitionConstants;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The XSD 2.1 import settings page's combos: the xsd:import setting offers no "accept". */
public class XSD21ImporterPreferencePageTest {

	@Test
	public void importComboHasNoAcceptOthersHaveAll() {
		Shell shell = new Shell(Display.getDefault());
		// The shell is disposed in finally, so a failed assertion does not leave it open.
		try {
			Combo imp = XSD21ImporterPreferencePage.createCombo(shell, XSDDefinitionConstants.UI_IMPORT_SETTING);
			Combo list = XSD21ImporterPreferencePage.createCombo(shell, XSDDefinitionConstants.UI_LIST_SETTING);
			assertArrayEquals(new String[] { "Modify", "Reject" }, imp.getItems());
			assertArrayEquals(new String[] { "Modify", "Reject", "Accept" }, list.getItems());
		} finally {
			shell.dispose();
		}
	}
}
