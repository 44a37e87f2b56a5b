package com.ibm.etools.ocb.ui.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.eclipse.jface.action.MenuManager;
import org.junit.Test;

/**
 * The composition builder editor's action bar contributor and context menu (473's
 * OCMActionBarContributor, OCMContextMenuProvider): the tool bar's order of action ids, and a menu
 * left alone without an editor.
 */
public class OCMEditorBarsTest {

	static class Contributor extends OCMActionBarContributor {
		java.util.List ids() {
			return toolbarActions;
		}
	}

	@Test
	public void toolBarListsZoomGridAlignmentThenDistributeIds() {
		assertEquals(Arrays.asList("ocm.ZOOM", "ocm.ZOOMIN", "ocm.ZOOMOUT", "ocm.SHOWGRID", "ocm.SNAPTOGRID",
			"ocm.GRIDPROPERTIES", "AlignmentAction.left.", "AlignmentAction.center.", "AlignmentAction.right.",
			"AlignmentAction.top.", "AlignmentAction.middle.", "AlignmentAction.bottom.", "AlignmentAction.width.",
			"AlignmentAction.height.", "ocm.SHOWDISTRIBUTEBOX", "DistributeAction.horizontal.",
			"DistributeAction.vertical."), new Contributor().ids());
	}

	@Test
	public void noEditorLeavesTheContextMenuEmpty() {
		MenuManager menu = new MenuManager();
		new OCMContextMenuProvider(null).buildContextMenu(menu, null);
		assertTrue(menu.isEmpty());
	}
}
