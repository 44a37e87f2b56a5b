package com.ibm.etools.systems.projects.internal.ui.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Assume;
import org.junit.Test;

/** The folder page of the remote projects wizard: without a chosen folder it does not go on. */
public class RemoteFoldersSelectionPageTest {

	@Test
	public void noFolderNoNextPage() {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		Shell shell = new Shell(Display.getDefault());
		try {
			RemoteFoldersSelectionPage page = new RemoteFoldersSelectionPage(RemoteProjectsWizard.ProjectLanguageType.COBOL);
			page.createControl(shell);
			assertEquals(0, page.getSelectedFolders().length);
			assertFalse(page.canFlipToNextPage());
		} finally {
			shell.dispose();
		}
	}
}
