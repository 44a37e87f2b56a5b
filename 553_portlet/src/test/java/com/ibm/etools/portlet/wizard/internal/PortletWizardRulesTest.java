/*
 * Checks the portlet wizards' naming and text helpers, and builds the property page on a real SWT
 * shell.
 */
package com.ibm.etools.portlet.wizard.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.portlet.wizard.internal.util.LocaleUtil;
import com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil;
import com.ibm.etools.portlet.wizard.internal.util.StringUtil;

/** The portlet wizards' naming and text rules, and the portlet property page. */
public class PortletWizardRulesTest {

	@Test
	public void portletIdentifiers() {
		// A leading digit gains an underscore, and spaces and "!" drop out: "1st Portlet" becomes
		// "_1stPortlet".
		assertEquals("_1stPortlet", PortletNameUtil.getValidPortletIdentifier("1st Portlet"));
		assertEquals("MyPortlet", PortletNameUtil.getValidPortletIdentifier("My Portlet!"));
		assertEquals("", PortletNameUtil.getValidPortletIdentifier(""));
	}

	@Test
	public void textRules() {
		assertEquals("caf\\u00e9", StringUtil.nativeToAscii("caf\u00e9"));
		assertEquals("", StringUtil.nativeToAscii(null));
		// Pieces are trimmed, and blank ones are dropped, including the trailing empty one.
		assertArrayEquals(new String[] { "view", "edit" }, StringUtil.stringToArray(" view, ,edit ,", ','));
		StringBuffer name = new StringBuffer("old");
		// A known locale returns true and overwrites the buffer; the next line checks only that
		// "old" is gone.
		assertTrue(LocaleUtil.getLocaleInfo("en", name));
		assertFalse("old".equals(name.toString()));
		// An unknown locale returns false, even with a null buffer.
		assertFalse(LocaleUtil.getLocaleInfo("xx_YY", null));
	}

	@Test
	public void propertyPageShowsAnEmptyFillingComposite() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			// The anonymous subclass only opens up createContents to the test.
			Control c = new PortletPropertiesPage() {
				Control make(Composite parent) {
					return createContents(parent);
				}
			}.make(shell);
			assertTrue(((Composite) c).getLayout() instanceof GridLayout);
			// The page adds no controls of its own.
			assertEquals(0, ((Composite) c).getChildren().length);
		} finally {
			shell.dispose();
		}
	}
}
