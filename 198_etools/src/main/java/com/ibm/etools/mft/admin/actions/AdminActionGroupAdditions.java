package com.ibm.etools.mft.admin.actions;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IWorkbenchActionConstants;

/**
 * This action group is used as a placeholder for other groups.
 */
public class AdminActionGroupAdditions extends AdminActionSubGroup {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Creates instance of Additions group.
	 */
	public AdminActionGroupAdditions() {
		// Uses the workbench additions group name, with a separator, so other contributions have a
		// fixed slot in the context menu.
		super(IWorkbenchActionConstants.MB_ADDITIONS, true);
	}

	/**
	 * Adds only the start and end markers and no actions, leaving an empty named slot that other
	 * contributors fill.
	 */
	public void fillContextMenu(IMenuManager ctxMenu) {
		addBeginningGroupMarker(ctxMenu);
		addEndingGroupMarker(ctxMenu);
	}
}
