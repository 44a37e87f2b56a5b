/*
 * Builds pages of the multipage insert dialogs on a real shell, with a fresh InsertJSPBeanDialog
 * per test as their owner, and reads the insert elements each page returns through getList. The
 * Set Property page lists the dialog's setPropertyList entries in order. The plug-in page starts
 * as one jsp:plugin of type applet with no code or layout attributes, and a jsp:forward param page
 * starts empty. Every test is skipped without a DISPLAY.
 */
package com.ibm.etools.webedit.dialogs.insert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ibm.etools.webedit.utils.IInsertElement;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/** The tab pages of the multipage insert dialogs (JSP bean: Set Property; JSP plug-in; parameters), built on a shell. */
public class InsertPagesTest {
	private Shell shell;
	private InsertJSPBeanDialog dialog;

	@Before
	public void setUp() {
		// Skips the test before the shell and dialog are created when there is no display.
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		shell = new Shell(Display.getDefault());
		dialog = new InsertJSPBeanDialog(shell);
	}

	@After
	public void tearDown() {
		if (shell != null)
			shell.dispose();
	}

	@Test
	public void setPropertyPageListsTheBeansPropertiesAsSetPropertyTags() {
		// Two setProperty elements, one with a value and one without; the page is expected to give
		// them back in this order, with the missing value still null.
		InsertElementImpl color = new InsertElementImpl("jsp:setProperty");
		color.pushAttribute("property", "color");
		color.pushAttribute("value", "red");
		InsertElementImpl size = new InsertElementImpl("jsp:setProperty");
		size.pushAttribute("property", "size");
		dialog.setPropertyList = new ArrayList();
		dialog.setPropertyList.add(color);
		dialog.setPropertyList.add(size);
		IInsertPage page = new InsertPageDescriptorBase(11).createObject(dialog);
		page.createControl(shell);
		Iterator list = page.getList();
		IInsertElement first = (IInsertElement) list.next();
		assertEquals("jsp:setProperty", first.getName());
		assertEquals("color", first.getAttribute("property"));
		assertEquals("red", first.getAttribute("value"));
		IInsertElement second = (IInsertElement) list.next();
		assertEquals("size", second.getAttribute("property"));
		assertNull(second.getAttribute("value"));
		assertFalse(list.hasNext());
	}

	@Test
	public void pluginPageDefaultsToAnAppletWithoutLayout() {
		JSPPluginPage page = new JSPPluginPage(dialog);
		page.createControl(shell);
		IInsertElement plugin = (IInsertElement) page.getList().next();
		assertEquals("jsp:plugin", plugin.getName());
		assertEquals("applet", plugin.getAttribute("type"));
		assertNull(plugin.getAttribute("code"));
		assertNull(plugin.getAttribute("align"));
		assertNull(plugin.getAttribute("width"));
	}

	@Test
	public void paramPageOfAForwardStartsEmpty() {
		// TYPE_JSPFORWARD picks the jsp:forward flavour of the param page; no params are given, so
		// its list has no element.
		ParamPage page = new ParamPage(dialog, ParamPage.TYPE_JSPFORWARD);
		page.createControl(shell);
		assertFalse(page.getList().hasNext());
	}
}
