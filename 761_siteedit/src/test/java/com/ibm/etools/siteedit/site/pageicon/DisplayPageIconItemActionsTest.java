package com.ibm.etools.siteedit.site.pageicon;

import static org.junit.Assert.assertEquals;

import org.eclipse.jface.action.IAction;
import org.junit.Test;

/** The page icon display switches: the editor's action fills the menu's retarget slot of the same key. */
public class DisplayPageIconItemActionsTest {

	@Test
	public void retargetSlotAndEditorActionShareTheKeysId() {
		DisplayPageIconItemAction action = new DisplayPageIconItemAction(null, "displayTitle", "Title");
		DisplayPageIconItemRetargetAction slot = new DisplayPageIconItemRetargetAction("displayTitle", "Title");
		assertEquals("display.displayTitle", action.getId());
		assertEquals(action.getId(), slot.getId());
		assertEquals(IAction.AS_CHECK_BOX, slot.getStyle());
		assertEquals("Title", action.getText());
	}
}
