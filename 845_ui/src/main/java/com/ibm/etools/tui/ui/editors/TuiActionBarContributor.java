package com.ibm.etools.tui.ui.editors;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.ui.part.EditorActionBarContributor;
import org.eclipse.ui.texteditor.StatusLineContributionItem;

/**
 * The action bar contributor of the TUI design pages: its status line item shows the position (row,
 * column) of what is selected or dragged.
 */
public class TuiActionBarContributor extends EditorActionBarContributor {

	/** The id of the status line item showing the position. */
	public static final String POSITION_ITEM_ID = "com.ibm.etools.tui.ui.status.position"; //$NON-NLS-1$

	private static final String[] ITEM_IDS = { POSITION_ITEM_ID };

	public void contributeToStatusLine(IStatusLineManager statusLineManager) {
		super.contributeToStatusLine(statusLineManager);
		if (statusLineManager.find(POSITION_ITEM_ID) == null)
			statusLineManager.add(new StatusLineContributionItem(POSITION_ITEM_ID, true, 16));
	}

	/** The TUI's items in the status line (those it has). */
	public static List getStatusBarContributionItems(IStatusLineManager statusLineManager) {
		List items = new ArrayList();
		for (int i = 0; i < ITEM_IDS.length; i++) {
			IContributionItem item = statusLineManager.find(ITEM_IDS[i]);
			if (item != null)
				items.add(item);
		}
		return items;
	}
}
