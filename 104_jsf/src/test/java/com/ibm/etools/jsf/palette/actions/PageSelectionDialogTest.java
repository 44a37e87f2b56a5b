/*
 * Opens the JSF palette's link-target dialog without blocking and finds its text fields by walking
 * the widget tree. It types a target and a label, then checks that both values are still available
 * after okPressed.
 */
package com.ibm.etools.jsf.palette.actions;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/** The link-target dialog of the JSF palette: OK reads the typed target and label before the widgets go. */
public class PageSelectionDialogTest {

	/**
	 * Collects Text widgets depth first in child order, so the first one found takes the target
	 * and the second the label.
	 */
	private static void texts(Control c, List<Text> out) {
		if (c instanceof Text)
			out.add((Text) c);
		if (c instanceof Composite)
			for (Control k : ((Composite) c).getChildren())
				texts(k, out);
	}

	@Test
	public void okKeepsTargetAndLabel() {
		Shell shell = new Shell();
		try {
			PageSelectionDialog dlg = new PageSelectionDialog(shell);
			// A non-blocking open returns at once, so the test can drive the widgets.
			dlg.setBlockOnOpen(false);
			dlg.open();
			List<Text> fields = new ArrayList<Text>();
			texts(dlg.getShell(), fields);
			assertEquals(2, fields.size());
			fields.get(0).setText("http://example.com/home.jsp");
			fields.get(1).setText("Home");
			dlg.okPressed();
			// The values come from the dialog's getters, not the widgets, so they hold after
			// okPressed.
			assertEquals("http://example.com/home.jsp", dlg.getSelectedPage());
			assertEquals("Home", dlg.getUrlLabel());
		} finally {
			shell.dispose();
		}
	}
}
