package com.ibm.etools.mft.admin.eventlog.ui;

import com.ibm.etools.mft.admin.eventlog.model.EventLogModel;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/** The rows of the event log list: the model's events that pass its filter, newest first. */
public class EventLogContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof EventLogModel)
			return ((EventLogModel) inputElement).getReversedFilteredEvents();
		return new Object[0];
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
