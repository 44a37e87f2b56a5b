/*
 * Abstract JFace dialog for entering or editing one EIS connection: name, an assembled connection
 * URI, user id, password and trace level, with the EIS type shown read-only. createDialogArea
 * fills the fields from any connection set beforehand through setConnection, lets the subclass add
 * its own controls, and creates a fresh connection through createNewConnection when none was set.
 * Each text field's Modify event goes to handleEvent, which reruns isComplete and enables OK only
 * when every field is filled and the trace level is all digits. okPressed copies the fields into
 * the connection and calls the subclass hook before closing, so getConnection then returns the
 * edited object.
 */
package com.ibm.etools.portlet.eis.wizard.connections;

import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.connect.Connection;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This dialog is pretty much self-explanatory.
 */
public abstract class ConnectionCreateAndEditDialog extends Dialog implements SelectionListener, Listener {

	/**
	 * Edited in place: either the object passed to setConnection or one from createNewConnection;
	 * okPressed writes the form back into it.
	 */
	protected Connection connection;
	/**
	 * Given at construction; shown read-only and stamped on the connection in okPressed, replacing
	 * any type it held.
	 */
	private String eisType;
	//name		
	private Text connNameText;
	
	//connection URI	
	private Text connURIText;
	/**
	 * Opens the subclass's URI assembly dialog through widgetSelected, since the URI text itself
	 * is read-only.
	 */
	protected Button connURIAssembleButton;
	
	//EIS type	
	private Label connEISTypeLabel;
	
	//user id	
	private Text userId;
	
	//password
	private Text password;
	
	//trace level
	private Text traceLevel;
	
	/**
	 * Ctr.
	 * 
	 * @param parentShell
	 */
	public ConnectionCreateAndEditDialog(Shell parentShell, String eisType) {
		super(parentShell);
		this.eisType = eisType;
	}
	
	/**
	 * 
	 * @return Connection
	 */
	public Connection getConnection() {
		return connection;
	}
	
	/**
	 * 
	 * @param connection
	 */
	public void setConnection(Connection connection) {
		// Call before open so createDialogArea can prefill the fields; otherwise a new connection
		// is created there.
		this.connection = connection;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		area.setLayout(layout);
		// Two-column grid where each label is followed by its input; the width hint of 400 sets
		// the starting width of the dialog.
		GridData gdata = new GridData(GridData.FILL_BOTH);
		gdata.widthHint = 400;
		area.setLayoutData(gdata);
		
		//connection name		
		Label connName = new Label(area, SWT.NONE);
		connName.setText(UIResourceHandler.ConnectionCreateAndEditDialog_UI_name); 
		connNameText = new Text(area, SWT.BORDER);
		gdata = new GridData();
		gdata.widthHint = 65;
		connNameText.setLayoutData(gdata);
		if (connection != null && connection.getName() != null) {
			connNameText.setText(connection.getName());
		}
		// The listener is added after setText: JFace builds the dialog area before the button bar,
		// so a Modify fired now would reach validatePage while getButton(OK_ID) still returns
		// null.
		connNameText.addListener(SWT.Modify, this);

		//connection URI	
		Label connString = new Label(area, SWT.NONE);
		connString.setText(UIResourceHandler.ConnectionCreateAndEditDialog_UI_detail); 
		// A nested two-column composite with zero margins keeps the URI text and its Assemble
		// button in the single right-hand cell.
		Composite uriGroup = new Composite(area, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		uriGroup.setLayout(layout);
		gdata = new GridData(GridData.FILL_HORIZONTAL);
		gdata.grabExcessHorizontalSpace = true;
		uriGroup.setLayoutData(gdata);
		
		connURIText = new Text(uriGroup, SWT.BORDER);
		gdata = new GridData(GridData.FILL_HORIZONTAL);
		gdata.grabExcessHorizontalSpace = true;
		connURIText.setLayoutData(gdata);
		if (connection != null && connection.getConnectionURI() != null) {
			connURIText.setText(connection.getConnectionURI().toString());
		}
		connURIText.addListener(SWT.Modify, this);
		// The URI changes only through the assemble dialog; its Modify listener still revalidates
		// when widgetSelected writes the new value.
		connURIText.setEditable(false);
		
		connURIAssembleButton = new Button(uriGroup, SWT.NONE);
		connURIAssembleButton.setText(UIResourceHandler.ConnectionCreateAndEditDialog_UI_assemble); 
		gdata = new GridData(GridData.HORIZONTAL_ALIGN_END);
		connURIAssembleButton.setLayoutData(gdata);
		connURIAssembleButton.addSelectionListener(this);
				
		//EIS type		
		Label eisTypeL = new Label(area, SWT.NONE);
		eisTypeL.setText(UIResourceHandler.ConnectionCreateAndEditDialog_UI_backend); 
		connEISTypeLabel = new Label(area, SWT.NONE);
		gdata = new GridData();
		connEISTypeLabel.setLayoutData(gdata);
		// Shows the type given to the constructor, not the type stored on the connection.
		connEISTypeLabel.setText(eisType);
		
		//user id		
		Label userIdLabel = new Label(area, SWT.NONE);
		userIdLabel.setText(UIResourceHandler.ConnectionCreateAndEditDialog_UI_userid); 
		userId = new Text(area, SWT.BORDER);
		gdata = new GridData();
		gdata.widthHint = 65;
		userId.setLayoutData(gdata);
		if (connection != null && connection.getUserID() != null) {
			userId.setText(connection.getUserID());
		}
		userId.addListener(SWT.Modify, this);
		
		//password		
		Label pwdLabel = new Label(area, SWT.NONE);
		pwdLabel.setText(UIResourceHandler.ConnectionCreateAndEditDialog_UI_password); 
		password = new Text(area, SWT.BORDER | SWT.PASSWORD);
		gdata = new GridData();
		gdata.widthHint = 65;
		password.setLayoutData(gdata);
		// A failing password read is swallowed, leaving the field empty so OK stays disabled until
		// a password is typed.
		try {
			if (connection != null && connection.getPassword() != null) {
				password.setText(connection.getPassword());
			}
		} catch (Exception e) { // 571_core's Connection declares no CoreException
			//silent
		}
		password.addListener(SWT.Modify, this);
		
		//trace level		
		Label traceLabel = new Label(area, SWT.NONE);
		traceLabel.setText(UIResourceHandler.ConnectionCreateAndEditDialog_UI_trace); 
		traceLevel = new Text(area, SWT.BORDER);
		gdata = new GridData();
		gdata.widthHint = 65;
		traceLevel.setLayoutData(gdata);
		if (connection != null) {		
			// The trace level is shown in decimal, e.g. an Integer 3 becomes "3", which isNumeric
			// accepts.
			traceLevel.setText(connection.getTraceLevel().toString());
		}
		traceLevel.addListener(SWT.Modify, this);
		
		// Subclass controls go into the same two-column grid, after the common fields.
		createBackendSpecificControls(area);
		
		parent.layout(true);
		getShell().setText(UIResourceHandler.ConnectionCreateAndEditDialog_UI_connection);
		
		// Created last, so the fields above stay empty for a new connection while okPressed and
		// widgetSelected still have an object to write into.
		if (connection == null) {
			connection = createNewConnection();
		}
		
		return area;
	}
	
	/**
	 * Create backend specific controls.
	 * 
	 * @param parent
	 */
	protected abstract void createBackendSpecificControls(Composite parent);
	
	/**
	 * Create a new impl instance of a Connection subclass.
	 * 
	 * @return new connection impl
	 */
	protected abstract Connection createNewConnection();

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// Copies the common fields into the connection; the URI is not copied here because
		// widgetSelected already stored it when it was assembled.
		connection.setName(connNameText.getText());
		connection.setEisType(eisType);
		
		// A failing setPassword is reported through the plugin's handler but does not stop the
		// dialog from closing.
		try {
			connection.setPassword(password.getText());
		} catch (Exception e) {
			EISToolsPlugin.handleException(e);
		}
		connection.setUserID(userId.getText());
		// OK is enabled only while isComplete holds, so the text here is digits only, e.g. "12"
		// becomes Integer 12.
		connection.setTraceLevel(Integer.valueOf(traceLevel.getText()));
		
		// Subclass values are stored while the widgets still exist, before super.okPressed sets
		// the OK return code and closes the dialog.
		updateBackendSpecificConnectionProperties();
		
		super.okPressed();
	}
	
	/**
	 * Gives subclasses a chance to update connection properties
	 * unique to their type of connections if any. 
	 */
	protected abstract void updateBackendSpecificConnectionProperties();
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// A default selection is handled exactly like a click.
		widgetSelected(e);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == connURIAssembleButton) {
			// The assemble dialog is seeded with the current URI so it edits rather than starts
			// over; on OK the URI goes straight into the connection, even if this dialog is later
			// cancelled.
			ConnectionURIAssembleDialog dialog = getConnectionURIAssembleDialog(getShell());
			if (connection != null && connection.getConnectionURI() != null) {
				dialog.setConnectionURI(connection.getConnectionURI());
			}
			if (dialog.open() == OK) {
				connection.setConnectionURI(dialog.getConnectionURI());
				// Setting the text fires Modify, so validatePage reruns with the new URI.
				connURIText.setText(dialog.getConnectionURI().toString());
				connURIText.setFocus();
			}
		}
	}
	
	/**
	 * Returns the concrete ConnectionURI assembly dialog.
	 * 
	 * @param parentShell
	 * @return ConnectionURIAssembleDialog
	 */
	protected abstract ConnectionURIAssembleDialog getConnectionURIAssembleDialog(Shell parentShell);
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) {
		// super.createContents builds both the area and the button bar, so the OK button exists
		// for this first validatePage, which disables OK for a new, empty connection.
		Control ret = super.createContents(parent);
		validatePage();
		return ret;
	}
	
	private void validatePage() {
		if (!isComplete()) {
			getButton(IDialogConstants.OK_ID).setEnabled(false);
		} else {
			getButton(IDialogConstants.OK_ID).setEnabled(true);
		}
	}

	/**
	 * Returns whether sufficient input has been provided for this dialog to complete.
	 * 
	 * @return true if the page is complete false otherwise
	 */
	protected boolean isComplete(){
		// Every field must be non-empty and the trace level all digits: name "db", a URI, user
		// "u", password "p" and trace "2" give true, while trace "-1" or "2a" gives false.
		// Protected so subclasses can add their own checks.
		boolean complete = false;
		if (connNameText.getText() != null && !connNameText.getText().equals("")) { //$NON-NLS-1$
			if (connURIText.getText() != null && !connURIText.getText().equals("")) { //$NON-NLS-1$
				if (userId.getText() != null && !userId.getText().equals("")) { //$NON-NLS-1$	
					if (password.getText() != null && !password.getText().equals("")) { //$NON-NLS-1$
						if (traceLevel.getText() != null && !traceLevel.getText().equals("")) { //$NON-NLS-1$
							if (isNumeric(traceLevel.getText())) {
								complete = true;
							}
						}
					}					
				}				
			}			
		}
		
		return complete;		
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	public void handleEvent(Event event) {
		validatePage();
	}
	
	/**
	 * Returns whether the specified text is numeric or not.
	 * 
	 *@param text the text to examine.
	 */ 
	private boolean isNumeric(String text) {
		// Only the ASCII digits 0 to 9 count: no sign, space or decimal point is accepted.
		boolean stringIsNumeric = false;
		char[] validChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};		
		
		// Examine each character individually
		for (int i = 0; i < text.length(); i++) {
			// Reset for each character so the result reflects the character just checked; an empty
			// string never enters the loop and returns false.
			stringIsNumeric = false;
			
			char currentChar = text.charAt(i);
			for (int j = 0; j < validChars.length; j++) {
				if (currentChar == validChars[j]) {
					stringIsNumeric = true;
					break;
				}
			}
			//ensure that the current char is numeric,
			//if it is not, we no longer have to examine the rest 
			if (!stringIsNumeric) {
				return stringIsNumeric;
			}
		}
		return stringIsNumeric;
	}
}
