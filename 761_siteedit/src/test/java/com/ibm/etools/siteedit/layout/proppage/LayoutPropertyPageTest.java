package com.ibm.etools.siteedit.layout.proppage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The layout property page base: scrolling root with a pane inside, titled separators, rebuild and dispose. */
public class LayoutPropertyPageTest {

	@Test
	public void createPageBuildsScrollingRootAndSeparatorRebuildsAndDisposes() {
		Shell shell = new Shell(Display.getDefault());
		try {
			final Control[] separator = new Control[1];
			LayoutPropertyPage page = new LayoutPropertyPage() {
				public void create() {
					separator[0] = createSeparator("Area");
				}
			};
			page.createPage(shell);
			Composite root = page.getRoot();
			Composite pane = page.getPane();
			assertSame(root, pane.getParent());
			assertTrue((root.getStyle() & SWT.H_SCROLL) != 0 && (root.getStyle() & SWT.V_SCROLL) != 0);
			// the separator area: a title label and a separator line, in two columns
			Composite area = (Composite) separator[0];
			assertSame(pane, area.getParent());
			assertEquals(2, area.getChildren().length);
			assertTrue((area.getChildren()[1].getStyle() & SWT.SEPARATOR) != 0);

			page.createPage(shell); // a second build disposes the first widgets
			assertTrue(root.isDisposed());
			page.dispose();
			assertNull(page.getRoot());
			assertNull(page.getPane());
		} finally {
			shell.dispose();
		}
	}
}
