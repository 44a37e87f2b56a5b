package com.ibm.etools.mft.admin.eventlog.actions;

import com.ibm.etools.mft.admin.eventlog.model.EventLogModel;
import com.ibm.etools.mft.admin.eventlog.ui.FilterDialog;

/** Opens the filter dialog of the event log shown by the action's editor. */
public class FilterLogAction extends EventLogEntryAction {

	public FilterLogAction() {
		super("FilterLogAction"); //$NON-NLS-1$
	}

	public void run() {
		EventLogModel model = getActionContext().getEventModel();
		if (model != null)
			new FilterDialog(getActionContext().getShell(), model).open();
	}

	protected boolean isValid() {
		return getActionContext().getEventModel() != null;
	}
}
