/*
 * Asks for a single new user agent string on behalf of a DevicesSupportedSettingsDialog. openNew
 * opens it modally and returns the dialog only when the user confirms. OK starts disabled, and a
 * modify listener enables it only while the text is non-empty and isDuplicate on the parent dialog
 * finds no match. okPressed copies the text into a field before the widgets are disposed, so
 * getVariableUserAgent still works after the dialog closes.
 */
package com.ibm.etools.portlet.jsp.ui;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.nls.WizardUI;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog Box for adding new user agent string
 *
 *
 */
public class UserAgentDialog extends TitleAreaDialog {

	private Text userAgentText;

	private Label userAgentLabel;

	private String variableUserAgent;

	/**
	 * Parent dialog, used for its shell and for the duplicate check.
	 */
	private DevicesSupportedSettingsDialog devicesDialog;

	/**
	 * @param dialog the DevicesSupportedSettingsDialog object
	 * 
	 */
	public UserAgentDialog(DevicesSupportedSettingsDialog dialog) {
		super(dialog.getShell());
		this.devicesDialog = dialog;
	}

	/**
	 * @return new dialog
	 * @param dialog the DevicesSupportedSettingsDialog object
	 */
	public static UserAgentDialog openNew(DevicesSupportedSettingsDialog dialog) {
		UserAgentDialog dlg = new UserAgentDialog(dialog);
		// Cancel or closing the window yields null, which the caller checks before reading the
		// string.
		return dlg.open() == Window.OK ? dlg : null;
	}

	/**
	 * @param newShell
	 *            the shell for the dialog
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell
				.setText(WizardUI.Devices_NewDevice);
	}

	/**
	 * @param parent
	 * @return dialogarea
	 */
	protected Control createDialogArea(Composite parent) {
		Composite dialogArea = (Composite) super.createDialogArea(parent);

		setTitle(WizardUI.Devices_AddUserAgent);
		initializeDialogUnits(dialogArea);
		setMessage(WizardUI.Devices_AddUserAgentString);

		Image image = PortletWizardPlugin.getImageDescriptor(
				"icons/wizban/devices_wizban.png").createImage();
		setTitleImage(image);

		Composite composite = new Composite(dialogArea, SWT.NONE);
		composite.setLayout(new GridLayout(3, false));

		GridData data = null;
		data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessHorizontalSpace = true;
		// Indents are converted from dialog units, which depend on the font measured by
		// initializeDialogUnits above.
		data.horizontalIndent = convertHorizontalDLUsToPixels(7);
		data.verticalIndent = convertVerticalDLUsToPixels(7);
		composite.setLayoutData(data);
		userAgentLabel = new Label(composite, SWT.LEFT);
		
		userAgentLabel.setText(WizardUI.Devices_UserAgentString);
		data = new GridData(GridData.BEGINNING); 
		userAgentLabel.setLayoutData(data);
	
		
		userAgentText = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		userAgentText.setLayoutData(data);
		
		userAgentText.addModifyListener(new ModifyListener() {
			
			 public void modifyText(ModifyEvent e) { 
				 // An empty field disables OK; a non-empty one that matches an existing entry,
				 // ignoring case, shows an error and disables OK; otherwise the error is cleared
				 // and OK is enabled.
				 if(userAgentText.getText().length()>0) { 
					 if(devicesDialog.isDuplicate(userAgentText.getText())) {
						 setErrorMessage(WizardUI.UserAgentDialog_DuplicateError); 
						 getButton(IDialogConstants.OK_ID).setEnabled(false); 
					 }
					 else{ 
						 setErrorMessage(null); 
						 getButton(IDialogConstants.OK_ID).setEnabled(true);
					 } }
				 else{ 
					 getButton(IDialogConstants.OK_ID).setEnabled(false); 
				 } 
			} 
		});
		
		return dialogArea;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// Starts disabled because the text field is empty when the dialog opens.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
	}

	protected void okPressed() {
		// The text must be read here, before super.okPressed closes the dialog and disposes the
		// Text widget.
		variableUserAgent = userAgentText.getText();
		super.okPressed();
	}

	/**
	 * @return userAgent
	 */
	public String getVariableUserAgent() {
		return variableUserAgent;
	}
	
}
