/*
 * Builds the single, display-only general page of the connection editor from the connection that
 * the editor loaded. The constructor takes that connection and the first entry of its database
 * list. getContent lays out a three-column grid and calls four builders in turn, and each builder
 * adds rows to that grid. Each row is either a label with a field spanning two columns, or a
 * label, a field and a button. Every field and button is disabled, so the page only shows stored
 * values. The help context of each field is set as it is created.
 */
package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rdbedit.RDBEditPlugin;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

public  class RDBConnectionGeneralTab implements Listener {

	Text connectionNameField;
	Text databaseNameField;
	Text userIdField;
	Text passwordField;
	
	Combo localDrivers;
	Text jdbcSubprotocol;
	Text host;
	Text port;


	Text driverClassName;
	Text driverClassLocation;
	Button jarBrowseButton;
	Text urlField;
	Button editUrlButton;

	Button editFilterButton;

	RDBDatabase database;
	RDBConnection connection;
	RDBConnectionEditor connectionEditor;
	
	private Text commentsField = null;
	private Text containerNameField;
	private Button containerBrowseButton;
	
	String[] fExtensions = new String[] {"*.jar", "*.zip"};
		
	/**
	 * Requires the editor's connection to be non-null. Its database list must have at least one
	 * entry, because get(0) throws IndexOutOfBoundsException on an empty list.
	 */
	public RDBConnectionGeneralTab(RDBConnectionEditor _connectionEditor) {
		super ();
		connectionEditor = _connectionEditor;
		connection = connectionEditor.getConnection();
		database = (RDBDatabase)connection.getDatabase().get(0);
	}
	/**
	 * Return the Control that defines this tabs contents
	 */
	public Control getContent(ViewForm parent) {
		Composite panel = new Composite (parent, SWT.NONE);
		GridLayout layout = new GridLayout ();
		// Three columns hold a label, a field and a button. Rows without a button give their field
		// a span of two so that every row fills all three cells.
		layout.numColumns = 3;
		panel.setLayout (layout);
		panel.setLayoutData (new GridData (GridData.FILL_BOTH));
		// The order of these calls sets the order of the rows on the page, from top to bottom.
		createContainerNameGroup (panel);
		createGeneralGroup (panel);
		createCatalogGroup (panel);	
		createFilter(panel);
		return panel;
	}	

	protected final void createContainerNameGroup(Composite panel) {
		// The separator is hidden, so it only adds an empty row across all three columns above the
		// folder row.
		Label instruction = new Label(panel, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData instructionGridData =
			new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		instructionGridData.horizontalSpan = 3;
		instruction.setLayoutData(instructionGridData);
		instruction.setVisible(false);
		Label label = new Label(panel, SWT.NONE);
		label.setText(RSCCoreUIPlugin.getString("CUI_FOLDER_STR_UI_"));

		containerNameField = new Text(panel, SWT.BORDER);
		// The folder field shows the connection's document path. It and its browse button are both
		// disabled.
		containerNameField.setText(connection.getDocumentPath());
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		containerNameField.setLayoutData(gd);
		containerNameField.setEnabled(false);

		containerBrowseButton = new Button(panel, SWT.PUSH);
		containerBrowseButton.setText(
			RSCCoreUIPlugin.getString("CUI_BROWSEBTN_UI_"));
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		containerBrowseButton.setLayoutData(gd);
		containerBrowseButton.setEnabled(false);
		
	}


	/**
	 * Build the controls for the connection name, database and login
	 */
	void createGeneralGroup(Composite panel) {
		Label label = new Label(panel, SWT.NONE);
		label.setText(RDBEditPlugin.getString("RSC_CONNECTIONNAME_LBL_UI_"));

		connectionNameField = new Text (panel, SWT.BORDER);
		GridData gd = new GridData ();
		gd.horizontalAlignment = GridData.FILL;
		gd.horizontalSpan = 2;
		connectionNameField.setLayoutData (gd);
		// A null name is shown as an empty string, since SWT's Text.setText rejects a null
		// argument.
		String temp = connection.getName();
		if (temp == null) temp = "";
		connectionNameField.setText (temp);
		connectionNameField.setEnabled(false);
		WorkbenchHelp.setHelp(connectionNameField,
			"com.ibm.etools.rsc.conn0011");

		label = new Label(panel, SWT.NONE);
		label.setText(RDBEditPlugin.getString("RSC_DATABASE_LBL_UI_"));

		databaseNameField = new Text (panel, SWT.BORDER);
		gd = new GridData ();
		gd.horizontalAlignment = GridData.FILL;
		gd.horizontalSpan = 2;
		databaseNameField.setLayoutData (gd);
		// The database field stays empty when there is no database. The name itself is passed on
		// without a null check.
		if(database!=null){
			String temp2 = database.getName();
			databaseNameField.setText(temp2);
		}
		databaseNameField.setEnabled(false);
		WorkbenchHelp.setHelp(databaseNameField,
			"com.ibm.etools.rsc.conn0002");

		label = new Label(panel, SWT.NONE);
		label.setText(RDBEditPlugin.getString("RSC_USERID_LBL_UI_"));

		userIdField = new Text (panel, SWT.BORDER);
		gd = new GridData ();
		gd.horizontalAlignment = GridData.FILL;
		gd.horizontalSpan = 2;
		userIdField.setLayoutData (gd);
		temp = connection.getUserid();
		if (temp == null) temp = "";
		userIdField.setText (temp);
		userIdField.setEnabled(false);
		WorkbenchHelp.setHelp(userIdField,
			"com.ibm.etools.rsc.conn0003");

		label = new Label(panel, SWT.NONE);
		label.setText(RDBEditPlugin.getString("RSC_PASSWORD_LBL_UI_"));

		passwordField = new Text (panel, SWT.BORDER);
		gd = new GridData ();
		gd.horizontalAlignment = GridData.FILL;
		gd.horizontalSpan = 2;
		passwordField.setLayoutData (gd);
		// The echo character masks the stored password, so only asterisks are shown even though
		// the real value is placed in the field.
		passwordField.setEchoChar('*');
		temp = connection.getPassword();
		if (temp == null) temp = "";
		passwordField.setText (temp);
		passwordField.setEnabled(false);
		WorkbenchHelp.setHelp(passwordField,
			"com.ibm.etools.rsc.conn0004");

		// This separator spans all three columns and closes off the name and login rows.
		final Label separator = new Label(panel, SWT.SEPARATOR | SWT.HORIZONTAL);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 3;
		separator.setLayoutData (gd);
	}

	/**
	 * Build the controls for the JDBC driver and connection URL
	 */
	void createCatalogGroup (Composite panel) {

		Label label = new Label(panel, SWT.NONE);
		label.setText(RDBEditPlugin.getString("RSC_JDBCDRIVERCLS_LBL_UI_"));

		driverClassName = new Text (panel, SWT.BORDER);

		GridData gd = new GridData ();
		gd.horizontalAlignment = GridData.FILL;
		gd.horizontalSpan = 2;
		driverClassName.setLayoutData (gd);
		// The driver, class location and URL values are passed straight to setText, unlike name,
		// user id and password, which get an empty-string fallback.
		driverClassName.setText(connection.getDriver());
		driverClassName.setEnabled(false);
		WorkbenchHelp.setHelp(driverClassName,
			"com.ibm.etools.rsc.conn0008");

		label = new Label(panel, SWT.NONE);
		label.setText(RDBEditPlugin.getString("RSC_JDBCCLSLOCATION_LBL_UI_"));

		driverClassLocation = new Text (panel, SWT.BORDER);
		// FILL_HORIZONTAL with no span keeps this field in the middle column, leaving the third
		// column for the browse button.
		gd = new GridData (GridData.FILL_HORIZONTAL);
		driverClassLocation.setLayoutData (gd);
		driverClassLocation.setText(connection.getClassLocation());
		driverClassLocation.setEnabled(false);
		WorkbenchHelp.setHelp(driverClassLocation,
			"com.ibm.etools.rsc.conn0009");

		jarBrowseButton = new Button (panel, SWT.PUSH);
		jarBrowseButton.setText(RDBEditPlugin.getString("RSC_JARBROWSEBTN_STR2_UI_"));
		gd = new GridData ();
		gd.horizontalAlignment = GridData.FILL;
		jarBrowseButton.setLayoutData (gd);
		jarBrowseButton.setEnabled(false);
		
		label = new Label(panel, SWT.NONE);
		label.setText(RDBEditPlugin.getString("RSC_CONNECTIONURL_LBL_UI_"));

		urlField = new Text (panel, SWT.BORDER);
		gd = new GridData ();
		gd.horizontalAlignment = GridData.FILL;
		gd.horizontalSpan = 2;
		urlField.setLayoutData (gd);
		
		urlField.setText(connection.getUrl());
		urlField.setEnabled(false);

		// This separator spans all three columns and closes off the driver and URL rows.
		final Label separator = new Label(panel, SWT.SEPARATOR | SWT.HORIZONTAL);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 3;
		separator.setLayoutData (gd);
	}

	void createFilter(Composite panel) {
		// The filter button takes the first cell of a new row and is disabled like every other
		// control here.
		editFilterButton = new Button (panel, SWT.PUSH);
		editFilterButton .setText(RDBEditPlugin.getString("RSC_EDITFILTER_LBL_UI_"));

		editFilterButton.setEnabled(false);
	}

	public void handleEvent (Event event) {

		// Reads the event's source widget and takes no further action.
		Widget source = event.widget;
				
	}
}
