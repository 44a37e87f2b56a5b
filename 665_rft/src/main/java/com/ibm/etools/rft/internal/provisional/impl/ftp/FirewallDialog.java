/*
 * Lets the user choose how FTP traffic crosses a firewall: through a SOCKS proxy (host and port)
 * or through an FTP proxy (host, port, user ID, password, save-password flag and one of five
 * firewall types). Both constructors build every widget at once through create(), and the
 * two-argument constructor then copies an FtpFirewall into both the private fields and the
 * widgets. Clicking either mode radio calls enableOrDisableOptions, so only the chosen mode's
 * fields can be edited. Pressing OK checks the chosen mode, copies widget values into the fields
 * and closes. The getters return those fields, not the widgets.
 */
package com.ibm.etools.rft.internal.provisional.impl.ftp;

import com.ibm.etools.ftp.core.internal.FtpFirewall;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class FirewallDialog extends Dialog implements Listener, SelectionListener {
	
	/**
	 * Radio buttons for firewall type codes 0 to 4, in the order declared here; the constructor
	 * and handleOkButtonPressed map between codes and buttons.
	 */
	private Button fFirewallGeneral;
	private Button fFirewallSite;
	private Button fFirewallUserNoLogon;
	private Button fFirewallUser;
	private Button fFirewallOpen;

	private Button fCancelButton;
	private Button fOkButton;
	private Button fSavePassordButton;

	private Text fHostnameField;
	private Text fUserIDField;
	private Text fPasswordField;
	private Text fPortField;
	
	private Button fUseSocksButton;
	private Button fUseFtpProxyButton;

	private Text fSocksHostNameField;
	private Text fSocksPortField;
	
	/**
	 * Values the getters return; they hold these defaults until the constructor loads data or OK
	 * succeeds.
	 */
	private boolean fUseSocks = true;
	private String fSocksHostName = ""; 
	private int    fSocksPort = 1080;

	private String fHostname = "";
	private String fUserID = ""; 
	private String fPassword = ""; 
	private boolean fSavePassword = false;
	private int    fPort = 2121;
	/**
	 * Code 0 to 4 matching the five type radios; 3 corresponds to fFirewallUser.
	 */
	private int    fType = 3; // type 0 is the general type without user or site

	
	/**
	 * Field initializers run before the constructor body calls create(), so configureShell already
	 * sees this title; changing it later does not retitle the shell, which has already been
	 * configured.
	 */
	public String title = RemoteFileTransferPlugin.getResourceStr("L-FirewallDialogTitle"); //$NON-NLS-1$

	
	/**
	 * create() builds the shell and contents here, so every widget field is non-null when the
	 * constructor returns; the data constructor depends on this.
	 */
	public FirewallDialog(Shell shell) {
		super(shell);
		create();
	}

	/**
	 * A null argument keeps the defaults; string values reach the text fields only when non-null,
	 * but the private fields take them as given.
	 */
	public FirewallDialog(Shell shell, FtpFirewall data) {
		this(shell);
		if (data != null) {
			fUseSocks = data.getUseSocks();
			
			fSocksHostName = data.getSocksHostName();
			if (fSocksHostName != null) {
				fSocksHostNameField.setText(data.getSocksHostName());
			}
			
			fSocksPort = data.getSocksPort();
			// Ports are ints, so they are always written to the fields, e.g. 1080 becomes "1080".
			fSocksPortField.setText(new Integer(data.getSocksPort()).toString());
			
			fHostname = data.getHostname();
			if (fHostname != null) {
				fHostnameField.setText(data.getHostname());
			}
			
			fUserID = data.getUserID();
			if (fUserID != null) {
				fUserIDField.setText(data.getUserID());
			}
			
			fPassword = data.getPassword();
			if (fPassword != null) {
				fPasswordField.setText(data.getPassword());
			}
			
			fSavePassword = data.getSavePassword();
			// set save password checkbox
			fSavePassordButton.setSelection(fSavePassword);
			
			fPort = data.getPort();
			fPortField.setText(new Integer(data.getPort()).toString());
			
			// setSelection on an SWT radio does not clear its siblings, so the type buttons are
			// cleared before one is set; a code outside 0 to 4 sets none of them.
			int type = data.getType();
			fType = data.getType();
			fFirewallGeneral.setSelection(false);
			fFirewallSite.setSelection(false);
			fFirewallUserNoLogon.setSelection(false);
			fFirewallUser.setSelection(false);
			
			if (type == 0) {
				fFirewallGeneral.setSelection(true);
			} else if (type == 1) {
				fFirewallSite.setSelection(true);
			} else if (type == 2) {
				fFirewallUserNoLogon.setSelection(true);
			} else if (type == 3) {
				fFirewallUser.setSelection(true);
			} else if (type == 4) {
				fFirewallOpen.setSelection(true);
			}
			
			// set socks or ftp proxy button
			if (fUseSocks) {
				fUseSocksButton.setSelection(true);
				fUseFtpProxyButton.setSelection(false);

			} else {
				fUseSocksButton.setSelection(false);
				fUseFtpProxyButton.setSelection(true);
				
			}
			
			// enable attribute entry fields
			enableOrDisableOptions();
			

		}
		
	}
	/**
	 * JFace calls this while creating the shell; with a null title the shell text stays unset.
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (title != null)
			shell.setText(title);
	}
	/**
	 * Buttons made here get no listener; the caller adds one where the button drives behavior.
	 */
	private Button createButton(Composite parent, String textKey, int style) {
		Button btn = new Button(parent, style);
		btn.setText(RemoteFileTransferPlugin.getResourceStr(textKey));
		GridData data = new GridData();
		btn.setLayoutData(data);
		return btn;
	}
	/**
	 * The check box sends SWT.Selection to handleEvent, which acts only for OK and Cancel, so
	 * toggling changes nothing until OK reads it.
	 */
	private Button createCheckbox(Composite parent, String textKey) {
		Button button = new Button(parent, SWT.CHECK);
		button.setText(RemoteFileTransferPlugin.getResourceStr(textKey)); //$NON-NLS-1$
		button.addListener(SWT.Selection, this);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		button.setLayoutData(data);
		return button;
	}

	/**
	 * Replaces JFace's default dialog area and button bar with a single three-column grid that
	 * carries its own OK and Cancel buttons. Each row is label, field, then a filler or check box,
	 * so adding or removing a cell shifts every later row.
	 */
	public Control createContents(Composite parent) {

		Composite c = new Composite(parent, 0);

		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.makeColumnsEqualWidth = true;

		c.setLayout(layout);

		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		c.setLayoutData(data);

		fUseSocksButton = createButton(c, "L-FirewallSocks", SWT.RADIO);
		fUseSocksButton.addSelectionListener(this);
		// The blank label and filler complete the three-cell row so the next label starts a new
		// line.
		createLabel(c, " ");
		// SOCKS is the default mode; the data constructor may switch it.
		fUseSocksButton.setSelection(true); // default is socks
		createHorizontalFiller(c, 1);
			
		
		
		// socks hostname
		createLabel(c, "L-FirewallSocksHostName");
		fSocksHostNameField = createText(c, 100);
		createHorizontalFiller(c, 1);

		// socks port
		createLabel(c, "L-FirewallPortLabel");
		fSocksPortField = createText(c, 40);
		createHorizontalFiller(c, 1);

		
		fUseFtpProxyButton = createButton(c, "L-FirewallFtpProxy", SWT.RADIO);
		fUseFtpProxyButton.addSelectionListener(this);
		createLabel(c, " ");
		fUseFtpProxyButton.setSelection(false);
		createHorizontalFiller(c, 1);

		// hostname
		createLabel(c, "L-FirewallHostNameLabel");
		fHostnameField = createText(c, 100);
		createHorizontalFiller(c, 1);

		// user id
		createLabel(c, "L-FirewallUserIdLabel");
		fUserIDField = createText(c, 100);
		createHorizontalFiller(c, 1);

		// password
		createLabel(c, "L-FirewallPasswordLabel");
		fPasswordField = createText(c, 100);
		fPasswordField.setEchoChar('*');
		// The check box takes the password row's third cell instead of a filler.
		fSavePassordButton = createCheckbox(c, "L-FirewallSavePasswordLabel");

		// firewall port
		createLabel(c, "L-FirewallPortLabel");
		fPortField = createText(c, 40);
		createHorizontalFiller(c, 1);

		// firewall type
		Group group = createGroup(c, 2, "L-FirewallTypeLabel");
		// Reuses the GridData that createGroup attached so the type group spans all three columns.
		GridData gd = (GridData) group.getLayoutData();
		gd.horizontalSpan = 3;
		fFirewallUserNoLogon = createButton(group, "L-FirewallTypeUserNoLogonLabel", SWT.RADIO);
		// Preselects fFirewallUserNoLogon (type 2) for a dialog built without data.
		fFirewallUserNoLogon.setSelection(true);
		fFirewallOpen = createButton(group, "L-FirewallTypeOpenLabel", SWT.RADIO);
		fFirewallUser = createButton(group, "L-FirewallTypeUserLabel", SWT.RADIO);
		fFirewallSite = createButton(group, "L-FirewallTypeSiteLabel", SWT.RADIO);
		fFirewallGeneral = createButton(group, "L-FirewallTypeGeneralLabel", SWT.RADIO);
		// The general type (0) stays hidden but is still created, so a loaded type 0 can be
		// selected and read back on OK.
		fFirewallGeneral.setVisible(false);


		// dialog okcancel buttons
		Composite okcancelButtonsGroup = new Composite(c, 0);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		okcancelButtonsGroup.setLayout(layout);

		// Right-aligns the OK and Cancel pair in its cell.
		okcancelButtonsGroup.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));

		fOkButton = new Button(okcancelButtonsGroup, SWT.PUSH);
		fOkButton.setText(RemoteFileTransferPlugin.getResourceStr("L-OK")); //$NON-NLS-1$
		fOkButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));	
		fOkButton.addListener(SWT.Selection, this);
		// Pressing Enter now fires OK's selection, so it goes through the same validation.
		getShell().setDefaultButton(fOkButton);

		// Create the cancel button
		fCancelButton = createButton(okcancelButtonsGroup, IDialogConstants.CANCEL_ID, RemoteFileTransferPlugin.getResourceStr("L-Cancel"), false); //$NON-NLS-1$
		
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL_HORIZONTAL;
		fCancelButton.setLayoutData(gd);
		fCancelButton.addListener(SWT.Selection, this);
		

		// enable attribute entry fields
		enableOrDisableOptions();
		
		return c;
	}
	
	private Group createGroup(Composite parent, int numColumns, String textKey) {
		Group group = new Group(parent, SWT.SHADOW_ETCHED_IN);
		group.setText(RemoteFileTransferPlugin.getResourceStr(textKey));
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		group.setLayoutData(data);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		group.setLayout(layout);
		return group;
	}

	/**
	 * Empty label that only fills grid cells so later rows stay aligned.
	 */
	private Label createHorizontalFiller(Composite parent, int horizontalSpan) {
		Label label = new Label(parent, SWT.LEFT);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.horizontalSpan = horizontalSpan;
		label.setLayoutData(data);
		return label;
	}

	private Label createLabel(Composite parent, String textKey) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(RemoteFileTransferPlugin.getResourceStr(textKey)); //$NON-NLS-1$
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		label.setLayoutData(data);
		return label;
	}

	/**
	 * widthHint is the preferred width in pixels, and the field does not grab extra space; hosts
	 * use 100, ports 40.
	 */
	private Text createText(Composite parent, int widthHint) {
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = false;
		data.widthHint = widthHint;
		text.setLayoutData(data);
		return text;
	}
	
	// enable/disable attribute entry fields
	private void enableOrDisableOptions() {
		
		// Reads the radio widgets rather than fUseSocks, so a click takes effect before OK; if
		// neither radio is selected nothing changes.
		if (fUseSocksButton.getSelection()) {
			// enable socks host info and disable ftp proxy host info
			// socks host info
			fSocksHostNameField.setEnabled(true);
			fSocksPortField.setEnabled(true);
			// ftp proxy host info
			fHostnameField.setEnabled(false);
			fUserIDField.setEnabled(false);
			fPasswordField.setEnabled(false);
			fPortField.setEnabled(false);
			fSavePassordButton.setEnabled(false);

			// The type radios belong to FTP proxy mode and are greyed with it.
			fFirewallGeneral.setEnabled(false);
			fFirewallSite.setEnabled(false);
			fFirewallUserNoLogon.setEnabled(false);
			fFirewallUser.setEnabled(false);
			fFirewallOpen.setEnabled(false);
			
		} else if (fUseFtpProxyButton.getSelection()) {
			// enable ftp proxy host info and disable socks host info
			// socks host info
			fSocksHostNameField.setEnabled(false);
			fSocksPortField.setEnabled(false);
			// ftp proxy host info
			fHostnameField.setEnabled(true);
			fUserIDField.setEnabled(true);
			fPasswordField.setEnabled(true);
			fPortField.setEnabled(true);
			fSavePassordButton.setEnabled(true);
			
			fFirewallGeneral.setEnabled(true);
			fFirewallSite.setEnabled(true);
			fFirewallUserNoLogon.setEnabled(true);
			fFirewallUser.setEnabled(true);
			fFirewallOpen.setEnabled(true);
		}

	}

	/**
	 * The getters return committed values without reading the widgets.
	 */
	public String getHostname() {
		return fHostname;
	}
	public String getPassword() {
		return fPassword;
	}
	
	public int getPort() {
		return fPort;
	}
	public boolean getSavePassword() {
		return fSavePassword;
	}
	
	public String getSocksHostName() {
		return fSocksHostName;
	}
	
	public int getSocksPort() {
		return fSocksPort;
	}
	
	public int getType() {
		return fType;
	}
	public String getUserID() {
		return fUserID;
	}
	public boolean getUseSocks() {
		return fUseSocks;
	}
	
	/**
	 * Receives untyped SWT.Selection events from OK, Cancel and the save-password check box; the
	 * check box matches neither branch.
	 */
	public void handleEvent(Event event) {

		Widget source = event.widget;

		if (source == fOkButton) {
			handleOkButtonPressed();
		} else if (source == fCancelButton) {	
			// Cancel closes at once with no validation.
			close();
		}
	}

	/**
	 * Checks only the selected mode. Host and port must be given together: both empty passes; a
	 * host with no port, or a bad port, gives the port error; a port with no host gives the server
	 * error. The port error wins when both apply. On failure the dialog stays open with focus on
	 * the bad field.
	 */
	private void handleOkButtonPressed() {

		// use socks proxy not ftp proxy
		if (fUseSocksButton.getSelection()) {
			
			boolean bSuccess = true;
			String socksHostName = "";
			String socksPort = "";
			
			socksHostName = fSocksHostNameField.getText();
			socksPort = fSocksPortField.getText();
			socksHostName = socksHostName.trim();
			socksPort = socksPort.trim();
				
			boolean bPortValid = true;	
			boolean bProxyValid = true;

			// The port must parse as an int from 1 to 65535: "8080" passes, while "0", "70000" and
			// "abc" set bPortValid false.
			if (socksPort.length() > 0 ) {
				try {
					fSocksPort = new Integer(fSocksPortField.getText());
					if ((fSocksPort <= 0) || (fSocksPort > 65535)) {
						// value is out of range
						bPortValid = false;
					}
				} catch (NumberFormatException e) {
					bPortValid = false;
				}
			
			}
			
			// check if port number is supplied
			if (socksHostName.length() > 0 && socksPort.length() == 0) {
				// E.g. host "proxy" with an empty port fails here.
				bPortValid = false;
			}
			
			// check if host is supplied
			if (socksPort.length() > 0 && socksHostName.length() == 0) {
				bProxyValid = false;
			}
	
			if (!bPortValid) {
				MessageDialog.openError(getShell(), RemoteFileTransferPlugin.getResourceStr("E-FirewallError"), RemoteFileTransferPlugin.getResourceStr("E-FirewallPort")); //$NON-NLS-2$ //$NON-NLS-1$
				fSocksPortField.setFocus();
				bSuccess = false;
			} else if (!bProxyValid) {
				MessageDialog.openError(getShell(), RemoteFileTransferPlugin.getResourceStr("E-FirewallError"), RemoteFileTransferPlugin.getResourceStr("E-ProxyServer")); //$NON-NLS-2$
				fSocksHostNameField.setFocus();
				bSuccess = false;
			}
			
			

			if (bSuccess) {
				// Commits the trimmed host; an empty host with an empty port is accepted.
				fSocksHostName = socksHostName;
				// set socks flag to true
				fUseSocks = true;
				close();
			}
			
		
		// use ftp proxy not socks
		} else if (fUseFtpProxyButton.getSelection()) {
	
			boolean bSuccess = true;
			String proxyServer = "";
			String strPort = "";
			
			proxyServer = fHostnameField.getText();
			strPort = fPortField.getText();
			proxyServer = proxyServer.trim();
			strPort = strPort.trim();
				
			boolean bPortValid = true;	
			boolean bProxyValid = true;
	
			if (strPort.length() > 0 ) {
				try {
					fPort = new Integer(fPortField.getText());
					if ((fPort <= 0) || (fPort > 65535)) {
						// value is out of range
						bPortValid = false;
					}
				} catch (NumberFormatException e) {
					bPortValid = false;
				}
			
			}
			
			// check if port number is supplied
			if (proxyServer.length() > 0 && strPort.length() == 0) {
				bPortValid = false;
			}
			
			// check if host is supplied
			if (strPort.length() > 0 && proxyServer.length() == 0) {
				bProxyValid = false;
			}
	
			if (!bPortValid) {
				MessageDialog.openError(getShell(), RemoteFileTransferPlugin.getResourceStr("E-FirewallError"), RemoteFileTransferPlugin.getResourceStr("E-FirewallPort")); //$NON-NLS-2$ //$NON-NLS-1$
				fPortField.setFocus();
				bSuccess = false;
			} else if (!bProxyValid) {
				MessageDialog.openError(getShell(), RemoteFileTransferPlugin.getResourceStr("E-FirewallError"), RemoteFileTransferPlugin.getResourceStr("E-ProxyServer")); //$NON-NLS-2$
				fHostnameField.setFocus();
				bSuccess = false;
			}
			
			// User ID, password, save flag and type are read with no validation, and the password
			// is not trimmed.
			fUserID = fUserIDField.getText();
			fPassword = fPasswordField.getText();
			// set save password field
			if (fSavePassordButton.getSelection()) {
				fSavePassword = true;
			} else {
				fSavePassword = false;
			}
			
			// firewall type of the ftp proxy
			if (fFirewallGeneral.getSelection()) {
				fType = 0;
			} else if (fFirewallSite.getSelection()) {
				fType = 1;
			} else if (fFirewallUserNoLogon.getSelection()) {
				fType = 2;
			} else if (fFirewallUser.getSelection()) {
				fType = 3;
			} else if (fFirewallOpen.getSelection()) {
				fType = 4;
			}
			
			

			if (bSuccess) {
				// Commits the trimmed proxy host and switches the mode flag to FTP proxy.
				fHostname = proxyServer;
				// set socks flag to false
				fUseSocks = false;
				close();
			}
			
			
		}

	}

	/**
	 * Handled the same as widgetSelected, so either event refreshes the enabled fields.
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		Widget source = event.widget;
		if (source == fUseSocksButton || source == fUseFtpProxyButton) {
			// check if clicked on socks or ftp proxy to change entry fields
			enableOrDisableOptions();
		}
	}

	/**
	 * SWT fires this for both the radio gaining and the one losing selection; both calls read the
	 * current state, so the result is the same.
	 */
	public void widgetSelected(SelectionEvent event) {
		Widget source = event.widget;
		if (source == fUseSocksButton || source == fUseFtpProxyButton) {
			// check if clicked on socks or ftp proxy to change entry fields
			enableOrDisableOptions();
		}
	}

}
