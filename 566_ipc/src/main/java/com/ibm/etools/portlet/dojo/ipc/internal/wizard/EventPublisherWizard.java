package com.ibm.etools.portlet.dojo.ipc.internal.wizard;

import com.ibm.etools.portlet.dojo.ipc.internal.wizard.model.providers.EventPublisherDataModelProvider;
import com.ibm.etools.portlet.dojo.ipc.internal.wizard.pages.EventPublisherPage;
import com.ibm.etools.portlet.dojo.ipc.nls.DojoIPCMessages;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

/**
 * Wizard that makes an element of the portlet page publish an event on a Dojo topic. Its model
 * is prepared by InsertPublisherAction; finishing runs the model's EventPublisherOperation.
 */
public class EventPublisherWizard extends DataModelWizard {

	/**
	 * @param model the prepared publisher model
	 * @param portlet file name of the page being edited (the model's command target holds the
	 *            page itself)
	 */
	public EventPublisherWizard(IDataModel model, String portlet) {
		super(model);
	}

	protected IDataModelProvider getDefaultProvider() {
		return new EventPublisherDataModelProvider();
	}

	protected void doAddPages() {
		addPage(new EventPublisherPage(getDataModel(), "eventPublisherPage")); //$NON-NLS-1$
	}

	public String getWindowTitle() {
		return DojoIPCMessages.EventPublisherWizard_WizardTitle;
	}

	/** The operation edits the open editor's documents, so it runs in the UI thread. */
	protected boolean runForked() {
		return false;
	}
}
