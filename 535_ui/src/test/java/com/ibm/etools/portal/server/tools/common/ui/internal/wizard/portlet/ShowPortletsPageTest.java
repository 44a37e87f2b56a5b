package com.ibm.etools.portal.server.tools.common.ui.internal.wizard.portlet;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Assume;
import org.junit.Test;

/**
 * The deploy wizard's portlet page turns its overwrite choices into the deploy operation's
 * overwrite logic: bit 1 for "overwrite", bit 4 for "delete" instead of "update". The page's
 * createControl registers workbench help, which needs a running workbench, so the test puts the
 * page's two choice buttons in place itself.
 */
public class ShowPortletsPageTest {

	private static void set(Object target, String field, Object value) throws Exception {
		Field f = ShowPortletsPage.class.getDeclaredField(field);
		f.setAccessible(true);
		f.set(target, value);
	}

	@Test
	public void overwriteChoicesGiveTheOverwriteLogic() throws Exception {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		Shell shell = new Shell(Display.getDefault());
		try {
			ShowPortletsPage page = new ShowPortletsPage(null);
			Button overwrite = new Button(shell, SWT.CHECK);
			Button delete = new Button(shell, SWT.RADIO);
			set(page, "chkOverwrite", overwrite);
			set(page, "radDelete", delete);

			assertEquals(0, page.getOverwriteLogic());
			overwrite.setSelection(true);
			assertEquals(1, page.getOverwriteLogic());
			delete.setSelection(true);
			assertEquals(5, page.getOverwriteLogic());
			overwrite.setSelection(false);
			assertEquals(4, page.getOverwriteLogic());
		} finally {
			shell.dispose();
		}
	}
}
