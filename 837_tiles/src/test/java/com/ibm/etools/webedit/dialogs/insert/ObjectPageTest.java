/*
 * Creates the object page of an insert object dialog on a real shell with no further input. It
 * checks that the page's list holds a single OBJECT element without classid or border attributes.
 * The shell is disposed in finally even when an assertion fails, and the test is skipped without a
 * DISPLAY.
 */
package com.ibm.etools.webedit.dialogs.insert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ibm.etools.webedit.utils.IInsertElement;

import java.util.Iterator;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Assume;
import org.junit.Test;

/** The object page of the insert object dialog yields one OBJECT element, leaving out the fields left empty. */
public class ObjectPageTest {

	@Test
	public void emptyPageGivesABareObjectElement() {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		Shell shell = new Shell(Display.getDefault());
		try {
			ObjectPage page = new ObjectPage(new InsertObjectDialog(shell, null));
			page.createControl(shell);
			Iterator list = page.getList();
			IInsertElement object = (IInsertElement) list.next();
			assertFalse(list.hasNext());
			assertEquals("OBJECT", object.getName());
			assertNull(object.getAttribute("classid"));
			assertNull(object.getAttribute("border"));
		} finally {
			shell.dispose();
		}
	}
}
