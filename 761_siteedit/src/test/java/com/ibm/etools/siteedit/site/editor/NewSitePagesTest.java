/*
 * Tests the two new-site wizard pages: a new site file starts with no initial contents, and a
 * mouse-up event leaves an earlier set file name unchanged.
 */
package com.ibm.etools.siteedit.site.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.siteedit.site.ui.SpecifySitePage;

/** The new site file pages: an empty new file, and a click elsewhere keeps the chosen name. */
public class NewSitePagesTest {

	@Test
	public void siteFilesStartEmptyAndKeepTheirName() {
		CreateSimpleSitePage page = new CreateSimpleSitePage(null, StructuredSelection.EMPTY);
		assertNull(page.getInitialContents());
		page.setFileName("mysite.site");
		// A real Shell gives the synthetic MouseUp event a widget; it is disposed in finally even
		// when an assertion fails.
		Shell shell = new Shell(Display.getDefault());
		try {
			Event ev = new Event();
			ev.widget = shell;
			ev.type = SWT.MouseUp;
			page.mouseUp(new MouseEvent(ev));
			assertEquals("mysite.site", page.getFileName());
			// SpecifySitePage is checked the same way with a name of its own.
			SpecifySitePage specify = new SpecifySitePage(null, StructuredSelection.EMPTY);
			specify.setFileName("site.xml");
			specify.mouseUp(new MouseEvent(ev));
			assertEquals("site.xml", specify.getFileName());
		} finally {
			shell.dispose();
		}
	}
}
