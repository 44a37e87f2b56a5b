/*
 * Builds and validates the DB2 settings part of a wizard page for configuring a private UDDI
 * registry: database user ID, password and driver path, user-defined categories, whether to create
 * a new server or use an existing one, and whether to launch WSE. addControls must run first
 * because it creates every widget, and setPrivateUDDIRegistryElement must follow it because it
 * fills those widgets and stores the element that getStatus and the server lookups read. Each key
 * press, button press and radio change reaches handleEvent, which adjusts dependent controls and
 * then forwards the event to the status listener so the page can re-check getStatus.
 * getPrivateUDDIRegistryElement copies the widget values back into the element, mapping the combo
 * selection to a server through supportedServers_, which is kept index-aligned with the combo
 * items.
 */
package com.ibm.etools.webservice.uddi.registry.v51.widgets;

import com.ibm.datatools.externalservices.ClientUtil;
import com.ibm.etools.webservice.uddi.registry.datamodel.PrivateUDDIRegistryElement;
import com.ibm.etools.webservice.uddi.registry.v51.internal.PrivateUDDIRegistryForWAS5Common;
import com.ibm.etools.webservice.uddi.registry.v51.plugin.WebServiceUDDIRegistryV51Plugin;
import com.ibm.etools.webservice.uddi.registry.v51.wizard.DatabasePasswordDialog;
import com.ibm.etools.webservice.uddi.registry.v51.wizard.UserDefinedCategoryTable;
import com.ibm.ws.ast.st.core.WASRuntimeLocator;

import java.io.File;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.ws.internal.uddiregistry.wizard.PrivateUDDIRegistryType;
import org.eclipse.jst.ws.internal.uddiregistry.wizard.PrivateUDDIRegistryTypeRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.wst.command.internal.env.ui.widgets.SimpleWidgetDataContributor;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetDataEvents;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerType;
import org.eclipse.wst.server.core.ServerCore;

/**
 * The widget registers itself as the SWT listener on its own controls and is returned from
 * addControls as the WidgetDataEvents object, so one instance owns both the UI and its event
 * handling.
 */
public class PrivateUDDIConfigWidgetForDB2
  extends SimpleWidgetDataContributor implements Listener 
{
  	private Label dbUserIDLabel_;
  	private Text dbUserIDText_;
  	private Label dbPasswordLabel_;
    private Text dbPasswordText_;
    private Button dbPasswordEditButton_;
    private Label db2DriverLocationLabel_;
    private Text db2DriverLocationText_;
  	
  	/**
  	 * Holds the user-defined categories and becomes the source of element_'s categories in
  	 * getPrivateUDDIRegistryElement.
  	 */
  	private UserDefinedCategoryTable catTable_;
  	
    private Button  createNewServerRadio_;
    private Button  useExistingServerRadio_;
    private Label   serverLabel_;
    private Combo   serverCombo_;
    
    /**
     * Created as an SWT check box, not a radio button; its checked state becomes the element's
     * launch-WSE flag.
     */
    private Button  launchWSERadio_;

  	/**
  	 * Captured in addControls and used only as the parent shell of the password dialog.
  	 */
  	private Shell parentShell_;
  	
    /**
     * Receives every event handled by this widget, after the local enable and disable logic has
     * run.
     */
    private Listener statusListener_;

  	private PrivateUDDIRegistryElement element_;
  	/**
  	 * IServer objects in the same order as the combo items, so a combo selection index picks the
  	 * matching server; rebuilt on every call to addServerInstancesToCombo.
  	 */
  	private Vector supportedServers_;	
    
    /**
     * Keys beginning with % are resolved to display text through the plugin's getMessage.
     */
    private static final String TOOLTIP_PUPR_PRIVATE_UDDI_DB2_PAGE = "%TOOLTIP_PUPR_PRIVATE_UDDI_DB2_PAGE";
    private static final String TOOLTIP_PUPR_CREATE_NEW_SERVER     = "%TOOLTIP_PUPR_CREATE_NEW_SERVER";
    private static final String TOOLTIP_PUPR_USE_EXISTING_SERVER   = "%TOOLTIP_PUPR_USE_EXISTING_SERVER";
    private static final String TOOLTIP_PUPR_SERVER_NAME           = "%TOOLTIP_PUPR_SERVER_NAME";
    private static final String TOOLTIP_PUPR_LAUNCH_WSE            = "%TOOLTIP_PUPR_LAUNCH_WSE";
    private static final String TOOLTIP_PUPR_DB2_USER_NAME         = "%TOOLTIP_PUPR_DB2_USER_NAME";
    private static final String TOOLTIP_PUPR_DB2_PASSWORD          = "%TOOLTIP_PUPR_DB2_PASSWORD";
    private static final String TOOLTIP_PUPR_DB2_DRIVER_LOCATION   = "%TOOLTIP_PUPR_DB2_DRIVER_LOCATION";
    
    /**
     * Help context IDs attached to the page and to each control through the workbench help system.
     */
    private static final String INFOPOP_PUPR_PRIVATE_UDDI_DB2_PAGE = "com.ibm.etools.webservice.uddi.registry.v51.pupr0002";
    private static final String INFOPOP_PUPR_CREATE_NEW_SERVER     = "com.ibm.etools.webservice.uddi.registry.v51.pupr0003";
    private static final String INFOPOP_PUPR_USE_EXISTING_SERVER   = "com.ibm.etools.webservice.uddi.registry.v51.pupr0004";
    private static final String INFOPOP_PUPR_SERVER_NAME           = "com.ibm.etools.webservice.uddi.registry.v51.pupr0005";
    private static final String INFOPOP_PUPR_LAUNCH_WSE            = "com.ibm.etools.webservice.uddi.registry.v51.pupr0006";
  	private static final String INFOPOP_PUPR_DB2_USER_NAME         = "com.ibm.etools.webservice.uddi.registry.v51.pupr0007";
  	private static final String INFOPOP_PUPR_DB2_PASSWORD          = "com.ibm.etools.webservice.uddi.registry.v51.pupr0008";
  	private static final String INFOPOP_PUPR_DB2_DRIVER_LOCATION   = "com.ibm.etools.webservice.uddi.registry.v51.pupr0009";
  
  /**
   * Returns true only when the runtime location lookup succeeds and at least one installed server
   * type ID equals one of the factory IDs supported by the element's registry type; it reads
   * element_, so the element must already be set.
   */
  private boolean isCompatibleServerAvailable()
  {
    // Requires an installed WAS runtime and a supported server type in the workspace
    //
    
    String wasv5Location = WASRuntimeLocator.getRuntimeLocation((byte) 14);
    
    // Without a runtime location no server type check is made.
    if (wasv5Location == null)
      return false;
    
    
    PrivateUDDIRegistryType publicUDDIRegType = element_.getPrivateUDDIRegistryType();
    String[] serverFactoryIDs = PrivateUDDIRegistryTypeRegistry.getInstance().
      getSupportedServerFactoryIDByID(publicUDDIRegType.getID());
    IServerType[] existingServerTypes = ServerCore.getServerTypes();
    
    // The first matching pair returns at once; an empty factory ID list or no installed types
    // falls through to false.
    for (int i=0; i<existingServerTypes.length; i++)
    {
      for (int j=0; j<serverFactoryIDs.length; j++)
      {
        if (serverFactoryIDs[j].equals(existingServerTypes[i].getId()))
          return true;
      }
    }
    
    return false;
  }
  
  /**
   * Turns every input control on or off together; the deploy case passes true and the remove case
   * passes false.
   */
  private final void enableAllControls(boolean b)
  {
    dbUserIDLabel_.setEnabled(b);
    dbUserIDText_.setEnabled(b);
    dbPasswordLabel_.setEnabled(b);
    dbPasswordText_.setEnabled(b);
    dbPasswordEditButton_.setEnabled(b);
    db2DriverLocationLabel_.setEnabled(b);
    db2DriverLocationText_.setEnabled(b);
    catTable_.setEnabled(b);    
    createNewServerRadio_.setEnabled(b);
    useExistingServerRadio_.setEnabled(b);
    serverLabel_.setEnabled(b);
    serverCombo_.setEnabled(b);
    launchWSERadio_.setEnabled(b);
  }
  
  
  /**
   * Must be called after addControls, since it writes to widgets created there. A non-null default
   * driver path replaces whatever the driver field holds on each call.
   */
  public void setPrivateUDDIRegistryElement(PrivateUDDIRegistryElement e)
  {
    // pre-populate DB2 driver location
    //
    String def = ClientUtil.getDB2AppDriverClientZipPath();
    if (def != null)
      db2DriverLocationText_.setText(def);
    
    element_ = e;
    
    // Deploy enables every control, including ones addControls left disabled, such as the server
    // label.
    if (element_.getRegistryOperation() == PrivateUDDIRegistryElement.OP_DEPLOY)
    {
      enableAllControls(true);
    }
    
    if (element_.getRegistryOperation() == PrivateUDDIRegistryElement.OP_UPDATE)
    {
      // For update the server choice controls are locked, while the database fields and category
      // table stay as they are.
      createNewServerRadio_.setEnabled(false);
      useExistingServerRadio_.setEnabled(false);
      serverLabel_.setEnabled(false);
      serverCombo_.setEnabled(false);
      
      // The cast requires the element's registry type to be a PrivateUDDIRegistryForWAS5Common;
      // any other type raises ClassCastException here.
      PrivateUDDIRegistryForWAS5Common internal = (PrivateUDDIRegistryForWAS5Common)element_.getPrivateUDDIRegistryType();
      catTable_.populateWithSavedCategories(internal.getCategoriesDirectory());

    }
    else if (element_.getRegistryOperation() == PrivateUDDIRegistryElement.OP_REMOVE)
    {
      // Remove disables every input, and getStatus reports OK for this operation without checking
      // the fields.
      enableAllControls(false);
    }
    
    // Replaces the checked default set in addControls with the element's stored flag.
    launchWSERadio_.setSelection(element_.getLaunchWSE());
    
    // Runs last, so its radio and enable changes apply on top of the operation-specific settings
    // above.
    addServerInstancesToCombo();
  }
  
  /**
   * Writes the current widget values into element_ and returns that same object; the password
   * comes from the read-only field, not from typing.
   */
  public PrivateUDDIRegistryElement getPrivateUDDIRegistryElement()
  {
    element_.setLaunchWSE(launchWSERadio_.getSelection());
    element_.setDBUserID(dbUserIDText_.getText());
    element_.setDBPassword(dbPasswordText_.getText());
    element_.setDBClasspath(db2DriverLocationText_.getText());
    
    // Create-new stores a null server; otherwise the combo index selects the server at the same
    // position in supportedServers_, which is valid only because both were filled together.
    element_.setServerInstance(createNewServerRadio_.getSelection() ? null : (IServer)supportedServers_.elementAt(serverCombo_.getSelectionIndex()));
    
    element_.setCategories(catTable_.getCategories());
    
    return element_;
  }
  
  /**
   * Lays the page out in three stacked composites on the parent: a two-column grid of database
   * fields with the category table beneath, a server choice section, and the WSE check box.
   * Returns this widget.
   */
  public WidgetDataEvents addControls(Composite parent,Listener statusListener)
  {  
    statusListener_ = statusListener;
    parentShell_ = parent.getShell();
     
    parent.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_PRIVATE_UDDI_DB2_PAGE));
    IWorkbenchHelpSystem help = PlatformUI.getWorkbench().getHelpSystem();
    help.setHelp(parent, INFOPOP_PUPR_PRIVATE_UDDI_DB2_PAGE); 
  	
    Composite composite = new Composite(parent,SWT.NONE);
    GridLayout gridLayout = new GridLayout();
    // Two columns place each label to the left of its field.
    gridLayout.numColumns = 2;
    gridLayout.marginHeight = 5;
    gridLayout.marginWidth = 0;
    composite.setLayout(gridLayout);
      
    GridData subGroupData = new GridData(GridData.FILL_HORIZONTAL);
    composite.setLayoutData(subGroupData);
  	
  	// A. DB settings
  	//
  	{
  		// A1. user ID
  		//
  		
  		dbUserIDLabel_ = new Label(composite,SWT.WRAP);
  		dbUserIDLabel_.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%LABEL_DB_USER_ID"));
  		dbUserIDLabel_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_DB2_USER_NAME));
  		help.setHelp(dbUserIDLabel_, INFOPOP_PUPR_DB2_USER_NAME);
      
      dbUserIDText_ = new Text(composite,SWT.BORDER | SWT.SINGLE);
      GridData data = new GridData(GridData.FILL_HORIZONTAL);
      // The width hint sets the preferred width of the text field, which FILL_HORIZONTAL may still
      // stretch.
      data.widthHint = 256;
      dbUserIDText_.setLayoutData(data);
      // Key presses go to handleEvent, which forwards them so the page status is recomputed while
      // the user types.
      dbUserIDText_.addListener(SWT.KeyDown, this);
      dbUserIDText_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_DB2_USER_NAME));
      help.setHelp(dbUserIDText_, INFOPOP_PUPR_DB2_USER_NAME);

  		// A2. password
  		//
  		
  		dbPasswordLabel_ = new Label(composite,SWT.WRAP);
  		dbPasswordLabel_.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%LABEL_DB_PASSWORD"));
  		dbPasswordLabel_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_DB2_PASSWORD));
  		help.setHelp(dbPasswordLabel_, INFOPOP_PUPR_DB2_PASSWORD);
      
        // The nested two-column composite holds the password field and the Edit button together in
        // one cell of the outer grid.
        Composite composite2 = new Composite(composite,SWT.NONE);
        GridLayout gl2 = new GridLayout();
        gl2.numColumns = 2;
        gl2.marginHeight = 0;
        gl2.marginWidth = 0;
        composite2.setLayout(gl2);
        GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
        composite2.setLayoutData(gd2);      
      
      dbPasswordText_ = new Text(composite2,SWT.BORDER | SWT.SINGLE);
      // Masks the stored password on screen.
      dbPasswordText_.setEchoChar('*');
      data = new GridData(GridData.FILL_HORIZONTAL);
      data.widthHint = 256;
      dbPasswordText_.setLayoutData(data);
      // Not editable, so the password is expected to arrive through the DatabasePasswordDialog
      // opened by the Edit button.
      dbPasswordText_.setEditable(false);
      dbPasswordText_.addListener(SWT.KeyDown, this);
      dbPasswordText_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_DB2_PASSWORD));
      help.setHelp(dbPasswordText_, INFOPOP_PUPR_DB2_PASSWORD);
      
      dbPasswordEditButton_ = new Button(composite2,SWT.PUSH); 
      dbPasswordEditButton_.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%BUTTON_EDIT"));
      dbPasswordEditButton_.addListener(SWT.Selection,this);
      dbPasswordEditButton_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_DB2_PASSWORD));
      help.setHelp(dbPasswordEditButton_, INFOPOP_PUPR_DB2_PASSWORD);   
      
  		// A3. driver location
  		//
  		
  		db2DriverLocationLabel_ = new Label(composite,SWT.WRAP);
  		db2DriverLocationLabel_.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%LABEL_DB2_DRIVER_LOCATION"));
  		db2DriverLocationLabel_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_DB2_DRIVER_LOCATION));
  		help.setHelp(db2DriverLocationLabel_, INFOPOP_PUPR_DB2_DRIVER_LOCATION);
      
        db2DriverLocationText_ = new Text(composite,SWT.BORDER | SWT.SINGLE);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 256;
        db2DriverLocationText_.setLayoutData(data);
        // Starts empty; setPrivateUDDIRegistryElement may fill in a default path.
        db2DriverLocationText_.setText("");
        db2DriverLocationText_.addListener(SWT.KeyDown, this);
        db2DriverLocationText_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_DB2_DRIVER_LOCATION));
        help.setHelp(db2DriverLocationText_, INFOPOP_PUPR_DB2_DRIVER_LOCATION);
    }
    
    // B. category tables
    //
	
	catTable_ = new UserDefinedCategoryTable(composite);
	GridData catData = new GridData(GridData.FILL_HORIZONTAL);
	// Spanning both columns puts the category table on its own full-width row below the database
	// fields.
	catData.horizontalSpan = 2;
	catTable_.setLayoutData(catData);
	
	// C. start of server section
	//
  	
    Composite composite3 = new Composite(parent,SWT.NONE);
    // The server section is a new child of the parent, not of the database grid, so it sits below
    // it with one control per row.
    GridLayout gl3 = new GridLayout();
    gl3.numColumns = 1;
    gl3.marginHeight = 5;
    gl3.marginWidth = 0;
    composite3.setLayout(gl3);
    GridData gd3 = new GridData(GridData.FILL_HORIZONTAL);
    composite3.setLayoutData(gd3);
	
    // D. (create new server) or (use existing server)
    //
    
    createNewServerRadio_ = new Button(composite3,SWT.RADIO);
    // Both radio buttons are siblings in the same composite, which SWT treats as one mutually
    // exclusive group.
    createNewServerRadio_.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%BUTTON_CREATE_NEW_SERVER"));
    createNewServerRadio_.addListener(SWT.Selection, this);
    createNewServerRadio_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_CREATE_NEW_SERVER));
    help.setHelp(createNewServerRadio_, INFOPOP_PUPR_CREATE_NEW_SERVER);
    
    useExistingServerRadio_ = new Button(composite3,SWT.RADIO);
    useExistingServerRadio_.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%BUTTON_USE_EXISTING_SERVER"));
    useExistingServerRadio_.addListener(SWT.Selection, this);
    useExistingServerRadio_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_USE_EXISTING_SERVER));
    help.setHelp(useExistingServerRadio_, INFOPOP_PUPR_USE_EXISTING_SERVER);
    
    Composite composite4 = new Composite(composite3,SWT.NONE);
    GridLayout gl4 = new GridLayout();
    gl4.numColumns = 2;
    gl4.marginHeight = 0;
    // The 20-pixel margin indents the server label and combo under the radio buttons.
    gl4.marginWidth = 20;
    composite4.setLayout(gl4);
    GridData gd4 = new GridData(GridData.FILL_HORIZONTAL);
    composite4.setLayoutData(gd4);
    
    // E. server label + server combo
    //
    
    serverLabel_ = new Label(composite4,SWT.WRAP);
    serverLabel_.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%LABEL_SERVER_NAME"));
    // The label starts disabled; its later state is set by setPrivateUDDIRegistryElement,
    // addServerInstancesToCombo and the radio handling in handleEvent.
    serverLabel_.setEnabled(false);
    serverLabel_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_SERVER_NAME));
    help.setHelp(serverLabel_, INFOPOP_PUPR_SERVER_NAME);
    
    // Read-only, so only listed servers can be chosen and the selection index always refers to a
    // supportedServers_ entry.
    serverCombo_ = new Combo(composite4,SWT.READ_ONLY | SWT.DROP_DOWN);
    GridData gd5 = new GridData(GridData.FILL_HORIZONTAL);
    serverCombo_.setLayoutData(gd5);
    serverCombo_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_SERVER_NAME));
    help.setHelp(serverCombo_, INFOPOP_PUPR_SERVER_NAME);
    
    // A separate composite on the parent places the WSE check box on its own row below the server
    // section.
    Composite composite5 = new Composite(parent,SWT.NONE);
    GridLayout gl5 = new GridLayout();
    gl5.numColumns = 1;
    gl5.marginHeight = 5;
    gl5.marginWidth = 0;
    composite5.setLayout(gl5);
    GridData gd6 = new GridData(GridData.FILL_HORIZONTAL);
    composite5.setLayoutData(gd6);
	
    // F. launch WSE checkbox
    
    launchWSERadio_ = new Button(composite5,SWT.CHECK);
    launchWSERadio_.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%BUTTON_LAUNCH_WSE"));
    // Checked by default until setPrivateUDDIRegistryElement applies the element's flag.
    launchWSERadio_.setSelection(true);
    launchWSERadio_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_LAUNCH_WSE));
    help.setHelp(launchWSERadio_, INFOPOP_PUPR_LAUNCH_WSE);
           
    // The widget itself serves as the returned WidgetDataEvents.
    return this;
  }
  
  /**
   * Collects servers whose type matches a supported factory ID, grouped in factory ID order, and
   * drops any without a server configuration. Example: factory IDs [A, B], servers s1 (A,
   * configured), s2 (B, no configuration), s3 (A, configured) give [s1, s3, s2] after collection,
   * then s2 is removed, leaving the combo as [s1, s3].
   */
  private void addServerInstancesToCombo()
  {
    // Clearing first keeps repeated calls from duplicating entries.
    serverCombo_.removeAll();
    
    PrivateUDDIRegistryType publicUDDIRegType = element_.getPrivateUDDIRegistryType();
    String[] serverFactoryIDs = PrivateUDDIRegistryTypeRegistry.getInstance().getSupportedServerFactoryIDByID(publicUDDIRegType.getID());
    IServer[] existingServers = ServerCore.getServers();
    
    supportedServers_ = new Vector();
      
    for (int i=0; i<serverFactoryIDs.length; i++)
      supportedServers_.addAll(getServersByFactoryID(existingServers, serverFactoryIDs[i])); 
    
    for (int i=0; i<supportedServers_.size(); i++)
    {
      IServer server = (IServer)supportedServers_.elementAt(i);
  
      if (server.getServerConfiguration() != null)
        serverCombo_.add(server.getName());
      else
      {
        // The decrement re-examines index i, which now holds the element that moved down, so no
        // server is skipped and the vector stays aligned with the combo.
        supportedServers_.remove(i);
        i--;
      }
    }
    
    if (serverCombo_.getItemCount() > 0)
    {
      // With servers available, the first is preselected and the existing-server radio is
      // selected.
      serverCombo_.setText(serverCombo_.getItem(0));
      useExistingServerRadio_.setSelection(true);
    }
    else
    {
      // With no usable server, only create-new is possible, so the other radio and the server
      // controls are disabled.
      createNewServerRadio_.setSelection(true);
      useExistingServerRadio_.setEnabled(false);

      serverLabel_.setEnabled(false);
      serverCombo_.setEnabled(false);
    }
  }
  
  /**
   * Linear filter on each server type's ID; it keeps the order of the input array and returns an
   * empty list when nothing matches.
   */
  private List getServersByFactoryID(IServer[] servers,String factoryID)
  {
    List matches = new Vector();
    
    for (int i=0;i<servers.length;i++)
     if (servers[i].getServerType().getId().equals(factoryID))
       matches.add(servers[i]);
    
     return matches;
  }
  
  /**
   * Handles the Edit button and the two radio buttons, then forwards every event, key presses
   * included, to the status listener.
   */
  public void handleEvent(Event e)
  {  
    if (dbPasswordEditButton_ == e.widget)
    {
      // The dialog receives the password text field itself, because the field cannot be edited
      // directly.
      DatabasePasswordDialog d = new DatabasePasswordDialog(parentShell_,dbPasswordText_);
      d.open();
    }
    else if (createNewServerRadio_ == e.widget || useExistingServerRadio_ == e.widget)
    {
      if (serverCombo_.getItemCount() > 0)
      {
        // When servers exist, the combo and its label are enabled exactly when create-new is not
        // selected.
        serverCombo_.setEnabled(!createNewServerRadio_.getSelection());
        serverLabel_.setEnabled(!createNewServerRadio_.getSelection());
      }
      else
      {
        // With no servers, any radio click falls back to create-new with the server controls
        // disabled.
        createNewServerRadio_.setSelection(true);
  
        serverLabel_.setEnabled(false);
        serverCombo_.setEnabled(false);
      }
    }
    
    // Forwarding every event lets the page recompute its status after each change.
    statusListener_.handleEvent(e);
  }
  
  /**
   * Remove always passes. Otherwise the checks run in a fixed order and only the first failure is
   * reported.
   */
  public IStatus getStatus()
  {  
    if (element_.getRegistryOperation() == PrivateUDDIRegistryElement.OP_REMOVE)
      return Status.OK_STATUS;
      
    String errorMessage = null;
    
    // Example: with a compatible server, user ID "db2admin" and an empty password, the password
    // message is returned even if the driver path is also invalid.
    if (!isCompatibleServerAvailable())
      errorMessage = WebServiceUDDIRegistryV51Plugin.getMessage("%PAGE_MSG_NO_COMPATIBLE_SERVER_AVAILABLE");
    else
    {
      // An empty user ID fails first, then an empty password, then a driver path that is empty or
      // is not an existing regular file, so a directory path also fails.
      if (dbUserIDText_.getText() == null || dbUserIDText_.getText().length() < 1)
        errorMessage = WebServiceUDDIRegistryV51Plugin.getMessage("%PAGE_MSG_INVALID_DB_USER_ID");
      else
      if (dbPasswordText_.getText() == null || dbPasswordText_.getText().length() < 1)
        errorMessage = WebServiceUDDIRegistryV51Plugin.getMessage("%PAGE_MSG_INVALID_DB_PASSWORD");
      else
      if (db2DriverLocationText_.getText() == null || db2DriverLocationText_.getText().length() < 1 || !new File(db2DriverLocationText_.getText()).isFile())
        errorMessage = WebServiceUDDIRegistryV51Plugin.getMessage("%PAGE_MSG_INVALID_DB2_DRIVER_LOCATION");    
    }
    
    if (errorMessage != null)
    {
      // The error status carries the plugin ID, code 0 and no exception; OK_STATUS is returned
      // when every check passes.
      return new Status(Status.ERROR,"com.ibm.etools.webservice.uddi.registry.v51", 0, errorMessage, null);
    }
    else
      return Status.OK_STATUS;
  }
}
