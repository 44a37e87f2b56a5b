/*
 * Builds the style properties dialog on a real SWT shell and inspects its preference manager. The
 * root node ids must equal the seven category names in order, Position must hold the Floating
 * page, Background must be a BackgroundPage and Layout must have five sub-nodes. The test is
 * skipped when no DISPLAY variable is set.
 */
package com.ibm.etools.webedit.css.dialogs.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The style properties dialog builds its category tree: seven root categories in order, with the
 * background, floating and layout sub-pages in place.
 */
public class StylePropertiesDialogTest {

	private Shell shell;

	@Before
	public void openShell() {
		// Assume turns a missing display into a skipped test rather than a failure, before any SWT
		// object is made.
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null); //$NON-NLS-1$ //$NON-NLS-2$
		shell = new Shell(Display.getDefault());
	}

	@After
	public void closeShell() {
		if (shell != null)
			shell.dispose();
	}

	@Test
	public void dialogOffersTheCategoriesInOrder() {
		StylePropertiesDialog dialog = new StylePropertiesDialog(shell, new CSSPropertyContext(), null);
		IPreferenceNode[] roots = dialog.getPreferenceManager().getRootSubNodes();
		String[] ids = {ResourceHandler.Category_Fonts, ResourceHandler.Category_Background, ResourceHandler.Category_TextLayout,
				ResourceHandler.Category_Layout, ResourceHandler.Category_Position, ResourceHandler.Category_List, ResourceHandler.Category_Others};
		assertEquals(ids.length, roots.length);
		for (int i = 0; i < ids.length; i++)
			assertEquals(ids[i], roots[i].getId());
		// Index 4 is Position in the ids order above.
		IPreferenceNode position = roots[4];
		assertTrue(position.findSubNode(ResourceHandler.Category_Floating).getPage() instanceof FloatPage);
		assertTrue(roots[1].getPage() instanceof BackgroundPage);
		assertEquals(5, dialog.getPreferenceManager().find(ResourceHandler.Category_Layout).getSubNodes().length);
	}
}
