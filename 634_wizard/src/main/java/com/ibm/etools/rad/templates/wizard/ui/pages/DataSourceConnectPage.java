/*
 * Lets the user enter a user id and password, pick a database through an advanced-settings dialog,
 * and open a database connection while the page shows whether it is connected.
 * createControlInternal builds the widgets and registers the page as their listener. handleEvent
 * then handles Connect and Advanced presses and field edits, and each time re-runs toggleFields
 * and the page-complete check. setVisible, on the first showing only, waits on the wizard
 * manager's connection thread, fills the fields from the current connection or from the preference
 * store, and sets the description and status. connectToDatabase decides between reconnecting and
 * opening a new connection. The page counts as complete only while DatabaseUtil reports a live
 * connection.
 */
package com.ibm.etools.rad.templates.wizard.ui.pages;

import com.ibm.etools.rad.templates.wizard.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.wizard.plugin.TWPlugin;
import com.ibm.etools.rad.templates.wizard.ui.dialogs.ProgressMessageDialog;
import com.ibm.etools.rad.templates.wizard.ui.util.DatabaseUtil;
import com.ibm.etools.rad.templates.wizard.ui.util.WidgetTool;
import com.ibm.etools.rad.templates.wizard.ui.wizards.DataSourceAdvancedConnectionWizard;
import com.ibm.etools.rad.templates.wizard.ui.wizards.ProgressInformation;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.sqlmodel.util.Encoder;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class DataSourceConnectPage extends TWWizardPage {

	/**
	 * Localized labels and messages, read once from the resource bundle when the class loads.
	 */
	private final static String DB_NAME = ResourceHandler
			.getString("DB_NAME"); //$NON-NLS-1$
	private final static String USER_ID = ResourceHandler
			.getString("USER_ID"); //$NON-NLS-1$
	private final static String PASSWORD = ResourceHandler
			.getString("PASSWORD"); //$NON-NLS-1$
	private final static String CONNECT_TO_DB = ResourceHandler
			.getString("CONNECT_TO_DB"); //$NON-NLS-1$
	private final static String DB_SETTINGS = ResourceHandler
			.getString("DB_SETTINGS"); //$NON-NLS-1$
	private final static String CONNECTION_FAILED_EMSG = ResourceHandler
			.getString("CONNECTION_FAILED_MSG"); //$NON-NLS-1$
	private final static String CONNECTING_MESSAGE = ResourceHandler
			.getString("CONNECTING_MESSAGE"); //$NON-NLS-1$
	private final static String UNENCRYPTED_PASSWORD = ResourceHandler.getString("UNENCRYPTED_PASSWORD"); //$NON-NLS-1$

	private Button _buttonConnect, _buttonAdvanced;
	private Text _textDatabaseName, _textUserID, _textPassword;
	private Label _connectionStatusImage, _connectionStatusLabel, _unencriptedWarningLabel;
	/**
	 * The plugin's preference store; handleEvent and setVisible read the TW_DATABASE, TW_USERID
	 * and TW_PASSWORD keys from it, and the stored password may be in encoded form.
	 */
	private IPreferenceStore _preferenceStore = ((AbstractUIPlugin) TWPlugin
			.getInstance()).getPreferenceStore();

	/**
	 * Set to true once the advanced dialog returns OK and never reset here; after that,
	 * toggleFields and connectToDatabase stop treating the live connection as the original one.
	 */
	private boolean _isChanged = false;

	/**
	 * Cleared at the end of the first visible setVisible call, so the fields are filled from the
	 * connection or the preferences only once.
	 */
	private boolean _firstTime = true;

	/**
	 * @param pageId - id of page
	 * @param title - title of page
	 * @param description - descriprion of page
	 * @param progressInfo - ProgressInformation object
	 */
	public DataSourceConnectPage(String pageId, String title,
			ImageDescriptor titleImage, String description,
			ProgressInformation progressInfo) {
		super(pageId, title, titleImage, description, progressInfo);
	}

	/**
	 * Create main widgets, add listeners, set some data to widget.
	 */
	public void createControlInternal() {

		// create Group to store all elements on Page
		Composite mainGroup = WidgetTool.createComposite(this._mainComposite,
				1, 1, false, false);
		WorkbenchHelp
				.setHelp(mainGroup, "com.ibm.etools.rad.templates.wizard.datasourceconnection"); //$NON-NLS-1$
		WorkbenchHelp
				.setHelp(this._textDescription, "com.ibm.etools.rad.templates.wizard.datasourceconnection"); //$NON-NLS-1$
		mainGroup.setLayoutData(new GridData(GridData.FILL_BOTH));

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.verticalSpacing = 20;
		gridLayout.marginWidth = 0;
		mainGroup.setLayout(gridLayout);

		Composite inputGroup = new Composite(mainGroup, SWT.NULL);
		GridLayout fieldGroupLayout = new GridLayout();
		fieldGroupLayout.numColumns = 2;
		fieldGroupLayout.marginWidth = 0;
		inputGroup.setLayout(fieldGroupLayout);
		inputGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Add Data source input fields
		new Label(inputGroup, SWT.NONE).setText(DB_NAME);

		Composite inputGroup1 = WidgetTool.createComposite(inputGroup, 2, 1,
				false, false);

		this._textDatabaseName = new Text(inputGroup1, SWT.BORDER);
		this._textDatabaseName.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		// Disabled, so the database name changes only through the Advanced dialog in handleEvent.
		this._textDatabaseName.setEnabled(false);

		this._buttonAdvanced = new Button(inputGroup1, SWT.PUSH);
		this._buttonAdvanced.setText(DB_SETTINGS);
		this._buttonAdvanced
				.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		// The page itself is the listener, so all button presses and field edits arrive in
		// handleEvent.
		this._buttonAdvanced.addListener(SWT.Selection, this);

		new Label(inputGroup, SWT.NONE).setText(USER_ID);
		this._textUserID = new Text(inputGroup, SWT.BORDER);
		this._textUserID
				.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Every keystroke in the user id or password goes through handleEvent, which re-runs
		// toggleFields so Connect turns on when the typed values differ from the current
		// connection.
		this._textUserID.addListener(SWT.Modify, this);

		new Label(inputGroup, SWT.NONE).setText(PASSWORD);
		this._textPassword = new Text(inputGroup, SWT.BORDER);
		this._textPassword
				.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this._textPassword.setEchoChar((char) '*');
		this._textPassword.addListener(SWT.Modify, this);
		
		Composite inputGroup2 = WidgetTool.createComposite(inputGroup, 1, 2,
				false, false);

		// Shown by toggleFields only while the password field is non-empty.
		this._unencriptedWarningLabel = new Label(inputGroup2, SWT.READ_ONLY);
		this._unencriptedWarningLabel.setText(UNENCRYPTED_PASSWORD+"  "); //$NON-NLS-1$
		this._unencriptedWarningLabel.setToolTipText(UNENCRYPTED_PASSWORD);
		//Add "Connect" button to group
		this._buttonConnect = new Button(mainGroup, SWT.PUSH);
		this._buttonConnect.setText(CONNECT_TO_DB);
		this._buttonConnect.setLayoutData(new GridData(
				GridData.HORIZONTAL_ALIGN_CENTER));
		this._buttonConnect.addListener(SWT.Selection, this);

		//Add group for connect status
		Composite statusGroup = WidgetTool.createComposite(mainGroup, 2, 1,
				false, false);

		this._connectionStatusImage = new Label(statusGroup, SWT.NONE);
		this._connectionStatusImage.setLayoutData(new GridData(
				GridData.HORIZONTAL_ALIGN_BEGINNING));
		// Starts with the connected image; setVisible replaces it on first display according to
		// the real connection state.
		this._connectionStatusImage
				.setImage(WidgetTool
						.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/connection_ok.gif")); //$NON-NLS-1$

		this._connectionStatusLabel = new Label(statusGroup, SWT.NONE);
		this._connectionStatusLabel.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));

		// Sets the initial enablement before the page is first shown; setVisible runs toggleFields
		// again after filling the fields.
		toggleFields();
		setPageComplete(isCompletedInternal());

	}

	/**
	 * Just an event handler. Invokes for each seletion on some widget on page
	 */
	public void handleEvent(Event event) {
		// Clears any earlier connection-failure message before each event is handled.
		setErrorMessage(null);
		if (event.widget == this._buttonConnect) {
			connectToDatabase();
		}
		if (event.widget == this._buttonAdvanced) {
			// open "Advanced Database Settings" wizard window
			Window advancedWindow = new WizardDialog(new Shell(),
					new DataSourceAdvancedConnectionWizard());
			advancedWindow.create();
			// On OK all three fields are reloaded from the preference store, with the password
			// decoded if it is encoded. Text.setText fires Modify, so each setText re-enters
			// handleEvent.
			if (advancedWindow.open() == Window.OK) {
				this._textDatabaseName.setText(this._preferenceStore
						.getString("TW_DATABASE")); //$NON-NLS-1$
				this._textUserID.setText(this._preferenceStore
						.getString("TW_USERID")); //$NON-NLS-1$
				String password = this._preferenceStore.getString("TW_PASSWORD"); //$NON-NLS-1$
				if(Encoder.isEncoded(password))
					password = Encoder.decode(password);
				this._textPassword.setText(password);
				// Marks the settings as user-chosen, so later connects no longer simply reopen the
				// original connection.
				this._isChanged = true;
			}
		}
		toggleFields();
		setPageComplete(isCompletedInternal());
	}

	/**
	 * Enables or disables the controls from the connection state. With no connection, only Connect
	 * is enabled and the text fields keep their state. If still on the original connection and
	 * nothing changed, user id, password and Connect are locked. If the typed values differ from
	 * the current connection, all three are unlocked. Otherwise only Connect is disabled.
	 */
	public void toggleFields() {
		if(this._textPassword.getText() != null && !this._textPassword.getText().equals("")){ //$NON-NLS-1$
			this._unencriptedWarningLabel.setVisible(true);
		} else {
			this._unencriptedWarningLabel.setVisible(false);
		}
		// This early return leaves the user id and password fields as they were, so fields locked
		// earlier stay locked until a connection exists again and the values differ.
		if (!DatabaseUtil.isConnectionExists()) {
			//if no connection now then allow enter userid and password and connect to db
			this._buttonConnect.setEnabled(true);
			return;
		}
		RDBConnection currentConnection = this._wizardManager.getCurrentConnection();
		//if we trying re-connect to database like on start
		if (this._wizardManager.isConnectedToOriginalDB() && !this._isChanged) { //disable password and connect button
			this._textUserID.setEnabled(false);
			this._textPassword.setEnabled(false);
			this._buttonConnect.setEnabled(false);
		} else if (!DatabaseUtil.connectionEquals(currentConnection, 
				this._textDatabaseName.getText(), 
				this._textUserID.getText(), 
				this._textPassword.getText())) {
			//if user was changed user id or password
			this._textUserID.setEnabled(true);
			this._textPassword.setEnabled(true);
			this._buttonConnect.setEnabled(true);
		} else {
			this._buttonConnect.setEnabled(false);			
		}
	}

	/**
	 * We can leave from this page only if connection was succeed
	 */
	public boolean isCompletedInternal() {
		// Ignores the field contents, so the page can finish with edited but unconnected values as
		// long as some connection is still open.
		return DatabaseUtil.isConnectionExists();
	}

	/**
	 * Do all needed work for configure current wizard page.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);

		if (visible) {
			// If a background connection attempt is still running, a progress dialog opens and is
			// handed to the wizard manager.
			if (this._wizardManager.getConnectionThread() != null && 
					this._wizardManager.getConnectionThread().isAlive()) {
				ProgressMessageDialog pmDialog = new ProgressMessageDialog(
						getShell(), CONNECTING_MESSAGE);
				pmDialog.open();
				this._wizardManager.setConnectionMessageDialog(pmDialog);
			}
			
			if (this._firstTime) {
				// it should be first time when we enter on wizard pages when start wizard
				// if we just configurate project this fields will be disabled.
				this._wizardManager.setIsConfigured(true);
				// Called before any connection state is read below, so the fields and status
				// reflect the outcome of the start-up connection attempt.
				this._wizardManager.joinConnectionThread();
				String dbName_text = ""; //$NON-NLS-1$
				String userid_text = ""; //$NON-NLS-1$
				String password_text = ""; //$NON-NLS-1$
				// The fields are prefilled from the live connection when it is the original one,
				// otherwise from the stored preferences, decoding the password if needed.
				if (this._wizardManager.isConnectedToOriginalDB()) { //if new/edit application and we established connection on the prev page
					//then use connection what was established
					dbName_text = this._wizardManager.getCurrentConnection().getDbName();
					userid_text = this._wizardManager.getCurrentConnection().getUserid();
					password_text = this._wizardManager.getCurrentConnection().getPassword();
				} else {
					dbName_text = this._preferenceStore
							.getString("TW_DATABASE"); //$NON-NLS-1$
					userid_text = this._preferenceStore.getString("TW_USERID"); //$NON-NLS-1$
					password_text = this._preferenceStore.getString("TW_PASSWORD"); //$NON-NLS-1$
					if(Encoder.isEncoded(password_text))
						password_text = Encoder.decode(password_text);
				}
				// These setText calls fire Modify events, so handleEvent and toggleFields also run
				// here.
				this._textDatabaseName.setText(dbName_text);
				this._textUserID.setText(userid_text);
				this._textPassword.setText(password_text);
				toggleFields();
				boolean isConnected = DatabaseUtil.isConnectionExists();
				// For a new application the description always reports success or failure against
				// the original database name. Otherwise it changes only on failure.
				if (this._wizardManager.isNewApplication()) {
					if (isConnected) {
						modifyDescription(ResourceHandler.getString(
										"TEMPLATE_CONNECTION_OK_MSG", new String[] { this._wizardManager
														.getOriginalDbName() }));
					} else {
						modifyDescription(ResourceHandler.getString(
										"TEMPLATE_CONNECTION_FAILED_MSG", new String[] { this._wizardManager
														.getOriginalDbName() }));
					}
				} else {
					if(!isConnected)
						modifyDescription(ResourceHandler
								.getString("CUSTOMIZED_CONNECTION_FAILED_MSG")); //$NON-NLS-1$
				} 
				String status_str;
				if (isConnected) {
					this._connectionStatusImage
							.setImage(WidgetTool
									.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/connection_ok.gif")); //$NON-NLS-1$
					// The status names the original database, whereas connectToDatabase names the
					// database typed in the field.
					status_str = ResourceHandler.getString("CONNECTED_MSG", new String[]{ this._wizardManager.getOriginalDbName()});
				} else {
					this._connectionStatusImage
							.setImage(WidgetTool
									.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/connection_failed.gif")); //$NON-NLS-1$
					status_str = ResourceHandler.getString("NOT_CONNECTED_MSG");
				}
				this._connectionStatusLabel.setText(status_str);
				this._connectionStatusLabel.setToolTipText(status_str);
				this._firstTime = false;
			}
			// Focus goes to Connect when it is enabled, otherwise to the Advanced button.
			if(this._buttonConnect.getEnabled())
				this._buttonConnect.setFocus();
			else
				this._buttonAdvanced.setFocus();
		}
		// Runs on both show and hide.
		updateProgressInfo();
	}

	public void modifyModel() {
	}

	/**
	 * Opens a progress dialog and connects in one of three ways. It reopens the original
	 * connection if nothing was changed, reopens the current connection if the fields still match
	 * it, or else closes the current connection and connects with the typed name, user id and
	 * password. The status, description and error message are then updated for success or failure.
	 */
	public void connectToDatabase() {
		ProgressMessageDialog pmDialog = new ProgressMessageDialog(getShell(), CONNECTING_MESSAGE);
		pmDialog.open();
		try {
			RDBConnection currentConnection = this._wizardManager.getCurrentConnection();
			if (currentConnection != null && 
					this._wizardManager.isConnectedToOriginalDB() && !this._isChanged) {
				//reopen connection to database. This connection we have on start wizar
				DatabaseUtil.reconnect(currentConnection);
			} else if (DatabaseUtil.connectionEquals(currentConnection, 
					this._textDatabaseName.getText(), 
					this._textUserID.getText(),  
					this._textPassword.getText())) {
				DatabaseUtil.reconnect(currentConnection);
			} else {
				//or connect with entered name/user/password
				this._wizardManager.setIsConnectedToOriginalDB(false);
				DatabaseUtil.closeCurrentConnection();
				DatabaseUtil.connect(this._textDatabaseName.getText(), 
						this._textUserID.getText(), 
						this._textPassword.getText());
			}
			this._connectionStatusImage
					.setImage(WidgetTool
							.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/connection_ok.gif")); //$NON-NLS-1$
			this._connectionStatusLabel
					.setText(ResourceHandler.getString("CONNECTED_MSG", new String[]{this._textDatabaseName.getText()}));
			this._connectionStatusLabel
			.setToolTipText(ResourceHandler.getString("CONNECTED_MSG", new String[]{this._textDatabaseName.getText()}));

			// A successful connect clears any failure text left in the description.
			modifyDescription(""); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			// Clearing the current connection makes the next connectionEquals comparison fail, so
			// a retry takes the new-connection branch.
			this._wizardManager.setCurrentConnection(null);
			connectionFailer(e.getLocalizedMessage());
			this._connectionStatusImage
					.setImage(WidgetTool
							.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/connection_failed.gif")); //$NON-NLS-1$
			this._connectionStatusLabel
					.setText(ResourceHandler.getString("NOT_CONNECTED_MSG"));
			this._connectionStatusLabel
			.setToolTipText(ResourceHandler.getString("NOT_CONNECTED_MSG")); 
			modifyDescription(e.getLocalizedMessage());
		} finally {
			// Runs on success and on failure, so the progress dialog never stays open.
			pmDialog.close();		
		}
	}

	/**
	 * Writes the underlying message to the plugin log, while the page shows only the generic
	 * failure text.
	 */
	private void connectionFailer(String message) {
		TWPlugin.getInstance().logError(
				"Failed to connect " + message); //$NON-NLS-1$
		setErrorMessage(CONNECTION_FAILED_EMSG);
	}

}
