/*
 * Checks JsfPage.alignWidth on real SWT labels: each listed control gets a width hint that puts
 * its right edge at the benchmark's, and a null benchmark leaves controls alone. It needs a
 * display, so it is skipped when DISPLAY is unset.
 */
package com.ibm.etools.jsf.attrview.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.Assume;
import org.junit.Test;

/** The attribute page base lines its fields up with a benchmark field (needs a display: xvfb-run). */
public class JsfPageTest {

	/**
	 * Makes a label whose grid layout data has the given width hint and horizontal indent.
	 */
	private static Label label(Shell shell, int widthHint, int indent) {
		Label l = new Label(shell, SWT.NONE);
		l.setText("x");
		GridData gd = new GridData();
		gd.widthHint = widthHint;
		gd.horizontalIndent = indent;
		l.setLayoutData(gd);
		return l;
	}

	@Test
	public void alignWidthLinesUpRightEdgesWithTheBenchmark() {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		Shell shell = new Shell(Display.getDefault());
		try {
			shell.setLayout(new GridLayout());
			Label benchmark = label(shell, 100, 5);
			Label indented = label(shell, 20, 10);
			Label plain = new Label(shell, SWT.NONE);
			JsfPage.alignWidth(benchmark, new Control[] { indented, null, plain });
			// The benchmark edge is 5 + 100 = 105, so the label indented by 10 needs 105 - 10 =
			// 95.
			assertEquals(95, ((GridData) indented.getLayoutData()).widthHint);
			// The label had no layout data and ends with a GridData of width 105, as with indent
			// 0. The null entry in the array causes no failure.
			assertEquals(105, ((GridData) plain.getLayoutData()).widthHint);

			Label untouched = new Label(shell, SWT.NONE);
			JsfPage.alignWidth(null, new Control[] { untouched });
			assertNull(untouched.getLayoutData());
		} finally {
			shell.dispose();
		}
	}
}
