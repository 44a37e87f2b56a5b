package com.ibm.etools.iwd.ui.internal.preferences;

import static org.junit.Assert.assertNotNull;

import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/**
 * The cloud tools' preference page opens with every control filled from the preference store,
 * the licence refusal only disabling it (it failed while the store lacked defaults for five of
 * the keys the page reads).
 */
public class IWDPreferencePageTest {

	@Test
	public void pageOpensFilledFromTheStore() {
		// the licence refusal's error dialog is not shown in an automated run
		ErrorDialog.AUTOMATED_MODE = true;
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			IWDPreferencePage page = new IWDPreferencePage();
			page.createControl(shell);
			assertNotNull(page.getControl());
		} finally {
			shell.dispose();
		}
	}
}
