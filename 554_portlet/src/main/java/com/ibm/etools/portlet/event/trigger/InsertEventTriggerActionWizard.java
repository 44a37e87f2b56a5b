/*
 * Wizard that edits one event-trigger data model through a single page, using
 * EventTriggerDataModelProvider as its default provider.
 */
package com.ibm.etools.portlet.event.trigger;

import com.ibm.etools.portlet.event.nls.EventUI;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class InsertEventTriggerActionWizard extends DataModelWizard {
	public InsertEventTriggerActionWizard(IDataModel model) {
		super(model);
		this.setWindowTitle(EventUI._UI_Insert_an_event_trigger);
	}

	protected IDataModelProvider getDefaultProvider() {
		return new EventTriggerDataModelProvider();
	}

	/**
	 * Registers the only page under the name eventTriggerPage, sharing the wizard's data model
	 * with it.
	 */
	public void doAddPages() {
		addPage(new InsertEventTriggerActionPage(getDataModel(), "eventTriggerPage")); //$NON-NLS-1$
	}
}
