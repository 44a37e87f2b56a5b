package com.ibm.etools.webedit.editor.actions.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The Show Styles View action is always enabled and never checked. */
public class ShowStylesViewActionTest {

	@Test
	public void updateKeepsTheActionEnabledAndUnchecked() {
		ShowStylesViewAction action = new ShowStylesViewAction("show.styles", "Styles"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("show.styles", action.getId());
		action.setEnabled(false);
		action.setChecked(true);
		action.update();
		assertTrue(action.isEnabled());
		assertFalse(action.isChecked());
	}
}
