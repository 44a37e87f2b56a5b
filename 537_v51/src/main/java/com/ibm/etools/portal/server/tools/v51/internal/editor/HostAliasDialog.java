/*
 * Lets the user add or edit one host alias, made of a host name and a port, and writes each
 * keystroke straight into the HostAliasInfo it holds. The one-argument constructor seeds a new
 * alias of "*" and "*" and switches to add mode, which configureShell uses to pick the title.
 * Every edit runs validateFields, which only enables OK when the port box is non-empty. The
 * numeric check waits until okPressed, where a bad port shows an error and keeps the dialog open.
 * Because the listeners write as the user types, nothing here restores earlier values on cancel.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.websphere.tools.util.HostAliasInfo;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;
import com.ibm.ws.ast.st.ui.internal.util.MessageHandler;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class HostAliasDialog extends Dialog {
	protected HostAliasInfo hostAliasInfo;
	/**
	 * True for edit, false for add; only the add constructor clears it.
	 */
	protected boolean isEdit;

	protected Text hostNameText;
	protected Text portText;
	
	private Button okButton;
    
	protected HostAliasDialog(Shell parentShell) {
		// add dialog
		this(parentShell, new HostAliasInfo("*", "*"));
		// Must come after this(...), which has just set isEdit to true.
		isEdit = false; //create mode
	}

	protected HostAliasDialog(Shell parentShell, HostAliasInfo hostAliasInfo) {
		super(parentShell);
		this.hostAliasInfo = hostAliasInfo;
		this.isEdit = true;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		if (isEdit) {
			newShell.setText(WebSphereUIPlugin
					.getResourceStr("L-EditHostAliasDialogTitle"));
		} else {
			newShell.setText(WebSphereUIPlugin
					.getResourceStr("L-AddHostAliasDialogTitle"));
		}
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// Kept so validateFields can enable or disable OK; it is also the default button.
		okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
      		  true);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
	}

	protected Control createDialogArea(Composite parent) {
		// top level composite
		Composite composite = new Composite(parent, SWT.NULL);
		// create a layout with spacing and margins appropriate for the font
		// size.
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = convertVerticalDLUsToPixels(7);
		layout.marginWidth = convertHorizontalDLUsToPixels(7);
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL
				| GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL
				| GridData.FILL_VERTICAL));
		composite.setFont(parent.getFont());
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(composite, "com.ibm.etools.websphere.tools.v51.hadg0000");
		
		Label hostLabel = new Label(composite, SWT.NONE);
		hostLabel.setText(WebSphereUIPlugin.getResourceStr("L-HostName"));

		hostNameText = new Text(composite, SWT.BORDER);
		GridData data = new GridData();
		data.widthHint = 150;
		hostNameText.setLayoutData(data);
		// The text is set before the listener is attached, so this first value does not call
		// validateFields. That matters because JFace builds the button bar after the dialog area,
		// so okButton is still null here.
		hostNameText.setText(this.hostAliasInfo.getHostName());
		hostNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				hostAliasInfo.setHostName(hostNameText.getText());
				validateFields();
			}
		});
		whs.setHelp(this.hostNameText, "com.ibm.etools.websphere.tools.v51.hadg0001");
		
		Label portLabel = new Label(composite, SWT.NONE);
		portLabel.setText(WebSphereUIPlugin.getResourceStr("L-Port"));

		portText = new Text(composite, SWT.BORDER);
		data = new GridData();
		data.widthHint = 150;
		portText.setLayoutData(data);
		String httpPortStr = this.hostAliasInfo.getPortStr();
		portText.setText(httpPortStr);
		
		portText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				try {
					// Validation runs first, so the OK state is updated even if setPortStr throws
					// NumberFormatException, which is then swallowed.
					validateFields();
					hostAliasInfo.setPortStr(portText.getText());
				} catch (NumberFormatException fe) {
					// ignore
				}
			}
		});
		whs.setHelp(this.portText, "com.ibm.etools.websphere.tools.v51.hadg0002");
		
		return composite;
	}

	public HostAliasInfo getHostAliasInfo() {
		return this.hostAliasInfo;
	}

	protected void okPressed() {
		// The dialog closes only when the port parses to a positive integer.
		if (validatePortField()) {
		    super.okPressed();
		}
	}
	
	protected void validateFields() {
	    try {
	    	// Only an empty port disables OK; text such as "abc" still enables it and is rejected
	    	// later by validatePortField.
	    	if (this.hostNameText.getText() == null || this.portText.getText() == null || this.portText.getText().length() <= 0){
				okButton.setEnabled(false);		    
				return;
	    	}
	    	okButton.setEnabled(true);		    
	    } 
	    catch (Exception ex) {
	    	okButton.setEnabled(false);		    	
	    }	
	}

	
	/**
	 * Traces: "8080" returns true; "0" fails the <= 0 test; "" and "abc" make parseInt throw. Each
	 * failure lands in the catch, shows the invalid port message and returns false.
	 */
	private boolean validatePortField() {
		boolean result = false;
		try {
			if (this.portText.getText() == null || Integer.parseInt(this.portText.getText()) <= 0)
				throw new Exception();
			result = true;
		} catch (Exception e) {
			// The error is parented to the active workbench window for this call only, and the
			// previous parent is put back afterwards.
			Shell oldParent = MessageHandler.getParent();
			MessageHandler.setParent(WebSphereUIPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell());
			MessageHandler.showErrorDlg(WebSphereUIPlugin.getResourceStr("E-InvalidPortNum"));
			MessageHandler.setParent(oldParent);
		}
		return result;
	}
}
