/*
 * Builds two attribute pages into a new shell and inspects the controls they create: it counts the
 * Text fields and looks for a given label text. Each page is an anonymous subclass that sets the
 * extended prefix and overrides postCreate with an empty body.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/** Attribute pages on the bind and file pairs build their fields (no workbench: prefixes fixed, no help hook). */
public class ExtendedPairPagesTest {

	/**
	 * Depth-first walk: each control is added before its own children, so fields inside nested
	 * composites are counted too.
	 */
	private static void collect(Composite c, List<Control> out) {
		for (Control child : c.getChildren()) {
			out.add(child);
			if (child instanceof Composite) collect((Composite) child, out);
		}
	}

	/**
	 * The shell uses the default display, so the test needs a display that SWT can open.
	 */
	private static List<Control> build(com.ibm.etools.jsf.attrview.pages.JsfPage page) {
		Shell shell = new Shell(Display.getDefault());
		page.createContents(shell);
		List<Control> all = new ArrayList<Control>();
		collect(shell, all);
		return all;
	}

	/**
	 * Counts only Text controls, so other widget types such as combos do not add to the total.
	 */
	private static int texts(List<Control> all) {
		int n = 0;
		for (Control c : all) if (c instanceof Text) n++;
		return n;
	}

	private static boolean label(List<Control> all, String text) {
		for (Control c : all) if (c instanceof Label && text.equals(((Label) c).getText())) return true;
		return false;
	}

	@Test
	public void dataIteratorEditsIdValueFirstAndRows() {
		List<Control> all = build(new DataIteratorPage() {
			protected void setupPrefixes() {
				EXTENDED_PREFIX = "hx:"; //$NON-NLS-1$
			}
			protected void postCreate() {
			}
		});
		// The data iterator page has exactly four Text fields and carries the Rows label.
		assertEquals(4, texts(all));
		assertTrue(label(all, com.ibm.etools.jsf.extended.internal.nls.Messages.DataIteratorPage_Rows));
	}

	@Test
	public void commandButtonFormatHasLabelEightImagesAndPrompt() {
		List<Control> all = build(new CommandButtonExFormatPage() {
			protected void setupPrefixes() {
				EXTENDED_PREFIX = "hx:"; //$NON-NLS-1$
			}
			protected void postCreate() {
			}
		});
		// Ten Text fields, one for the label, eight for the images and one for the prompt, as the
		// test name counts them.
		assertEquals(10, texts(all));
		assertTrue(label(all, com.ibm.etools.jsf.extended.internal.nls.Messages.CommandButtonExPage_DisabledIcon));
	}
}
