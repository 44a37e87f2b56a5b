/*
 * Shows a workbench preference page that edits one database connection profile (database, user,
 * password, vendor, JDBC driver, host, port, server, driver class and jar location, connection
 * URL) and keeps it in the plugin's preference store under TW_ keys. init loads the store and
 * builds a map from rendered vendor names to vendor objects; createContents then builds the
 * widgets and fills them from stored values or store defaults. Modify and Selection events from
 * the registered fields go to handleEvent. It refills the driver list when the vendor changes,
 * applies a driver's defaults and field enablement when the driver changes, rebuilds the URL while
 * it is driver-generated, and revalidates. performOk writes every field back, encoding the
 * password.
 */
package com.ibm.etools.rad.templates.wizard.preferences;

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
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * 
 * This class is the preference page for the TW_ properties
 */
public class DBConnectPreferencePage extends PreferencePage implements IWorkbenchPreferencePage, Listener {
    private Button button;

    RDBConnection rdbcon = null;

    Text databaseName;

    Text userId;

    Text password;

    Text url;

    Button urlCheckBox;

    /**
     * Maps each rendered vendor domain name, as shown in databaseTypeCombo, to its SQLVendor. It
     * is filled in init and used by getJdbcDriver and the vendor branch of handleEvent to turn
     * combo text into vendor objects.
     */
    Hashtable databaseDomains;

    Combo databaseTypeCombo;

    Combo localDrivers;

    Text jdbcSubprotocol;

    Text host;

    Text port;

    Text server;

    Text driverClassName;

    Text driverClassLocation;

    Button jarBrowseButton;

    Button editUrlButton;

    /**
     * Filter patterns passed to the jar browse dialog so it lists archive files.
     */
    String[] fExtensions = {"*.jar", "*.zip"};
    
    /**
     * Plugin preference store, set in init. Every read and write of the TW_ keys goes through it,
     * so init must run before the contents are created.
     */
    private IPreferenceStore store;

    /**
     * @see org.eclipse.jface.preference.PreferencePage#createContents(Composite)
     */
    protected Control createContents(Composite parent) {
        // Builds a two-column grid in which each row is a label followed by its control. The
        // groups must exist before createContextData, which writes into their widgets.
        Composite outerComposite = new Composite(parent, SWT.NONE);
        WorkbenchHelp.setHelp(outerComposite, "com.ibm.etools.rad.templates.wizard.databasepreferences"); //$NON-NLS-1$
        GridLayout layout1 = new GridLayout();
        layout1.numColumns = 2;
        outerComposite.setLayout(layout1);
        outerComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

        createGeneralGroup(outerComposite);
        createCatalogGroup(outerComposite);
        createURLGroup(outerComposite);

        // Two empty labels fill one whole row of the two-column grid, leaving a blank gap below
        // the URL field.
        new Label(outerComposite, SWT.NONE).setText("");
        new Label(outerComposite, SWT.NONE).setText("");
        createContextData();

        return outerComposite;
    }
    /**
     * Create the 'General' group with connection properties
     * 
     * @param parent
     *                  The parent composite
     */
    void createGeneralGroup(Composite parent) {
        // Database name
        Label dbnlabel = new Label(parent, SWT.NONE);
        dbnlabel.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_DATABASE_LBL_UI_")); //$NON-NLS-1$	
        databaseName = new Text(parent, SWT.BORDER);
        // Among these three fields only the database name notifies handleEvent, since the user ID
        // and password take no part in the URL or in validation.
        databaseName.addListener(SWT.Modify, this);
        databaseName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // User ID
        Label uidlabel = new Label(parent, SWT.NONE);
        uidlabel.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_USERID_LBL_UI_")); //$NON-NLS-1$
        userId = new Text(parent, SWT.BORDER);
        userId.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Password
        Label uidlabel2 = new Label(parent, SWT.NONE);
        uidlabel2.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_PASSWORD_LBL_UI_")); //$NON-NLS-1$
        password = new Text(parent, SWT.BORDER);
        password.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Masks typed characters only; the value is still read back as plain text and is encoded
        // only when stored.
        password.setEchoChar('*');

        // Draw separator line
        Label line = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
        GridData lineGridData = new GridData(GridData.FILL_HORIZONTAL);
        // Spanning both columns lets the separator run under the label and control columns instead
        // of filling one cell.
        lineGridData.horizontalSpan = 2;
        line.setLayoutData(lineGridData);
    }

    /**
     * Create the JDBC driver connection properties
     * 
     * @param parent
     *                  The parent composite
     */
    void createCatalogGroup(Composite parent) {
        // Database type or Vendor
        Label vendorlabel = new Label(parent, SWT.NONE);
        vendorlabel.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_VENDOR_LBL_UI_")); //$NON-NLS-1$
        // Read-only, so the user can only pick one of the rendered vendor names, which are the
        // keys of databaseDomains.
        databaseTypeCombo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
        databaseTypeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        databaseTypeCombo.addListener(SWT.Modify, this);

        // Items are rendered with the same method init uses for the databaseDomains keys, so each
        // item text can be looked up directly.
        for (Iterator i = RDBSchemaFactoryImpl.getVendorDomains().iterator(); i.hasNext(); ) {
            databaseTypeCombo.add(SQLPrimitivesImpl.getRenderedDomainName((EEnumLiteral) i.next()));

        }

        Label jdbcDriver = new Label(parent, SWT.NONE);
        jdbcDriver.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_JDBCDRV_LBL_UI_")); //$NON-NLS-1$
        // Starts empty; it is filled with the chosen vendor's driver names when databaseTypeCombo
        // changes.
        localDrivers = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
        localDrivers.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        localDrivers.addListener(SWT.Modify, this);

        // host
        Label hostLabel = new Label(parent, SWT.NONE);
        hostLabel.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_HOST_LBL_UI_")); //$NON-NLS-1$
        host = new Text(parent, SWT.BORDER);
        host.addListener(SWT.Modify, this);
        host.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // port
        Label portLabel = new Label(parent, SWT.NONE);
        portLabel.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_PORTNR_LBL_UI_")); //$NON-NLS-1$
        port = new Text(parent, SWT.BORDER);
        port.addListener(SWT.Modify, this);
        port.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Server
        Label serverLabel = new Label(parent, SWT.NONE);
        serverLabel.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_SERVER_LBL_UI_")); //$NON-NLS-1$
        server = new Text(parent, SWT.BORDER);
        server.addListener(SWT.Modify, this);
        server.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Driver class name
        Label driverClassNameLabel = new Label(parent, SWT.NONE);
        driverClassNameLabel.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString(
                "CUI_JDBCDRIVERCLS_LBL_UI_")); //$NON-NLS-1$
        driverClassName = new Text(parent, SWT.BORDER);
        driverClassName.addListener(SWT.Modify, this);
        driverClassName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Driver class location
        Label driverClassLocationLabel = new Label(parent, SWT.NONE);
        driverClassLocationLabel.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString(
                "CUI_JDBCCLSLOCATION_LBL_UI_")); //$NON-NLS-1$
        // A nested two-column composite puts the location text and its browse button together in
        // the right-hand cell of the outer grid.
        Composite locationComposite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        locationComposite.setLayout(layout);
        locationComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        driverClassLocation = new Text(locationComposite, SWT.BORDER);
        driverClassLocation.addListener(SWT.Modify, this);
        driverClassLocation.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        jarBrowseButton = new Button(locationComposite, SWT.PUSH);
        jarBrowseButton.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_JARBROWSEBTN_STR_UI_")); //$NON-NLS-1$
        jarBrowseButton.addListener(SWT.Selection, this);

        Label line = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
        GridData lineGridData = new GridData(GridData.FILL_HORIZONTAL);
        lineGridData.horizontalSpan = 2;
        line.setLayoutData(lineGridData);
    }

    /**
     * Adds the connection URL row. The text is enabled only while the selected driver is the
     * other-driver kind, as set in createContextData and handleEvent.
     */
    void createURLGroup(Composite parent) {

        // Connection URL
        Label urllabel = new Label(parent, SWT.NONE);
        urllabel.setText(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_CONNECTIONURL_LBL_UI_")); //$NON-NLS-1$

        Composite composite1 = new Composite(parent, SWT.NULL);
        GridLayout layout2 = new GridLayout();
        layout2.numColumns = 2;
        GridData grid = new GridData(768); // horizontal fill
        composite1.setLayout(layout2);
        composite1.setLayoutData(grid);

        url = new Text(composite1, SWT.BORDER);
        url.addListener(SWT.Modify, this);
        url.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    }

    /**
     * Fill the fields from the preference store, using the defaults when no
     * database has been stored yet
     */
    private void createContextData() {
        
            // An empty stored database name is taken to mean nothing has been saved yet, so every
            // field is filled from the store defaults. Otherwise every field comes from the stored
            // values, even ones that are empty.
            if(store.getString("TW_DATABASE").equals("")){
                databaseName.setText(store.getDefaultString("TW_DATABASE"));
                userId.setText(store.getDefaultString("TW_USERID"));
                String pass = store.getDefaultString("TW_PASSWORD");
                // The stored password may be encoded
                if(Encoder.isEncoded(pass))
                    pass = Encoder.decode(pass);
                password.setText(pass);
                // The vendor is set before the driver. The vendor's Modify event makes handleEvent
                // refill localDrivers, and the driver name can only match once that list holds the
                // vendor's drivers.
                databaseTypeCombo.setText(store.getDefaultString("TW_VENDOR"));
                localDrivers.setText(store.getDefaultString("TW_JDBC_DRIVER"));
                // Host, port, server, class, location and URL are written after the driver. Any
                // driver defaults that handleEvent applies on the driver change are therefore
                // replaced by the loaded values.
                host.setText(store.getDefaultString("TW_HOST"));
                port.setText(store.getDefaultString("TW_PORT"));
                server.setText(store.getDefaultString("TW_SERVER"));
                driverClassName.setText(store.getDefaultString("TW_JDBC_DRIVER_CLASS"));
                driverClassLocation.setText(store.getDefaultString("TW_CLASS_LOCATION"));
                url.setText(store.getDefaultString("TW_CONNECTION_URL"));
            }else{
                databaseName.setText(store.getString("TW_DATABASE"));
                userId.setText(store.getString("TW_USERID"));
                String pass1 = store.getString("TW_PASSWORD");
                // The stored password may be encoded
                if (Encoder.isEncoded(pass1))
                    pass1 = Encoder.decode(pass1);
                password.setText(pass1);
                databaseTypeCombo.setText(store.getString("TW_VENDOR"));
                localDrivers.setText(store.getString("TW_JDBC_DRIVER"));
                host.setText(store.getString("TW_HOST"));
                port.setText(store.getString("TW_PORT"));
                server.setText(store.getString("TW_SERVER"));
                driverClassName.setText(store.getString("TW_JDBC_DRIVER_CLASS"));
                driverClassLocation.setText(store.getString("TW_CLASS_LOCATION"));
                url.setText(store.getString("TW_CONNECTION_URL"));

        }

        // Enablement follows the loaded driver. The other-driver kind takes a hand-typed URL and
        // class name. A known driver derives the URL, needs host and port only when not local, and
        // needs a server only for one driver name. A null driver leaves every field enabled as
        // created.
        JDBCDriver jdbc = getJdbcDriver();
        if (jdbc != null) {
            if (jdbc.isOtherDriver()) {
                url.setEnabled(true);
                host.setEnabled(false);
                port.setEnabled(false);
                server.setEnabled(false);
                driverClassName.setEnabled(true);
            } else { // Not Other
                url.setEnabled(false);
                host.setEnabled(!jdbc.isLocal());
                port.setEnabled(!jdbc.isLocal());
                // The server field is enabled only for a driver whose name equals this literal
                // exactly.
                server.setEnabled(jdbc.getName().equals("INFORMIX JDBC NET DRIVER")); //$NON-NLS-1$
                driverClassName.setEnabled(false);
            } // if not otherdriver
        } // jdbc not null
    } // createContextData()

    /**
     * Revalidates each time the page is shown, so the message for the loaded or default values
     * appears at once.
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible)
            determinePageCompletion();
    }

    /**
     * Single listener for every registered field. Driver changes apply that driver's defaults, the
     * browse button fills the location, and vendor changes rebuild the driver list. Then, whatever
     * the source, the URL may be regenerated and the page is revalidated.
     */
    public void handleEvent(Event event) {

        Widget widget = event.widget;
        // Choosing a driver overwrites port, server, class name, location and URL with that
        // driver's values, and host too for local or other drivers, discarding what the user typed
        // there.
        if (widget == localDrivers) {
            JDBCDriver jdbc = getJdbcDriver();
            if (jdbc.isOtherDriver()) {
                url.setEnabled(true);
                host.setEnabled(false);
                port.setEnabled(false);
                server.setEnabled(false);
                driverClassName.setEnabled(true);
            } else { // Not Other
                url.setEnabled(false);
                host.setEnabled(!jdbc.isLocal());
                port.setEnabled(!jdbc.isLocal());
                server.setEnabled(jdbc.getName().equals("INFORMIX JDBC NET DRIVER")); //$NON-NLS-1$
                driverClassName.setEnabled(false);
            } // if not otherdriver
            // Local and other drivers have host disabled, so its text is cleared rather than left
            // stale; a remote driver keeps the host already typed.
            if (jdbc.isLocal() || jdbc.isOtherDriver()) {
                host.setText(""); //$NON-NLS-1$
            }
            // A driver with no default port leaves the field empty. For example, choosing one
            // after a driver with a port clears the old number.
            if (jdbc.isSetDefaultPortNumber()) {
                port.setText(jdbc.getDefaultPortNumber());
            } else {
                port.setText(""); //$NON-NLS-1$
            }
            // Enablement was set just above, so the server text is prefilled with a fixed prefix
            // only when this driver uses a server, and emptied otherwise.
            if (server.isEnabled()) {
                server.setText("ol_"); //$NON-NLS-1$

                //the server field is only enabled for Informix
            } else {
                server.setText(""); //$NON-NLS-1$
            }
            if (jdbc.isSetDriverClassName()) {
                driverClassName.setText(jdbc.getDriverClassName());
            } else {
                driverClassName.setText(""); //$NON-NLS-1$
            }
            // The class location is taken from the connection API only for a driver it has
            // registered. Otherwise the user must browse or type one, which validateDriver
            // requires.
            if (RDBConnectionAPI.getInstance().isRegisteredDriver(jdbc)) {
                driverClassLocation.setText(RDBConnectionAPI.getInstance().getClassLocation(jdbc));
            } else {
                driverClassLocation.setText(""); //$NON-NLS-1$
            }
            // If we change the JDBC driver we need to regenerate the URL
            url.setText(formURL());
        }
        // A cancelled or blank dialog returns null, which leaves the current location unchanged.
        if(widget == jarBrowseButton) {
            File file = getFile();
            if(file != null)
                driverClassLocation.setText(file.toString());
        }

        if (widget == databaseTypeCombo) {
            // The listener is detached while the list is rebuilt, because removeAll and add can
            // change the combo text. handleEvent would then look up a driver by an empty or
            // partial list.
            localDrivers.removeListener(SWT.Modify, this);
            localDrivers.removeAll();
            SQLVendor vendor = (SQLVendor) databaseDomains.get(databaseTypeCombo.getText());
            List jdbcs = vendor.getDrivers();
            Iterator it = jdbcs.iterator();
            // For drivers [other, A, B], index 0 is the other kind and is skipped. A at index 1
            // sets other to 1, and B is ignored because other is no longer 0. A is therefore
            // selected.
            int other = 0; //default but not the otherDriver
            int index = -1; // incremented to 0 in loop
            while (it.hasNext()) {
                JDBCDriver drv = (JDBCDriver) it.next();
                localDrivers.add(drv.getName());
                index++;
                if (!drv.isOtherDriver() && other == 0)
                    other = index;
            }
            // Re-attached once the list is complete, so driver changes are handled again.
            localDrivers.addListener(SWT.Modify, this);
            localDrivers.select(other);

        }

        // The URL is rebuilt only while it is driver-generated (disabled), and only for the fields
        // it is made from. An enabled URL holds the user's own text, which these edits leave
        // alone. The server counts only while enabled.
        if (!url.isEnabled()) {
            if (widget == databaseName || widget == host || widget == port || (server.isEnabled() && widget == server))
                url.setText(formURL());
        }

        // Runs for every event, so the message follows each keystroke in a registered field.
        determinePageCompletion();

    }

    /**
     * Builds the default name plus a number, starting one past the current connection count and
     * counting up until connectionExists reports no clash. For example, with 2 connections and the
     * name ending in 3 already taken, the result ends in 4.
     */
    String formUniqueConnectionName() {
        String name = ""; //$NON-NLS-1$
        int no = RDBConnectionAPI.getInstance().getConnections().length + 1;
        String str = ((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_DEFCONNECTIONNAME_UI_"); //$NON-NLS-1$
        while (true) {
            name = str + no;
            if (connectionExists(name))
                no++;
            else
                break;
        }
        return name;
    }

    /**
     * Names are compared ignoring case, so a name that differs only in case counts as taken. The
     * connection array is fetched again on each pass of the loop.
     */
    boolean connectionExists(String name) {
        int noCon;
        noCon = RDBConnectionAPI.getInstance().getConnections().length;
        for (int i = 0; i < noCon; ++i) {
            if (RDBConnectionAPI.getInstance().getConnections()[i].getName().equalsIgnoreCase(name))
                return true;
        }
        return false;
    }

    protected boolean determinePageCompletion() {
        // The message is cleared first, and the checks short-circuit in this order, so only the
        // first failing check's message is shown. Callers in this class ignore the returned value.
        setErrorMessage(null);
        return (validateDatabaseName() && validateDriver() && validateURL());
    }

    /**
     * Validate the selections for the JDBC drivers
     * 
     * @return Whether driver class name is valid
     */
    boolean validateDriver() {
        // Check for non-blank driver class name
        if (driverClassName.getText().length() < 1) {
            // Empty means zero characters, so a class name of only spaces passes.
            setErrorMessage(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_VALIDATEDRIVER_MSG1_UI_")); //$NON-NLS-1$
            return false;
        }
        // Check for non-blank driver location
        if (driverClassLocation.getText().length() < 1) {
            setErrorMessage(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_VALIDATEDRIVER_MSG2_UI_")); //$NON-NLS-1$
            return false;
        }
        // Check for non-blank host
        if (host.isEnabled() && host.getText().length() < 1) {
            // Host and server are required only while enabled, so local and other drivers pass
            // with them empty.
            setErrorMessage(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_VALIDATEDRIVER_MSG3_UI_")); //$NON-NLS-1$
            return false;
        }
        // Check for non-blank server
        if (server.isEnabled() && server.getText().length() < 1) {
            setErrorMessage(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_VALIDATEDRIVER_MSG4_UI_")); //$NON-NLS-1$
            return false;
        }
        return true;
    }

    /**
     * Validate the database name
     * 
     * @return Whether name is valid
     */
    boolean validateDatabaseName() {
        // With no field created yet, the name counts as valid instead of failing.
        if (databaseName != null) {
            if (databaseName.getText().length() <= 0) {
                setErrorMessage(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_NEWCONWIZVALIDATEDB_MSG_UI_")); //$NON-NLS-1$
                return false;
            }
        }
        return true;
    }

    /**
     * Validate the URL
     * 
     * @return Whether URL is valid
     */
    boolean validateURL() {
        // Every driver kind needs a non-empty URL, whether formURL built it or the user typed it.
        if (url != null) {
            if (url.getText().length() < 1) {
                setErrorMessage(((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_VALIDATEURL_MSG_UI_")); //$NON-NLS-1$
                return false;
            }
        }
        return true;
    }

    /**
     * The server text goes to the driver as the single extra argument only while the server field
     * is enabled; otherwise the driver gets an empty argument array. Host, port and database name
     * are passed to the selected driver's formURL, which returns the URL.
     */
    String formURL() {
        String[] args = null;
        if (server.isEnabled()) {
            args = new String[1];
            args[0] = server.getText();
        } else {
            args = new String[0];
        }
        return getJdbcDriver().formURL(
                getHost(),
                port.getText(),
                getDatabaseName(),
                args);
    }

    /**
     * Returns a File object representing the currently selected file in the
     * dialog.
     * 
     * @return the selected file, or null if the dialog was cancelled.
     */
    private File getFile() {
        // Opens a modal open-file dialog filtered to jar and zip files; open blocks until the user
        // closes it and returns null on cancel.
        FileDialog dlg = new FileDialog(getShell(), SWT.OPEN);
        if (fExtensions != null)
            dlg.setFilterExtensions(fExtensions);
        String res = dlg.open();
        if (res == null)
            return null;
        // Surrounding spaces are trimmed, and a path that is empty after trimming counts as no
        // selection.
        String fileName = res.trim();
        if (fileName.length() > 0)
            return new File(fileName);
        return null;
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
    
    private String getClassLocation(){
        return driverClassLocation.getText();
    }

    /**
     * Maps the vendor combo text to its SQLVendor, then asks that vendor for the driver named by
     * the driver combo. This depends on init having filled databaseDomains.
     */
    private JDBCDriver getJdbcDriver() {
        SQLVendor vendor = (SQLVendor) databaseDomains.get(databaseTypeCombo.getText());
        return vendor.findJdbcDriver(localDrivers.getText());
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    public void init(IWorkbench workbench) {
        // Runs before createContents, so store and databaseDomains are ready when
        // createContextData and the listeners use them.
        store = ((AbstractUIPlugin)TWPlugin.getInstance()).getPreferenceStore();
        Iterator i;

        databaseDomains = new Hashtable();

        // Keys use the same rendering as the vendor combo items, which lets getJdbcDriver look
        // vendors up by the combo's text.
        for (i = RDBSchemaFactoryImpl.getVendorDomains().iterator(); i.hasNext(); ) {
            EEnumLiteral domain = (EEnumLiteral) i.next();
            String name = SQLPrimitivesImpl.getRenderedDomainName(domain);
            databaseDomains.put(name, RDBSchemaFactoryImpl.getVendorFor(domain));
        }
    }


    /* (non-Javadoc)
     * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
     */
    protected void performDefaults() {
        // Resets only the widgets; nothing is written to the store until performOk. The default
        // password is decoded when encoded, as on load.
        super.performDefaults();
        databaseName.setText(store.getDefaultString("TW_DATABASE"));
        userId.setText(store.getDefaultString("TW_USERID"));
        String pass = store.getDefaultString("TW_PASSWORD");
        if(Encoder.isEncoded(pass))
            pass = Encoder.decode(pass);
        password.setText(pass);
        host.setText(store.getDefaultString("TW_HOST"));
        port.setText(store.getDefaultString("TW_PORT"));
        server.setText(store.getDefaultString("TW_SERVER"));
        url.setText(store.getDefaultString("TW_CONNECTION_URL"));
        driverClassName.setText(store.getDefaultString("TW_JDBC_DRIVER_CLASS"));
        driverClassLocation.setText(store.getDefaultString("TW_CLASS_LOCATION"));
        databaseTypeCombo.setText(store.getDefaultString("TW_VENDOR"));
        localDrivers.setText(store.getDefaultString("TW_JDBC_DRIVER"));
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.preference.IPreferencePage#performOk()
     */
    public boolean performOk() {
        // Returns true, letting the page close once the values are stored.
        savePreferences();
       return true; 
    }
    
    /**
     * Save the preference values to the store
     * @return always true
     */
    public boolean savePreferences(){
        // storeValues runs synchronously on the UI thread while a busy cursor is shown, so the
        // method returns only after every key is written.
        BusyIndicator.showWhile(getShell().getDisplay(), new Runnable() {
			public void run() {
                storeValues();
			}
		});
        
        return true;
    }

    /**
     * @return always true
     */
    private boolean checkSettings(){
        
        return true;
    }
    
    /**
     * Set preference store values
     */
    private void storeValues(){
        // Each field is written under its TW_ key, the same keys createContextData reads, so the
        // next opening of the page shows these values.
        store.setValue("TW_DATABASE", getDatabaseName());
        store.setValue("TW_USERID", getUserId());
        // The password is stored encoded; createContextData and performDefaults decode it when
        // Encoder reports it as encoded.
        store.setValue("TW_PASSWORD", Encoder.encode(getPassword()));
        store.setValue("TW_JDBC_DRIVER", getLocalDriver());
        store.setValue("TW_HOST", getHost());
        store.setValue("TW_PORT", getPort());
        store.setValue("TW_SERVER", getServer());
        store.setValue("TW_VENDOR",getVendor());
        store.setValue("TW_JDBC_DRIVER_CLASS", getDriverClass());
        store.setValue("TW_CLASS_LOCATION", getClassLocation());
        store.setValue("TW_CONNECTION_URL", getUrl());
    }
}
