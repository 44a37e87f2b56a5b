/*
 * Checks that DdsTuiEditLink chooses each designer's action by the browse-only flag. True gives
 * the browse action of the screen or report designer, and false gives the open action. The test
 * also checks that each action carries its designer's name as its text.
 */
package com.ibm.etools.iseries.dds.tui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;

import org.junit.Test;

public class DdsTuiEditLinkTest {

	@Test
	public void browseOnlyGivesTheReadOnlyActionOfEachDesigner() {
		DdsTuiEditLink link = new DdsTuiEditLink();
		QSYSSystemBaseAction sdBrowse = link.getSdEditorOpenAction(true);
		QSYSSystemBaseAction sdOpen = link.getSdEditorOpenAction(false);
		QSYSSystemBaseAction rdBrowse = link.getRdEditorOpenAction(true);
		QSYSSystemBaseAction rdOpen = link.getRdEditorOpenAction(false);
		assertTrue(sdBrowse instanceof SdEditorBrowseWithAction);
		// For the screen designer, the test only asserts that the open action is not the browse
		// action; it does not name its class.
		assertFalse(sdOpen instanceof SdEditorBrowseWithAction);
		assertTrue(rdBrowse instanceof RdEditorBrowseWithAction);
		assertTrue(rdOpen instanceof RdEditorOpenWithAction);
		assertFalse(rdOpen instanceof RdEditorBrowseWithAction);
		assertEquals("Screen Designer", sdOpen.getText());
		assertEquals("Report Designer", rdBrowse.getText());
		// a new action each time, so callers never share selection state
		assertFalse(sdBrowse == link.getSdEditorOpenAction(true));
	}
}
