/*
 * Builds a portlet-state part in a real SWT shell and finds its check boxes by walking the widget
 * tree. Ticking boxes out of order must still yield indexes and a comma-joined value in item
 * order.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.parts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSPortletStateData;

/** The portlet-state part: one check box per state, the ticked ones joined by commas in item order. */
public class WPSPortletStatePartTest {

	/**
	 * Depth-first walk that keeps only check-style buttons, so other buttons and widgets in the
	 * part are ignored.
	 */
	private static void collect(Control c, List<Button> out) {
		if (c instanceof Button && (c.getStyle() & SWT.CHECK) != 0)
			out.add((Button) c);
		if (c instanceof Composite)
			for (Control child : ((Composite) c).getChildren())
				collect(child, out);
	}

	@Test
	public void tickedStatesMakeTheValue() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			shell.setLayout(new GridLayout(1, false));
			WPSPortletStateData data = new WPSPortletStateData(null, new String[] { "wps:if" }, "portletState");
			WPSPortletStatePart part = new WPSPortletStatePart(data, shell, "State:");
			List<Button> boxes = new ArrayList<Button>();
			collect(part.getContainer(), boxes);
			// One box per offered state; as the expected value shows, index 0 is Normal and index
			// 2 is Minimized.
			assertEquals(4, boxes.size());
			assertNull("nothing ticked leaves the attribute unset", part.getValue());
			// Box 2 is ticked before box 0, so the result follows item order, not tick order:
			// indexes {0, 2}, value "Normal,Minimized".
			boxes.get(2).setSelection(true);
			boxes.get(0).setSelection(true);
			assertArrayEquals(new int[] { 0, 2 }, part.getSelectIndexes());
			assertEquals("Normal,Minimized", part.getValue());
		} finally {
			// Disposing in finally releases the part's widgets even when an assertion fails.
			shell.dispose();
		}
	}
}
