/*
 * Checks the Detach template action with no editor: it carries the menu id from TplActionConstants
 * and is visible, yet update leaves it disabled. Its update command is a DetachTemplateCommand
 * that is kept and returned again on each call.
 */
package com.ibm.etools.webedit.editor.actions.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webpage.template.actions.TplActionConstants;
import com.ibm.etools.webpage.template.commands.DetachTemplateCommand;

import org.junit.Test;

/** Page Template > Detach template, without an editor to work on. */
public class DetachTemplateActionTest {

	@Test
	public void visibleUnderItsMenuIdButDisabledWithoutEditor() {
		DetachTemplateAction action = new DetachTemplateAction();
		assertEquals(TplActionConstants.DETACH_TEMPLATE, action.getId());
		// Visibility is checked before any editor is set, so it does not depend on having one.
		assertTrue(action.isVisible());
		action.setActiveExtendedEditor(null); // no editor: keeps none
		action.update();
		assertFalse(action.isEnabled());
		assertTrue(action.getCommandForUpdate() instanceof DetachTemplateCommand);
		assertSame(action.getCommandForUpdate(), action.getCommandForUpdate());
	}
}
