/*
 * Builds the wizard page where each chosen service method is configured, using a SlickControlList
 * fed from the Service model through MethodContentProvider. The list reports validation changes
 * and selection changes back to this page, which implements both listener interfaces. Whether the
 * page is complete follows the status carried by each validation event. The message line instead
 * shows the status of whichever method is currently selected, read through its descriptor's
 * control provider. createControl must run before getControl or any listener callback, because all
 * of them use slickList.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.wizard.pages;

import com.ibm.etools.portlet.rpcadapter.RPCAdapterActivator;
import com.ibm.etools.portlet.rpcadapter.ui.internal.nls.Messages;
import com.ibm.etools.portlet.rpcadapter.ui.internal.wizard.MethodContentProvider;
import com.ibm.etools.portlet.rpcadapter.ui.internal.wizard.slick.controls.MethodControlDescriptor;
import com.ibm.etools.portlet.rpcadapter.ui.internal.wizard.slick.controls.MethodDecorationProvider;
import com.ibm.etools.slickui.SlickControlList;
import com.ibm.etools.slickui.validation.IValidationStateChangedListener;
import com.ibm.etools.slickui.validation.ValidationEvent;
import com.ibm.etools.webtools.rpcadapter.core.model.Service;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ConfigureMethodsPage extends WizardPage implements IValidationStateChangedListener, ISelectionChangedListener {

	private Service model;
	private SlickControlList slickList;

	public ConfigureMethodsPage(String pageName, Service service) {
		super(pageName);
		this.model = service;
	}

	public void createControl(Composite parent) {
		Composite baseComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, true);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		baseComposite.setLayout(layout);
		baseComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// The decoration provider picks the icon for each row from that row's validation status;
		// the int array is passed to the list as given.
		slickList = new SlickControlList(baseComposite, new MethodDecorationProvider(), new int[] { 35, 65 });
		slickList.setContentProvider(new MethodContentProvider());
		// Listeners are registered before setInput, so any validation or selection events raised
		// while the list loads its content reach this page.
		slickList.addValidationStateChangedListener(this);
		slickList.addSelectionChangedListener(this);
		slickList.setInput(model);

		setControl(baseComposite);
	}

	public IWizardPage getNextPage() {
		return super.getNextPage();
	}

	/**
	 * Reloads the list from the model on every call, so changes made to the Service after
	 * createControl appear the next time the container asks for the control.
	 */
	public Control getControl() {
		slickList.setInput(model);
		return super.getControl();
	}

	public String getTitle() {
		return Messages.ConfigureMethodsPage_configure_methods;
	}

	public String getDescription() {
		return Messages.ConfigureMethodsPage_page_descrption;
	}

	/**
	 * OK and WARNING mark the page complete and ERROR marks it incomplete; any other severity,
	 * such as INFO, leaves completion as it was.
	 */
	public void validateStateChanged(ValidationEvent event) {
		IStatus newStatus = event.getStatus();
		updateStatusMessage();
		if (newStatus.isOK()) {
			setPageComplete(true);
		} else if (newStatus.getSeverity() == IStatus.ERROR) {
			setPageComplete(false);
		} else if (newStatus.getSeverity() == IStatus.WARNING) {
			setPageComplete(true);
		}
	}

	/**
	 * Reads the status of the selected method, not the status from the event. With nothing
	 * selected the OK status clears the error text. A warning sets the message line but does not
	 * clear an earlier error message.
	 */
	private void updateStatusMessage() {
		IStatus status = validateCurrentSelection();
		if (status.isOK()) {
			setErrorMessage(null);
		} else if (status.getSeverity() == IStatus.ERROR) {
			setErrorMessage(status.getMessage());
		} else if (status.getSeverity() == IStatus.WARNING) {
			setMessage(status.getMessage(), WizardPage.WARNING);
		}
	}

	/**
	 * Only selection events coming from slickList refresh the message, so each method's status
	 * appears when the user moves to it.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		Object source = event.getSource();
		if (source == slickList) {
			updateStatusMessage();
		}
	}

	/**
	 * Returns the shared OK status when nothing is selected. Otherwise it assumes the content
	 * provider put MethodControlDescriptor elements in the list, and asks the first selected
	 * element's control provider to validate its method.
	 */
	private IStatus validateCurrentSelection() {
		IStatus selectedStatus = RPCAdapterActivator.OK_STATUS;
		MethodControlDescriptor selectedElement = (MethodControlDescriptor) ((IStructuredSelection) slickList.getSelection()).getFirstElement();
		if (selectedElement != null) {
			selectedStatus = selectedElement.getControlProvider().getValidationState();
		}
		return selectedStatus;
	}

}
