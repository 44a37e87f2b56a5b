/*
 * Collects one user agent string for a DevicesSupportedSettingsDialog through a small modal
 * dialog. openNew builds it on the parent dialog's shell and opens it, returning the instance only
 * when OK was pressed, so the caller can then read getVariableUserAgent. OK starts disabled and is
 * enabled only while the text is non-empty and not a case-insensitive duplicate, as judged by the
 * parent's isDuplicate. okPressed saves the text before the widgets close.
 */
package com.ibm.etools.portlet.facelet.ui;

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

public class UserAgentDialog extends TitleAreaDialog {
	private Text userAgentText;
	private Label userAgentLabel;
	private String variableUserAgent;
	/**
	 * The parent dialog, kept only so the modify listener can ask it whether a typed string is a
	 * duplicate.
	 */
	private DevicesSupportedSettingsDialog devicesDialog;
	public UserAgentDialog(DevicesSupportedSettingsDialog dialog) {
		super(dialog.getShell());
		this.devicesDialog = dialog;
	}
	public static UserAgentDialog openNew(final DevicesSupportedSettingsDialog dialog) {

		final UserAgentDialog dlg = new UserAgentDialog(dialog);
		

		// open blocks until the dialog closes, and null signals cancel.
		return dlg.open() == Window.OK ? dlg : null;
	}

	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(WizardUI.Devices_NewDevice);
	}
	
	protected Control createDialogArea(Composite parent) {
		Composite dialogArea = (Composite)super.createDialogArea(parent);
		setTitle(WizardUI.Devices_AddUserAgent);
		initializeDialogUnits(dialogArea);
		setMessage(WizardUI.Devices_AddUserAgentString);
		Image image = PortletWizardPlugin.getImageDescriptor("icons/wizban/devices_wizban.png").createImage(); //$NON-NLS-1$
		setTitleImage(image);	
		
		Composite composite = new Composite(dialogArea, SWT.NONE );
		
		composite.setLayout(new GridLayout(3,false)  );
		
		GridData data =null;
		data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessHorizontalSpace = true;
		data.horizontalIndent = convertHorizontalDLUsToPixels(7);
		data.verticalIndent = convertVerticalDLUsToPixels(7);
		composite.setLayoutData(data);
		//create a userAgent Label 
		userAgentLabel = new Label(composite, SWT.LEFT);
		userAgentLabel.setText(WizardUI.Devices_UserAgentString);
		data = new GridData(  SWT.BEGINNING);
		userAgentLabel.setLayoutData(data);
		//create a userAgent Text
		userAgentText = new Text(composite, SWT.BORDER);
		data = new GridData(  GridData.FILL_HORIZONTAL); 
		data.grabExcessHorizontalSpace = true;
		userAgentText.setLayoutData(data);
		userAgentText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Empty text disables OK but leaves any earlier error message showing. Non-empty
				// text sets or clears the duplicate error and toggles OK to match.
				if(userAgentText.getText().length() > 0){
						if( devicesDialog.isDuplicate(userAgentText.getText())){
							setErrorMessage(WizardUI.UserAgentDialog_DuplicateError);
							getButton(IDialogConstants.OK_ID).setEnabled(false);
						}else{
							setErrorMessage(null);
							getButton(IDialogConstants.OK_ID).setEnabled(true);
						}
				}else{
					getButton(IDialogConstants.OK_ID).setEnabled(false);
				}
			}
		});
		return dialogArea;
	}
	
	@Override
    protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// The text field starts empty and no modify event has fired yet, so OK must begin
		// disabled.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
	}
	
	@Override
    protected void okPressed() {
		// The text is copied here because the widget is disposed once super.okPressed closes the
		// dialog, after which getVariableUserAgent still returns the value.
		this.variableUserAgent = this.userAgentText.getText();
		super.okPressed();
	}
	
	public String getVariableUserAgent(){
		return this.variableUserAgent;
	}
}
