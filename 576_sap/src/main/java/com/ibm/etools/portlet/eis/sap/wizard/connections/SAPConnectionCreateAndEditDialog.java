/*
 * SAP version of the connection create/edit dialog: it adds a language field, supplies the SAP URI
 * assemble dialog and a new SAPConnection, and copies the language text into the connection when
 * the base dialog asks for backend-specific properties.
 */
package com.ibm.etools.portlet.eis.sap.wizard.connections;

import com.ibm.etools.portlet.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.wizard.connections.ConnectionCreateAndEditDialog;
import com.ibm.etools.portlet.eis.wizard.connections.ConnectionURIAssembleDialog;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnection;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnectionFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This is SAP's implementation of the <code>ConnectionCreateAndEditDialog</code> which creates a 
 * <code>SAPConnection</code> object
 */
public class SAPConnectionCreateAndEditDialog extends ConnectionCreateAndEditDialog {

	private Text languageText;
	/**
	 * Cached so the same URI dialog instance is reused.
	 */
	private ConnectionURIAssembleDialog dialog;
	
	/**
	 * @param parentShell
	 */
	public SAPConnectionCreateAndEditDialog(Shell parentShell) {
		// "SAP" is the backend name handed to the base dialog.
		super(parentShell, "SAP");		 //$NON-NLS-1$
	}

	protected void createBackendSpecificControls(Composite area) {
		Label lanLabel = new Label(area, SWT.NONE);
		lanLabel.setText(UIResourceHandler.SAPConnectionCreateAndEditDialog_UI_language);
		languageText = new Text(area, SWT.BORDER);
		GridData gdata = new GridData(GridData.FILL_HORIZONTAL);
		languageText.setLayoutData(gdata);
		//If there's already a connection then we must have started in Edit mode so populate the field
		if(connection!=null && ((SAPConnection)connection).getLanguage()!=null) {
			languageText.setText(((SAPConnection)connection).getLanguage());
		}
		// Added after the prefill, so the setText of edit mode does not reach this dialog's
		// handleEvent.
		languageText.addListener(SWT.Modify, this);		
	}

	protected ConnectionURIAssembleDialog getConnectionURIAssembleDialog(Shell shell) {
		// Created on the first call only; later calls return the cached dialog and ignore their
		// shell argument.
		if(dialog==null) {
			dialog = new SAPConnectionURIAssembleDialog(shell);
		}
		return dialog;
	}
	
	protected Connection createNewConnection() {
		return SAPConnectionFactory.eINSTANCE.createSAPConnection();
	}
	
	protected void updateBackendSpecificConnectionProperties() {
		// The cast needs the connection to be an SAPConnection, such as one made by
		// createNewConnection.
		SAPConnection sConn = (SAPConnection)connection;
		sConn.setLanguage(languageText.getText());
	}
}
