package com.ibm.etools.emf.workbench.ui.wizard.datamodel;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModelEvent;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModelListener;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * A wizard page on a data model: its widgets are bound to the model through the synch helper, and
 * the page is complete when every property it names in getValidationPropertyNames is valid; the first
 * invalid one's message is shown.
 */
public abstract class WTPWizardPage extends WizardPage implements Listener, WTPOperationDataModelListener {

	protected WTPOperationDataModel model;
	protected WTPDataModelSynchHelper synchHelper;

	protected WTPWizardPage(WTPOperationDataModel model, String pageName) {
		super(pageName);
		this.model = model;
		this.synchHelper = new WTPDataModelSynchHelper(model);
		model.addListener(this);
	}

	public void createControl(Composite parent) {
		Composite top = createTopLevelComposite(parent);
		setControl(top);
		validatePage();
	}

	protected abstract Composite createTopLevelComposite(Composite parent);

	/** The properties whose validity makes this page complete; none by default. */
	protected String[] getValidationPropertyNames() {
		return new String[0];
	}

	/** Widgets the page listens to itself: each change validates the page again. */
	public void handleEvent(Event event) {
		validatePage();
	}

	public void propertyChanged(WTPOperationDataModelEvent event) {
		if (getControl() != null && !getControl().isDisposed())
			validatePage();
	}

	protected void validatePage() {
		String[] names = getValidationPropertyNames();
		for (int i = 0; names != null && i < names.length; i++) {
			IStatus status = model.validateProperty(names[i]);
			if (!status.isOK()) {
				setMessage(null);
				setErrorMessage(status.getMessage());
				setPageComplete(false);
				return;
			}
			if (status.getSeverity() == IStatus.WARNING)
				setMessage(status.getMessage(), IMessageProvider.WARNING);
		}
		setErrorMessage(null);
		setPageComplete(true);
	}

	/** Called by the wizard after Finish succeeded: the page keeps what the user chose. */
	public void storeDefaultSettings() {
	}

	public void dispose() {
		model.removeListener(this);
		synchHelper.dispose();
		super.dispose();
	}
}
