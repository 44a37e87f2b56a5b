package com.ibm.etools.webfacing.ui.properties;

import static org.junit.Assert.assertEquals;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/**
 * The command keys label page: its key list is F1..F24 and text typed into a combo is added to
 * the list only when it is not listed yet.
 */
public class CommandKeysLabelPageTest {

	@Test
	public void addsTypedValueOnlyOnce() {
		Shell shell = new Shell(Display.getDefault());
		try {
			Combo keys = new Combo(shell, SWT.DROP_DOWN);
			CommandKeysLabelPage.populateCommandKeyCombo(keys);
			assertEquals(24, keys.getItemCount());
			assertEquals("F24", keys.getItem(23));

			CommandKeysLabelPage page = new CommandKeysLabelPage("Keys", null, null);
			keys.setText("F3");
			page.addValueToCombo(keys);
			assertEquals(24, keys.getItemCount());
			keys.setText("ENTER");
			page.addValueToCombo(keys);
			page.addValueToCombo(keys);
			assertEquals(25, keys.getItemCount());
			assertEquals("ENTER", keys.getItem(24));
		} finally {
			shell.dispose();
		}
	}
}
