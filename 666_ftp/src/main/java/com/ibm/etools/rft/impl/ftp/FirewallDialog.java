/*
 * A modal JFace dialog that collects FTP firewall settings in one of two modes: a SOCKS host and
 * port, or an FTP proxy host, user, password, port, save-password flag and firewall type. The
 * constructor sets the title, then create() builds the shell and calls createContents; the second
 * constructor then copies an FtpFirewall's values into both the fields and the widgets. The two
 * mode radios call enableOrDisableOptions, which enables only the selected mode's inputs. On OK,
 * handleOkButtonPressed checks the active mode's host and port, copies widget values into the
 * fields and closes, and the getters then return those fields.
 */
package com.ibm.etools.rft.impl.ftp;

import com.ibm.etools.rft.RemoteFileTransferPlugin;
import com.ibm.iwt.publish.api.FtpFirewall;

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
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class FirewallDialog extends Dialog implements Listener, SelectionListener  {
	public static final String copyright = "(c) Copyright Acme Vendor 2001,2002.";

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

	private boolean fUseSocks = true;
	private String fSocksHostName = "";
	/**
	 * Default used until a stored firewall or a SOCKS OK press replaces it; the proxy port fPort
	 * below likewise starts at 2121.
	 */
	private int fSocksPort = 1080;
	private String fHostname = "";
	private String fUserID = "";
	private String fPassword = "";
	private boolean fSavePassword = false;
	private int fPort = 2121;
	// Firewall types: 0 general, 1 site, 2 user without logon, 3 user, 4 open
	private int fType = 3;
	
	/**
	 * Read by configureShell while create() runs, so it must be assigned before create() is
	 * called.
	 */
	public String title;
	
	/**
	 * True only when the second constructor received a non-null firewall; read only by
	 * initialize().
	 */
	private boolean isUseInitData = false;

/**
 * Creates the dialog and its controls.
 */
public FirewallDialog(Shell shell) {
    super(shell);
    
    // The title is set before create() because create() calls configureShell, which applies it to
    // the shell.
    title = RemoteFileTransferPlugin.getResourceStr("L-FirewallDialogTitle");
	this.create();
    isUseInitData = false;
}

/**
 * Creates the dialog and fills its controls from the given firewall settings.
 */
public FirewallDialog(Shell shell, FtpFirewall firewall) {
	// this(shell) has already built every widget, so the control fields used below are non-null.
	this(shell);
	if (firewall != null) {
		isUseInitData = true;
		
		fUseSocks = firewall.getUseSocks();
		fSocksHostName = firewall.getSocksHostName();
		// A null string is still stored in the field, so the getter can return null, but the Text
		// is left with its empty content.
		if (fSocksHostName != null) {
			fSocksHostNameField.setText(firewall.getSocksHostName());
		}
		
		fSocksPort = firewall.getSocksPort();
		// The port is shown as a decimal string, e.g. 1080 becomes "1080".
		fSocksPortField.setText((new Integer(firewall.getSocksPort())).toString());
			
		fHostname = firewall.getHostname();
		if (fHostname != null) {
			fHostnameField.setText(firewall.getHostname());
		}
		
		fUserID = firewall.getUserID();
		if (fUserID != null) {
			fUserIDField.setText(firewall.getUserID());
		}
			
		fPassword = firewall.getPassword();
		if (fPassword != null) {
			fPasswordField.setText(firewall.getPassword());
		}
	
		fSavePassword = firewall.getSavePassword();
		fSavePassordButton.setSelection(fSavePassword);
	
		fPort = firewall.getPort();
		fPortField.setText((new Integer(firewall.getPort())).toString());

		int type = firewall.getType();
		fType = firewall.getType();

		// createContents preselects the user-without-logon radio, and setSelection does not clear
		// a radio's siblings, so the type radios are cleared first; a type outside 0 to 4 leaves
		// none selected.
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
	
		// Both mode radios are set explicitly for the same reason: selecting one in code does not
		// deselect the other.
		if (fUseSocks) {
			fUseSocksButton.setSelection(true);
			fUseFtpProxyButton.setSelection(false);
		} else {
			fUseSocksButton.setSelection(false);
			fUseFtpProxyButton.setSelection(true);
		}
		
		// createContents enabled controls for SOCKS mode, so this reruns the switch to match the
		// restored mode.
		enableOrDisableOptions();
	} else {
		isUseInitData = false;
	}
}

/**
 * @see Dialog#configureShell(Shell)
 */
protected void configureShell(Shell shell) {
	super.configureShell(shell);
	if (title != null)
		((Decorations) shell).setText(title);
}

/**
 * Creates a button with the given style and a label from the plugin resources.
 * @param parent The Composite to create the button in
 */
private Button createButton(Composite parent, String labelKey, int style) {
	// Each button gets a fresh default GridData, so it fills exactly one cell of its parent's
	// grid.
	Button button = new Button(parent, style);
	button.setText(RemoteFileTransferPlugin.getResourceStr(labelKey));
	button.setLayoutData(new GridData());
	return button;
}


/**
 * Creates a check box whose selection events are sent to this dialog.
 * @param parent The Composite to create the check box in
 */
private Button createCheckbox(Composite parent, String labelKey) {
	Button button = new Button(parent, SWT.CHECK);
	button.setText(RemoteFileTransferPlugin.getResourceStr(labelKey));
	// Selection events go to handleEvent, which ignores this check box; its state is only read
	// when OK is pressed.
	button.addListener(SWT.Selection, this);
	GridData data = new GridData();
	data.horizontalAlignment = GridData.FILL;
	data.grabExcessHorizontalSpace = true;
	button.setLayoutData(data);
	return button;
}

/**
 * Returns a composite with a numColumns-wide grid that fills its cell both ways.
 */
private Composite createComposite(Composite parent, int numColumns) {
	Composite result = new Composite(parent, SWT.NULL);
	GridLayout layout = new GridLayout();
	layout.numColumns = numColumns;
	result.setLayout(layout);
	GridData data = new GridData();
	data.verticalAlignment = GridData.FILL;
	data.horizontalAlignment = GridData.FILL;
	result.setLayoutData(data);
	return result;
}



/**
 * Create the dialog's controls
 * @param parent The (@link Composite) to create the controls in
 * @return The (@link Control) for the top level composite created
 */
public Control createContents(Composite parent) {
	// The panel is a three-column grid filled row by row, usually a label, an input and a filler,
	// so the call order fixes the layout; leaving out a filler shifts every later row by one cell.
	Composite panel = new Composite(parent, SWT.NULL);
	
	GridLayout layout = new GridLayout();
	layout.numColumns = 3;
	layout.makeColumnsEqualWidth = true;
	panel.setLayout(layout);
	GridData data = new GridData();
	data.horizontalAlignment = GridData.FILL;
	data.grabExcessHorizontalSpace = true;
	panel.setLayoutData(data);		

	// Both mode radios share this panel, so SWT makes them mutually exclusive when the user clicks
	// them.
	fUseSocksButton = createButton(panel, "L-FirewallSocks", SWT.RADIO);
	fUseSocksButton.addSelectionListener(this);
	createLabel(panel, " ");
	// SOCKS is the initial mode, matching fUseSocks' default of true.
	fUseSocksButton.setSelection(true);
	createHorizontalFiller(panel, 1);
	
	createLabel(panel, "L-FirewallSocksHostName");
	fSocksHostNameField = createText(panel, 100);
	createHorizontalFiller(panel, 1);
	
	createLabel(panel, "L-FirewallPortLabel");
	fSocksPortField = createText(panel, 40);
	createHorizontalFiller(panel, 1);

	fUseFtpProxyButton = createButton(panel, "L-FirewallFtpProxy", SWT.RADIO);
	fUseFtpProxyButton.addSelectionListener(this);
	createLabel(panel, " ");
	fUseFtpProxyButton.setSelection(false);
	createHorizontalFiller(panel, 1);
	
	createLabel(panel, "L-FirewallHostNameLabel");
	fHostnameField = createText(panel, 100);
	createHorizontalFiller(panel, 1);

	createLabel(panel, "L-FirewallUserIdLabel");
	fUserIDField = createText(panel, 100);
	createHorizontalFiller(panel, 1);

	createLabel(panel, "L-FirewallPasswordLabel");
	fPasswordField = createText(panel, 100);
	fPasswordField.setEchoChar('*');
	// The check box takes the third cell of the password row instead of a filler.
	fSavePassordButton = createCheckbox(panel, "L-FirewallSavePasswordLabel");
	
	createLabel(panel, "L-FirewallPortLabel");
	fPortField = createText(panel, 40);
	createHorizontalFiller(panel, 1);

	Group group = createGroup(panel, 2, "L-FirewallTypeLabel");
	((GridData) group.getLayoutData()).horizontalSpan = 3;
	fFirewallUserNoLogon = createButton(group, "L-FirewallTypeUserNoLogonLabel", SWT.RADIO);
	// The initially selected type is user without logon (2), while fType starts at 3; in SOCKS
	// mode OK never reads the radios, so getType then returns 3.
	fFirewallUserNoLogon.setSelection(true);
	fFirewallOpen = createButton(group, "L-FirewallTypeOpenLabel", SWT.RADIO);
	fFirewallUser = createButton(group, "L-FirewallTypeUserLabel", SWT.RADIO);
	fFirewallSite = createButton(group, "L-FirewallTypeSiteLabel", SWT.RADIO);
	fFirewallGeneral = createButton(group, "L-FirewallTypeGeneralLabel", SWT.RADIO);
	// The hidden general radio still takes its grid cell and can still be selected when a stored
	// type 0 is loaded.
	fFirewallGeneral.setVisible(false);
	
	Composite buttonPanel  = new Composite(panel, SWT.NULL);
	GridLayout buttonLayout = new GridLayout();
	buttonLayout.numColumns = 2;
	buttonLayout.makeColumnsEqualWidth = true;
	buttonPanel.setLayout(buttonLayout);
	buttonPanel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));


	fOkButton = new Button(buttonPanel, SWT.PUSH);
	fOkButton.setText(RemoteFileTransferPlugin.getResourceStr("L-OK"));
	fOkButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
	fOkButton.addListener(SWT.Selection, this);
	// Enter in any field activates OK.
	getShell().setDefaultButton(fOkButton);
	
	// This is the inherited JFace overload, not the private helper above; it registers the button
	// as CANCEL_ID, and its layout data is replaced just below.
	fCancelButton = createButton(buttonPanel, IDialogConstants.CANCEL_ID, RemoteFileTransferPlugin.getResourceStr("L-Cancel"), false);
	GridData cancelData = new GridData();
	cancelData.horizontalAlignment = GridData.FILL_HORIZONTAL;
	fCancelButton.setLayoutData(cancelData);
	fCancelButton.addListener(SWT.Selection, this);


	// Applies the starting state: SOCKS inputs enabled, all proxy inputs and type radios disabled.
	enableOrDisableOptions();

	return panel;
}

private Group createGroup(Composite parent, int numColumns, String labelKey) {
	Group group = new Group(parent, SWT.SHADOW_ETCHED_IN);
	group.setText(RemoteFileTransferPlugin.getResourceStr(labelKey));
	GridData data = new GridData();
	data.horizontalAlignment = GridData.FILL;
	data.grabExcessHorizontalSpace = true;
	group.setLayoutData(data);
	GridLayout layout = new GridLayout();
	layout.numColumns = numColumns;
	group.setLayout(layout);
	return group;
}

private Label createHorizontalFiller(Composite parent, int horizontalSpan) {
	Label label = new Label(parent, SWT.LEFT);
	GridData data = new GridData();
	data.horizontalAlignment = GridData.FILL;
	data.horizontalSpan = horizontalSpan;
	label.setLayoutData(data);
	return label;
}

private Label createLabel(Composite parent, String labelKey) {
	Label label = new Label(parent, SWT.LEFT);
	label.setText(RemoteFileTransferPlugin.getResourceStr(labelKey));
	GridData data = new GridData();
	data.horizontalAlignment = GridData.FILL;
	label.setLayoutData(data);
	return label;
}


private Text createText(Composite parent, int widthHint) {
	Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
	GridData data = new GridData();
	data.horizontalAlignment = GridData.FILL;
	data.grabExcessHorizontalSpace = false;
	data.widthHint = widthHint;
	text.setLayoutData(data);
	return text; 
}

/**
 * Enables the SOCKS fields or the FTP proxy fields, depending on the selected option.
 */
private void enableOrDisableOptions() {
	// If neither mode radio is selected, no control's enabled state changes.
	if (fUseSocksButton.getSelection()) {
		fSocksHostNameField.setEnabled(true);
		fSocksPortField.setEnabled(true);

		fHostnameField.setEnabled(false);
		fUserIDField.setEnabled(false);
		fPasswordField.setEnabled(false);
		fPortField.setEnabled(false);
		fSavePassordButton.setEnabled(false);
	
		fFirewallGeneral.setEnabled(false);
		fFirewallSite.setEnabled(false);
		fFirewallUserNoLogon.setEnabled(false);
		fFirewallUser.setEnabled(false);
		fFirewallOpen.setEnabled(false);
	} else if (fUseFtpProxyButton.getSelection()) {
		fSocksHostNameField.setEnabled(false);
		fSocksPortField.setEnabled(false);
		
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
 * @return java.lang.String
 */
public String getHostname() {
	return fHostname;
}
/**
 * @return java.lang.String
 */
public String getPassword() {
	return fPassword;
}
/**
 * @return int
 */
public int getPort() {
	return fPort;
}
/**
 * @return boolean
 */
public boolean getSavePassword() {
	return fSavePassword;
}
/**
 * @return java.lang.String
 */
public String getSocksHostName() {
	return fSocksHostName;
}
/**
 * @return int
 */
public int getSocksPort() {
	return fSocksPort;
}
/**
 * @return int
 */
public int getType() {
	return fType;
}
/**
 * @return java.lang.String
 */
public String getUserID() {
	return fUserID;
}
/**
 * @return boolean
 */
public boolean getUseSocks() {
	return fUseSocks;
}
/**
 * Handle an event from a (@link Listener)
 * Either the (@link Button) has been pressed
 */
public void handleEvent(Event event) {
	// Receives Selection events from OK, Cancel and the save-password check box; only the first
	// two lead to any action.
	Widget source = event.widget;
	if (source == fOkButton) {
		handleOkButtonPressed();
	} else if (source == fCancelButton) {
		// No field values are copied here, but values already assigned during a rejected OK press,
		// such as fSocksPort or fUserID, stay set.
		this.close(); // cancel pressed
	}
}
/** 
 * The user has hit the OK button
 */
private void handleOkButtonPressed() {
	// Only the selected mode's inputs are checked and stored; the other mode's fields keep their
	// previous values.
	if (fUseSocksButton.getSelection()) {
		boolean isOK = true;
					
		String port= "";
		String socksHostname = "";
		
		socksHostname = fSocksHostNameField.getText();
		port = fSocksPortField.getText();
		
		String portTrim = port.trim();
		String socksHostnameTrim = socksHostname.trim();
		
		boolean isPortOK = true;
		boolean isSocksOK = true;
		
		// The length test uses trimmed text but parsing uses the raw text, so " 1080" fails to
		// parse and is reported as a port error; a parsed value out of range, e.g. 70000, is still
		// left in fSocksPort.
		if (portTrim.length() > 0) {
			try {
				fSocksPort = (new Integer(fSocksPortField.getText())).intValue();
				if ((fSocksPort < 1) || (fSocksPort > 65535)) {
					isPortOK = false;
				}
			} catch (NumberFormatException ex) {
				isPortOK = false;
			}
		}

		// Host and port must be both filled or both empty; both empty passes, storing an empty
		// host and leaving the port unchanged.
		if ((socksHostnameTrim.length() > 0) && (portTrim.length() == 0)) {
			isPortOK = false;
		}
		if ((portTrim.length() > 0) && (socksHostnameTrim.length() == 0)) {
			isSocksOK = false;
		}

		// When both checks fail, only the port error is shown. Focus moves to the field at fault
		// and the dialog stays open.
		if (!isPortOK) {
			MessageDialog.openError(
			getShell(),
			RemoteFileTransferPlugin.getResourceStr("E-FirewallError"),
			RemoteFileTransferPlugin.getResourceStr("E-FirewallPort"));
			fSocksPortField.setFocus();
			isOK = false;
		} else if (!isSocksOK) {
			MessageDialog.openError(
			getShell(),
			RemoteFileTransferPlugin.getResourceStr("E-FirewallError"),
			RemoteFileTransferPlugin.getResourceStr("E-ProxyServer"));
			fSocksHostNameField.setFocus();
			isOK = false;
		}
		
		if (isOK) {
			// Looks OK so do it
			fSocksHostName = socksHostnameTrim;
			fUseSocks = true;
			this.close();
		}
	} else if (fUseFtpProxyButton.getSelection()) {
		boolean isOK = true;
					
		String port= "";
		String hostname = "";
		
		hostname = fHostnameField.getText();
		port = fPortField.getText();
		
		String portTrim = port.trim();
		String hostnameTrim = hostname.trim();
		
		boolean isPortOK = true;
		boolean isHostnameOK = true;
		
		// Same parse and range rule as the SOCKS branch, writing into fPort even when the value is
		// rejected.
		if (portTrim.length() > 0) {
			try {
				fPort = (new Integer(fPortField.getText())).intValue();
				if ((fPort < 1) || (fPort > 65535)) {
					isPortOK = false;
				}
			} catch (NumberFormatException ex) {
				isPortOK = false;
			}
		}

		if ((hostnameTrim.length() > 0) && (portTrim.length() == 0)) {
			isPortOK = false;
		}
		if ((portTrim.length() > 0) && (hostnameTrim.length() == 0)) {
			isHostnameOK = false;
		}

		if (!isPortOK) {
			MessageDialog.openError(
			getShell(),
			RemoteFileTransferPlugin.getResourceStr("E-FirewallError"),
			RemoteFileTransferPlugin.getResourceStr("E-FirewallPort"));
			fPortField.setFocus();
			isOK = false;
		} else if (!isHostnameOK) {
			MessageDialog.openError(
			getShell(),
			RemoteFileTransferPlugin.getResourceStr("E-FirewallError"),
			RemoteFileTransferPlugin.getResourceStr("E-ProxyServer"));
			fHostnameField.setFocus();
			isOK = false;
		}
		
		// User, password, save flag and type are copied before the validation result is checked,
		// so they change even when an error keeps the dialog open.
		fUserID = fUserIDField.getText();
		fPassword = fPasswordField.getText();

		if (fSavePassordButton.getSelection()) {
			fSavePassword = true;
		} else {
			fSavePassword = false;
		}
		
		// The first selected radio in this order wins; if none is selected, fType keeps its
		// previous value.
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

		if (isOK) {
			// Looks OK so do it
			fHostname = hostnameTrim;
			fUseSocks = false;
			this.close();
		}
	}
}

/**
 * Does the same as widgetSelected: a default selection of either mode radio reruns the enable
 * switch.
 */
public void widgetDefaultSelected(SelectionEvent event) {
	Widget source = event.widget;
	if (source == fUseSocksButton) {
		enableOrDisableOptions();
	} else if (source == fUseFtpProxyButton) {
		enableOrDisableOptions();
	}
}

/**
 * Only the two mode radios register this listener, and each click on either reruns
 * enableOrDisableOptions.
 */
public void widgetSelected(SelectionEvent event) {
	Widget source = event.widget;
	if (source == fUseSocksButton) {
		enableOrDisableOptions();
	} else 	if (source == fUseFtpProxyButton) {
		enableOrDisableOptions();
	}
}

/**
 * When built from firewall data, copies the stored proxy values back into the controls; the SOCKS
 * fields and the mode radios are left unchanged, and only the general radio is cleared before the
 * stored type is selected.
 */
private void initialize() {
	if (isUseInitData) {
		if (fHostname != null) {
			fHostnameField.setText(fHostname);
		}
		if (fUserID != null) {
			fUserIDField.setText(fUserID);
		}
		if (fPassword != null) {
			fPasswordField.setText(fPassword);
		}
		fSavePassordButton.setSelection(fSavePassword);
		fPortField.setText((new Integer(fPort)).toString());

		int type = fType;

		fFirewallGeneral.setSelection(false);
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
	}
}
}
