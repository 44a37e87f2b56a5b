package com.ibm.etools.logging.parsers.ui;

import com.ibm.etools.logging.parsers.LoggingParsersPlugin;
import com.ibm.etools.logging.parsers.util.IJDBCState;
import com.ibm.etools.logging.parsers.util.JDBCConnectionUtil;
import com.ibm.etools.logging.parsers.util.JDBCState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.hyades.loaders.util.HyadesResourceExtensions;
import org.eclipse.hyades.loaders.util.LoadersUtils;
import org.eclipse.hyades.models.hierarchy.util.IHyadesResourceExtension;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * <p>
 * Utility for managing the UI components required for JDBC support.
 * <p>
 */
public abstract class DBResourceSupportUICommon implements SelectionListener,
		ModifyListener {

	/*
	 * Instance data members
	 */
	protected Text username;

	protected Text dbName;

	protected Text password;

	protected Composite container;

	protected Combo storeType;

	protected Text location;

	protected Text jdbcLocation;

	protected Button jdbcBrowse;

	protected Button jdbcTestConnection;

	protected Shell shell;

	protected Label jdbcLoc;

	protected Label lDBType;

	protected Label lUsername;

	protected Label ldbName;

	protected Label lPassword;

	protected IJDBCState jdbcState;

	/**
	 * <p>
	 * Constructor for DBResourceSupportUICommon.
	 * </p>
	 */
	public DBResourceSupportUICommon(IJDBCState jdbcState) {
		super();
		// A null state is replaced by an empty JDBCState, so jdbcState is never null after
		// construction.
		if (jdbcState!=null)
		this.jdbcState = jdbcState;
		else
		this.jdbcState = new JDBCState();

	}

	/**
	 * Populate the controls used to support the collection of information for
	 * us to locate and load resources from databases. The given composite
	 * becomes the container if none has been set yet.
	 * 
	 * @param lrsGroup
	 *            a Composite object to build the controls into.
	 */
	public void populateGroupControl(Composite lrsGroup) {

		// Only the first group passed in becomes the container; later calls add controls but keep
		// the original container for getControl and for finding the shell.
		if (container == null)
			container = lrsGroup;

		jdbcLoc = new Label(lrsGroup, SWT.NONE);
		jdbcLoc.setText(LoggingParsersPlugin
				.getResourceString("DBResourceSupportUICommon_0")); //$NON-NLS-1$

		Composite c = new Composite(lrsGroup, SWT.NONE);
		GridLayout l = new GridLayout();
		l.numColumns = 2;
		l.marginWidth = 0;
		l.marginHeight = 0;
		c.setLayout(l);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		c.setLayoutData(gd);

		jdbcLocation = new Text(c, SWT.BORDER);
		jdbcLocation.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		jdbcBrowse = new Button(c, SWT.NONE);
		jdbcBrowse.setEnabled(true);
		jdbcBrowse.setText(LoggingParsersPlugin
				.getResourceString("DBResourceSupportUICommon_1")); //$NON-NLS-1$

		lDBType = new Label(lrsGroup, SWT.NONE);
		lDBType.setText(LoggingParsersPlugin
				.getResourceString("DBResourceSupportUICommon_2")); //$NON-NLS-1$

		storeType = new Combo(lrsGroup, SWT.BORDER | SWT.READ_ONLY);
		storeType.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label lLocation = new Label(lrsGroup, SWT.NONE);
		lLocation.setText(LoggingParsersPlugin
				.getResourceString("DBResourceSupportUICommon_3")); //$NON-NLS-1$

		location = new Text(lrsGroup, SWT.BORDER);
		location.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		ldbName = new Label(lrsGroup, SWT.NONE);
		ldbName.setText(LoggingParsersPlugin
				.getResourceString("DBResourceSupportUICommon_4")); //$NON-NLS-1$
		dbName = new Text(lrsGroup, SWT.BORDER);
		dbName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		lUsername = new Label(lrsGroup, SWT.NONE);
		lUsername.setText(LoggingParsersPlugin
				.getResourceString("DBResourceSupportUICommon_5")); //$NON-NLS-1$
		username = new Text(lrsGroup, SWT.BORDER);
		username.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		lPassword = new Label(lrsGroup, SWT.NONE);
		lPassword.setText(LoggingParsersPlugin
				.getResourceString("DBResourceSupportUICommon_6")); //$NON-NLS-1$
		password = new Text(lrsGroup, SWT.BORDER);
		// Masks the password while typing; the text itself stays in plain form until it is
		// scrambled on test or store.
		password.setEchoChar('*');
		password.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Listeners are attached only after every control exists, so a modify event cannot reach a
		// field that is still null.
		jdbcBrowse.addSelectionListener(this);

		// The dbName field gets no modify listener, so editing it does not trigger validation.
		jdbcLocation.addModifyListener(this);
		location.addModifyListener(this);
		username.addModifyListener(this);
		password.addModifyListener(this);
		// Values are loaded before validation runs; the JDBC file check is skipped here so an
		// empty location does not fail the first pass.
		initializeValues(false);
		validateUserInput(true);
	}

	/**
	 * Initialize all controls with selected project values, passed in default
	 * values, and preference settings/defaults in priority order.
	 * 
	 * @param reloadPrefs
	 *            if true, this implies that prefs have changed and may differ
	 *            from whats currently shown
	 */
	public abstract void initializeValues(boolean reloadPrefs);

	/**
	 * Store the settings in this group of controls.
	 */
	public abstract boolean storeValues();

	/**
	 * Get the top-level Control object contained herein. This may be used as
	 * the top-level object in a wizard page or placed inside another
	 * composition.
	 * 
	 * @return the Control object that contains the rest of the UI.
	 */
	public Composite getControl() {
		return container;
	}

	/**
	 * @param l
	 *            list of Strings representing the types of log stores to display
	 *            to the user
	 */
	public void setStoreType(List l) {
		// Clearing first means a repeated call replaces the list instead of appending to it, and a
		// null list leaves the combo empty.
		storeType.removeAll();
		if (l != null) {
			// Sorts the caller's list in place, so the caller sees the new order afterwards. Index
			// 0 after sorting becomes the default selection.
			java.util.Collections.sort(l);
			for (int i = 0; i < l.size(); i++) {
				String element = (String) l.get(i);
				storeType.add(element);
			}
			if (l.size() > 0)
				storeType.select(0);
		} else
			storeType.removeAll();
	}

	/*
	 * Implementation of SelectionListener
	 */

	/*
	 * Default selection is ignored.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/*
	 * Handle the various widgets events related to location input.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == jdbcTestConnection) {
			// The shell is looked up lazily from the container, so populateGroupControl must have
			// run before any button is pressed.
			if (shell == null)
				shell = container.getShell();
			Throwable exc = testConnection();
			if (exc == null) {
				MessageDialog.openInformation(
						shell,
						LoggingParsersPlugin.getResourceString("DBResourceSupportUICommon_7"), LoggingParsersPlugin.getResourceString("DBResourceSupportUICommon_8")); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				MessageDialog
						.openError(
								shell,
								LoggingParsersPlugin
										.getResourceString("DBResourceSupportUICommon_7"), LoggingParsersPlugin.getResourceString("DBResourceSupportUICommon_10") + "\n" + exc.getLocalizedMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		} else if (e.widget == jdbcBrowse) {
			showJDBCLocationDialog();
			// Browsing can change the jar path, so inputs are re-enabled and the full check,
			// including the jar file existence test, runs again.
			enableJDBCInputs();
			validateUserInput(false);
		}
	}

	/**
	 * <p>
	 * testConnection.
	 * </p>
	 */
	protected Throwable testConnection() {
		try {
			// A fresh local state is used so a failed test never overwrites the stored jdbcState.
			IJDBCState jdbcState = new JDBCState();
			jdbcState.setJdbcLocation(jdbcLocation.getText());
			jdbcState.setDbType(JDBCState.getDbType(storeType
					.getText()));
			jdbcState.setDbLocation(location.getText());
			jdbcState.setUserId(username.getText());
			jdbcState.setDatabaseName(dbName.getText());
			//scramble the password at this point
			jdbcState.setPassword(LoadersUtils.scramblePassword(password
					.getText()));
			JDBCConnectionUtil.getInstance().testConnection(jdbcState);
		} catch (Throwable e) {
			e.printStackTrace();
			return e;
		}
		return null;
	}

	protected String getAgentNamePostfix() {
		String res = null;
		String activeDBType = storeType.getText();
		Iterator iter = HyadesResourceExtensions.getInstance().entrySet()
				.iterator();

		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();

			if (entry.getKey() instanceof String) {
				IHyadesResourceExtension hyadesResourceFactory = (IHyadesResourceExtension) entry
						.getValue();
				String postfix = (String) entry.getKey();
				// Only extensions ending in ".trcadb" are considered; the first whose store type
				// matches the combo text is returned.
				if (postfix.endsWith(".trcadb")) { //$NON-NLS-1$
					if (hyadesResourceFactory.getStoreType(postfix).equals(
							activeDBType)) {
						return postfix;
					}
				}
			}
		}

		// res is never assigned, so when no match is found this always falls back to ".trcaxmi".
		if (res == null) {
			return ".trcaxmi"; //$NON-NLS-1$
		}
		return res;
	}

	/*
	 * General utility and callbacks
	 */

	/**
	 * Enable or disable the controls of this group.
	 * 
	 * @param enable
	 *            if true, the group is enabled, if false it is disabled.
	 */
	protected void enableGroup(boolean enable) {
		jdbcLocation.setEnabled(enable);
		jdbcBrowse.setEnabled(enable);
		storeType.setEnabled(enable);
		dbName.setEnabled(enable);

		// On enable, the connection fields follow isNetworkMode instead of being forced on; on
		// disable, jdbcTestConnection must already exist or this throws.
		if (enable) {
			enableJDBCInputs();
		} else {
			location.setEnabled(enable);
			username.setEnabled(enable);
			password.setEnabled(enable);
			dbName.setEnabled(enable);
			jdbcTestConnection.setEnabled(enable);
		}
	}

	/*
	 * Implementation of ModifyListener
	 */
	public void modifyText(ModifyEvent e) {
		// A change to the jar path runs the full check; edits to other fields skip the file
		// existence test.
		if (e.widget == jdbcLocation) {
			enableJDBCInputs();
			validateUserInput(false);
		} else {
			validateUserInput(true);
		}
	}

	/**
	 * <p>
	 * validateUserInput.
	 * </p>
	 */
	protected abstract void validateUserInput(boolean skipJDBCcheck);

	/**
	 * <p>
	 * enableJDBCInputs.
	 * </p>
	 */
	public void enableJDBCInputs() {
		boolean validJDBC = isNetworkMode();
		location.setEnabled(validJDBC);
		username.setEnabled(validJDBC);
		password.setEnabled(validJDBC);
		dbName.setEnabled(validJDBC);
		// When the inputs are disabled, their values are reset so stale values are not stored, and
		// the database name goes back to "event".
		if (!validJDBC) {
			location.setText(""); //$NON-NLS-1$
			username.setText(""); //$NON-NLS-1$
			password.setText(""); //$NON-NLS-1$
			dbName.setText("event"); //$NON-NLS-1$
		}
	}

	/**
	 * <p>Is network mode supported in this implementation?</p>
	 *
	 * @return a boolean.
	 */
	protected boolean isNetworkMode() {
		return true;
	}

	/**
	 * <p>
	 * isValidJDBCType.
	 * </p>
	 */
	protected boolean isValidJDBCType() {
		List storeNames = new ArrayList();
		// Rebuilds the combo with the first two protocol types each time it is called, which
		// resets the user's selection to the first sorted entry.
		storeNames.add(IJDBCState.PROTOCOL_TYPES[0]);
		storeNames.add(IJDBCState.PROTOCOL_TYPES[1]);
		setStoreType(storeNames);
		String jarLocation = jdbcLocation.getText();
		if ((jarLocation != null) && (!jarLocation.equals(""))) { //$NON-NLS-1$
			File trial = new File(jarLocation);
			// trial is never null after construction, so only the existence test matters; an empty
			// or missing path is invalid.
			if (trial != null && trial.exists()) {
				return true;
			}
			return false;
		}

		return false;
	}

	private void showJDBCLocationDialog() {
		if (shell == null)
			shell = container.getShell();
		FileDialog dlg = new FileDialog(shell);
		dlg.setFilterExtensions(new String[] { "*.jar;*.zip" }); //$NON-NLS-1$
		dlg.open();
		String classpath = dlg.getFileName();
		if (classpath != null && !classpath.equals("")) { //$NON-NLS-1$
			// getFileName returns only the bare name, so the chosen directory is prepended. A
			// cancelled dialog leaves the current path unchanged.
			classpath = dlg.getFilterPath() + File.separator + classpath;
			jdbcLocation.setText(classpath);
		}
	}
}
