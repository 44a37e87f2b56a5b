/*
 * Tests AddConditionDialog without opening it. It checks the category index lookup and the
 * resizable shell style.
 */
package com.ibm.etools.webtools.wdotags.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.junit.Test;

/** The condition dialog: given categories make it resizable, and a category is found by its exact name. */
public class AddConditionDialogTest {
	/**
	 * Stubs the abstract parts with no-ops and exposes the protected shell style. The parent shell
	 * is null.
	 */
	static class Dialog extends AddConditionDialog {
		Dialog(String[] categories) { super(null, categories); }
		protected Control createDetailTypeControl() { return null; }
		protected void updateColumnConditionPart() { }
		public void handleEvent(Event e) { }
		int style() { return getShellStyle(); }
	}

	@Test
	public void categoriesAreLookedUpByExactName() {
		Dialog dialog = new Dialog(new String[] { "By date", "Multiple words" });
		// The index is the position in the array given to the constructor.
		assertEquals(1, dialog.indexOfSearchCategory("Multiple words"));
		// The lowercase variant is not found, so the lookup is case-sensitive and -1 means absent.
		assertEquals(-1, dialog.indexOfSearchCategory("multiple words"));
		assertTrue((dialog.style() & SWT.RESIZE) != 0);
	}
}
