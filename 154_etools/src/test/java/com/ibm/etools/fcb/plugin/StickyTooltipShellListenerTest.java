package com.ibm.etools.fcb.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** Closing the sticky tooltip's shell hides it instead of disposing it (StickyTooltipShellListener). */
public class StickyTooltipShellListenerTest {

	@Test
	public void closingStickyTooltipHidesIt() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			Canvas canvas = new Canvas(shell, SWT.NONE);
			FCBTooltipManager manager = new FCBTooltipManager(null, canvas);
			Figure host = new Figure();
			host.setBounds(new Rectangle(10, 10, 40, 20));
			manager.showStickyTooltip(host, "Node description", new StyleRange[0]);
			Shell[] tooltips = shell.getShells();
			assertEquals(1, tooltips.length);
			Shell sticky = tooltips[0];
			assertTrue(sticky.isVisible());
			sticky.close();
			assertFalse(sticky.isDisposed());
			assertFalse(sticky.isVisible());
			manager.dispose();
		} finally {
			shell.dispose();
		}
	}
}
