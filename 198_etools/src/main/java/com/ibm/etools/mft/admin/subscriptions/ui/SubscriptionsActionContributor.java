package com.ibm.etools.mft.admin.subscriptions.ui;

import com.ibm.etools.mft.admin.subscriptions.actions.SubscriptionsActionGroup;
import com.ibm.etools.mft.admin.ui.workbenchpart.EditorSelectionActionContributor;

/** The action bar contributor of the subscriptions editor: its actions come from its action group. */
public class SubscriptionsActionContributor extends EditorSelectionActionContributor {

	protected void createActionGroup() {
		setActionGroup(new SubscriptionsActionGroup());
	}
}
