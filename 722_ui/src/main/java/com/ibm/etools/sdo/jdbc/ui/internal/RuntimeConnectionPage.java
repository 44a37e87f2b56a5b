/*
 * Edits an IConnectionData through two radio choices. A data source uses a resource reference,
 * JNDI name, database, server, port and data source class; the driver manager uses a driver and
 * URL. User, password, class location and auto-deploy are shared by both. A StackLayout shows only
 * the chosen mode's field group. Each change to a validated field or radio runs update, which
 * swaps the group, sets the description and error, and marks the page complete only when the
 * mode's required fields pass. apply then writes the values back into the data.
 */
package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.data.IConnectionData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DialogUtil;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * The page of the runtime connection wizard: driver manager or data source, and its details.
 */
public class RuntimeConnectionPage extends WizardPage implements Listener {
	/**
	 * The data read when the controls are built and written by apply.
	 */
	private final IConnectionData fData;
	private Button fDataSourceButton;
	private Button fDriverManagerButton;
	private Composite fStack;
	private Composite fDataSourceComposite;
	private Composite fDriverManagerComposite;
	private Text fResourceRefText, fJndiText, fDatabaseText, fServerText, fPortText, fDataSourceClassText;
	private Text fDriverText, fUrlText;
	private Text fUserText, fPasswordText, fClassLocationText;
	private Button fAutoDeployButton;

	public RuntimeConnectionPage(IConnectionData data) {
		super("RuntimeConnectionPage", ResourceHandler.RuntimeConnectionWizard_spec_runtime, null); //$NON-NLS-1$
		setDescription(ResourceHandler.RuntimeConnectionPage_runtime_of_two_types);
		fData = data;
	}

	/**
	 * Adds a label, then a bordered text filling the rest of the row. The parents are two-column
	 * composites, so each call makes one label-and-field row.
	 */
	private static Text field(Composite parent, String label, int style) {
		DialogUtil.createLabel(parent, label);
		Text text = new Text(parent, SWT.BORDER | style);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return text;
	}

	/**
	 * Turns null into empty text, because SWT's Text.setText rejects null.
	 */
	private static String value(String s) {
		return s == null ? "" : s; //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		Composite composite = DialogUtil.createComposite(parent, 1);
		fDataSourceButton = DialogUtil.createRadioButton(composite, ResourceHandler.RuntimeConnectionPage_Use_data_source_connection_1);
		fDriverManagerButton = DialogUtil.createRadioButton(composite, ResourceHandler.RuntimeConnectionPage_Use_driver_manager_connection_2);
		fStack = new Composite(composite, SWT.NONE);
		fStack.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Both field groups are children of this stack; only the topControl chosen in update is
		// shown.
		fStack.setLayout(new StackLayout());

		fDataSourceComposite = DialogUtil.createComposite(fStack, 2);
		fResourceRefText = field(fDataSourceComposite, ResourceHandler.RuntimeConnectionPage_Resource_reference_name__3, 0);
		fJndiText = field(fDataSourceComposite, ResourceHandler.RuntimeConnectionPage_JNDI_name_12, 0);
		fDatabaseText = field(fDataSourceComposite, ResourceHandler.RuntimeConnectionPage_Database_name__14, 0);
		fServerText = field(fDataSourceComposite, ResourceHandler.RuntimeConnectionPage_Server_name__optional___10, 0);
		fPortText = field(fDataSourceComposite, ResourceHandler.RuntimeConnectionPage_Port_number__optional___11, 0);
		fDataSourceClassText = field(fDataSourceComposite, ResourceHandler.RuntimeConnectionPage_DataSourceClassName, 0);

		fDriverManagerComposite = DialogUtil.createComposite(fStack, 2);
		fDriverText = field(fDriverManagerComposite, ResourceHandler.RuntimeConnectionPage_Driver_name__4, 0);
		fUrlText = field(fDriverManagerComposite, ResourceHandler.RuntimeConnectionPage_URL__5, 0);

		Composite common = DialogUtil.createComposite(composite, 2);
		fUserText = field(common, ResourceHandler.RuntimeConnectionPage_User_ID__6, 0);
		fPasswordText = field(common, ResourceHandler.RuntimeConnectionPage_Password__7, SWT.PASSWORD);
		fClassLocationText = field(common, ResourceHandler.RuntimeConnectionPage_Class_Location__15, 0);
		fAutoDeployButton = DialogUtil.createCheckBox(composite, ResourceHandler.RuntimeConnectionPage_deploy_msg);

		// The password is never put into its field; apply keeps the stored password when the field
		// stays empty.
		if (fData != null) {
			fDriverManagerButton.setSelection(fData.isDriverManager());
			fDataSourceButton.setSelection(!fData.isDriverManager());
			fResourceRefText.setText(value(fData.getResourceRefName()));
			fJndiText.setText(value(fData.getJNDIName()));
			fDatabaseText.setText(value(fData.getDatabaseName()));
			fServerText.setText(value(fData.getServerName()));
			// A port of zero or less, such as the -1 that apply stores for an empty field, is
			// shown as empty.
			fPortText.setText(fData.getPortNumber() > 0 ? String.valueOf(fData.getPortNumber()) : ""); //$NON-NLS-1$
			fDataSourceClassText.setText(value(fData.getDataSourceClassName()));
			fDriverText.setText(value(fData.getDriver()));
			fUrlText.setText(value(fData.getURL()));
			fUserText.setText(value(fData.getUserName()));
			fClassLocationText.setText(value(fData.getClassLocation()));
			fAutoDeployButton.setSelection(fData.isAutoDeploy());
		}
		Listener listener = this;
		// User ID and password get no listener because update checks neither of them.
		Text[] texts = {fResourceRefText, fJndiText, fDatabaseText, fServerText, fPortText, fDataSourceClassText, fDriverText, fUrlText, fClassLocationText};
		for (int i = 0; i < texts.length; i++) {
			texts[i].addListener(SWT.Modify, listener);
		}
		fDataSourceButton.addListener(SWT.Selection, listener);
		fDriverManagerButton.addListener(SWT.Selection, listener);
		// Runs once so the group, description and completion state are right before any edit. With
		// no data, neither radio is selected and the data source group shows.
		update();
		setControl(composite);
	}

	public void handleEvent(Event event) {
		update();
	}

	private void update() {
		boolean driverManager = fDriverManagerButton.getSelection();
		((StackLayout) fStack.getLayout()).topControl = driverManager ? fDriverManagerComposite : fDataSourceComposite;
		// The stack must be laid out again for the new top control to appear.
		fStack.layout();
		setDescription(driverManager ? ResourceHandler.RuntimeConnectionPage_enter_runtime_details : ResourceHandler.RuntimeConnectionPage_enter_datasource_details);
		String error = null;
		// Only the first failing field of the chosen mode is reported. Driver manager needs a
		// driver and a class location. Data source needs a class name, a database name, and a
		// valid port only if one was typed.
		if (driverManager) {
			if (fDriverText.getText().trim().length() == 0)
				error = ResourceHandler.RuntimeConnectionPage_Database_driver_not_be_null_12;
			else if (fClassLocationText.getText().trim().length() == 0)
				error = ResourceHandler.RuntimeConnectionPage_Database_driver_location_not_be_null_15;
		} else {
			if (fDataSourceClassText.getText().trim().length() == 0)
				error = ResourceHandler.RuntimeConnectionPage_Data_Source_not_be_null_13;
			else if (fDatabaseText.getText().trim().length() == 0)
				error = ResourceHandler.RuntimeConnectionPage_Database_name_not_be_null_14;
			else if (fPortText.getText().trim().length() > 0 && !isPort(fPortText.getText().trim()))
				error = ResourceHandler.RuntimeConnectionPage_Port_Invalid;
		}
		setErrorMessage(error);
		// Completion follows the error, so this page counts as complete only when the chosen mode
		// validates.
		setPageComplete(error == null);
	}

	/**
	 * Accepts 1 to 65535: 8080 passes, 0 and 70000 fail, and 12ab fails through
	 * NumberFormatException.
	 */
	private static boolean isPort(String text) {
		try {
			int port = Integer.parseInt(text);
			return port > 0 && port < 65536;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** Writes the page's values into the connection data. */
	public void apply() {
		// Both flags come from the one radio and are always opposite.
		boolean driverManager = fDriverManagerButton.getSelection();
		fData.setIsDriverManager(driverManager);
		fData.setIsDataSource(!driverManager);
		// Only the chosen mode's fields are written; the other mode's values in the data stay as
		// they were.
		if (driverManager) {
			fData.setDriver(fDriverText.getText().trim());
			fData.setURL(fUrlText.getText().trim());
		} else {
			fData.setResourceRefName(fResourceRefText.getText().trim());
			fData.setJNDIName(fJndiText.getText().trim());
			fData.setDatabaseName(fDatabaseText.getText().trim());
			fData.setServerName(fServerText.getText().trim());
			// An empty port is stored as -1. A typed one is parsed here, relying on update having
			// accepted it as a number, since parseInt would throw otherwise.
			fData.setPortNumber(fPortText.getText().trim().length() > 0 ? Integer.parseInt(fPortText.getText().trim()) : -1);
			fData.setDataSourceClassName(fDataSourceClassText.getText().trim());
		}
		fData.setUserName(fUserText.getText().trim());
		// An empty password field leaves the stored password alone; a typed one is stored without
		// trimming.
		if (fPasswordText.getText().length() > 0)
			fData.setPassword(fPasswordText.getText());
		fData.setClassLocation(fClassLocationText.getText().trim());
		fData.setAutoDeploy(fAutoDeployButton.getSelection());
	}
}
