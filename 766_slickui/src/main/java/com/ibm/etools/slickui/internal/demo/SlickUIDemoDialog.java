package com.ibm.etools.slickui.internal.demo;

import com.ibm.etools.slickui.SlickControlDescriptor;
import com.ibm.etools.slickui.SlickControlList;
import com.ibm.etools.slickui.SlickControlProvider;
import com.ibm.etools.slickui.internal.util.StatusUtil;
import com.ibm.etools.slickui.validation.IValidationStateChangedListener;
import com.ibm.etools.slickui.validation.ValidationEvent;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * This class provides a demo dialog showing a slick control list and the
 * validation state of the selected control
 */
public class SlickUIDemoDialog extends TitleAreaDialog implements ISelectionChangedListener, IValidationStateChangedListener {

	private DataModel dataModel;
	private SlickControlDescriptor selectedControl;
	private SlickControlList controlList;

	private IStructuredContentProvider controlProvider;
	private boolean initialCloseState;
	
	/**
	 * Constructor
	 */
	public SlickUIDemoDialog(Shell parentShell) {
		super(parentShell);
		setShellStyle(SWT.APPLICATION_MODAL |
				SWT.TITLE |
				SWT.RESIZE);
		// The model starts valid, so the demo checkbox is initially checked.
		dataModel = new DataModel(true);
	}

	/**
	 * Configures title of dialog
	 */
	protected void configureShell(Shell newShell) {
		
		// bind titles
		String dialogTitle = "Slick UI Demo Dialog";		
		newShell.setText(dialogTitle);

		super.configureShell(newShell);
	}

	/**
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createButtonBar(Composite parent) {
		Control control = super.createButtonBar(parent);
		// The OK button exists only after super.createButtonBar returns. Any state requested
		// earlier was parked in initialCloseState and is applied here.
		setCloseEnabled(initialCloseState);
		return control;
	}
	
	/** 
	 * Creates client area for dialog and initializes side effects (such as
	 * enabled state of Close button and layout of container SWT elements
	 * inside dialog)
	 * 
	 * @return Control control with contents of dialog
	 */
	protected Control createDialogArea(Composite parent) {
		Composite baseComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, true);
		baseComposite.setLayout(layout);
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		baseComposite.setLayoutData(layoutData);
		
		controlList = new SlickControlList(baseComposite, null);
		controlList.addSelectionChangedListener(this);
		controlList.addValidationStateChangedListener(this);
		controlProvider = new DemoContentProvider();
		controlList.setContentProvider(controlProvider);
		// The input is set after the content provider, because setting the input makes the list
		// ask the provider for its elements.
		controlList.setInput(dataModel);

		return baseComposite;
	}

	protected void okPressed() {
		// The control list is disposed before the dialog closes on OK.
		controlList.dispose();
		super.okPressed();
	}
	
	/**
	 * Listens for changes in control list and updates title and
	 * description
	 * 
	 * @see ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		if (event.getSource().equals(controlList)){
			selectedControl = (SlickControlDescriptor) ((IStructuredSelection) event.getSelection()).getFirstElement();
			setTitle(selectedControl.getTitle());
			setMessage(selectedControl.getDescription());
			validateSelection();
		}
	}
	
	/**
	 * Sets the enabled state of the Close button
	 * 
	 * @param enabled true if the Close button should be enabled and false if it
	 * 		should be disabled
	 */		
	private void setCloseEnabled(boolean enabled) {
		// The OK_ID button serves as the Close button. It is null until the button bar has been
		// created.
		Button closeButton = getButton(IDialogConstants.OK_ID);
		if (closeButton != null) {
			closeButton.setEnabled(enabled);
		} else {
			// buttons haven't been created yet
			initialCloseState = enabled;
		}
	}
	
	/**
	 * Sets status of dialog based on IStatus definition.
	 * 
	 * @param status status object containing error message
	 */
	private void setStatus(IStatus status) {
		if (!status.isOK()) {
			
			int severity = IMessageProvider.NONE;
			String message = "";
			
			// map status severity onto message severity: ERROR to error,
			// INFO to information, anything else to warning
			if (status.getSeverity() == IStatus.ERROR) {
				severity = IMessageProvider.ERROR;
			} else if (status.getSeverity() == IStatus.INFO) {
				severity = IMessageProvider.INFORMATION;
			} else {
				severity = IMessageProvider.WARNING;				
			}
			message = StatusUtil.getMostSevereMessage(status);
						
			// Only ERROR ranks above WARNING, so errors go to the error line. Information and
			// warnings are shown as the normal message with their severity icon.
			if (severity > IMessageProvider.WARNING) {
				setErrorMessage(message);
			} else {
				setMessage(message, severity);				
			}
		} else {
			setErrorMessage(null);
			// Once the status is OK, the error is cleared and the selected descriptor's
			// description is restored as the message.
			setMessage(selectedControl.getDescription());
		}
	}
	
	/**
	 * (request) Validates the selected control (typically in response to a change in the selection
	 * or contents of a control) and shows its status in the dialog.
	 */
	private void validateSelection() {
		// With nothing selected, no status is shown; validateStateChanged still updates the Close
		// button.
		if (selectedControl != null) {
			SlickControlProvider provider = selectedControl.getControlProvider();
			IStatus status = provider.getValidationState();
			setStatus(status);
		}
	}

	/**
	 * (response) Revalidates the selection and enables the Close button
	 * only when the reported status is OK.
	 * 
	 * @param event validation event carrying the new status
	 */
	public void validateStateChanged(ValidationEvent event) {
		validateSelection();
		// The Close button follows the status carried by the event, not the status just read from
		// the selected provider.
		setCloseEnabled(event.getStatus().isOK());
	}

}
