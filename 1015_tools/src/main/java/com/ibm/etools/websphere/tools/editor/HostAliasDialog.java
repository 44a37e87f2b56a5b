/*
 * Shows a two-row form for the host name and port of a host alias and edits a HostAliasInfo in
 * place as the user types. createButtonsForButtonBar keeps the OK button so that validateFields,
 * called from both field listeners, can enable it only while the port field is non-empty.
 * okPressed runs validatePortField, which shows an error dialog and keeps the dialog open when the
 * port text is missing. Add mode starts from a HostAliasInfo of "*" and "*"; isEdit only picks the
 * title.
 */
package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.util.HostAliasInfo;
import com.ibm.etools.websphere.tools.util.MessageHandler;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * This dialog prompts users to enter Host name and port number of Host aliases
 */

public class HostAliasDialog extends Dialog {
	public static final String copyright = "(c) Copyright Example Vendor 2001.";

	/**
	 * Edited in place by the listeners and returned as is by getHostAliasInfo.
	 */
	protected HostAliasInfo hostAliasInfo;
	protected boolean isEdit;
	private Text hostNameText;
	private Text portText;
	/**
	 * Null until JFace builds the button bar, which happens after createDialogArea.
	 */
	private Button okButton;

/**
 * HostAliasDialog constructor comment.
 * @param shell org.eclipse.swt.widgets.Shell
 */
protected HostAliasDialog(org.eclipse.swt.widgets.Shell shell) {
	// add a new host alias with wildcard defaults
	this(shell, new HostAliasInfo("*", "*"));
	// Must follow this(...), which sets isEdit to true; without this reset the add dialog would
	// show the Edit title.
	isEdit = false;
}

/**
 * HostAliasDialog constructor comment.
 * @param shell org.eclipse.swt.widgets.Shell
 */
protected HostAliasDialog(org.eclipse.swt.widgets.Shell shell, HostAliasInfo hostAliasInfo) {
	super(shell);
	this.hostAliasInfo = hostAliasInfo;
	isEdit = true;
}

/**
 * This method overrides Dialog.configureShell(Shell) so that it can set
 * the text of the dialog.
 */
protected void configureShell(Shell shell) {
	super.configureShell(shell);
	
	((org.eclipse.swt.widgets.Decorations)shell).setImage(WebSpherePluginGraphicResources.getImage("portNum"));
		
	if (isEdit)
		((org.eclipse.swt.widgets.Decorations)shell).setText(WebSpherePlugin.getResourceStr("L-EditHostAliasDialogTitle"));
	else
		((org.eclipse.swt.widgets.Decorations)shell).setText(WebSpherePlugin.getResourceStr("L-AddHostAliasDialogTitle"));
}

/**
 * Overridden to hold on to the OK button; the ids, labels and default button match what the base
 * Dialog creates.
 */
protected void createButtonsForButtonBar(Composite parent) {
	// create OK and Cancel buttons by default
	okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
}


/**
 * Create the composite that lets the user enter the host alias.
 * @return org.eclipse.swt.widgets.Composite
 * @param parent org.eclipse.swt.widgets.Composite
 */
protected org.eclipse.swt.widgets.Control createDialogArea(org.eclipse.swt.widgets.Composite parent) {
	// Outer Composite.
	Composite composite = new Composite(parent, SWT.NULL);
	GridLayout layout = new GridLayout();

	layout.numColumns = 2;
	layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
	layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
	layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
	layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
	composite.setLayout(layout);
	composite.setLayoutData(new GridData(
			GridData.HORIZONTAL_ALIGN_FILL |
			GridData.GRAB_HORIZONTAL |
			GridData.VERTICAL_ALIGN_FILL |
			GridData.GRAB_VERTICAL));
	composite.setFont(parent.getFont());
	org.eclipse.ui.help.WorkbenchHelp.setHelp(composite, new String[] { "com.ibm.etools.websphere.tools.hadg0000"});

	/* ---------- Host Name ---------- */
	Label label = new Label(composite, SWT.NONE);
	label.setText(WebSpherePlugin.getResourceStr("L-HostName"));
			
	hostNameText = new Text(composite, SWT.BORDER);
	GridData data = new GridData();
	data.widthHint = 150;
	hostNameText.setLayoutData(data);
	// Text is set before the listener is added, so no Modify event fires while okButton is still
	// null; reordering would make validateFields throw a NullPointerException from inside its own
	// catch.
	hostNameText.setText(hostAliasInfo.getHostName());

	hostNameText.addModifyListener(new ModifyListener() {
		public void modifyText(ModifyEvent evt) {
			// Stores the raw text, and an empty host name does not disable OK.
			hostAliasInfo.setHostName(hostNameText.getText());
			validateFields();
		}
	});
	WorkbenchHelp.setHelp(hostNameText, new String[] { "com.ibm.etools.websphere.tools.hadg0001", "com.ibm.etools.websphere.tools.hadg0000"});

	/* ---------- Port ---------- */
	label = new Label(composite, SWT.NONE);
	label.setText(WebSpherePlugin.getResourceStr("L-Port"));
			
	portText = new Text(composite, SWT.BORDER);
	data = new GridData();
	data.widthHint = 150;
	portText.setLayoutData(data);
	String portStr = hostAliasInfo.getPortStr();
	// Filled before its listener too, so validation does not run yet and the OK button starts
	// enabled whatever the initial port text is.
	portText.setText(portStr);
	
	portText.addModifyListener(new ModifyListener() {
		public void modifyText(ModifyEvent evt) {
			try {
				// Validation runs first, so the OK state follows the text even when setPortStr
				// rejects it; a NumberFormatException is ignored and the field keeps the typed
				// value.
				validateFields();	
				hostAliasInfo.setPortStr(portText.getText());
			} catch (NumberFormatException e){
			}
		}
	});
	WorkbenchHelp.setHelp(portText, new String[] { "com.ibm.etools.websphere.tools.hadg0002", "com.ibm.etools.websphere.tools.hadg0000"});
	return composite;
}
public HostAliasInfo getHostAliasInfo() {
	return hostAliasInfo;
}
protected void okPressed() {
	
	// The dialog closes with OK only when validatePortField accepts the port text; otherwise it
	// stays open.
	if (validatePortField())
		super.okPressed();
}
private void validateFields()
{
	try {
		// getText on an SWT Text returns a string, so the result hinges on port length: ""
		// disables OK and "9080" enables it.
		if (hostNameText.getText() != null && portText.getText() != null && portText.getText().length() > 0)
			okButton.setEnabled(true);
		else
			okButton.setEnabled(false);
	} catch (Exception ex) {
		okButton.setEnabled(false);
	}
}
private boolean validatePortField()
{
	boolean valid = false;
	try {
		// Only a null port text counts as invalid; any non-null string passes, even one that is
		// not a number.
		if (portText.getText() == null)
			throw new Exception();
		valid = true;
	} catch (Exception e) {
		// The error dialog is parented to the active workbench window, and the previous
		// MessageHandler parent is restored afterwards so later messages keep their old owner.
		Shell old = MessageHandler.getParent();	
		MessageHandler.setParent(WebSpherePlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell());
		MessageHandler.showErrorDlg(WebSpherePlugin.getResourceStr("E-InvalidPortNum"));
		MessageHandler.setParent(old);
	}
	return valid;
}
}
