/*
 * Collects the settings for a JDBC connection in one wizard page: database name, user and
 * password, vendor type, driver, host, port, server, database location, driver class and jar
 * locations, and the connection URL. The constructor maps each rendered vendor-domain name to its
 * SQLVendor and creates one connection filter. createControl builds the widgets, loads stored
 * preferences into them and computes page completion. Widget events go to handleEvent: a vendor
 * change refills the driver list, a driver change enables, disables and prefills the dependent
 * fields, and the browse buttons fill paths. The URL is then rebuilt and the page revalidated. The
 * public getters hand the entered values and the filter to the wizard.
 */
package com.ibm.etools.mft.esql.mapping.wizards;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.preference.EsqlValidationOptions;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.FilterElement;
import com.ibm.etools.rdbschema.FilterOperator;
import com.ibm.etools.rdbschema.FilterTarget;
import com.ibm.etools.rdbschema.FilterType;
import com.ibm.etools.rdbschema.JDBCDriver;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBConnectionFilter;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.impl.RDBSchemaFactoryImpl;
import com.ibm.etools.rdbschema.impl.SQLPrimitivesImpl;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The page registers itself as the Listener for every widget it watches, so all Modify, Selection
 * and mouse events on them end up in handleEvent.
 */
public class AddImportRdbSchemaWizPageTwo extends WizardPage implements Listener {

   public static final String copyright =
      "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
      "(c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. " + //$NON-NLS-1$
      "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
      "duplication or disclosure restricted by GSA " + //$NON-NLS-1$
      "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
   
   	//contants from the properties file
   	private static final String DB_WIZARD = "DatabaseImportWizard."; //$NON-NLS-1$
   
   	// Database Import
   	private static final String PG_ONE_TITLE = DB_WIZARD + "PageOneTitle"; //$NON-NLS-1$
   	private static final String PG_ONE_DESCRIPTION = DB_WIZARD + "PageOneDescription"; //$NON-NLS-1$
   	private static final String DB_NAME_LABEL = DB_WIZARD + "DatabaseNameLabel"; //$NON-NLS-1$
   	private static final String USERID_LABEL = DB_WIZARD + "UseridLabel"; //$NON-NLS-1$
   	private static final String PASSWORD_LABEL = DB_WIZARD + "PasswordLabel"; //$NON-NLS-1$
   	private static final String DB_TYPE_LABEL = DB_WIZARD + "DatabaseTypeLabel"; //$NON-NLS-1$
   	private static final String JDBC_DRIVER_LABEL = DB_WIZARD + "JDBCDriverLabel"; //$NON-NLS-1$
   	private static final String HOST_LABEL = DB_WIZARD + "HostLabel"; //$NON-NLS-1$
   	private static final String PORT_LABEL = DB_WIZARD + "PortLabel"; //$NON-NLS-1$
   	private static final String SERVER_NAME_LABEL = DB_WIZARD + "ServerNameLabel"; //$NON-NLS-1$
   	private static final String DB_LOCATION_LABEL = DB_WIZARD + "DatabaseLocationLabel"; //$NON-NLS-1$
   	private static final String DB_LOCATION_BROWSE_BUTTON = DB_WIZARD + "DatabaseLocationBrowseButton"; //$NON-NLS-1$
   	private static final String DRV_CLASS_LABEL = DB_WIZARD + "DriverClassLabel"; //$NON-NLS-1$
   	private static final String DRV_LOCATION_LABEL = DB_WIZARD + "DriverLocationLabel"; //$NON-NLS-1$
   	private static final String DRV_LOCATION_BROWSE_BUTTON = DB_WIZARD + "DriverLocationBrowseButton"; //$NON-NLS-1$
   	private static final String CONN_URL_LABEL = DB_WIZARD + "ConnectionURLLabel"; //$NON-NLS-1$
   	private static final String VALIDATE_MSG_DBNAME = DB_WIZARD + "ValidateMsgDbName"; //$NON-NLS-1$
   	private static final String VALIDATE_MSG_URL = DB_WIZARD + "ValidateMsgURL"; //$NON-NLS-1$
   	private static final String VALIDATE_MSG_DRIVER1 = DB_WIZARD + "ValidateMsgDriver1"; //$NON-NLS-1$
   	private static final String VALIDATE_MSG_DRIVER2 = DB_WIZARD + "ValidateMsgDriver2"; //$NON-NLS-1$
   	private static final String VALIDATE_MSG_DRIVER3 = DB_WIZARD + "ValidateMsgDriver3"; //$NON-NLS-1$
   	private static final String VALIDATE_MSG_DRIVER4 = DB_WIZARD + "ValidateMsgDriver4"; //$NON-NLS-1$
   	private static final String VALIDATE_MSG_DRIVER5 = DB_WIZARD + "ValidateMsgDriver5"; //$NON-NLS-1$
   	private static final String VALIDATE_MSG_DBLOC = DB_WIZARD + "ValidateMsgDbLcoation"; //$NON-NLS-1$
   
   	private static final String DRIVER_NAME_INFORMIX = DB_WIZARD + "DriverName.Informix";   //$NON-NLS-1$
   	private static final String DRIVER_NAME_INSTANTDB = DB_WIZARD + "DriverName.InstantDB"; //$NON-NLS-1$
   	private static final String DRIVER_NAME_CLOUDSCAPE = DB_WIZARD + "DriverName.Cloudscape"; //$NON-NLS-1$
   	private static final String DBLOCATION_DIALOG_INSTANTDB = DB_WIZARD + 
   									"BrowseDBLocation.InstanceDB"; //$NON-NLS-1$
   	private static final String DBLOCATION_DIALOG_CLOUDSCAPE =  DB_WIZARD + 
   									"BrowseDBLocation.Cloudscape"; //$NON-NLS-1$
   	
   	private static final String JARFILE_SEPARATOR = ";"; //$NON-NLS-1$
       
        /**
         * File-type filters for the multi-select jar dialog in getFile; getDBLocationFile only
         * checks this array for null and then uses its own patterns.
         */
        String [] fExtensions = { "*.jar", "*.zip" };  //$NON-NLS-1$ //$NON-NLS-2$

	protected Combo databaseName;
	protected Combo userId;
	protected Text password;
	protected Combo url;
	protected Combo databaseTypeCombo;
	/**
	 * A discovery table. Maps domain names to SQLVendor objects.
	 */
	protected Hashtable databaseDomains;
	protected Combo localDrivers;
	protected Combo host;
	protected Combo port;
	protected Combo server;
	protected Combo dblocation;
	protected Combo driverClassName;
	protected Combo driverClassLocation;
    Button jarBrowseButton;
    Button dbBrowseButton;

	/**
	 * Created once in initialize and returned by getFilter, which can add elements to it, so the
	 * wizard always receives this same object.
	 */
	protected RDBConnectionFilter rdbConFilter;
	/**
	 * Becomes true when the user edits the driver location or picks jars with the browse button.
	 * While it is true, choosing an unregistered driver keeps that location instead of clearing
	 * it. It is reset to false when a registered driver supplies its own location.
	 */
	private boolean classLocationFromUser;
	
    /**
     * Every label, title and validation message comes from this bundle, keyed by the constants
     * above. ResourceBundle.getString throws MissingResourceException for an absent key.
     */
    private ResourceBundle bundle = ((MFTAbstractUIPlugin)EsqlPlugin.getInstance()).getResourceBundle();    

    /**
     * Constructor for AddImportRdbSchemaWizPageTwo.
     */
	protected AddImportRdbSchemaWizPageTwo(String pageName) {
		super(pageName);
		initialize();
	}

	/**
	 * Builds the lookup table used by getVendor. Its keys are the same rendered names that
	 * createCatalogGroup puts into databaseTypeCombo, so the combo text can be used directly as a
	 * key. If two domains render to the same name, Hashtable.put keeps the later vendor.
	 */
	private void initialize() {
		this.databaseDomains = new Hashtable();
		Iterator iter = RDBSchemaFactoryImpl.getVendorDomains().iterator();
		while (iter.hasNext()) {
			final EEnumLiteral domain = (EEnumLiteral) iter.next();
			String key = SQLPrimitivesImpl.getRenderedDomainName(domain);
			SQLVendor value = RDBSchemaFactoryImpl.getVendorFor(domain);		
			databaseDomains.put(key, value);
		};
		
		rdbConFilter =
			RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaFactory().
						createRDBConnectionFilter();
	}
	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		
		setTitle(bundle.getString(PG_ONE_TITLE));
		setDescription(bundle.getString(PG_ONE_DESCRIPTION));
		Composite top = new Composite(parent, SWT.NONE);
		GridLayout gridl = new GridLayout();

		// Two columns: each row is a label on the left and a one-control composite on the right,
		// and separators span both columns.
		final int numColumns = 2;
		gridl.numColumns = numColumns;
		top.setLayout(gridl);
		top.setLayoutData(new GridData(GridData.FILL_BOTH));

		// The groups must all exist before setPageDefaults runs. Setting the vendor and driver
		// there fires Modify events, and handleEvent then reads and writes localDrivers, url,
		// host, server and dblocation.
		createGeneralGroup(top);
		createCatalogGroup(top);
		createURLGroup(top);

		setPageDefaults();
		
		// Sets the initial completion state, so that missing stored defaults already show an error
		// message and block Next.
		setPageComplete(determinePageCompletion());
		
		setControl(top);
	}

	void createGeneralGroup(Composite top) {
		// Database Name
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		Label label = new Label(top, SWT.NONE);

		label.setText(bundle.getString(DB_NAME_LABEL));

		// Each field sits in its own margin-1 composite, which keeps it aligned with the
		// two-column composites that hold a browse button.
		Composite cmp = createComposite(top);

		this.databaseName = new Combo(cmp, SWT.DROP_DOWN | SWT.BORDER);
		this.databaseName.setLayoutData(
			new GridData(GridData.FILL_HORIZONTAL));
		this.databaseName.addListener(SWT.Modify, this);

		// Userid
		label = new Label(top, SWT.NONE);
		label.setText(bundle.getString(USERID_LABEL));
		cmp = createComposite(top);

		this.userId = new Combo(cmp, SWT.DROP_DOWN | SWT.BORDER);
		this.userId.setLayoutData(
			new GridData(GridData.FILL_HORIZONTAL));
		// Only an initial value: setPageDefaults later overwrites it from the preference store.
		// userId has no listener, so editing it does not trigger revalidation.
		this.userId.setText(EsqlValidationOptions.getOption("DBPreference.Validation.UserID"));  //$NON-NLS-1$


		// Password
		label = new Label(top, SWT.NONE);
		label.setText(bundle.getString(PASSWORD_LABEL));

		cmp = createComposite(top);

		this.password = new Text(cmp, SWT.BORDER);
		this.password.setLayoutData(
			new GridData(GridData.FILL_HORIZONTAL));
		// Masks the typed characters; the password is not validated and is read only through
		// getPassword.
		this.password.setEchoChar('*');

		//Horizontal separator
		final Label separator =
			new Label(top, SWT.SEPARATOR | SWT.HORIZONTAL);
		final GridData gd_2 = new GridData(GridData.FILL_HORIZONTAL);
		// Spanning both grid columns lets the separator run across the full page width.
		gd_2.horizontalSpan = 2;
		separator.setLayoutData(gd_2);
	}

	void createCatalogGroup(Composite top) {
		// Database Type
		Label label = new Label(top, SWT.NONE);
		label.setText(bundle.getString(DB_TYPE_LABEL));

		Composite cmp = createComposite(top);

		// READ_ONLY limits the text to one of the added domain names, which are exactly the
		// databaseDomains keys.
		this.databaseTypeCombo = new Combo(cmp, SWT.DROP_DOWN | SWT.READ_ONLY);
		this.databaseTypeCombo.setLayoutData(
			new GridData(GridData.FILL_HORIZONTAL));
		this.databaseTypeCombo.addListener(SWT.Modify, this);

		Iterator iter = RDBSchemaFactoryImpl.getVendorDomains().iterator();
		while(iter.hasNext()){
			final EEnumLiteral domain = (EEnumLiteral) iter.next();
			this.databaseTypeCombo.add(SQLPrimitivesImpl.getRenderedDomainName(domain));
		}

		// JDBC Driver
		label = new Label(top, SWT.NONE);
		label.setText(bundle.getString(JDBC_DRIVER_LABEL));
		cmp = createComposite(top);

		// Filled only in handleEvent when the vendor changes; its selection drives
		// setDriverSpecificFields.
		this.localDrivers = new Combo(cmp, SWT.DROP_DOWN | SWT.READ_ONLY);
		this.localDrivers.setLayoutData(
			new GridData(GridData.FILL_HORIZONTAL));
		this.localDrivers.addListener(SWT.Modify, this);

		// Host
		label = new Label(top, SWT.NONE);
		label.setText(bundle.getString(HOST_LABEL));

		cmp = createComposite(top);

		this.host = new Combo(cmp, SWT.DROP_DOWN | SWT.BORDER);
		this.host.setLayoutData(
			new GridData(GridData.FILL_HORIZONTAL));

		this.host.addListener(SWT.Modify, this);

		// Port
		label = new Label(top, SWT.NONE);
		label.setText(bundle.getString(PORT_LABEL));

		cmp = createComposite(top);
		this.port = new Combo(cmp, SWT.DROP_DOWN | SWT.BORDER);
		this.port.setLayoutData(
			new GridData(GridData.FILL_HORIZONTAL));

		this.port.addListener(SWT.Modify, this);

		//Server Name
		label = new Label(top, SWT.NONE);
		label.setText(bundle.getString(SERVER_NAME_LABEL));

		cmp = createComposite(top);

		this.server = new Combo(cmp, SWT.DROP_DOWN | SWT.BORDER);
		this.server.addListener(SWT.Modify, this);

		this.server.setLayoutData(
			new GridData(GridData.FILL_HORIZONTAL));

		// DB Location
		label = new Label(top, SWT.NONE);
		label.setText(bundle.getString(DB_LOCATION_LABEL));
		// Two-column sub-composite so the location combo and its browse button share the
		// right-hand cell.
		final Composite databaseLocationComposite = new Composite(top, SWT.NONE);
		final GridLayout gridl = new GridLayout();
		gridl.numColumns = 2;
		gridl.marginWidth = 1;
		gridl.marginHeight = 1;
		databaseLocationComposite.setLayout(gridl);
		databaseLocationComposite.setLayoutData(
			new GridData(GridData.FILL_HORIZONTAL));
		this.dblocation = new Combo(databaseLocationComposite, SWT.DROP_DOWN | SWT.BORDER);
		this.dblocation.addListener(SWT.Modify, this);
		this.dblocation.
			setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		this.dbBrowseButton =
			new Button(databaseLocationComposite, SWT.PUSH);
		this.dbBrowseButton.setText(bundle.getString(DB_LOCATION_BROWSE_BUTTON));
		this.dbBrowseButton.addListener(SWT.Selection, this);
		
		// Driver Class
		label = new Label(top, SWT.NONE);
		label.setText(bundle.getString(DRV_CLASS_LABEL));
		cmp = createComposite(top);
		this.driverClassName = new Combo(cmp, SWT.DROP_DOWN | SWT.BORDER);
		this.driverClassName.addListener(SWT.Modify, this);

		this.driverClassName.setLayoutData(
			new GridData(GridData.FILL_HORIZONTAL));

		//Driver Location
		label = new Label(top, SWT.NONE);
		label.setText(bundle.getString(DRV_LOCATION_LABEL));

		// Same two-column arrangement for the driver jar location and its browse button.
		final Composite cloc_box = new Composite(top, SWT.NONE);
		final GridLayout gl_2 = new GridLayout();
		gl_2.numColumns = 2;
		gl_2.marginWidth = 1;
		gl_2.marginHeight = 1;
		cloc_box.setLayout(gl_2);
		cloc_box.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.driverClassLocation = new Combo(cloc_box, SWT.DROP_DOWN | SWT.BORDER);
		this.driverClassLocation.addListener(SWT.Modify, this);
		this.driverClassLocation.setLayoutData(
			new GridData(GridData.FILL_HORIZONTAL));
		this.jarBrowseButton = new Button(cloc_box, SWT.PUSH);
		this.jarBrowseButton.setText(bundle.getString(DRV_LOCATION_BROWSE_BUTTON));
		this.jarBrowseButton.addListener(SWT.Selection, this);

		//Horizontal separator
		final Label separator =
			new Label(top, SWT.SEPARATOR | SWT.HORIZONTAL);
		final GridData gd_3 = new GridData(GridData.FILL_HORIZONTAL);
		gd_3.horizontalSpan = 2;
		separator.setLayoutData(gd_3);
	}

	void createURLGroup(Composite top) {
		final GridData gd_4 = new GridData(GridData.FILL_HORIZONTAL);
		final Label label_1 = new Label(top, SWT.NONE);
		label_1.setText(bundle.getString(CONN_URL_LABEL));
		final Composite composite = new Composite(top, SWT.NONE);
		final GridLayout gl_3 = new GridLayout();
		gl_3.marginWidth = 1;
		gl_3.marginHeight = 1;
		composite.setLayout(gl_3);
		composite.setLayoutData(gd_4);
		this.url = new Combo(composite, SWT.DROP_DOWN | SWT.BORDER);
		this.url.addListener(SWT.Modify, this);
		// Hover and exit events also reach handleEvent. No branch there matches url, so they only
		// cause the URL-rebuild check and revalidation.
		this.url.addListener(SWT.MouseHover, this);
		this.url.addListener(SWT.MouseExit, this);

		this.url.setLayoutData(
			new GridData(GridData.FILL_HORIZONTAL));
	}

	void setPageDefaults(){
	    // Selects a fallback vendor through setComboText before the stored preference is applied.
	    // For a read-only combo, SWT setText at the next vendor line leaves this choice in place
	    // when the stored text matches no item.
	    RSCCoreUIPlugin.setComboText(this.databaseTypeCombo, SQLPrimitivesImpl.getRenderedDomainName(17));
	    
	    IPreferenceStore store = ((AbstractUIPlugin)EsqlPlugin.getInstance()).getPreferenceStore();
	    
	    // Order matters. The vendor is set before the driver because a vendor change refills the
	    // driver list. The driver is set before host, port, server, location, class and URL
	    // because a driver change resets those fields via setDriverSpecificFields. The stored
	    // values are therefore applied last and survive.
	    this.databaseName.setText(store.getString("DBPreference.Validation.DatabaseName"));				//$NON-NLS-1$
	    this.userId.setText(store.getString("DBPreference.Validation.UserID"));								//$NON-NLS-1$
	    this.databaseTypeCombo.setText(store.getString("DBPreference.Validation.DBVendorType"));			//$NON-NLS-1$
	    this.localDrivers.setText(store.getString("DBPreference.Validation.JDBCDriver"));					//$NON-NLS-1$
	    this.host.setText(store.getString("DBPreference.Validation.Host"));									//$NON-NLS-1$
	    this.port.setText(store.getString("DBPreference.Validation.PortNumber"));							//$NON-NLS-1$
	    this.server.setText(store.getString("DBPreference.Validation.ServerName"));							//$NON-NLS-1$
	    this.dblocation.setText(store.getString("DBPreference.Validation.DBLocation"));					//$NON-NLS-1$
	    String temp = store.getString("DBPreference.Validation.JDBCDriverClass");							//$NON-NLS-1$
	    // The stored class name and URL are applied only when they pass these checks; otherwise
	    // the values derived from the selected driver stay.
	    if(temp != ""){														//$NON-NLS-1$
	        this.driverClassName.setText(temp);
	    }
	    this.driverClassLocation.setText(store.getString("DBPreference.Validation.ClassLocation"));		//$NON-NLS-1$
	    String temp1 = store.getString("DBPreference.Validation.ConnectionURL");							//$NON-NLS-1$
	    if(temp1 != ""){													//$NON-NLS-1$
	        this.url.setText(temp1);
	    }
	    
	}
	
	protected boolean determinePageCompletion() {
		// Clears any earlier message first, so only the message of the first failing check in
		// validatePage remains visible.
		setErrorMessage(null);
		return validatePage();
	}

	Composite createComposite(Composite parent) {
		final Composite retval = new Composite(parent, SWT.NONE);
		final GridLayout gd = new GridLayout();
		gd.marginWidth = 1;
		gd.marginHeight = 1;
		retval.setLayout(gd);
		retval.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return retval;
	}
	
	/**
	 * validate the form data entered by the user
	 */
	protected boolean validatePage() {
		// The checks short-circuit left to right, so only the first failure sets its error
		// message. validatePage_ is the hook for extra checks and runs only when the built-in
		// checks pass.
		return validateDatabaseName()
			&& validateDriver()
			&& validateURL()
		    && validatePage_();
			
	}

	boolean validateDatabaseName() {
		// The null check covers calls made before createControl has built the combo.
		if (this.databaseName != null) {
			if (this.databaseName.getText().length() <= 0) {
				setErrorMessage(bundle.getString(VALIDATE_MSG_DBNAME));
				return false;
			}
		}
		return true;
	}

	boolean validateURL() {
		if (this.url != null) {
			if (this.url.getText().length() < 1) {
				setErrorMessage(bundle.getString(VALIDATE_MSG_URL));
				return false;
			}					
		}
		return true;
	}
	
	// to be implemented by the extending class
	protected boolean validatePage_() {
		return true;
	}

	/**
	 * The checks run in a fixed order. Host, server and database location are required only while
	 * enabled, and setDriverSpecificFields decides that from the chosen driver. Finally, each
	 * token of the class location must name an existing regular file; a directory fails the check.
	 */
	boolean validateDriver() {
		if (this.driverClassName.getText().length() < 1) {
			setErrorMessage(bundle.getString(VALIDATE_MSG_DRIVER1));
			return false;
		}
		if (this.driverClassLocation.getText().length() < 1) {
			setErrorMessage(bundle.getString(VALIDATE_MSG_DRIVER2));
			return false;
		}
		if (this.host.isEnabled() && this.host.getText().length() < 1) {
			setErrorMessage(bundle.getString(VALIDATE_MSG_DRIVER3));
			return false;
		}
		if (this.server.isEnabled() && this.server.getText().length() < 1) {
			setErrorMessage(bundle.getString(VALIDATE_MSG_DRIVER4));
			return false;
		}
		if (this.dblocation.isEnabled() && this.dblocation.getText().length() < 1) {
			setErrorMessage(bundle.getString(VALIDATE_MSG_DBLOC));
			return false;
		}
		// Only the ends of the whole string are trimmed. For example, with ';' as the separator,
		// "a.jar; b.jar" checks "a.jar" and " b.jar", the second with its leading space.
		String locations = getClassLocation().trim();
		String[] array = this.getClassLocations(locations);
		for (int x = 0; x < array.length; x++) {
			File f = new File(array[x]);
			if (f.isFile() == false) {
				setErrorMessage(bundle.getString(VALIDATE_MSG_DRIVER5));
				return false;
			}
		}
		return true;
	}

	/**
	 * The branches are independent if-statements, so every check runs for every event. setText
	 * calls made here on listened widgets raise nested Modify events that re-enter this method
	 * before it finishes.
	 */
	public void handleEvent(Event event) {
		final Widget src = event.widget;

		if (src == this.localDrivers) {
			setDriverSpecificFields();
		}

		if (src == this.jarBrowseButton) {
			String inputStr = getFile();
			// getFile returns "" when nothing was picked, so a cancelled dialog leaves the
			// existing location and the flag unchanged.
			if (inputStr != null && (inputStr.length() > 0)) {
				this.driverClassLocation.setText(inputStr);
				this.classLocationFromUser = true;
			}
		}
		
		if (src == this.dbBrowseButton) {
			String inputStr = getDBLocationFile();
			// getDBLocationFile can return null from a cancelled SWT dialog, or "" for a vendor
			// without a browse mode; both leave the field as it is.
			if (inputStr != null && (inputStr.length() > 0)) {
				this.dblocation.setText(inputStr);
			}
		}
		
		if (src == this.driverClassLocation) {
			this.classLocationFromUser = true;
		}
		
		if (src == this.databaseTypeCombo) {
			// The Modify listener is detached while the list is cleared and refilled, so the
			// intermediate states do not call setDriverSpecificFields. It is re-attached before
			// select, so any Modify event raised by the new selection is handled.
			this.localDrivers.removeListener(SWT.Modify, this);
			this.localDrivers.removeAll();
			int defaultDriverIndex = 0;
			int currentIndex = -1;
			final Iterator iter =
				this.getVendor().getDrivers().iterator();
			while (iter.hasNext()) {
				
				final JDBCDriver d = (JDBCDriver) iter.next();
				this.localDrivers.add(d.getName());
				currentIndex++;
				// Chooses the default driver index. For example, with the drivers [Other, A, B]:
				// index 0 is an "other" driver and is skipped, A at index 1 sets the default to 1,
				// and B does not change it. If every driver is an "other" driver, the default
				// stays 0.
				if( d.isOtherDriver() == false && defaultDriverIndex == 0)
					defaultDriverIndex = currentIndex;
				               
			}
			this.localDrivers.addListener(SWT.Modify, this);
			this.localDrivers.select(defaultDriverIndex); 
		}

		// The URL is generated only while the URL combo is disabled, which means a non-"other"
		// driver is selected. Server and location edits count only while those fields are enabled.
		if (this.url.getEnabled() == false) {
			if (src == this.databaseName
				|| src == this.host
				|| src == this.port
				|| this.server.isEnabled() && src == this.server
				|| this.dblocation.isEnabled() && src == this.dblocation) {
				this.url.setText(formURL());
			}
		}

		// Every handled event ends with a fresh validation, which updates the error message and
		// the Next/Finish state.
		setPageComplete(determinePageCompletion());
	}
   /**
    * gets driver class locations.
    * Multiple locations are separated by RDBConnection.JARFILE_SEPARATOR
    */
   private String[] getClassLocations(String locations) {
      // Separator characters are not returned as tokens, so empty input gives a zero-length array
      // and adjacent separators give no empty entries. For example, "aSSb" with separator S yields
      // ["a", "b"].
      StringTokenizer st = new StringTokenizer(locations, RDBConnection.JARFILE_SEPARATOR, false);
      String[] array = new String[st.countTokens()];
      for (int x = 0; x < array.length; x++) {
         array[x] = st.nextToken();
      }
      return array;
   }
	
	/*
	 * enable fields that the selected JBDCDriver requires
	 * disable fields that the selected JBDCDriver does not need
	 */
	private void setDriverSpecificFields() {
		// Reads the driver by its display name in localDrivers, so this must run after the
		// vendor's driver list has been filled.
		final JDBCDriver jdbcDriver = this.getJdbcDriver();
		// An "other" driver means the user types the URL and class name; host, port, server and
		// location are disabled because the URL is not assembled from them.
		if (jdbcDriver.isOtherDriver()) {			// if this is "Others"
			this.url.setEnabled(true);
			this.host.setEnabled(false);
			this.port.setEnabled(false);
			this.server.setEnabled(false);
			this.dblocation.setEnabled(false);
			dbBrowseButton.setEnabled(false);
			this.driverClassName.setEnabled(true);
		} else {
			// A known driver gets an auto-built URL and a fixed class name. Host and port are used
			// only for non-local drivers. Server and location are enabled by comparing the driver
			// name with the localized DRIVER_NAME_* bundle texts.
			this.url.setEnabled(false);
			this.host.setEnabled(!jdbcDriver.isIsLocal());
			this.port.setEnabled(!jdbcDriver.isIsLocal());
			this.server.setEnabled(jdbcDriver.getName().equals(
									bundle.getString(DRIVER_NAME_INFORMIX)));
			this.dblocation.setEnabled(
				jdbcDriver.getName().equals(
						bundle.getString(DRIVER_NAME_INSTANTDB))
				|| jdbcDriver.getName().equals(
								bundle.getString(DRIVER_NAME_CLOUDSCAPE))
				);
			dbBrowseButton.setEnabled(this.dblocation.isEnabled());
			this.driverClassName.setEnabled(false);
		}

		// Disabled fields are cleared so that formURL and the enabled-only checks in
		// validateDriver never see stale text. The port takes the driver default when it has one.
		// An enabled server field is prefilled with "ol_".
		if (jdbcDriver.isIsLocal() || jdbcDriver.isOtherDriver())
			this.host.setText(""); //$NON-NLS-1$
		if (jdbcDriver.hasDefaultPortNumber())
			this.port.setText(jdbcDriver.getDefaultPortNumber());
		else
			this.port.setText(""); //$NON-NLS-1$
		if (this.server.isEnabled())
			this.server.setText("ol_"); //$NON-NLS-1$
		else
			this.server.setText(""); //$NON-NLS-1$
		if (!this.dblocation.isEnabled())
			this.dblocation.setText(""); //$NON-NLS-1$
			
		if (jdbcDriver.hasDriverClassName()) {
			this.driverClassName.setText(jdbcDriver.getDriverClassName());
		} else {
			this.driverClassName.setText(""); //$NON-NLS-1$
		}
		

		// Registered drivers supply their own jar location, and that location replaces whatever
		// the user entered. For other drivers, a location is cleared only when it did not come
		// from the user.
		if( RDBConnectionAPI.getInstance().isRegisteredDriver(jdbcDriver.getDriverClassName())) {
			this.classLocationFromUser = false;
			this.driverClassLocation.setText(RDBConnectionAPI.getInstance().getClassLocation(jdbcDriver.getDriverClassName()));
		}
		else {
			if( !classLocationFromUser) this.driverClassLocation.setText("");//$NON-NLS-1$
		}
		
		

		// The URL is rebuilt last because formURL reads the enabled state and text of server and
		// dblocation that were just set above.
		this.url.setText(formURL());
	}

	/**
	 *to open the JarFileDialog and return the selected jar file fullpaths
	 */
	private String getFile() {
		String retval = ""; //$NON-NLS-1$
		// SWT.MULTI lets the user pick several jars in one folder.
		FileDialog f = new FileDialog(this.getShell(), SWT.MULTI);
		if (fExtensions != null) {
			f.setFilterExtensions(fExtensions);
		}
		f.open();
		// getFileNames returns names relative to the chosen folder, so each name is prefixed with
		// getFilterPath. For example, folder C:\d with a.jar and b.jar gives "C:\d\a.jar", the
		// separator, then "C:\d\b.jar".
		String folder = f.getFilterPath();
		String[] fs = f.getFileNames();
		if (fs != null) {
			for (int i = 0; i < fs.length; i++) {
				retval += (retval.length() < 1 ? "" : RDBConnection.JARFILE_SEPARATOR); //$NON-NLS-1$
				retval += folder + File.separator + fs[i];
			}
		}
		return retval;
	}

	/* Display the page for browsing DB Location for Instant DB and Cloudscape */
	private String getDBLocationFile() {
		String fileNames = ""; //$NON-NLS-1$
		FileDialog fd;
		DirectoryDialog df;
		// The browse mode depends on the vendor's domain value: 12 opens a single-file dialog with
		// three filter patterns, 18 opens a directory chooser, and any other value returns ""
		// without showing a dialog.
		if (getVendor().getDomainType().getValue() == 12){
			fd = new FileDialog(this.getShell(), SWT.SINGLE);
			if (fExtensions != null) {
				String[] exts = {"*.prp", //$NON-NLS-1$
								"*.jar;*.zip", //$NON-NLS-1$
								"*.*"};		 //$NON-NLS-1$
				fd.setFilterExtensions(exts);
			}
			fd.setText(bundle.getString(DBLOCATION_DIALOG_INSTANTDB));
			// FileDialog.open returns null on cancel, which the caller checks for.
			fileNames = fd.open();
		} else if(getVendor().getDomainType().getValue() == 18){
			df = new DirectoryDialog(this.getShell(), SWT.SINGLE);
			df.setMessage(bundle.getString(DBLOCATION_DIALOG_CLOUDSCAPE));
			fileNames = df.open();
		}
		return fileNames;
	}

	/**
	 * Constructs the jdbc connection URL
	 */
	String formURL() {
		// At most one extra argument is passed. If both server and location are enabled, the
		// location assignment runs second and replaces the server value.
		String[] args = new String[0];
		if (this.server.isEnabled()) {
			args = new String[1];
			args[0] = server.getText();
		}
		if (this.dblocation.isEnabled()) {
			args = new String[1];
			args[0] = dblocation.getText();
		}
		// The selected JDBCDriver assembles the URL from host, port, database name and the extra
		// argument.
		return this.getJdbcDriver().formURL(
			this.getHost(),
			this.port.getText(),
			this.getDatabaseName(),
			args);
	}

	// gets the name of the jdbc driver from the combo
	public String getDriver() {
		// Returns the same text as getDriverClassName: the class name, not the driver's display
		// name.
		return this.driverClassName.getText();
	}

	// gets the JDBCDriver indicated by the combo
	public JDBCDriver getJdbcDriver() {
		// Resolved through the current vendor, so the result depends on both combos.
		return (JDBCDriver) this.getVendor().findJdbcDriver(
				this.localDrivers.getText());
	}

	/**
	 * Gets the catalog filter.
	 * @return  The RDBConnectionFilter
	 */
	public RDBConnectionFilter getFilter() {
		// When the vendor has a system filter, add a "SYS%" filter element.
		final SQLVendor v = this.getVendor();
		// When the vendor has a system filter, the method appends one new enabled element with the
		// pattern "SYS%" to the shared rdbConFilter. Each such call appends another element and
		// returns that same object.
		if (v.getSystemFilter() != null){
			final List copy = v.getSystemFilter().getFilterElement();
			final int size = copy.size();
			final Vector v2 = new Vector(size);
			v2.addAll(copy);
			final List log = rdbConFilter.getFilterElement();
			final FilterElement sys = RDBSchemaFactory.eINSTANCE.createFilterElement();
			sys.setEnabled(true);
			sys.setPredicate(FilterType.get(1));
			sys.setTarget(FilterTarget.get(1));
			sys.setOperator(FilterOperator.get(0));
			sys.setText("SYS%"); //$NON-NLS-1$
			log.add(sys);
		};
		return rdbConFilter;
	}
	
	/**
	 * Gets the SQLVendor database domain.
	 * This is a derived value based on the database type combo.
	 * @return  The SQLVendor database domain.
	 */
	public SQLVendor getVendor() {
		// Returns null once the page's widgets are disposed, and also when the combo text is not a
		// databaseDomains key.
		return (this.databaseTypeCombo.isDisposed())
			? null
			: (SQLVendor) this.databaseDomains.get(
					this.databaseTypeCombo.getText());
	}
	/**
	 * gets the text in the userName entry combo
	 * @return  The username
	 */
	public String getUserid() {
		return this.userId.getText();
	}
	/**
	 * gets the password text field
	 * @returns  The user password.
	 */
	public String getPassword() {
		return this.password.getText();
	}
	/**
	 * gets the database type from the database type combo
	 * @return  The database type name.
	 */
	public String getDbType() {
		return this.databaseTypeCombo.getText();
	}
	/**
	 * gets the database name combo text
	 * @return  The database name.
	 */
	public String getDatabaseName() {
		return this.databaseName.getText();
	}

	/**
	 * Gets the text of the host field
	 * @return  The host name.
	 */
	public String getHost() {
		// Empty while host is disabled, because setDriverSpecificFields clears it for local and
		// "other" drivers.
		return this.host.getText();
	}
	/**
	 * Gets the text of the port field
	 * @return  The port number.
	 */
	public String getPort() {
		// Returned as raw text; it is never parsed or range-checked here.
		return this.port.getText();
	}
	/**
	 * gets the text of the server name field
	 * @return  The server name.
	 */
	public String getServer() {
		return this.server.getText();
	}	
	/**
	 * gets the URL text
	 * @return  URL String.
	 */
	public String getURL() {
		// Either generated by formURL or typed by the user when an "other" driver is selected.
		return this.url.getText();
	}
	/**
	 * gets the database location from its combo
	 * @return  The database location.
	 */
	public String getDbLocation() {
		// Empty unless the selected driver enables the location field, because
		// setDriverSpecificFields clears it otherwise.
		return this.dblocation.getText();
	}	
	/**
	 * gets the driver class name
	 * @return  The driver class name.
	 */
	public String getDriverClassName() {
		return this.driverClassName.getText();
	}	
	/**
	 * gets the driver class location text
	 * @return  The class location.
	 */
	public String getClassLocation() {
		// May hold several paths joined by RDBConnection.JARFILE_SEPARATOR; getClassLocations
		// splits them.
		return this.driverClassLocation.getText();
	}
	
}
