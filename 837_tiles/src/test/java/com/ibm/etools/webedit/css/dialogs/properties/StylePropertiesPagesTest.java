/*
 * Creates the border-color multi-color field on an SWT shell and feeds it values. One color is
 * valid and single, while a hex color plus an rgb color is valid but not single. Five colors are
 * refused, and a malformed hex color is refused with a non-empty problem message. Skipped without
 * a DISPLAY.
 */
package com.ibm.etools.webedit.css.dialogs.properties;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The style properties dialog's multi-color field (border-color): one to four colors written as
 * #hex or rgb(), each checked.
 */
public class StylePropertiesPagesTest {

	private Shell shell;

	@Before
	public void openShell() {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null); //$NON-NLS-1$ //$NON-NLS-2$
		shell = new Shell(Display.getDefault());
	}

	@After
	public void closeShell() {
		if (shell != null)
			shell.dispose();
	}

	@Test
	public void borderColorTakesUpToFourColors() {
		ColorMultiFieldGroup group = new ColorMultiFieldGroup(PropCMProperty.getInstanceOf("border-color")); //$NON-NLS-1$
		// createField builds the field's controls on the shell before any value is set.
		group.createField(shell);
		group.setValue("#ff0000"); //$NON-NLS-1$
		assertTrue(group.isValidValue());
		assertTrue(group.isSingleValue());
		group.setValue("#ff0000 rgb(0, 0, 255)"); //$NON-NLS-1$
		assertTrue(group.isValidValue());
		assertFalse(group.isSingleValue());
		group.setValue("#f00 #0f0 #00f #fff #000"); //$NON-NLS-1$
		assertFalse(group.isValidValue());
		// #12 has two hex digits, neither three nor six.
		group.setValue("#f00 #12"); //$NON-NLS-1$
		assertFalse(group.isValidValue());
		assertTrue(group.getProblemMessage().length() > 0);
	}
}
