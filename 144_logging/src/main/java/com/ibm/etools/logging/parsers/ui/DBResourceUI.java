package com.ibm.etools.logging.parsers.ui;

import com.ibm.etools.logging.parsers.LoggingParsersPlugin;
import com.ibm.etools.logging.parsers.util.IJDBCState;
import com.ibm.etools.logging.parsers.util.JDBCState;

import java.io.File;

import org.eclipse.hyades.loaders.util.LoadersUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

/**
 * <p>
 * Utility for managing the UI components required for JDBC support.
 * <p>
 */
public class DBResourceUI extends DBResourceSupportUICommon {

	/*
	 * Instance data members
	 */

	protected Group lrsGroup;
	
	protected boolean complete;

	/**
	 * <p>
	 * Constructor for DBResourceUI.
	 * </p>
	 */
	public DBResourceUI(IJDBCState jdbcState) {
		super(jdbcState);
	}

	/**
	 * Create the controls of this UI inside the given parent.
	 */
	public Control createControl(Composite parent) {

		// create the top level container
		Composite content = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.verticalSpacing = 10;
		content.setLayout(layout);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessVerticalSpace = true;
		content.setLayoutData(gd);

		lrsGroup = new Group(content, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		lrsGroup.setLayout(layout);
		GridData gd2 = new GridData();
		gd2.horizontalAlignment = GridData.FILL;
		gd2.grabExcessHorizontalSpace = true;
		lrsGroup.setLayoutData(gd2);

		// The shared controls are built first, so the test button can be added to the same
		// two-column group below them.
		super.populateGroupControl(lrsGroup);

		// add a Test Connection button
		jdbcTestConnection = new Button(lrsGroup, SWT.NONE);
		jdbcTestConnection.setText(LoggingParsersPlugin.getResourceString("DBResourceSupportUICommon_7")); //$NON-NLS-1$
		gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
		// Spanning both columns places the button on its own row, aligned to the right.
		gd.horizontalSpan = 2;
		jdbcTestConnection.setLayoutData(gd);
		jdbcTestConnection.addSelectionListener(this);
		// This runs again after populateGroupControl has already done it, so that
		// jdbcTestConnection now exists when values are loaded and checked.
		initializeValues(false);
		validateUserInput(true);
		return content;
	}

	/**
	 * Initialize all controls with selected project values, passed in default
	 * values, and preference settings/defaults in priority order.
	 * 
	 * @param reloadPrefs
	 *            if true, this implies that prefs have changed and may differ
	 *            from whats currently shown
	 */
	public void initializeValues(boolean reloadPrefs) {
		
		jdbcLocation.setText(jdbcState.getJdbcLocation());
		// Called to fill the combo before storeType.setText applies the saved type; the return
		// value is ignored.
		isValidJDBCType();
		storeType.setText(jdbcState.getDbTypeString());
		location.setText(jdbcState.getDbLocation());
		username.setText(jdbcState.getUserId());
		password.setText(jdbcState.getPassword());
		dbName.setText(jdbcState.getDatabaseName());
	}

	/**
	 * Store the settings in this group of controls.
	 */
	public boolean storeValues() {
		storeUserInput();
		return true;
	}

	/**
	 * <p>
	 * storeUserInput.
	 * </p>
	 */
	public void storeUserInput() {
		
		// A new state object replaces the old one, so a reference taken earlier from getJdbcState
		// does not see these values.
		jdbcState = new JDBCState();
		jdbcState.setJdbcLocation(jdbcLocation.getText());
		jdbcState.setDbType(JDBCState.getDbType(storeType.getText()));
		jdbcState.setDbLocation(location.getText());
		jdbcState.setUserId(username.getText());
		//store scrambled password
		jdbcState.setPassword(LoadersUtils.scramblePassword(password.getText()));
		jdbcState.setDatabaseName(dbName.getText());
	}

	/*
	 * Implementation of SelectionListener
	 */

	/*
	 * Handle the various widgets events related to location input.
	 */
	public void widgetSelected(SelectionEvent e) {
		super.widgetSelected(e);
		// Validation can rebuild the combo and reset its selection, so the current type is saved
		// here and put back afterwards.
		String temp = storeType.getText();
		validateUserInput(false);
		if (temp != null)
			storeType.setText(temp);
	}

	/*
	 * General utility and callbacks
	 */

	/**
	 * <p>
	 * validateUserInput.
	 * </p>
	 */
	protected void validateUserInput(boolean skipJDBCcheck) {
		// Starts out complete; each failed check below clears the flag, so the last failing check
		// decides the result.
		setPageComplete(true, null);

		if (!skipJDBCcheck) {
			if (!isValidJDBCType()) {
				setPageComplete(false, LoggingParsersPlugin
						.getResourceString("DBResourceUI_1")); //$NON-NLS-1$
			}
		}
		// The location, user, password and database name are required only when the selected jar
		// is db2jcc.jar, and they are checked in that order.
		if (jdbcLocation.getText().endsWith("" + File.separator + "db2jcc.jar")) { //$NON-NLS-1$ //$NON-NLS-2$

			if (location == null || location.getText().equals("")) { // Location
																		// is
																		// empty
				setPageComplete(false, LoggingParsersPlugin
						.getResourceString("DBResourceUI_4")); //$NON-NLS-1$
			} else {
				if (username == null || username.getText().equals("")) { // Username
																			// is
																			// empty
					setPageComplete(false, LoggingParsersPlugin
							.getResourceString("DBResourceUI_6")); //$NON-NLS-1$
				} else {
					if (password == null || password.getText().equals("")) { // Password
																				// is
																				// empty
						setPageComplete(false, LoggingParsersPlugin
								.getResourceString("DBResourceUI_8")); //$NON-NLS-1$
					} else {
						if (dbName == null || dbName.getText().equals("")) { // Database
																				// name
																				// is
																				// empty
							setPageComplete(false,
									LoggingParsersPlugin
											.getResourceString("DBResourceUI_10")); //$NON-NLS-1$
						}
					}
				}
			}
		}
	}

	/**
	 * <p>
	 * Setter for the field <code>complete</code>.
	 * </p>
	 * 
	 * @param complete
	 *            a boolean.
	 */
	private void setPageComplete(boolean complete, String incompleteMsg) {
		this.complete = complete;
	}

	/**
	 * <p>
	 * Getter for the field <code>complete</code>.
	 * </p>
	 * 
	 * @return a boolean.
	 */
	public boolean getPageComplete() {
		return this.complete;
	}

	/**
	 * <p> Getter for the field <code>jdbcState</code>.</p>
	 *
	 * @return a {@link IJDBCState} object.
	 */
	public IJDBCState getJdbcState() {
		return jdbcState;
	}

}
