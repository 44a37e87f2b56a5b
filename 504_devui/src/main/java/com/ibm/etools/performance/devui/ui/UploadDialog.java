/*
 * Collects the host, port, user name and a free-text description for an upload in a modal dialog.
 * The caller sets host and port before opening, so those fields start filled in. The user field
 * starts with the JVM's user.name property, and the description gets the initial focus. When OK is
 * pressed the widget texts are copied into plain fields, so the getters still answer after the
 * dialog has closed and its widgets are gone. After Cancel the getters keep whatever was set
 * before.
 */
package com.ibm.etools.performance.devui.ui;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class UploadDialog extends Dialog {

	private Text _hostText;
	private Text _portText;
	private Text _userText;
	private StyledText _descText;
	
	/**
	 * Serves twice: as the starting text of the host field and, after OK, as the entered host.
	 */
	private String _host;
	/**
	 * Defaults to 0, so the port field shows "0" unless setPort is called first.
	 */
	private int _port;
	private String _user;
	private String _desc;
	
	public UploadDialog(Shell parentShell) {
		super(parentShell);
	}

	@Override
	protected void buttonPressed(int buttonId) {
		// The values must be read here, before super.buttonPressed closes the dialog and disposes
		// the widgets. A port that is not a decimal integer makes parseInt throw
		// NumberFormatException before super.buttonPressed runs.
		if (buttonId==IDialogConstants.OK_ID) {
			_user = _userText.getText();
			_desc = _descText.getText();
			_host = _hostText.getText();
			_port = Integer.parseInt(_portText.getText());
		}
		super.buttonPressed(buttonId);
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(PerformanceUIMessages.UPUploadResults);
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		// Dialog builds the dialog area before the button bar, so _descText already exists here.
		_descText.setFocus();
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		GridData gd;
		Composite composite = (Composite) super.createDialogArea(parent);
		// Two columns: each label sits left of its field, and the message and description span
		// both columns.
		composite.setLayout(new GridLayout(2, false));
		
		StyledText st = new StyledText(composite, SWT.MULTI);
		st.setWordWrap(true);
		st.setEditable(false);
	
		// shell bkgd
		st.setBackground(composite.getBackground());
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		gd.heightHint = 100;
		gd.widthHint = 200;
		st.setLayoutData(gd);
		st.setText(PerformanceUIMessages.UPMsg);
		
		addLabel(parent, composite, PerformanceUIMessages.UPHost);
		_hostText = new Text(composite, SWT.BORDER|SWT.SINGLE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		_hostText.setLayoutData(gd);
		// setHost must be called with a non-null value before open, since an SWT Text rejects a
		// null string.
		_hostText.setText(_host);
		
		addLabel(parent, composite, PerformanceUIMessages.UPPort);
		_portText = new Text(composite, SWT.BORDER|SWT.SINGLE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		_portText.setLayoutData(gd);
		_portText.setText(String.valueOf(_port));
		
		addLabel(parent, composite, PerformanceUIMessages.UPUser);
		_userText = new Text(composite, SWT.BORDER|SWT.SINGLE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		_userText.setLayoutData(gd);
		_userText.setText(System.getProperty("user.name"));
		
		Label descLabel = new Label(composite, SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		descLabel.setLayoutData(gd);
		descLabel.setText(PerformanceUIMessages.UPDesc);
		
		_descText = new StyledText(composite, SWT.MULTI|SWT.BORDER|SWT.H_SCROLL|SWT.V_SCROLL);
		_descText.setWordWrap(true);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 400;
		gd.heightHint = 100;
		gd.horizontalSpan = 2;
		_descText.setLayoutData(gd);
		
		return composite;
	}
	
	/**
	 * Adds a label in the left column of the two-column grid. The parent is used only for its
	 * font.
	 */
	private Label addLabel(Composite parent, Composite composite, String text) {
		Label label = new Label(composite, SWT.NONE);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		label.setText(text);			
		label.setFont(parent.getFont());
		return label;
	}
	
	public String getDesc() {
		return _desc;
	}
	
	public String getUser() {
		return _user;
	}	
	
	public String getHost() {
		return _host;
	}
	
	public int getPort() {
		return _port;
	}

	public void setHost(String host) {
		_host = host;
	}
	
	public void setPort(int port) {
		_port = port;
	}	
}
