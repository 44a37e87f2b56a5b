package com.ibm.etools.team.sclm.bwb.dialog;

import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * This class represents a simple Host/Port dialog.
 */

public class NewHttpHostDialog extends TrayDialog {
    public final static String copyright = "Licensed Materials - Property of Example Corp. 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private Text hostField;
	private Text portField;
	private String host = null;
	private String port= null;
	private Composite main;
	private Label label;
	private String location ; 

	/**
	 * NewHttpHostDialog constructor comment.
	 * @param parentShell the parent shell
	 * @param location the location
	 */
	public NewHttpHostDialog(String location, Shell parentShell) {
		super(parentShell);
		this.location = location ;
	}
	
	/**
	 * Configures the dialog's shell.
	 * @param newShell the shell to configure
	 */	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
        newShell.setText(
            NLS.getString("SCLM.LogonLoc") + ": " + location);
            
	    // Set the window help ID
	    PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, "com.ibm.etools.team.sclm.bwb.cshelp.XXXX");
    }

	/**
	 * Creates the dialog and gives the host field the focus.
	 */
	public void create() {
		super.create();
		hostField.selectAll();
		hostField.setFocus();
	}

	/**
	 * Creates the top area of the dialog.
	 * @param parent the parent composite
	 * @return the dialog area control
	 */
	protected Control createDialogArea(Composite parent) {
		main = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		main.setLayout(layout);
		main.setLayoutData(new GridData(GridData.FILL_BOTH));
		label = new Label(main, SWT.WRAP);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		label.setLayoutData(data);

		createHostField();
		createPortField();
		return main;
	}

	/**
	 * Creates the port field.
	 */
	protected void createPortField() {

		Label textLabel = new Label(main, SWT.NONE);
		textLabel.setText(NLS.getString("SCLM.Port"));
		portField = new Text(main, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = convertHorizontalDLUsToPixels(200);
		portField.setLayoutData(data);
		// A port preset with setPort before the dialog is built shows as the initial value;
		// setting it later does not update the field.
		if( port != null)
			portField.setText(port) ;
		new Label(main, SWT.NONE);
	}

	/**
	 * Creates the host field.
	 */
	protected void createHostField() {
		Label textLabel = new Label(main, SWT.NONE);
		textLabel.setText( NLS.getString("SCLM.Host"));
		hostField = new Text(main, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = convertHorizontalDLUsToPixels(200);
		hostField.setLayoutData(data);
		// A host preset with setHost before createDialogArea runs fills the field; calls after
		// that change only the stored value.
		if( host != null)
			hostField.setText(host) ;
		new Label(main, SWT.NONE);
	}

	/**
	 * Notifies this dialog that its OK button has been pressed.
	 */
	public void okPressed() {
		port = portField.getText().trim();
		host=hostField.getText().trim();
		// Both fields are trimmed and must be non-empty; the port is not checked to be numeric,
		// and on failure the dialog stays open.
		if (host.length() > 0 && port.length() > 0)
			super.okPressed() ;
		else
			label.setText("Host and port required");
	}

		/**
		 * Returns the preset value or null until OK has been pressed; after that it returns the
		 * trimmed text.
		 */
		public String getPort() {
		return port;
	}

	/**
	 * @param port the port
	 */
	public void setPort(String port) {
		this.port = port;
	}
   
	public void setHost(String host) {
		this.host = host;
	}

	/**
	 * @return Host
	 */
	public String getHost() {
		 
		return host;
	}
}
