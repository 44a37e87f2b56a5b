/*
 * Lets the user add or edit one HTTP transport: host name, port, an SSL flag and an external flag.
 * Each widget writes its value into the HttpTransportInfo as it changes and then calls
 * validateFields. validateFields enables OK only when the port box is non-empty. okPressed then
 * requires the port to parse to a positive integer, or shows an error and keeps the dialog open.
 * The one-argument constructor starts from a fresh transport with port 0. That port fails the OK
 * check until the user replaces it.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.websphere.tools.v51.internal.util.HttpTransportInfo;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;
import com.ibm.ws.ast.st.ui.internal.util.MessageHandler;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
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

public class HttpTransportDialog extends Dialog {
	protected HttpTransportInfo httpTransportInfo;
	/**
	 * True for edit, false for add; only the add constructor clears it after delegating.
	 */
	protected boolean isEdit;

	protected Text hostNameText;
	protected Text portText;
	protected Button sslEnabledCheckbox;
	protected Button isExternalCheckbox;
	
	private Button okButton;
	
	protected HttpTransportDialog(Shell parentShell) {
		// add dialog
		this(parentShell, new HttpTransportInfo(null, "", 0, false, true));
		// Must follow this(...), which has just set isEdit to true.
		isEdit = false; //create mode
	}

	protected HttpTransportDialog(Shell parentShell, HttpTransportInfo httpTransportInfo) {
		super(parentShell);
		this.httpTransportInfo = httpTransportInfo;
		isEdit = true;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		if (isEdit) {
			newShell.setText(WebSphereUIPlugin
					.getResourceStr("L-EditHttpTransportDialogTitle"));
		} else {
			newShell.setText(WebSphereUIPlugin
					.getResourceStr("L-AddHttpTransportDialogTitle"));
		}
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// Stored so validateFields can toggle OK; OK is the default button.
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
		whs.setHelp(composite, "com.ibm.etools.websphere.tools.v51.htdg0000");
		
		Label hostLabel = new Label(composite, SWT.NONE);
		hostLabel.setText(WebSphereUIPlugin.getResourceStr("L-HostName"));

		hostNameText = new Text(composite, SWT.BORDER);
		GridData data = new GridData();
		data.widthHint = 150;
		hostNameText.setLayoutData(data);
		// Values are loaded before the listeners are added, so loading runs no validation. JFace
		// creates okButton only after this dialog area is built, so it would still be null here.
		hostNameText.setText(this.httpTransportInfo.getHostName());
		hostNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				httpTransportInfo.setHostName(hostNameText.getText());
				validateFields();
			}
		});
		whs.setHelp(this.hostNameText, "com.ibm.etools.websphere.tools.v51.htdg0001");

		Label portLabel = new Label(composite, SWT.NONE);
		portLabel.setText(WebSphereUIPlugin.getResourceStr("L-Port"));

		portText = new Text(composite, SWT.BORDER);
		data = new GridData();
		data.widthHint = 150;
		portText.setLayoutData(data);
		int httpPort = this.httpTransportInfo.getPort();
		// Converts the stored int to decimal text, for example 9080 becomes "9080".
		portText.setText(new StringBuffer().append(httpPort).toString());
			
		portText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				try {
					// Validation runs before parsing, so OK tracks the box even when parseInt
					// throws on text like "abc". The exception is swallowed and the previously
					// stored port stays in httpTransportInfo.
					validateFields();
					httpTransportInfo.setPort(Integer.parseInt(portText.getText()));
				} catch (NumberFormatException fe) {
					// ignore
				}
			}
		});
		whs.setHelp(this.portText, "com.ibm.etools.websphere.tools.v51.htdg0002");

		sslEnabledCheckbox = new Button(composite, SWT.CHECK);
		sslEnabledCheckbox.setText(WebSphereUIPlugin
				.getResourceStr("L-SslEnabled"));
		data = new GridData();
		// Spanning both grid columns puts each checkbox on its own row, not in the label column.
		data.horizontalSpan = 2;
		data.widthHint = 150;
		sslEnabledCheckbox.setLayoutData(data);
		sslEnabledCheckbox.setSelection(this.httpTransportInfo.isSslEnabled());
		sslEnabledCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				httpTransportInfo.setSslEnabled(sslEnabledCheckbox.getSelection());
				validateFields();
			}
		});
		whs.setHelp(this.sslEnabledCheckbox, "com.ibm.etools.websphere.tools.v51.htdg0003");

		isExternalCheckbox = new Button(composite, SWT.CHECK);
		isExternalCheckbox.setText(WebSphereUIPlugin
				.getResourceStr("L-External"));
		data = new GridData();
		data.horizontalSpan = 2;
		data.widthHint = 150;
		isExternalCheckbox.setLayoutData(data);
		isExternalCheckbox.setSelection(this.httpTransportInfo.isExternal());
		isExternalCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				httpTransportInfo.setExternal(isExternalCheckbox.getSelection());
				validateFields();
			}
		});
		whs.setHelp(this.isExternalCheckbox, "com.ibm.etools.websphere.tools.v51.htdg0004");
		
		// Applies the dialog font to every widget built above, so it must run after they exist.
		applyDialogFont(composite);
		
		return composite;
	}

	public HttpTransportInfo getHttpTransportInfo() {
		return this.httpTransportInfo;
	}

	protected void okPressed() {
		// Keeps the dialog open unless validatePortField accepts the current port text.
		if (validatePortField()) {
            super.okPressed();
		}

	}
	
	protected void validateFields() {
	    try {
			// The host name is only tested for null, so an empty host still leaves OK enabled;
			// only an empty port disables it.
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
	 * Traces: "443" returns true; "0" or "-1" fail the <= 0 test; "" or "x" make parseInt throw.
	 * Every failure reaches the catch, shows the invalid port message and returns false.
	 */
	private boolean validatePortField() {
		boolean result = false;
		try {
			if (this.portText.getText() == null || Integer.parseInt(this.portText.getText()) <= 0)
				throw new Exception();
			result = true;
		} catch (Exception e) {
			// The message uses the active workbench window as parent just for this error, then the
			// prior MessageHandler parent is restored.
			Shell oldParent = MessageHandler.getParent();
			MessageHandler.setParent(WebSphereUIPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell());
			MessageHandler.showErrorDlg(WebSphereUIPlugin.getResourceStr("E-InvalidPortNum"));
			MessageHandler.setParent(oldParent);
		}
		return result;
	}

}
