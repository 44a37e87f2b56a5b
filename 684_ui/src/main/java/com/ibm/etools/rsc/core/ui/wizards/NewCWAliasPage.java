/*
 * Builds the wizard page where a DB2 connection's JDBC driver, URL details and user id/password
 * are chosen, and wires a test-connection button to the wizard. createControl only lays out the
 * widgets and marks the page incomplete. The first setVisible(true) runs populateGUI, which adds
 * listeners, applies defaults, fills the driver combo and either copies an existing connection
 * into the page or lets the details panel fill itself. The drivers map is shared by fillDrivers,
 * fillFromConnection and getSelectedDriver. Each change to the combo is routed through handleEvent
 * to the details panel and the wizard, and completion is recomputed from this page and both
 * sub-panels.
 */
package com.ibm.etools.rsc.core.ui.wizards;

import com.ibm.etools.rdbschema.JDBCDriver;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.impl.SQLPrimitivesImpl;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.connection.DB2Version;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;
import com.ibm.etools.sqlmodel.SQLModelPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

public class NewCWAliasPage extends RDBWizardPage implements Listener {
	
	/**
	 * Bit flags passed unchanged to the details and user panels; this class itself only tests bit
	 * 8, which decides whether the driver combo is enabled.
	 */
	protected int contentOptions = 0;
	/**
	 * Set on the first visible call and never cleared. It gates populateGUI, fillFromConnection
	 * and page validation.
	 */
	protected boolean hasBeenHere = false;
	
	protected Label       driverLabel;
	protected Combo       driverCombo;
	
	protected HashMap drivers = null; //entries are Integer, JDBCDriver, where the Integer is the combo index
	
	protected Group detailsGroup;
	protected INewCWURLDetails detailsPanel;
	protected NewCWUidPwd       userPanel;
	protected Button            testConnection;

	public NewCWAliasPage(String dsPageName) {
		this(dsPageName,0);
	}

	/**
	 * Title, description and the driver map are prepared here, before any widget exists; widgets
	 * come later from createControl.
	 */
	public NewCWAliasPage(String dsPageName, int contentOptions) {
		super(dsPageName);
		setTitle(getString("CUI_NEWCW_ALIAS_TITLE_UI_"));
		setDescription(getString("CUI_NEWCW_ALIAS_DESC_UI_"));
		
		this.contentOptions = contentOptions;
		
		initialize();
		
		dialogSettingInit();
	}
	
	/**
	 * Must run before detailsPanel.getComposite in createGUI, because the panel does not exist
	 * until this call.
	 */
	protected void constructDetails() {
		detailsPanel = new NewCWJDBCDetailsT2(contentOptions);
		detailsPanel.setParentPage(this);
	}
	
	/**
	 * The cast succeeds only while constructDetails builds a NewCWJDBCDetailsT2; any other panel
	 * type throws ClassCastException here.
	 */
	public NewCWJDBCDetailsT2 getT2Details() {
		return (NewCWJDBCDetailsT2)detailsPanel;
	}
	
	protected void initialize() {
		drivers = new HashMap();
	}
	
	/**
	 * Empty here, though the constructor calls it on every new page.
	 */
	public void dialogSettingInit() {
    }
	
	/**
	 * The page starts incomplete and its widgets stay empty; they are filled only when setVisible
	 * first shows the page.
	 */
	public void createControl(Composite parent) {
		RSCCoreUIWidgetFactory uiFactory = NewConnectionWizard.getUIFactory();

		Composite content = uiFactory.createComposite(parent, SWT.NONE);

		Layout layout = new GridLayout();
		((GridLayout)layout).numColumns = 2;
		((GridLayout)layout).verticalSpacing = 3;
		content.setLayout(layout);
		
		GridData data = new GridData(
			GridData.HORIZONTAL_ALIGN_FILL |
			GridData.GRAB_HORIZONTAL |
			GridData.VERTICAL_ALIGN_FILL |
			GridData.GRAB_VERTICAL);
		
		content.setLayoutData(data);

		initializeDialogUnits(content);
		createGUI(content, uiFactory);

		setControl(content);

		setPageComplete(false);
	}
	
	
    /**
     * Listeners are attached first so that the combo changes made by setPageDefaults and
     * fillDrivers reach handleEvent, which pushes the chosen driver to the details panel and the
     * wizard.
     */
    protected void populateGUI() {
		Composite content = getControl().getParent();
		addWorkbenchHelp(content);
		addListeners(); // listeners must be added before default values are set
		setPageDefaults();
		fillDrivers();			
		NewConnectionWizard wiz = (NewConnectionWizard)getWizard();
		RDBConnection existing = wiz.getExistingConnection();
		// With an existing connection, the driver, details and user fields are taken from it;
		// otherwise the details panel uses its own defaults.
		if (existing != null)
			fillFromConnection(existing);
		else
			detailsPanel.populateGUI();
		setPageComplete(determinePageCompletion());
	}
	
    /**
     * Two-column grid with no outer margin, shared by the driver row and the panels added to it.
     */
    protected Composite createComposite (Composite parent, RSCCoreUIWidgetFactory factory) {
		Composite composite = factory.createComposite(parent, SWT.NONE);
		
		Layout layout = new GridLayout();
		((GridLayout)layout).marginWidth = 0;
		((GridLayout)layout).marginHeight = 0;
		((GridLayout)layout).numColumns = 2;
		((GridLayout)layout).horizontalSpacing = 5;
		((GridLayout)layout).verticalSpacing = 5;
		composite.setLayout(layout);
		
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gd);
		return composite;		
		
    }
	
	/**
	 * selectIndex counts every driver in the wizard's list, while the map keys come from
	 * drivers.size(), which grows only when an entry is added, so the keys stay equal to combo
	 * positions even when drivers are skipped.
	 */
	protected void fillDrivers() {
		int defIndex = 0;
		int selectIndex = -1;
		driverCombo.removeAll();
		drivers.clear();
		ArrayList defaultDrivers = (ArrayList)((NewConnectionWizard)getWizard()).getDB2Drivers();
		for (Iterator iter = defaultDrivers.iterator(); iter.hasNext();) {
			JDBCDriver driver = (JDBCDriver)iter.next();
			++selectIndex;

			// The generic "other" driver is always listed under a fixed label. It skips the
			// default-index update below.
			if (driver.isOtherDriver()) {				
				driverCombo.add(getString("CUI_NEWCW_JDBCDRV_OTHER_VAL_UI_"));
				drivers.put(new Integer(drivers.size()),driver);
				continue;
			}
			String alias = getDriverTranslation(driver);
			if (alias != null) {
				String driverClassName = driver.getDriverClassName();
				// The Universal and AS400 Toolbox drivers are always treated as local drivers
				if (driverClassName.equals("com.ibm.db2.jcc.DB2Driver")) {
					driver.setIsLocal(true);
					driver.setDbSubnameTemplate("{3}");
				}
				else if (driverClassName.equals("com.ibm.as400.access.AS400JDBCDriver")) {
					driver.setIsLocal(true);
					driver.setDbSubnameTemplate("{3};{4}");
				}
				// Drivers with a translated or fallback name are listed only when local; the two
				// drivers above are forced local first, so they always appear.
				if (driver.isIsLocal()) {
					driverCombo.add(alias);						
					drivers.put(new Integer(drivers.size()), driver);
				}
			}
			else {
				driverCombo.add(simplifyDriverName(driver.getName()));
				drivers.put(new Integer(drivers.size()), driver);
			}
			// defIndex is a position in the wizard's list, not in the combo. For a list of three
			// ordinary local drivers it becomes 0 on the first pass, 1 on the second, and then
			// stays 1.
			if (defIndex == 0)
				defIndex = selectIndex;
		} //end for loop
		driverCombo.select(defIndex);
	}

    /**
     * The details group, the user panel and the test button all go into the driver row and span
     * both of its columns, so each sits below the driver label and combo.
     */
    protected void createGUI(Composite parent, RSCCoreUIWidgetFactory factory) {
		Composite driverRow = createDriverSide(parent, factory);
		detailsGroup = factory.createGroup(driverRow, getString("CUI_NEWCW_DETAILS_GROUP_UI_"), SWT.NONE);
		Layout layout = new GridLayout();
		((GridLayout)layout).marginWidth = 3;
		((GridLayout)layout).marginHeight = 3;
		detailsGroup.setLayout(layout);

		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.grabExcessVerticalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = 2;
		detailsGroup.setLayoutData(data);
	
		constructDetails();
		Composite details = detailsPanel.getComposite(detailsGroup, factory);
		
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = 2;
		details.setLayoutData(data);

		userPanel = new NewCWUidPwd(this, contentOptions);
		Composite userPwdSection = userPanel.getComposite(driverRow, factory);

		data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = 2;
		userPwdSection.setLayoutData(data);

		testConnection = factory.createButton(driverRow, SWT.PUSH);
		testConnection.setText(getString("CUI_NEWCW_ALIAS_TESTCONNECTION_UI_"));
		data = new GridData();
		data.horizontalSpan = 2;
		testConnection.setLayoutData(data);

    }

    /**
     * Returns the two-column row that later holds every other section of the page. The label and
     * the combo fill its first grid row.
     */
    protected Composite createDriverSide(Composite parent, RSCCoreUIWidgetFactory factory) {
		Composite data = createComposite(parent, factory);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.horizontalSpan = 1;
		data.setLayoutData(gd);

		Label lbl = factory.createLabel(data, SWT.NONE);
		lbl.setText(getString("CUI_NEWCW_ALIAS_DRV_LBL_UI_"));
		gd = new GridData();
		gd.verticalAlignment = GridData.BEGINNING;
		lbl.setLayoutData(gd);

		// Read-only, so the user can only choose among the entries that fillDrivers or
		// fillFromConnection add.
		driverCombo = factory.createCombo(data, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		gd = new GridData();
		gd.verticalAlignment = GridData.BEGINNING;
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		driverCombo.setLayoutData(gd);

		return data;

    }

	protected void addWorkbenchHelp(Composite content) {
		WorkbenchHelp.setHelp(driverCombo, "com.ibm.etools.rsc.newcwDriverCombo");
		WorkbenchHelp.setHelp(testConnection, "com.ibm.etools.rsc.newcwTestConnection");
	}

	protected void addListeners() {
		driverCombo.addListener(SWT.Modify, this);
		testConnection.addListener(SWT.Selection, this);
		userPanel.addListeners();
	}

	/**
	 * Set the defaults for all widgets on this page, except for those
	 * widgets on the URL panel.  It is called in populateGUI()
	 */

	protected void setPageDefaults() {		
		IWizard wiz = getWizard();
		RDBConnection cxn = null;
		SQLVendor vendor = null;
		if (wiz instanceof NewConnectionWizard) {
			cxn = ((NewConnectionWizard)wiz).getExistingConnection();
			vendor = ((NewConnectionWizard)wiz).getDB2Vendor();
			// The wizard's vendor is set from its DB2 vendor only when the connection type is 1.
			if (((NewConnectionWizard)wiz).getConnectionType() == 1){
				((NewConnectionWizard)wiz).setVendor(vendor);
			}
		}
		
		if (cxn == null) {			
			int defType = RSCCoreUIUtil.getDefaultVendorType();
			if (vendor != null){
				defType = vendor.getDomainType().getValue();
			} else {
				driverCombo.setEnabled(false); // no vendor assigned to the dialog
			}
			RSCCoreUIPlugin.setComboText(driverCombo,SQLPrimitivesImpl.getRenderedDomainName(defType));			
			internalLoadWidgetValues();
		}else {					
			// For an existing connection, the stored settings are applied first, and then any
			// non-empty user id or password from the connection overrides the stored values.
			internalLoadWidgetValues();			

			String temp = cxn.getUserid();
			if ((temp != null) && (temp.length() > 0))
				userPanel.setUserId(temp);
			temp = cxn.getPassword();
			if ((temp != null) && (temp.length() > 0))
				userPanel.setPassword(temp);
		}
		if (vendor == null)
			driverCombo.setEnabled((contentOptions & 8) == 0); // enabled only if the read-only option is not set
	}

	/**
	 * The DBMS entry is always the fixed DB2 product name; the driver entry is the combo's current
	 * text.
	 */
	public void setSummaryDetails() {
		NewConnectionWizard cw = (NewConnectionWizard)getWizard();
		cw.setSetting(getString("CUI_NEWCW_SUMMARY_SET_DBMS_UI_"),"IBM DB2 Universal Database");
		cw.setSetting(getString("CUI_NEWCW_SUMMARY_SET_DRIVER_UI_"),driverCombo.getText());
		detailsPanel.setSummaryDetails();
		userPanel.setSummaryDetails();
	}

	/**
	 * Sets the dialog page visibility. Calls populate GUI upon first visiting
	 * the page.
	 */
	public void setVisible(boolean visible) {

		if (visible) {
			// Later visits only recompute completion, so the values already typed are kept.
			if (!hasBeenHere) {
				hasBeenHere = true;
				populateGUI();
			} else {
				setPageComplete(determinePageCompletion());
			}

			// This block changes the title by appending the connection name
			String connName = ((NewConnectionWizard) getWizard())
					.getConnectionName();
			if (connName != null) {
				String newTitle = new StringBuffer(
						String.valueOf(getString("CUI_NEWCW_TITLE"))).append(" - ").append(
						connName).toString();
				((Wizard) getWizard()).setWindowTitle(newTitle);
				getShell().setText(newTitle);
			}
		}
		super.setVisible(visible);
	}

	/**
	 * Determine the completion of the page.
	 */
	protected boolean determinePageCompletion() {

		// The && operators short-circuit, so the panels are not checked once this page's own
		// validation fails. The test button is enabled only when all three checks pass.
		boolean complete = validatePage() && detailsPanel.determinePageCompletion() && userPanel.determinePageCompletion();
		if (complete) {
			setErrorMessage(null);
		}
		
		testConnection.setEnabled(complete);
		return complete;
		
	}
	
    /*
     * Returns false if the page has not been visited yet or the
     * driver validation fails.
     */
	protected boolean validatePage() {
		if (beenHere() && validateDriver())
			return true;

		return false;
	}
	
	/**
	 * An editing wizard counts as visited, so an existing connection can be validated before the
	 * page is shown.
	 */
	protected boolean beenHere() {
		if (!hasBeenHere && !((NewConnectionWizard)getWizard()).isEditing()) 
			return false;
		return true;
	}

	protected boolean validateDriver() {
		// A combo not yet created counts as valid. Only an existing combo with no selection (index
		// -1) sets the required-driver error.
		if (driverCombo != null && driverCombo.getSelectionIndex() < 0) {
			setErrorMessage(getString("CUI_NEWCW_VALIDATE_DRIVER_REQ_UI_"));
			return false;
		}
		return true;
	}

	public void handleEvent(Event event) {
		Widget source = event.widget;
		NewConnectionWizard wiz = (NewConnectionWizard)getWizard();
		// A test-connection click returns at once and does not recompute completion.
		if (source == testConnection) {
			wiz.performTestConnection();
			return;
		} else if (source == driverCombo) {
			// Null when nothing is selected, in which case neither the panel nor the wizard is
			// updated.
			JDBCDriver driver = getSelectedDriver();
			if (driver != null)
			{
				detailsPanel.setDriver(driver);
				wiz.updateDriver(driver);
			}
		}
		setPageComplete(determinePageCompletion());
	}

	protected JDBCDriver getSelectedDriver() {
		JDBCDriver driver = null;
		// Index -1 has no map entry, so the result is null. A map value may also be a two-element
		// array whose first element is the driver; this class itself stores only plain drivers.
		int index = driverCombo.getSelectionIndex();
		Object obj = drivers.get(new Integer(index));
		if (obj != null) {
			if (obj.getClass().isArray()) {
				index = ((Integer)((Object[])obj)[1]).intValue();					
				obj = ((Object[])obj)[0];
			}
			driver = (JDBCDriver)obj;
		}
		return driver;
	}

	/*
	 * If the driver is one of the known DB2 or AS400 drivers, this
	 * method will return a translated string.  Otherwise, it will
	 * return the driver name
	 */
	protected String getDriverTranslation(JDBCDriver driver) {
		// Class names are compared exactly, so a differently cased class name falls through to the
		// driver's own name.
		Object obj = null;
		String driverClassName = driver.getDriverClassName();
		if (driverClassName.equals("COM.ibm.db2.jdbc.app.DB2Driver"))
			driverClassName = getString("CUI_NEWCW_JDBCDRV_DB2APP_VAL_UI_");
		else if (driverClassName.equals("COM.ibm.db2.jdbc.net.DB2Driver"))
			driverClassName = getString("CUI_NEWCW_JDBCDRV_DB2NET_VAL_UI_");
		else if (driverClassName.equals("com.ibm.as400.access.AS400JDBCDriver"))
    		driverClassName = getString("CUI_NEWCW_JDBCDRV_400TOOLBOX_VAL_UI_");
        else if (driverClassName.equals("com.ibm.db2.jcc.DB2Driver"))
    		driverClassName = getString("CUI_NEWCW_JDBCDRV_DB2UNIVERSAL_VAL_UI_");
		else // default case
    		driverClassName = driver.getName(); // return non-translated name
 
		return driverClassName;
	}

	// remove " Driver" and " JDBC" from the end of the driver name
	protected String simplifyDriverName(String driverName) {
  	// The " DRIVER" suffix test ignores case, but the " JDBC" test does not. For example, "Sample
  	// JDBC driver" becomes "Sample JDBC" and then "Sample".
  	if (driverName.toUpperCase().endsWith(" DRIVER"))
			driverName = driverName.substring(0,driverName.length() - 7);
		if (driverName.endsWith(" JDBC"))
			driverName = driverName.substring(0,driverName.length() - 5);
		return driverName;
  }

	protected void enableAll(boolean enable) {
	}

	public String getFile(String[] extensions) {
		StringBuffer returnVal = new StringBuffer();
		// SWT.MULTI allows several files to be chosen. Each chosen name is joined to the dialog's
		// filter path.
		FileDialog fd = new FileDialog(getShell(), SWT.MULTI);
		if (extensions != null)
			fd.setFilterExtensions(extensions);
		fd.open();
		String path = fd.getFilterPath();
		String files[] = fd.getFileNames();
		if (files != null) {
			// multiple zip/jar files are joined with the jar file separator
			for (int i = 0; i< files.length; i++)
			{
				// The separator is put only between entries. With no file names, an empty string
				// is returned.
				if(returnVal.length() > 0)
				   	returnVal.append(RDBConnection.JARFILE_SEPARATOR);	
				returnVal.append(path).append(File.separator).append(files[i]); 

			}			
		}
		return returnVal.toString();
	}

	public void fillFromConnection(RDBConnection aConnection){
		// Only fill the section once the page has been visited
		if (hasBeenHere){
    		NewConnectionWizard wiz = (NewConnectionWizard)getWizard();
    		SQLVendor vendor = wiz.getVendor(aConnection);
    		// If the connection to fill is DB2, then fill,
    		//   otherwise, quit the job for nothing.
    		if (!DB2Version.isDB2(vendor))
    			return;
    		if (driverCombo != null) {
                //	 Set the driver combo field
      			JDBCDriver tmpDriver = wiz.getDriver(aConnection);
    			Object obj = null;
    			String alias = null;
    			int index = -1;
    
    			if (tmpDriver.isOtherDriver()) {				
    				alias = getString("CUI_NEWCW_JDBCDRV_OTHER_VAL_UI_");
    			}
    			else {
    				alias = getDriverTranslation(tmpDriver);
                }
                
                // The same label text that fillDrivers used is looked up. A driver not yet listed
                // is appended, and its key drivers.size() equals the new combo position, so
                // getSelectedDriver can still find it.
                index = driverCombo.indexOf(alias);
                if (index > -1)
                	driverCombo.select(index);
				else
				{
					driverCombo.add(alias);
					index = drivers.size();
					drivers.put(new Integer(index), tmpDriver);
					driverCombo.select(index);
				}
			}
    		if (detailsPanel != null)
    			detailsPanel.fillFromConnection(aConnection);
    		if (userPanel != null)
    			userPanel.fillFromConnection(aConnection);
		}
	}

	public void setConnectionDetails(RDBConnection aConnection){
		detailsPanel.setConnectionDetails(aConnection);
		userPanel.setConnectionDetails(aConnection);
	}
	
	/**
	 * Only the attributes the source has set are copied, except isLocal, which is always copied.
	 * Unset attributes keep the factory defaults of the new driver.
	 */
	protected JDBCDriver cloneJDBCDriver(JDBCDriver d) {
		JDBCDriver copy = SQLModelPlugin.getRDBSchemaPackage().
		getRDBSchemaFactory().createJDBCDriver();		

		if (d.hasDbSubnameTemplate())
			copy.setDbSubnameTemplate(d.getDbSubnameTemplate());
		if (d.hasDefaultPortNumber())
			copy.setDefaultPortNumber(d.getDefaultPortNumber());
		if (d.hasDriverClassName())
			copy.setDriverClassName(d.getDriverClassName());
		if (d.hasHostSubnameTemplate())
			copy.setHostSubnameTemplate(d.getHostSubnameTemplate());
		copy.setIsLocal(d.getIsLocal());
		if (d.hasName())
			copy.setName(d.getName());
		if (d.hasPortSubnameTemplate())
			copy.setPortSubnameTemplate(d.getPortSubnameTemplate());
		if (d.hasProtocol())
			copy.setProtocol(d.getProtocol());
		if (d.hasReaderClassName())
			copy.setReaderClassName(d.getReaderClassName());
		if (d.hasSubprotocol())
			copy.setSubprotocol(d.getSubprotocol());
		if (d.hasSubprotocolTemplate())
			copy.setSubprotocolTemplate(d.getSubprotocolTemplate());
		if (d.hasVendor())
			copy.setVendor(d.getVendor());

		return copy;
	}
	
    protected void internalLoadWidgetValues() {
    	IDialogSettings settings = null;
   		settings = getWizard().getDialogSettings();
		if (settings != null) {
			// The same key is written by internalSaveWidgetValues, so the driver text stored there
			// is restored here.
			String text = settings.get("NewConnectionWizard.STORE_JDBC_DRIVER");		
			if (text != null)
				driverCombo.setText(text);
		}
		userPanel.internalLoadWidgetValues();
    }
    
    /**
     * The combo text is saved, and then each sub-panel saves its own fields.
     */
    public void internalSaveWidgetValues() {
	    IDialogSettings settings = getWizard().getDialogSettings();
    	if (settings != null) {		    		
			settings.put("NewConnectionWizard.STORE_JDBC_DRIVER", driverCombo.getText());
    	}
		detailsPanel.internalSaveWidgetValues();
		userPanel.internalSaveWidgetValues();
    }
   
}
