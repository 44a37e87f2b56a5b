package com.ibm.etools.portlet.dojo.ipc.internal.wizard;

import com.ibm.etools.portlet.dojo.ipc.internal.wizard.model.providers.EventSubscriberDataModelProvider;
import com.ibm.etools.portlet.dojo.ipc.internal.wizard.pages.EventSubscriberPage;
import com.ibm.etools.portlet.dojo.ipc.nls.DojoIPCMessages;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

/**
 * Wizard that makes the portlet helper class handle the messages of a Dojo topic. Its model
 * is prepared by InsertSubscriberAction; finishing runs the model's EventSubscriberOperation.
 */
public class EventSubscriberWizard extends DataModelWizard {

	/**
	 * @param model the prepared subscriber model
	 * @param portlet file name of the page being edited (the model's command target holds the
	 *            page itself)
	 */
	public EventSubscriberWizard(IDataModel model, String portlet) {
		super(model);
	}

	protected IDataModelProvider getDefaultProvider() {
		return new EventSubscriberDataModelProvider();
	}

	protected void doAddPages() {
		addPage(new EventSubscriberPage(getDataModel(), "eventSubscriberPage")); //$NON-NLS-1$
	}

	public String getWindowTitle() {
		return DojoIPCMessages.EventSubscriberWizard_WizardTitle;
	}

	/** The operation edits the open editor's documents, so it runs in the UI thread. */
	protected boolean runForked() {
		return false;
	}
}
