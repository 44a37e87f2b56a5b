package com.ibm.etools.mft.admin.eventlog.ui;

import com.ibm.etools.mft.admin.eventlog.actions.EventLogActionGroup;
import com.ibm.etools.mft.admin.ui.workbenchpart.EditorSelectionActionContributor;

/** The action bar contributor of the event log editor: its actions come from its action group. */
public class EventLogActionContributor extends EditorSelectionActionContributor {

	protected void createActionGroup() {
		setActionGroup(new EventLogActionGroup());
	}
}
