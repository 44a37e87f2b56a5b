package com.ibm.etools.portal.server.tools.common.ui.internal.wizard.portlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Assume;
import org.junit.Test;

/**
 * The deploy wizard's server page: it opens complete with no error (its constructor clears the
 * error, which also marks the page complete), and a component that is not a portlet module gets
 * the description for non-portlet components, a portlet module the portlet one. The page's
 * createControl registers workbench help and its server tree needs a running workbench, so the
 * test puts the description field in place itself.
 */
public class SelectPortalServerPageTest {

	private static void set(Object target, String field, Object value) throws Exception {
		Field f = SelectPortalServerPage.class.getDeclaredField(field);
		f.setAccessible(true);
		f.set(target, value);
	}

	@Test
	public void nonPortletComponentGetsTheNonPortletDescription() throws Exception {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		Shell shell = new Shell(Display.getDefault());
		try {
			SelectPortalServerPage page = new SelectPortalServerPage(null);
			assertNull(page.getErrorMessage());
			assertTrue(page.isPageComplete());
			assertTrue(page.canFlipToNextPage());

			Text description = new Text(shell, SWT.MULTI);
			set(page, "txtDescription", description);
			page.updateDescriptionText();
			assertEquals(Messages.SelectPortalServerPage_2, description.getText());
			assertNotEquals(Messages.SelectPortalServerPage_1, description.getText());
		} finally {
			shell.dispose();
		}
	}
}
