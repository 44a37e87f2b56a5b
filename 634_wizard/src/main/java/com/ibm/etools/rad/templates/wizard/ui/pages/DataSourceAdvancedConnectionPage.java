/*
 * Builds a wizard page that collects database connection settings, pre-fills them from the wizard
 * plugin's preference store and writes them back when saved. The constructor calls init, which
 * loads the store and maps each vendor's display name to its SQLVendor. createControl builds the
 * widgets and then calls createContextData to fill them. After that, every Modify or Selection
 * event goes to handleEvent. A vendor change refills the driver list, and a driver change resets
 * the enabled state, the defaults and the generated URL. Each event and each visibility change
 * re-runs validation to set the page's completion and error message. performOk stores all fields,
 * with the password encoded.
 */
package com.ibm.etools.rad.templates.wizard.ui.pages;

import org.eclipse.emf.ecore.EEnumLiteral;
import com.ibm.etools.rad.templates.wizard.plugin.TWPlugin;
import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdblib.RDBPlugin;
import com.ibm.etools.rdbschema.JDBCDriver;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.impl.RDBSchemaFactoryImpl;
import com.ibm.etools.rdbschema.impl.SQLPrimitivesImpl;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.sqlmodel.util.Encoder;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The page registers itself as the listener on its own widgets, and handleEvent tells the widgets
 * apart by comparing e.widget with the fields.
 */
public class DataSourceAdvancedConnectionPage extends WizardPage implements Listener{

	private Button button;
	RDBConnection rdbcon = null;
	Text				databaseName;
	Text				userId;
	Text				password;
	Text				url;
	Button				urlCheckBox;			
	/**
	 * Maps each vendor name as shown in databaseTypeCombo to its SQLVendor. Keys and combo items
	 * both come from getRenderedDomainName, so a combo selection always looks up directly here.
	 */
	Hashtable			databaseDomains;
	Combo 				databaseTypeCombo;
	Combo				localDrivers;
	Text				jdbcSubprotocol;
	Text				host;
	Text				port;
	Text				server;		
	Text				driverClassName;
	Text				driverClassLocation;
	Button				jarBrowseButton;
	Button 				editUrlButton;
	/**
	 * File-name patterns offered by the jar browse dialog in getFile.
	 */
	String[]			 fExtensions = new String[] { "*.jar", "*.zip" }; //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Set in init during construction, so it is ready before createContextData reads it and
	 * storeValues writes it.
	 */
	private IPreferenceStore store;

	/**
	 * Constructor for DataSourceAdvancedConnectionPage.
	 */
	public DataSourceAdvancedConnectionPage(String pageName, String title, ImageDescriptor titleImage, String desc) {
		super(pageName, title, titleImage);
		this.setDescription(desc);
		// Runs here rather than in createControl so that the store and the vendor map exist before
		// any widget is built or filled.
		init();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {		
		
		
		
		Composite	composite = new Composite(parent,SWT.NONE);
		
		WorkbenchHelp.setHelp(
					composite,
					"com.ibm.etools.rad.templates.wizard.databaseproperties");

		GridLayout layout = new GridLayout();
		// Two columns: each row is a label on the left and its control on the right.
		layout.numColumns = 2;

		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));

		// The three groups must all exist before createContextData runs, because it writes to
		// every field and resolves the driver from both combos.
		createGeneralGroup(composite);
		createCatalogGroup(composite);
		createURLGroup(composite);
		(new Label(composite, SWT.NONE)).setText("");		//$NON-NLS-1$
		(new Label(composite, SWT.NONE)).setText("");		//$NON-NLS-1$

		createContextData();		

		setControl(composite);
	}


	void createGeneralGroup(Composite rightComposite) {

		// Add default database name
			Label spLabel =
				new Label(rightComposite, SWT.NONE);
			spLabel.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_DATABASE_LBL_UI_")); //$NON-NLS-1$

			databaseName = new Text(rightComposite, SWT.BORDER);
		    // Of the fields in this group, only the database name triggers handleEvent, because it
		    // feeds the generated URL and the validation; user id and password edits do neither.
		    databaseName.addListener(SWT.Modify, this);

			GridData data = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
			databaseName.setLayoutData(data);


		// Add default User Id	
			spLabel = new Label(rightComposite, SWT.NONE);
			spLabel.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_USERID_LBL_UI_")); //$NON-NLS-1$

			userId = new Text(rightComposite, SWT.BORDER);

			data = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
			userId.setLayoutData(data);


		
		// Add default Password	
			spLabel = new Label(rightComposite, SWT.NONE);
			spLabel.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_PASSWORD_LBL_UI_")); //$NON-NLS-1$

			password = new Text(rightComposite, SWT.BORDER);

			data = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
			password.setLayoutData(data);
			password.setEchoChar('*');

		Label label = new Label(rightComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		data = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
		// The separator spans both columns so it runs across the whole page.
		data.horizontalSpan = 2;
		
		label.setLayoutData(data);
	}

	
	void createCatalogGroup(Composite rightComposite)
	{	
		Label spLabel = new Label(rightComposite, SWT.NONE);
		spLabel.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_VENDOR_LBL_UI_")); //$NON-NLS-1$

		// Read-only, so the text can only be one of the vendor names added below; setText with a
		// name that is not in the list will not select anything.
		databaseTypeCombo = new Combo(rightComposite, SWT.DROP_DOWN | SWT.READ_ONLY);		
		GridData data = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
		databaseTypeCombo.setLayoutData(data);
		// A vendor change reaches handleEvent, which refills localDrivers with that vendor's
		// drivers.
		databaseTypeCombo.addListener(SWT.Modify, this);
		
		for (Iterator i = RDBSchemaFactoryImpl.getVendorDomains().iterator(); i.hasNext();) 
			databaseTypeCombo.add(SQLPrimitivesImpl.getRenderedDomainName((EEnumLiteral)i.next()));
				
		spLabel = new Label(rightComposite, SWT.NONE);
		spLabel.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_JDBCDRV_LBL_UI_")); //$NON-NLS-1$
		
		// Starts empty and is filled only when a vendor is chosen in databaseTypeCombo.
		localDrivers = new Combo(rightComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		data = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
		localDrivers.setLayoutData(data);
		localDrivers.addListener(SWT.Modify, this);
		
		spLabel = new Label(rightComposite, SWT.NONE);
		spLabel.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_HOST_LBL_UI_")); //$NON-NLS-1$

		host = new Text(rightComposite, SWT.BORDER);		
		host.addListener(SWT.Modify, this);
		
		data = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
		host.setLayoutData(data);				

		spLabel = new Label(rightComposite, SWT.NONE);
		spLabel.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_PORTNR_LBL_UI_")); //$NON-NLS-1$
		
		port = new Text(rightComposite, SWT.BORDER);
		port.addListener(SWT.Modify, this);
		data = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
		port.setLayoutData(data);
		
		spLabel = new Label(rightComposite, SWT.NONE);
		spLabel.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_SERVER_LBL_UI_")); //$NON-NLS-1$
		
		server = new Text(rightComposite, SWT.BORDER);
		server.addListener(SWT.Modify, this);		
		data = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
		server.setLayoutData(data);

		spLabel = new Label(rightComposite, SWT.NONE);
		spLabel.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_JDBCDRIVERCLS_LBL_UI_")); //$NON-NLS-1$

		driverClassName = new Text(rightComposite, SWT.BORDER);
		driverClassName.addListener(SWT.Modify, this);
		data = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
		driverClassName.setLayoutData(data);

		spLabel = new Label(rightComposite, SWT.NONE);
		spLabel.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_JDBCCLSLOCATION_LBL_UI_")); //$NON-NLS-1$

		// A nested two-column composite holds the location text and its browse button together in
		// the right column of the outer grid.
		Composite	composite = new Composite(rightComposite, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;

		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL));   


		driverClassLocation = new Text(composite, SWT.BORDER);
        driverClassLocation.addListener(SWT.Modify, this);
		data = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
		driverClassLocation.setLayoutData(data);
		
		jarBrowseButton = new Button(composite, SWT.PUSH);
		jarBrowseButton.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_JARBROWSEBTN_STR_UI_")); //$NON-NLS-1$
		jarBrowseButton.addListener(SWT.Selection, this);

		Label label = new Label(rightComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		data = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		label.setLayoutData(data);

	}
	void createURLGroup(Composite rightComposite) {

		// Add connection URL field
			Label spLabel =
				new Label(rightComposite, SWT.NONE);
			spLabel.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_CONNECTIONURL_LBL_UI_")); //$NON-NLS-1$

		Composite	urlComposite = new Composite(rightComposite, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		GridData data = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
		urlComposite.setLayout(layout);
		urlComposite.setLayoutData(data);


		// Enabled only for an "other" driver; for the built-in drivers it is disabled and its text
		// is produced by formURL.
		url = new Text(urlComposite, SWT.BORDER);

		url.addListener(SWT.Modify, this);
		data = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
		url.setLayoutData(data);
	}

	private void createContextData() {

		// The choice depends only on the stored TW_DATABASE. If it is empty, every field comes
		// from the store's defaults; otherwise every field comes from the stored values, even ones
		// that are themselves empty.
		if (store.getString("TW_DATABASE").equals("")) {
			databaseName.setText(store.getDefaultString("TW_DATABASE"));
			userId.setText(store.getDefaultString("TW_USERID"));
			String decodedPassword = store.getDefaultString("TW_PASSWORD");
			// storeValues saves the password encoded, so it is decoded here only when Encoder
			// recognises it as encoded; any other value is shown as it is.
			if(Encoder.isEncoded(decodedPassword)){
				decodedPassword = Encoder.decode(decodedPassword);
			}
			password.setText(decodedPassword);
			// The vendor is set before the driver, and the driver before the other fields, so that
			// any Modify handling that resets driver-dependent fields runs first and the stored
			// values written afterwards win.
			databaseTypeCombo.setText(store.getDefaultString("TW_VENDOR"));						
			localDrivers.setText(store.getDefaultString("TW_JDBC_DRIVER"));		
			host.setText(store.getDefaultString("TW_HOST"));
			port.setText(store.getDefaultString("TW_PORT"));
			server.setText(store.getDefaultString("TW_SERVER"));
   	 	    driverClassName.setText(store.getDefaultString("TW_JDBC_DRIVER_CLASS"));
			driverClassLocation.setText(store.getDefaultString("TW_CLASS_LOCATION"));
			url.setText(store.getDefaultString("TW_CONNECTION_URL"));
		}
		else  {
			databaseName.setText(store.getString("TW_DATABASE"));
			userId.setText(store.getString("TW_USERID"));
			String decodedPassword = store.getString("TW_PASSWORD");
			if(Encoder.isEncoded(decodedPassword)){
				decodedPassword = Encoder.decode(decodedPassword);
			}
			password.setText(decodedPassword);
			databaseTypeCombo.setText(store.getString("TW_VENDOR"));						
			localDrivers.setText(store.getString("TW_JDBC_DRIVER"));		
			host.setText(store.getString("TW_HOST"));
			port.setText(store.getString("TW_PORT"));
			server.setText(store.getString("TW_SERVER"));
   	 	    driverClassName.setText(store.getString("TW_JDBC_DRIVER_CLASS"));
			driverClassLocation.setText(store.getString("TW_CLASS_LOCATION"));
			url.setText(store.getString("TW_CONNECTION_URL"));
		}
		
   	 	    
		// The enabled state is then matched to the chosen driver. If no driver is found for the
		// combo texts, the widgets keep their current state.
		JDBCDriver	driver = getJdbcDriver();
		if (driver != null) {
			// An "other" driver needs a typed URL and class name, and its host, port and server
			// fields are not used.
			if (driver.isOtherDriver()) {
				url.setEnabled(true);
 			    host.setEnabled(false);
 				port.setEnabled(false);
 				server.setEnabled(false);
 				driverClassName.setEnabled(true);
 			}
 			else {
 				url.setEnabled(false);
 				host.setEnabled(!driver.isLocal());
 				port.setEnabled(!driver.isLocal());

 				// The server field is enabled only for the driver with exactly this name, and its
 				// value is then passed into formURL.
 				boolean	needServerEnabled = driver.getName().equals("INFORMIX JDBC NET DRIVER");
 				server.setEnabled(needServerEnabled);
 				driverClassName.setEnabled(false);
 			}
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		if (visible) {
			// The fields are refilled only when the page is not complete, so edits on a valid page
			// survive the page being hidden and shown again.
			if (!isPageComplete()) {
				createContextData();
			}
		}

		// Completion is recomputed every time, which also clears or sets the page's error message.
		if(determinePageCompletion()){
			setPageComplete(true);
		} else {
			setPageComplete(false);
		}

		super.setVisible(visible);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(Event)
	 */
	public void handleEvent(Event e) {
		
	
		// The branches below are independent, and every event falls through to the URL rebuild
		// check and the validation at the end.
		Widget	source = e.widget;
		// On a driver change, the enabled state is set first, because the server default and the
		// URL built below depend on whether the server field is enabled.
		if (source == localDrivers) {
			JDBCDriver	driver = getJdbcDriver();
			if (driver.isOtherDriver()) {
				url.setEnabled(true);
			    host.setEnabled(false);
				port.setEnabled(false);
				server.setEnabled(false);
				driverClassName.setEnabled(true);
			}
			else {
				url.setEnabled(false);
				host.setEnabled(!driver.isLocal());
				port.setEnabled(!driver.isLocal());

				boolean	needServerEnabled = driver.getName().equals("INFORMIX JDBC NET DRIVER");
				server.setEnabled(needServerEnabled);		
				driverClassName.setEnabled(false);
			}

			// Host is cleared when its field is disabled, so a stale host is not passed into
			// formURL.
			if (driver.isLocal() || driver.isOtherDriver()) {
				host.setText(""); //$NON-NLS-1$
			}
			// Port takes the driver's default when it has one, otherwise it is cleared.
			if (driver.isSetDefaultPortNumber())
				port.setText(driver.getDefaultPortNumber());
			else
				port.setText(""); //$NON-NLS-1$
				
			// An enabled server field gets a starting text, and a disabled one is cleared so
			// validateDriver and formURL ignore it.
			if (server.isEnabled()) {
				server.setText("ol_"); //$NON-NLS-1$
			} else {
				server.setText(""); //$NON-NLS-1$
			}
								  
			if (driver.isSetDriverClassName()) { 
				driverClassName.setText(driver.getDriverClassName());
			}
			else {
				driverClassName.setText(""); //$NON-NLS-1$
			}									
			// Location is filled from the connection API only for a driver registered there;
			// otherwise the user must browse for a jar.
			if (RDBConnectionAPI.getInstance().isRegisteredDriver(driver)){
					driverClassLocation.setText(RDBConnectionAPI.getInstance().getClassLocation(driver));
			}	
			else {
				driverClassLocation.setText(""); //$NON-NLS-1$
			}

			// The URL is regenerated from the new driver and the fields just reset.
			url.setText(formURL());
		}

		if (source == jarBrowseButton) {
			// A cancelled dialog or blank path returns null and leaves the location unchanged.
			File	selectedFile = getFile();
			if (selectedFile != null) {
				driverClassLocation.setText(selectedFile.toString());
			}
		}

		if (source == databaseTypeCombo) {
			// The listener is removed while the list is cleared and refilled, so the driver branch
			// does not run against a half-built list; it is added back before select.
			localDrivers.removeListener(SWT.Modify, this);
			localDrivers.removeAll();

			boolean	foundNative = false;
			int 	i = 0;
			int		defaultDriver = 0;
			SQLVendor	vendor = (SQLVendor)databaseDomains.get(databaseTypeCombo.getText());
			// The default is the first driver that is not an "other" driver. For example, with
			// drivers [Other, A, B], i becomes 2 at A, so defaultDriver is 1. If every driver is
			// "other", the default stays at index 0.
			for (Iterator drivers = ((List)vendor.getDrivers()).iterator(); drivers.hasNext(); ) {
				JDBCDriver driver = (JDBCDriver)drivers.next();
				localDrivers.add(driver.getName());
				i++;
				if (!driver.isOtherDriver())
					if (!foundNative) {
						defaultDriver = i - 1;
						foundNative = true;
					}
			}

			localDrivers.addListener(SWT.Modify, this);
			localDrivers.select(defaultDriver);
		}

		// A disabled URL field means it is generated, so edits to the database name, host, port or
		// an enabled server rebuild it; a typed URL in an enabled field is never overwritten here.
		if (!url.isEnabled()) {
	        // && binds tighter than ||, so a server edit counts only while the server field is
	        // enabled.
	        if (source == databaseName || source == host || source == port || server.isEnabled() && source == server) {
				url.setText(formURL());
			}
		}
		if(determinePageCompletion()){
			setPageComplete(true);
		} else {
			setPageComplete(false);
		}
	}
	
	/**
	 * Tries the localized base name followed by count+1, and increases the number until no
	 * existing connection has that name (ignoring case). For example, with three connections, one
	 * of them named base4, it tries base4, finds it taken, and returns base5.
	 */
	String formUniqueConnectionName() {

		String	newName = ""; //$NON-NLS-1$
		int		idx = RDBConnectionAPI.getInstance().getConnections().length + 1;
		while (true) {
			newName = new StringBuffer().append(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_DEFCONNECTIONNAME_UI_")).append(idx).toString(); //$NON-NLS-1$
			if (!connectionExists(newName))
				return newName;
			idx++;
		}
	}

	/**
	 * The connections array is fetched again for each index, and names are compared without regard
	 * to case.
	 */
	boolean connectionExists(String name) {

		int	length = RDBConnectionAPI.getInstance().getConnections().length;
		for (int i = 0; i < length; i++) {
			if (RDBConnectionAPI.getInstance().getConnections()[i].getName().equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}
	
	

	
	

	//-------------------------------------------------------------
	//  Validation Methods
	//-------------------------------------------------------------

	protected boolean determinePageCompletion() {

		// The message is cleared first, so a fully passing page shows no stale error. Because &&
		// short-circuits, only the first failing check (database name, then driver, then URL) sets
		// its message.
		setErrorMessage(null);

		return 
			validateDatabaseName() && validateDriver() && validateURL();
	} 

	/**
	 * Class name and location are always required. Host and server are required only while their
	 * fields are enabled, and port is not checked.
	 */
	boolean validateDriver() {

		String msg = null;
		if (driverClassName.getText().length() < 1) {
			msg = ((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_VALIDATEDRIVER_MSG1_UI_"); //$NON-NLS-1$
			setErrorMessage(msg);
			return false;
		}

		if (driverClassLocation.getText().length() < 1) {
			msg = ((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_VALIDATEDRIVER_MSG2_UI_"); //$NON-NLS-1$
			setErrorMessage(msg);
			return false;
		}

		if (host.isEnabled() && host.getText().length() < 1) {
			msg = ((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_VALIDATEDRIVER_MSG3_UI_"); //$NON-NLS-1$
			setErrorMessage(msg);
			return false;
		}

		if (server.isEnabled() && server.getText().length() < 1) {
			msg = ((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_VALIDATEDRIVER_MSG4_UI_"); //$NON-NLS-1$
			setErrorMessage(msg);
			return false;
		}
		return true;
	}

	boolean validateDatabaseName() {

		// When the text widget does not exist yet, this check passes.
		if (databaseName != null) {
		    String msg;
			if (databaseName.getText().length() <= 0) {
				msg = ((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_NEWCONWIZVALIDATEDB_MSG_UI_"); //$NON-NLS-1$
			    setErrorMessage(msg);
				return false;
			}
		}

		return true;
	} 

	boolean validateURL() {
		// An empty URL fails whether it was typed or generated, for example by a driver whose
		// formURL returns nothing.
		if (url != null) {
		    String msg;
			if (url.getText().length() < 1) {
				msg = ((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_VALIDATEURL_MSG_UI_");
			    setErrorMessage(msg);
				return false;
			}
		}
		return true;
	} 

	//---------------------------------------------------------------------
	//  Other methods, utilities
	//---------------------------------------------------------------------

	String formURL() {

		// The driver receives no extra data unless the server field is enabled; then it receives a
		// single element, the server text.
		String[]	additionalData = new String[] {};
		if (server.isEnabled()) {
			additionalData = new String[] {server.getText()};
		}

		// The URL format belongs to the JDBCDriver; this method only gathers host, port, database
		// name and the extra data from the widgets.
		return getJdbcDriver().formURL(getHost(), port.getText(), getDatabaseName(), additionalData);

	}

	private File getFile() {
		File	result = null;

		FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);

		if (fExtensions != null)
			dialog.setFilterExtensions(fExtensions);

		String filePath = dialog.open();
		if (filePath != null) {
			// The path is trimmed, and a blank result is treated like a cancelled dialog,
			// returning null.
			filePath = filePath.trim();
			if (filePath.length() > 0) {
				result = new File(filePath);
			}
		}
		return result;
	}

	private String getDatabaseName() {
		return databaseName.getText();
	} 

	private String getUserId() {
		return userId.getText();
	} 

	private String getPassword() {
		return password.getText();
	} 

	private String getHost() {
		return host.getText();
	} 
	
	private String getPort() {
		return port.getText();
	} 

	private String getServer() {
		return server.getText();
	} 
	
	private String getUrl() {
		return url.getText();
	} 

	private String getDriverClass() {
		return driverClassName.getText();
	} 
	
	private String getLocalDriver() {
		return localDrivers.getText();
	} 
	
	private String getVendor() {
		return databaseTypeCombo.getText();
	} 	
	
	private String getClassLocation() {
		return driverClassLocation.getText();
	} 
		
	private JDBCDriver getJdbcDriver() {
		// Looks up the vendor by the vendor combo's text, then the driver by the driver combo's
		// text; both combos must hold valid selections for this to resolve.
		return ((SQLVendor)databaseDomains.get(databaseTypeCombo.getText())).findJdbcDriver(localDrivers.getText());
	}
	
    public void init() {
    	store = ((AbstractUIPlugin) TWPlugin.getInstance()).getPreferenceStore(); 
		databaseDomains = new Hashtable();
		// Iterates the same vendor domains, rendered the same way, as createCatalogGroup, so every
		// combo item has a key in the map.
		for (Iterator i = RDBSchemaFactoryImpl.getVendorDomains().iterator(); i.hasNext();) {    
			EEnumLiteral domain = (EEnumLiteral)i.next();
			String renderedName = SQLPrimitivesImpl.getRenderedDomainName(domain);	
			databaseDomains.put(renderedName, RDBSchemaFactoryImpl.getVendorFor(domain));
		}
		
    }
    
    
	
	public boolean performOk() {
		// checkSettings returns true, so this always saves and returns true.
		if (!checkSettings())
			return false;

		savePreferences();

		return true;
	}
	


	public boolean savePreferences() {
		final WizardPage me = this;
		Runnable op = new Runnable() {
		
			public void run() {
				storeValues();
			}
		};
		
		// showWhile runs storeValues on the calling thread under a busy cursor on this page's
		// display, and returns only once all values are written.
		BusyIndicator.showWhile(me.getShell().getDisplay(), op);
			
		return true;
	}

	private boolean checkSettings() {
		return true;
	}
	
	private void storeValues() {
		
		// Each field is written under the same key that createContextData reads, so the next time
		// the page opens it shows these values.
		store.setValue("TW_DATABASE", getDatabaseName()); //$NON-NLS-1$
		store.setValue("TW_USERID", getUserId()); //$NON-NLS-1$
		// The password is stored encoded; createContextData decodes it when it recognises the
		// encoding.
		String encodedPassword = Encoder.encode(getPassword());
		store.setValue("TW_PASSWORD", encodedPassword); //$NON-NLS-1$
		store.setValue("TW_JDBC_DRIVER", getLocalDriver()); //$NON-NLS-1$
		store.setValue("TW_HOST", getHost()); //$NON-NLS-1$
		store.setValue("TW_PORT", getPort()); //$NON-NLS-1$
		store.setValue("TW_SERVER", getServer()); //$NON-NLS-1$
		store.setValue("TW_VENDOR", getVendor()); //$NON-NLS-1$
		store.setValue("TW_JDBC_DRIVER_CLASS", getDriverClass()); //$NON-NLS-1$
		store.setValue("TW_CLASS_LOCATION", getClassLocation()); //$NON-NLS-1$
		store.setValue("TW_CONNECTION_URL", getUrl()); //$NON-NLS-1$
	}

}
