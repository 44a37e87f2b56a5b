/*
 * Collects a new JDBC connection's settings in eight text fields, checks them after every edit,
 * and builds a ConnectionInfoImpl from them. createControl creates the fields, prefills them from
 * fProperties when those are set, and only then registers the page as each field's Modify
 * listener, so any later edit clears the tested flag and runs validate again.
 * internalSaveWidgetValues builds fConnection from the trimmed field text. performTestConnection
 * builds it first if none exists yet, then connects once and sets fFinalConnection when that
 * succeeds. Callers read isFinalConnection and getConnection afterwards; getConnection returns
 * null until one of those two methods has run.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.wizards;

import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DialogUtil;
import com.ibm.etools.sdo.jdbc.ui.internal.util.RDBUtil;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.rdb.connection.internal.ui.wizards.ConnectionWizardProperties;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfoImpl;
import org.eclipse.wst.rdb.internal.core.definition.DatabaseDefinition;

/**
 * The JDBC settings of a new connection: its name, database product and version, driver class
 * and the jars that hold it, URL, user and password. Testing the connection connects once; a
 * connection that connected is final and is the one the wizard keeps.
 */
public class ConfigureJDBCWizardPage extends WizardPage implements Listener {
	/**
	 * Created by createControl and null before it; setConnectionProperties relies on that to
	 * decide whether it can fill them now.
	 */
	private Text fNameText, fProductText, fVersionText, fDriverText, fClassLocationText, fUrlText, fUserText, fPasswordText;
	private ConnectionWizardProperties fProperties;
	/**
	 * Built by internalSaveWidgetValues, or by performTestConnection when nothing has been saved
	 * yet.
	 */
	private ConnectionInfoImpl fConnection;
	/**
	 * True only after a connect call succeeded; any field edit clears it, and so does each new
	 * save.
	 */
	private boolean fFinalConnection;

	public ConfigureJDBCWizardPage(String pageName) {
		super(pageName);
		setTitle(ResourceHandler.ConnectionPage_new_title);
		setDescription(ResourceHandler.NewDevConnectionPage_0);
	}

	/** Starts the fields from these values (when editing a connection). */
	public void setConnectionProperties(ConnectionWizardProperties properties) {
		fProperties = properties;
		// When the controls do not exist yet, the fill call in createControl picks the properties
		// up later; the name field stands for all the fields because they are created together.
		if (fNameText != null) {
			fill();
		}
	}

	/**
	 * Adds a label, then a bordered text that fills the row's width, so the two-column composite
	 * pairs each label with its field; style adds extra flags, such as SWT.PASSWORD to mask the
	 * text.
	 */
	private static Text field(Composite parent, String label, int style) {
		DialogUtil.createLabel(parent, label);
		Text text = new Text(parent, SWT.BORDER | style);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return text;
	}

	public void createControl(Composite parent) {
		Composite composite = DialogUtil.createComposite(parent, 2);
		fNameText = field(composite, ResourceHandler.DevConnectionPage_Connection_name___2, 0);
		fProductText = field(composite, ResourceHandler.RuntimeConnectionPage_DB_vendor_name__13, 0);
		fVersionText = field(composite, ResourceHandler.NewDevConnectionPage_1, 0);
		fDriverText = field(composite, ResourceHandler.RuntimeConnectionPage_Driver_name__4, 0);
		fClassLocationText = field(composite, ResourceHandler.RuntimeConnectionPage_Class_Location__15, 0);
		fUrlText = field(composite, ResourceHandler.RuntimeConnectionPage_URL__5, 0);
		fUserText = field(composite, ResourceHandler.RuntimeConnectionPage_User_ID__6, 0);
		fPasswordText = field(composite, ResourceHandler.RuntimeConnectionPage_Password__7, SWT.PASSWORD);
		// Filling runs before the listeners are attached, so prefilled values trigger no events;
		// validate then runs once by hand to set the starting error state.
		fill();
		Text[] texts = {fNameText, fProductText, fVersionText, fDriverText, fClassLocationText, fUrlText, fUserText, fPasswordText};
		for (int i = 0; i < texts.length; i++) {
			texts[i].addListener(SWT.Modify, this);
		}
		validate();
		setControl(composite);
	}

	private void fill() {
		if (fProperties == null) {
			return;
		}
		setText(fNameText, fProperties.getConnectionName());
		setText(fProductText, fProperties.getProduct());
		setText(fVersionText, fProperties.getVersion());
		setText(fClassLocationText, fProperties.getClassLocation());
		setText(fUserText, fProperties.getUserID());
		setText(fDriverText, fProperties.getDriverClassName());
		setText(fUrlText, fProperties.getURL());
	}

	/**
	 * A null value leaves the field's current text as it is.
	 */
	private static void setText(Text text, String value) {
		if (value != null) {
			text.setText(value);
		}
	}

	/**
	 * Every field's Modify event arrives here; a connection tested earlier no longer matches the
	 * fields, so it stops being final.
	 */
	public void handleEvent(Event event) {
		fFinalConnection = false;
		validate();
	}

	/**
	 * Reports only the first failure, in this order: empty name, name already used, empty driver,
	 * empty URL. The name is looked up in lower case, so "Sample" is checked as "sample". Product,
	 * version, class location, user and password are not checked.
	 */
	private void validate() {
		String name = fNameText.getText().trim();
		String error = null;
		if (name.length() == 0) {
			error = ResourceHandler.DevConnectionPage_conn_cannot_null;
		} else if (RDBUtil.getExistingConnectionNamesList().contains(name.toLowerCase())) {
			error = ResourceHandler.DevConnectionPage_conn_chosen_already;
		} else if (fDriverText.getText().trim().length() == 0) {
			error = ResourceHandler.RuntimeConnectionPage_Database_driver_not_be_null_12;
		} else if (fUrlText.getText().trim().length() == 0) {
			error = ResourceHandler.NewDevConnectionPage_2;
		}
		setErrorMessage(error);
		setPageComplete(error == null);
	}

	/** Makes the connection from the fields' values. */
	public void internalSaveWidgetValues() {
		// Product and version together form the connection's DatabaseDefinition.
		fConnection = new ConnectionInfoImpl(fNameText.getText().trim(),
				new DatabaseDefinition(fProductText.getText().trim(), fVersionText.getText().trim()));
		fConnection.setDriverClassName(fDriverText.getText().trim());
		fConnection.setLoadingPath(fClassLocationText.getText().trim());
		fConnection.setURL(fUrlText.getText().trim());
		fConnection.setUserName(fUserText.getText().trim());
		// Unlike the other values, the password is not trimmed, so leading and trailing spaces are
		// kept.
		fConnection.setPassword(fPasswordText.getText());
		fFinalConnection = false;
	}

	/**
	 * Connects once with the saved values; the connection is final when that worked. When
	 * showMessage is true, a failure is shown on the page.
	 */
	public void performTestConnection(boolean showMessage) {
		// Saves the fields only when no connection exists yet; otherwise the values from the last
		// save are the ones tested.
		if (fConnection == null) {
			internalSaveWidgetValues();
		}
		try {
			// The connection is closed straight away, because only whether connecting succeeds
			// matters here.
			java.sql.Connection c = fConnection.connect();
			c.close();
			fFinalConnection = true;
			setMessage(null);
		} catch (Exception e) {
			fFinalConnection = false;
			// The failure's message becomes the page's error message.
			setErrorMessage(e.getMessage());
		}
	}

	public boolean isFinalConnection() {
		return fFinalConnection;
	}

	public ConnectionInfo getConnection() {
		return fConnection;
	}
}
