package com.ibm.etools.webfacing.messagetool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

/**
 * The message file page: it offers the *LIBL, *CURLIB and *USRLIBL library filters with *LIBL
 * chosen, an empty message file tree, and starts incomplete (Next only once a file is picked).
 */
public class SelectControlOrMessageFilePageTest {

	@After
	public void tearDown() throws Exception {
		MessageToolTexts.uninstall();
	}

	@Test
	public void messageFilePageStartsIncomplete() throws Exception {
		MessageToolTexts.install();
		Shell shell = new Shell(Display.getDefault());
		try {
			SelectControlOrMessageFilePage page = new SelectControlOrMessageFilePage(null, null,
					SelectControlOrMessageFilePage.DISPLAY_SELECT_MESSAGE_FILE_PAGE);
			page.createControl(shell);
			assertEquals("Select a message file", page.getTitle());
			assertEquals(3, page.cbLibFilter.getItemCount());
			assertEquals("*LIBL", page.cbLibFilter.getText());
			assertFalse(page.isPageComplete());
			assertFalse(page.canFlipToNextPage());
			assertEquals(0, page.trFile.getItemCount());
		} finally {
			shell.dispose();
		}
	}
}
