package com.ibm.etools.iseries.rse.ui.actions.tableview;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.junit.Test;

/**
 * The command-area action of the PDM table view names the next effect of a click: Show while the
 * area is collapsed, Hide while it is open.
 */
public class ISeriesShowCmdTableViewActionTest {

	@Test
	public void labelFollowsTheSection() {
		ISeriesShowCmdTableViewAction action = new ISeriesShowCmdTableViewAction(null, null);
		assertEquals(IBMiUIResources.ACTION_NFS_HIDE_CMDAREA_LABEL, action.getText());
		action.sectionCollapsed(true);
		assertEquals(IBMiUIResources.ACTION_NFS_SHOW_CMDAREA_LABEL, action.getText());
		assertEquals(IBMiUIResources.ACTION_NFS_SHOW_CMDAREA_TIP, action.getToolTipText());
		action.sectionCollapsed(false);
		assertEquals(IBMiUIResources.ACTION_NFS_HIDE_CMDAREA_LABEL, action.getText());
	}
}
