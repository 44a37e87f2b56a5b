package com.ibm.etools.mft.dotnet.wizard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The .NET import wizard's choice page: starts on "from location", complete, and switching keeps one choice. */
public class SelectImportPageTest {

	@Test
	public void startsOnLocationAndSwitchesToDirectory() {
		Shell shell = new Shell(Display.getDefault());
		try {
			SelectImportPage page = new SelectImportPage("select");
			page.createControl(shell);
			assertTrue(page.isImportingFromLocation());
			assertTrue(page.isPageComplete());
			page.setIsImportingFromLocation(false);
			assertFalse(page.isImportingFromLocation());
			assertTrue(page.importFromDirectoryButton.getSelection());
		} finally {
			shell.dispose();
		}
	}
}
