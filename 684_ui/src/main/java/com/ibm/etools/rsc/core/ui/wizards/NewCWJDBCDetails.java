/*
 * Builds and runs the shared wizard panel for a JDBC connection's driver class, class location (a
 * list of jar paths) and connection URL, leaving only formURL for a subclass. The otherDriver flag
 * picks editable drop-down combos or single-line read-only texts for the driver and URL, while the
 * location is always a combo with a browse button. setParentPage must come before getComposite,
 * which builds the widgets once and attaches listeners; setDriver, fillFromConnection and
 * populateGUI then fill them, and setDriver and populateGUI rewrite the URL from formURL. A
 * location the user types or browses to is validated and kept in the static userInput map, which
 * setDriver prefers over the registered location. determinePageCompletion checks driver, location
 * and URL in turn; setConnectionDetails copies the values into an RDBConnection, and
 * internalSaveWidgetValues adds them to the dialog-settings history.
 */
package com.ibm.etools.rsc.core.ui.wizards;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.JDBCDriver;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;

import java.io.File;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * This is the base class with the common user interface for JDBC driver details.
 */
public abstract class NewCWJDBCDetails implements INewCWURLDetails, Listener {
  /**
   * Driver type code set by setDriverType and returned by getDriverType; nothing else in this
   * class reads it.
   */
  protected int        type;
  /**
   * Bit flags given to the constructor; only bit 0x10 is tested here, in enableAll, where it
   * disables every widget.
   */
  protected int        contentOptions;
  /**
   * When true the driver and URL fields are the combos driverCombo and urlCombo, otherwise the
   * texts driverDisplay and urlDisplay; exactly one of each pair is created and the other stays
   * null.
   */
  protected boolean    otherDriver;
  /**
   * Set by setDriver and may be null; validateLocation and validateURL use it to decide which
   * checks apply.
   */
  protected JDBCDriver driver;

  protected Label              driverLabel;
  protected Combo              driverCombo;
  protected Text               driverDisplay;
  protected Label              locationLabel;
  protected Combo              locationCombo;
  protected Button             browseLocation;
  protected Label              urlLabel;
  protected Combo              urlCombo;
  protected Text               urlDisplay;

  /**
   * Extra URL arguments from setOtherArgs; getParameters appends driverparms after them.
   */
  protected String[]           parameters;
  /**
   * Fixed arguments for one driver class, set or cleared by setDriver.
   */
  protected String[]           driverparms;

  protected RDBWizardPage      parentPage;
  /**
   * Created once by getComposite; while it is null no widgets exist.
   */
  protected Composite          contents;
  /**
   * Static, so all instances share it; it holds the user's class location under a single key, read
   * by setDriver and written by handleEvent and fillFromConnection.
   */
  static protected HashMap     userInput;

  /**
   * Makes populateGUI run its work only once per instance.
   */
  protected boolean            beenHere = false;
  
  public NewCWJDBCDetails(int contentOptions, boolean otherDriver) {
    this.contentOptions = contentOptions;
    this.otherDriver = otherDriver;
    // Each new instance replaces the shared map, so any location stored by an earlier instance is
    // dropped.
    userInput = new HashMap(7);
  }
  
  /**
   * @see com.ibm.etools.rsc.core.ui.wizards.INewCWURLDetails#createLayout(Composite)
   */
  public void createLayout(Composite parent) {
    // Three columns fit a label, a field and the browse button; rows without a button give their
    // field a span of 2.
    GridLayout layout = new GridLayout();
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    layout.numColumns = 3;
    layout.horizontalSpacing = 5;
    layout.verticalSpacing = 5;
    parent.setLayout(layout);
  }

  /**
   * @see com.ibm.etools.rsc.core.ui.wizards.INewCWURLDetails#createGUI(Composite, RSCCoreUIWidgetFactory)
   */
  public void createGUI(Composite parent, RSCCoreUIWidgetFactory widgetFactory) {
	  
	      // Adds three rows in order: driver class, class location with browse button, and URL. It
	      // reads label text through parentPage, so setParentPage must be called first.
	      GridData layoutData;
		  driverLabel = widgetFactory.createLabel(parent,0);
		  driverLabel.setText(parentPage.getString("CUI_NEWCW_JDBCDRIVERCLS_LBL_UI_")); //$NON-NLS-1$
		
		  layoutData = new GridData();
		  layoutData.verticalAlignment = GridData.BEGINNING;
		  layoutData.horizontalSpan = 1;
		  driverLabel.setLayoutData(layoutData);
		
		  // Only one widget per field is made, so later code always branches on otherDriver before
		  // touching it.
		  if (otherDriver) {
		    driverCombo = widgetFactory.createCombo(parent,SWT.BORDER | SWT.DROP_DOWN);
		  } else {
		    driverDisplay = widgetFactory.createText(parent,SWT.BORDER | SWT.READ_ONLY | SWT.SINGLE);
		  }
		  
		  layoutData = new GridData();
		  layoutData.horizontalAlignment = GridData.FILL;
		  layoutData.verticalAlignment = GridData.BEGINNING;
		  layoutData.grabExcessHorizontalSpace = true;
		  layoutData.horizontalSpan = 2;
		  if (otherDriver) {
		    driverCombo.setLayoutData(layoutData);
		  } else {
		    driverDisplay.setLayoutData(layoutData);
		  }
		  
		  locationLabel = widgetFactory.createLabel(parent,0);
		  locationLabel.setText(parentPage.getString("CUI_NEWCW_JDBCCLSLOCATION_LBL_UI_")); //$NON-NLS-1$
		
		  layoutData = new GridData();
		  layoutData.verticalAlignment = GridData.BEGINNING;
		  layoutData.horizontalSpan = 1;
		  locationLabel.setLayoutData(layoutData);
		
		  locationCombo = widgetFactory.createCombo(parent,SWT.BORDER | SWT.DROP_DOWN);
		
		  layoutData = new GridData();
		  // The hint keeps the location combo 200 pixels wide before extra space is shared out.
		  layoutData.widthHint =200;
		  layoutData.horizontalAlignment = GridData.FILL;
		  layoutData.grabExcessHorizontalSpace = true;
		  layoutData.verticalAlignment = GridData.BEGINNING;
		  layoutData.grabExcessHorizontalSpace = true;
		  layoutData.horizontalSpan = 1;
		  locationCombo.setLayoutData(layoutData);
		
		  browseLocation = widgetFactory.createButton(parent,SWT.PUSH);
		  browseLocation.setText(parentPage.getString("CUI_NEWCW_JARBROWSE_BTN_UI_")); //$NON-NLS-1$
		
		  layoutData = new GridData();
		  layoutData.verticalAlignment = GridData.BEGINNING;
		  layoutData.horizontalAlignment = GridData.FILL;
		  layoutData.grabExcessHorizontalSpace = true;
		  layoutData.horizontalSpan = 1;
		  browseLocation.setLayoutData(layoutData);
		  
		  urlLabel = widgetFactory.createLabel(parent,0);
			urlLabel.setText(parentPage.getString("CUI_NEWCW_CONNECTIONURL_LBL_UI_")); //$NON-NLS-1$
		
			layoutData = new GridData();
			layoutData.verticalAlignment = GridData.BEGINNING;
			layoutData.horizontalSpan = 1;
			urlLabel.setLayoutData(layoutData);
		
			if (otherDriver) {
			  urlCombo = widgetFactory.createCombo(parent,SWT.BORDER | SWT.DROP_DOWN);
			} else {
			  urlDisplay = widgetFactory.createText(parent,SWT.BORDER | SWT.READ_ONLY | SWT.SINGLE);
			}
			layoutData = new GridData();
			layoutData.horizontalAlignment = GridData.FILL;
			layoutData.verticalAlignment = GridData.BEGINNING;
			layoutData.grabExcessHorizontalSpace = true;
			layoutData.horizontalSpan = 2;
			if (otherDriver) {
			  urlCombo.setLayoutData(layoutData);
			} else {
			  urlDisplay.setLayoutData(layoutData);
		  } 
	  }

  /**
   * Disables all of the components in the contents when content option 0x10 is set.
   */
  protected void enableAll() {
    // Only bit 0x10 triggers anything; without it the widgets keep their current state.
    if ((contentOptions & 0x10) != 0) {
      driverLabel.setEnabled(false);
      if (otherDriver) {
        driverCombo.setEnabled(false);
      } else {
        driverDisplay.setEnabled(false);
      }
      locationLabel.setEnabled(false);
      locationCombo.setEnabled(false);
      browseLocation.setEnabled(false);
      urlLabel.setEnabled(false);
      if (otherDriver) {
        urlCombo.setEnabled(false);
      } else {
        urlDisplay.setEnabled(false);
      }
    }
  }
  
  /**
   * Registers the context help ids for the driver, location and URL widgets.
   */
  protected void addWorkbenchHelp(Composite composite) {
    // Help ids go on whichever driver and URL widget exists, following the same otherDriver split
    // as createGUI.
    if (otherDriver) {
      WorkbenchHelp.setHelp(driverCombo, "com.ibm.etools.rsc.newcwDriverClass"); //$NON-NLS-1$
    } else {
      WorkbenchHelp.setHelp(driverDisplay, "com.ibm.etools.rsc.newcwDriverClass"); //$NON-NLS-1$
    }
    WorkbenchHelp.setHelp(locationCombo, "com.ibm.etools.rsc.newcwLocationCombo"); //$NON-NLS-1$
    WorkbenchHelp.setHelp(browseLocation, "com.ibm.etools.rsc.newcwBrowseLocation"); //$NON-NLS-1$
    if (otherDriver) {
      WorkbenchHelp.setHelp(urlCombo, "com.ibm.etools.rsc.newcwURL"); //$NON-NLS-1$
    } else {
      WorkbenchHelp.setHelp(urlDisplay, "com.ibm.etools.rsc.newcwURL"); //$NON-NLS-1$
    }
  }

  public void addListeners() {
    // Removing first keeps a repeated call from registering this object twice for Modify on the
    // location combo.
    locationCombo.removeListener(SWT.Modify, this);
    browseLocation.removeListener(SWT.Modify, this);
    locationCombo.addListener(SWT.Modify, this);
    browseLocation.addListener(SWT.Selection, this);
  }
  
  public void removeListeners() {
    locationCombo.removeListener(SWT.Modify, this);
    browseLocation.removeListener(SWT.Selection, this);
  }
  
  /**
   * @see com.ibm.etools.rsc.core.ui.wizards.INewCWURLDetails#setSummaryDetails()
   */
  public void setSummaryDetails() {
    // Writes three label/value pairs to the wizard's summary settings, reading the driver and URL
    // from whichever widget exists.
    NewConnectionWizard wizard = (NewConnectionWizard)parentPage.getWizard();
    
    if (otherDriver) {
      wizard.setSetting(parentPage.getString("CUI_NEWCW_SUMMARY_SET_DRIVERCLASS_UI_"),driverCombo.getText()); //$NON-NLS-1$
    } else {
      wizard.setSetting(parentPage.getString("CUI_NEWCW_SUMMARY_SET_DRIVERCLASS_UI_"),driverDisplay.getText()); //$NON-NLS-1$
    }
    wizard.setSetting(parentPage.getString("CUI_NEWCW_SUMMARY_SET_DRIVERJARS_UI_"),locationCombo.getText()); //$NON-NLS-1$
    if (otherDriver) {
      wizard.setSetting(parentPage.getString("CUI_NEWCW_SUMMARY_SET_CONURL_UI_"),urlCombo.getText()); //$NON-NLS-1$
    } else {
      wizard.setSetting(parentPage.getString("CUI_NEWCW_SUMMARY_SET_CONURL_UI_"),urlDisplay.getText()); //$NON-NLS-1$
    }
  }
  
  /**
   * @see com.ibm.etools.rsc.core.ui.wizards.INewCWURLDetails#setParentPage(RDBWizardPage)
   */
  public void setParentPage(RDBWizardPage parentPage) {
    this.parentPage = parentPage;
  }
  
  /**
   * @see com.ibm.etools.rsc.core.ui.wizards.INewCWURLDetails#setDriverType(int)
   */
  public void setDriverType(int type) {
    this.type = type;
  }

  /**
   * @see com.ibm.etools.rsc.core.ui.wizards.INewCWURLDetails#setDriver(JDBCDriver)
   */
  public void setDriver(JDBCDriver jdbcDriver) {
    // Must run after getComposite, since it writes to widgets. It sets the driver text, picks the
    // class location, sets whether the driver and URL can be edited, and then rebuilds the URL.
    driver = jdbcDriver;
    NewConnectionWizard wizard = (NewConnectionWizard)parentPage.getWizard();
    // Stays empty when the driver is null or has no class name, which clears the driver field.
    String text = ""; //$NON-NLS-1$
    if (driver != null && driver.hasDriverClassName()) {
      text = driver.getDriverClassName();
      if (otherDriver) {
        driverCombo.setText(text);
      } else {
          driverDisplay.setText(text);
      }
      // Now handle driver specific parameters...
      if (text.equals("com.ibm.as400.access.AS400JDBCDriver")) //$NON-NLS-1$
      {
        // One specific driver class name gets this fixed argument through getParameters; any other
        // named driver clears it, while a driver with no class name leaves driverparms as it was.
        driverparms  =  new String[] { "prompt=false" };                //$NON-NLS-1$
      }
      else driverparms = null;
    } else {
      if (otherDriver) {
        driverCombo.setText(text);
      } else {
        driverDisplay.setText(text);
      }
    }

    // Now handle classlocation...
    String cl = ""; //$NON-NLS-1$
    
    // A location the user entered wins over the registered one, so switching drivers keeps a jar
    // the user has already chosen.
    if (userInput.containsKey("NewConnectionWizard.STORE_CLASS_LOCATIONS")) { //$NON-NLS-1$
      cl = (String) userInput.get("NewConnectionWizard.STORE_CLASS_LOCATIONS"); //$NON-NLS-1$
    } else {
    
      if (RDBConnectionAPI.getInstance().isRegisteredDriver(jdbcDriver)) {
        cl = RDBConnectionAPI.getInstance().getClassLocation(jdbcDriver);
      }
    }
    // The Modify listener is detached so this setText does not reach handleEvent, which would
    // validate the value and store it as user input.
    locationCombo.removeListener(SWT.Modify, this);
    locationCombo.setText(cl);
    locationCombo.addListener(SWT.Modify, this);
    // Only an "other" driver or one for which is400Toolbox is true leaves the driver and URL open
    // to change; combos are enabled or disabled, while texts are made editable or not.
    if (jdbcDriver != null && (jdbcDriver.isOtherDriver() || NewConnectionWizard.is400Toolbox(jdbcDriver))) {
      if (otherDriver) {
        driverCombo.setEnabled(true); 
        urlCombo.setEnabled(true);
      } else {
        driverDisplay.setEditable(true);
        urlDisplay.setEditable(true);
      }
    } else {
      if (otherDriver) {
        driverCombo.setEnabled(false); 
        urlCombo.setEnabled(false);
      } else {
        driverDisplay.setEditable(false);
        urlDisplay.setEditable(false);
      }
    }
    // Overwrites any URL shown with the one formURL builds for the new driver.
    updateURL();
  }

  /**
   * @see com.ibm.etools.rsc.core.ui.wizards.INewCWURLDetails#setOtherArgs(String[])
   */
  public void setOtherArgs(String[] parameters) {
    this.parameters = parameters;
  }

  /**
   * Returns the standard and uncommon parameters to append to URL requests.
   * @return String[] The parameters
   */
  protected String[] getParameters() {
  	 // Example: parameters {"a=1"} with driverparms {"prompt=false"} gives a new array
  	 // {"a=1","prompt=false"}; both null gives an empty array; if only one is set, that stored
  	 // array itself is returned.
  	 if (parameters == null) {
       if (driverparms == null) {
         return new String[0];
       } 
         return driverparms;
    } 
  	if (driverparms == null) {
       return parameters;
    } 
	 String[] arr = new String[parameters.length+driverparms.length];
	  
	 System.arraycopy(parameters, 0, arr, 0, parameters.length);
	 System.arraycopy(driverparms, 0, arr, parameters.length, driverparms.length);
	 return arr;
  }
  
  /**
   * @see com.ibm.etools.rsc.core.ui.wizards.INewCWURLDetails#getComposite(Composite, RSCCoreUIWidgetFactory)
   */
  public Composite getComposite(Composite parent, RSCCoreUIWidgetFactory widgetFactory) {
    // Builds the panel on the first call only; later calls return the same composite whatever
    // parent is passed.
    if (contents == null) {
      contents = widgetFactory.createComposite(parent, SWT.NONE);
      createLayout(contents);
      createGUI(contents, widgetFactory);
      addListeners();
    }
    return contents;
  }
  
  /**
   * @see com.ibm.etools.rsc.core.ui.wizards.INewCWURLDetails#populateGUI()
   */
  public void populateGUI() {
    // Help ids, history loading and the URL rebuild happen only on the first call.
    if (beenHere) return;
    addWorkbenchHelp(parentPage.getControl().getParent());
    internalLoadWidgetValues();
    updateURL();
    beenHere = true;
  }
  
  /**
   * @see com.ibm.etools.rsc.core.ui.wizards.INewCWURLDetails#getDriverType()
   */
  public int getDriverType() {
    return type;
  }
  
  /**
   * @see com.ibm.etools.rsc.core.ui.wizards.INewCWURLDetails#getJdbcDriver()
   */
  public JDBCDriver getJdbcDriver() {
    return driver;
  }
  
  /**
   * @see com.ibm.etools.rsc.core.ui.wizards.INewCWURLDetails#getDriverClassName()
   */
  public String getDriverClassName() {
    // Trimmed, so surrounding spaces never reach the connection or validation.
    if (otherDriver) {
    return driverCombo.getText().trim();
    } 
      return driverDisplay.getText().trim();
  }
  
  /**
   * @see com.ibm.etools.rsc.core.ui.wizards.INewCWURLDetails#getURL()
   */
  public String getURL() {
	    if (otherDriver) {
    return urlCombo.getText().trim();
	    } 
	      return urlDisplay.getText().trim();
  }

  /**
   * @see com.ibm.etools.rsc.core.ui.wizards.INewCWURLDetails#getClassLocation()
   */
  public String getClassLocation() {
    // Unlike the driver and URL getters, this value is not trimmed.
    return locationCombo.getText();
  }
  
  /**
   * @see com.ibm.etools.rsc.core.ui.wizards.INewCWURLDetails#fillFromConnection(RDBConnection)
   */
  public void fillFromConnection(RDBConnection connection) {
    // A null connection leaves every widget unchanged.
    if (connection == null) return;
    String driverClass = null;
    if (connection.hasDriver()) {
      // With a read-only display, one specific driver class name is neither shown nor used
      // further; with a combo, driverClass stays null, so the early return below never happens.
      if (otherDriver && driverCombo != null) {
        driverCombo.setText(connection.getDriver());
      } else if (driverDisplay != null) { 
        driverClass = connection.getDriver();
        if (!driverClass.equals("COM.ibm.db2.jdbc.net.DB2Driver")) { //$NON-NLS-1$
          driverDisplay.setText(driverClass);
        }
      }
    }
    // For that class name the method stops here, skipping the JDBC driver, class location and URL.
    if (driverClass != null && driverClass.equals("COM.ibm.db2.jdbc.net.DB2Driver")) return; //$NON-NLS-1$
    if (driverDisplay != null || driverCombo != null) {
      if (connection.hasJdbcDriver()) {
        // setDriver resets the location and URL, so the connection's own location and URL are
        // applied after it.
        setDriver(connection.getJdbcDriver());
      }
    }
    if (locationCombo != null && connection.hasClassLocation()) {
      locationCombo.removeListener(SWT.Modify, this);
      locationCombo.setText(connection.getClassLocation());
      // The user entry is dropped so a later setDriver will not swap the connection's location for
      // an older typed one.
      userInput.remove("NewConnectionWizard.STORE_CLASS_LOCATIONS"); //$NON-NLS-1$
      locationCombo.addListener(SWT.Modify, this);
    }
    if (connection.hasUrl()) {
      if (otherDriver && urlCombo != null) {
        urlCombo.setText(connection.getUrl());
      } else if (urlDisplay != null) {
        urlDisplay.setText(connection.getUrl());
      }
    }
  }
  
  /**
   * @see com.ibm.etools.rsc.core.ui.wizards.INewCWURLDetails#setConnectionDetails(RDBConnection)
   */
  public void setConnectionDetails(RDBConnection connection) {
    // The same trimmed class name is stored both as the driver and as the other driver.
    connection.setDriver(getDriverClassName());
    connection.setOtherDriver(getDriverClassName());
    connection.setClassLocation(getClassLocation());
    connection.setJdbcDriver(getJdbcDriver());
    connection.setUrl(getURL());
  }

  /**
   * @see com.ibm.etools.rsc.core.ui.wizards.INewCWURLDetails#determinePageCompletion()
   */
  public boolean determinePageCompletion() {
    // Checks run in order, and only the first failure sets the page's error message.
    if (!validateDriver()) return false;
    if (!validateLocation()) return false;
    if (!validateURL()) return false;
    return true;
  }
  
  /**
   * Checks to see if the drivers are correctly set.
   * 
   * @return Returns true if the driver is set or not applicable.
   */
  protected boolean validateDriver() {
	  // An empty driver counts as an error only when the field can be changed: the combo is
	  // enabled or the text is editable.
	  if ((driverCombo != null && driverCombo.getEnabled() && driverCombo.getText().trim().length() < 1)|| (driverDisplay != null && driverDisplay.getEditable() && driverDisplay.getText().trim().length() < 1))
    {
		  
      // If the row was disabled, for example by enableAll, it is re-enabled so the user can fill
      // it in.
      if (!driverLabel.getEnabled()) {
        // Enable handling....
        driverLabel.setEnabled(true);
        if (otherDriver) {
          driverCombo.setEnabled(true);
        } else {
          driverDisplay.setEnabled(true);
        }
      }
      parentPage.setErrorMessage(parentPage.getString("CUI_NEWCW_VALIDATE_DRIVERCLASS_REQ_UI_")); //$NON-NLS-1$
      return false;
    }
    return true;
  }
  
  /**
   * Checks to see if the class locations field is correctly set.
   * 
   * @return Returns true if the class location is set or not applicable.
   */
  protected boolean validateLocation() {
    // An empty or blank location is always an error, whatever the driver.
    if (locationCombo != null && locationCombo.getText().trim().length() < 1) {
      if (!locationLabel.getEnabled()) {
        // Enable handling....
        locationLabel.setEnabled(true);
        locationCombo.setEnabled(true);
        browseLocation.setEnabled(true);
      }
      parentPage.setErrorMessage(parentPage.getString("CUI_NEWCW_VALIDATE_CLASSLOCATION_REQ_UI_")); //$NON-NLS-1$
      return false;
    }
    // With no driver or an "other" driver, any non-blank location passes without checking files.
    if (driver == null || driver.isOtherDriver()) return true;
    // Now check to see if each jar exists...
    String[] classes = getClassLocations(locationCombo.getText().trim());
    String current=""; //$NON-NLS-1$
    for (int i=0; i<classes.length; i++) {
      current = classes[i];
      File check = new File(current);
      if (!check.isFile())
      {
      parentPage.setErrorMessage(parentPage.getString("CUI_NEWCW_VALIDATE_CLASSJAR_EXISTS_UI_", new Object[] {current})); //$NON-NLS-1$
      return false;
      }
    }
    return true;
  }
  
  /**
   * Checks to see if the URL is correctly set.
   * 
   * @return Returns true if the URL is set or not applicable.
   */
  protected boolean validateURL() {
    
	  // A URL is required only when a driver is set and it is an "other" driver; otherwise an
	  // empty URL passes.
	  if ((urlCombo != null && driver != null && driver.isOtherDriver() && urlCombo.getText().trim().length() == 0)|| (urlDisplay != null && driver != null && driver.isOtherDriver() && urlDisplay.getText().trim().length() == 0)){
      // A disabled URL row is re-enabled so the missing value can be entered.
      if (!urlLabel.getEnabled()) {
        // Enable handling....
        urlLabel.setEnabled(true);
        if (otherDriver) {
          urlCombo.setEnabled(true);
        } else {
          urlDisplay.setEnabled(true);
        }
      }
      parentPage.setErrorMessage(parentPage.getString("CUI_NEWCW_VALIDATE_URL_REQ_UI_")); //$NON-NLS-1$
      return false;
    }
    return true;
  }
  
  /**
   * StringTokenizer treats each character of the separator as a delimiter and skips empty tokens,
   * so an empty or separator-only string gives a zero-length array.
   */
  public static String[] getClassLocations(String rawString) {
    StringTokenizer tokens = new StringTokenizer(rawString,RDBConnection.JARFILE_SEPARATOR,false);
    String[] vector = new String[tokens.countTokens()];
    
    for (int i=0; i<vector.length; i++) {
      vector[i] = tokens.nextToken();
    }
    return vector;
  }
  
  /**
   * @see Listener#handleEvent(Event)
   */
  public void handleEvent(Event event) {
	  NewConnectionWizard wizard = (NewConnectionWizard)parentPage.getWizard();
	  Widget w = event.widget;
    if (w == locationCombo) {
      // validateLocation also sets the page error message. A valid non-blank value is stored
      // trimmed; otherwise the entry is removed, so setDriver falls back to the registered
      // location.
      if (locationCombo.getText().trim().length() != 0 && validateLocation()) {
        userInput.put("NewConnectionWizard.STORE_CLASS_LOCATIONS", locationCombo.getText().trim()); //$NON-NLS-1$
      } else {
        userInput.remove("NewConnectionWizard.STORE_CLASS_LOCATIONS"); //$NON-NLS-1$
      } 
    } else if (w == browseLocation) {
      // A null or empty result means no file was chosen, and nothing changes.
      String dir = NewConnectionWizard.getFile((Wizard)parentPage.getWizard(),NewConnectionWizard.fExtensions);
      if (dir != null && dir.length() > 0) {
        // The listener is detached so setText does not re-enter handleEvent; the chosen path is
        // validated and stored directly here, untrimmed.
        locationCombo.removeListener(SWT.Modify, this);
        locationCombo.setText(dir);
        if (!validateLocation()) {
          userInput.remove("NewConnectionWizard.STORE_CLASS_LOCATIONS"); //$NON-NLS-1$
        } else {
          userInput.put("NewConnectionWizard.STORE_CLASS_LOCATIONS",dir); //$NON-NLS-1$
        }
        locationCombo.addListener(SWT.Modify, this);
      }
    }
  }
  
  /**
   * Puts the subclass's URL into whichever URL widget exists, replacing what was there.
   */
  protected void updateURL() {
    String url = formURL();
    if (otherDriver) {
    urlCombo.setText(url);
    } else {
        urlDisplay.setText(url);
    }
  }
  
  /**
   * Builds the connection URL for the driver this subclass handles; called from updateURL, so on
   * populateGUI and on each setDriver.
   */
  protected abstract String formURL();

  public void internalLoadWidgetValues() {
    // With no dialog settings, nothing is loaded.
    IDialogSettings settings = parentPage.getWizard().getDialogSettings();
    if (settings != null) {
        // Driver and URL history are loaded only into combos that exist and are enabled; location
        // history is always loaded.
        if (driverCombo != null && driverCombo.getEnabled()) {
          String[] classList = settings.getArray("NewConnectionWizard.STORE_JDBC_CLASSES"); //$NON-NLS-1$
          if (classList != null) {
            parentPage.loadComboSettings(driverCombo, classList,false);
          }
        }
        String[] cList = settings.getArray("NewConnectionWizard.STORE_CLASS_LOCATIONS"); //$NON-NLS-1$
        if (cList != null) {
          // The last argument is true only when the location combo is currently blank.
          parentPage.loadComboSettings(locationCombo, cList,(locationCombo.getText().trim().length()==0));
        }
        if (urlCombo != null && urlCombo.getEnabled()) {
          String[] urlList = settings.getArray("NewConnectionWizard.STORE_CONNECTIONS_URL"); //$NON-NLS-1$
          if (urlList != null) {
            parentPage.loadComboSettings(urlCombo, urlList,false);
          }
          
        }
      }
    }
  
  /**
   * Adds the current trimmed values to the stored history lists through addToHistory and writes
   * them back.
   */
  public void internalSaveWidgetValues() {
    IDialogSettings settings = parentPage.getWizard().getDialogSettings();
    if (settings != null) {
        // As with loading, driver and URL history are kept only for enabled combos, while the
        // location is always saved.
        if (driverCombo != null && driverCombo.getEnabled()) {
          String[] list = settings.getArray("NewConnectionWizard.STORE_JDBC_CLASSES"); //$NON-NLS-1$
          settings.put("NewConnectionWizard.STORE_JDBC_CLASSES",parentPage.addToHistory(list, driverCombo.getText().trim())); //$NON-NLS-1$
        }
        String[] cList = settings.getArray("NewConnectionWizard.STORE_CLASS_LOCATIONS"); //$NON-NLS-1$
        settings.put("NewConnectionWizard.STORE_CLASS_LOCATIONS",parentPage.addToHistory(cList, locationCombo.getText().trim())); //$NON-NLS-1$
        if (urlCombo != null && urlCombo.getEnabled()) {
          String[] list = settings.getArray("NewConnectionWizard.STORE_CONNECTIONS_URL"); //$NON-NLS-1$
          settings.put("NewConnectionWizard.STORE_CONNECTIONS_URL",parentPage.addToHistory(list, urlCombo.getText().trim())); //$NON-NLS-1$
        }
      }
    } 
}
