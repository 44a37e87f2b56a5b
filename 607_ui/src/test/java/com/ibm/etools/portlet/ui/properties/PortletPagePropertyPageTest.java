package com.ibm.etools.portlet.ui.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portlet.navigator.PortletItem;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.Assume;
import org.junit.Test;

/**
 * The Portlet Page property page on a portlet item whose object is no portlet of a descriptor (the
 * harmless mistake): it shows its default page choice, offers no pages and keeps no properties;
 * OK closes it.
 */
public class PortletPagePropertyPageTest {

	private static <T extends Control> T find(Composite parent, Class<T> type) {
		for (Control c : parent.getChildren()) {
			if (type.isInstance(c))
				return type.cast(c);
			if (c instanceof Composite) {
				T t = find((Composite) c, type);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	@Test
	public void pageOnAnItemWithoutPortletOffersNoPages() {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		Shell shell = new Shell(Display.getDefault());
		try {
			PortletPagePropertyPage page = new PortletPagePropertyPage();
			page.setElement(new PortletItem("Mail"));
			page.createControl(shell);
			assertEquals("Default page:", find(shell, Label.class).getText());
			Combo pages = find(shell, Combo.class);
			assertEquals(0, pages.getItemCount());
			assertEquals("", pages.getText());
			assertTrue(page.performOk());
		} finally {
			shell.dispose();
		}
	}
}
