package com.ibm.etools.webservice.consumption.ui.wizard.ejb;

import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ISDElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ProviderElement;
import com.ibm.etools.webservice.consumption.ejb.tasks.SaveEJBInfoTask;
import com.ibm.etools.webservice.consumption.ui.plugin.Log;
import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServicePage;
import com.ibm.etools.webservice.ui.dialog.DialogUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import com.ibm.etools.webservice.consumption.ui.help.DialogPageContextComputer;
import com.ibm.etools.webservice.consumption.ui.help.WorkbenchHelp;

public class WebServiceEJBConfigPage extends WebServicePage implements Listener { 


  private Composite configGroup_;
 
  // group for page layout
  private Composite outerGroup_;
  
  private Composite homeGroup_;
  private Composite remoteGroup_;
  
  // help ids
  private String INFOPOP_PECF_PAGE = "com.ibm.etools.webservice.consumption.ui.PECF0001";
  
  // JNDI provider URL constants
  private String DEFAULT_V4_JNDI_PROVIDER_URL_PORT = "900";
  private String DEFAULT_V5_JNDI_PROVIDER_URL_PORT = "2809";

  // jndi provider url widgets
  private Label jndiProviderURLLabel_; 
  private Text jndiProviderURLText_;

  // help ids
  private String INFOPOP_PECF_TEXT_JNDI_PROVIDER_URL = "com.ibm.etools.webservice.consumption.ui.PECF0002";

  // jndi initial context factory widgets
  private Label jndiInitialContextFactoryLabel_; 
  private Text jndiInitialContextFactoryText_;

  // help ids
  private String INFOPOP_PECF_TEXT_JNDI_INITIAL_CONTEXT_FACTORY = "com.ibm.etools.webservice.consumption.ui.PECF0003";
 
  // EJB JNDI name widgets
  private Label ejbJNDINameLabel_; 
  private Text ejbJNDINameText_;

  // help ids
  private String INFOPOP_PECF_TEXT_EJB_JNDI_NAME = "com.ibm.etools.webservice.consumption.ui.PECF0004";
 
  // EJB home interface class name widgets
  private Label ejbHomeInterfaceLabel_; 
  private Text ejbHomeInterfaceText_;

  // help ids
  private String INFOPOP_PECF_TEXT_EJB_HOME_INTERFACE_CLASS = "com.ibm.etools.webservice.consumption.ui.PECF0005";
 
  // EJB remote interface class name widgets
  private Label ejbRemoteInterfaceLabel_; 
  private Text ejbRemoteInterfaceText_;

  //help ids
  private String INFOPOP_PECF_TEXT_EJB_REMOTE_INTERFACE_CLASS = "com.ibm.etools.webservice.consumption.ui.PECF0006";

  // J2EE EJB selection button
  private Button ejbJ2EEBrowseButton_;

  private String INFOPOP_PECF_BUTTON_EJB_J2EE_BROWSE = "com.ibm.etools.webservice.consumption.ui.PECF0007";

  // browse button for the EJB home interface
  private Button homeInterfaceBrowseButton_;
 
  // help ids
  private String INFOPOP_PECF_BUTTON_HOME_INTERFACE_BROWSE = "com.ibm.etools.webservice.consumption.ui.PECF0008";
  
  // browse button for the EJB remote interface
  private Button remoteInterfaceBrowseButton_;
 
  // help ids
  private String INFOPOP_PECF_BUTTON_REMOTE_INTERFACE_BROWSE = "com.ibm.etools.webservice.consumption.ui.PECF0009";
  
  // the service project
  private IProject project_;
  
  /**
   * Constructor WebServiceEJBConfigPage
   */
  public WebServiceEJBConfigPage () {
    super("WebServiceEJBConfigPage",
          getMessage("%PAGE_TITLE_WSEJB_CONFIG"),
          getMessage("%PAGE_DESC_WSEJB_CONFIG"));
  }

  /**
   * addControls method creates the EJB configuration page.
   * @param parentGroup the parent composite
   */
  public void addControls(Composite parentGroup) {

    parentGroup.setToolTipText(getMessage("%TOOLTIP_PECF_PAGE"));
    WorkbenchHelp.setHelp(parentGroup, 
                             new DialogPageContextComputer(this, 
                                                           INFOPOP_PECF_PAGE));

    // page group
    outerGroup_ = new Composite (parentGroup, SWT.NONE);
    // The outer group stacks the bean browse button above the configuration grid, with no margins.
    GridLayout outerGroupLayout = new GridLayout();
    outerGroupLayout.numColumns = 1;
    outerGroupLayout.marginHeight = 0;
    outerGroupLayout.marginWidth = 0;
    outerGroup_.setLayout(outerGroupLayout);
    GridData outerGroupData = new GridData (GridData.FILL_HORIZONTAL);
    outerGroup_.setLayoutData(outerGroupData);
    
    // select j2ee ejb button
    ejbJ2EEBrowseButton_ = new Button(outerGroup_, SWT.NONE);
    ejbJ2EEBrowseButton_.setText(getMessage("%BUTTON_EJB_J2EE_BROWSE"));
    ejbJ2EEBrowseButton_.addListener(SWT.Selection, this);
    ejbJ2EEBrowseButton_.setToolTipText
      (getMessage("%TOOLTIP_PECF_BUTTON_EJB_J2EE_BROWSE"));
    WorkbenchHelp.setHelp(ejbJ2EEBrowseButton_,
                          new DialogPageContextComputer(this,
                                                        INFOPOP_PECF_BUTTON_EJB_J2EE_BROWSE));

    // group
    configGroup_ = new Composite (outerGroup_, SWT.NONE);
    GridLayout configGroupLayout = new GridLayout();
    // There are two columns: labels on the left and the text fields or nested groups on the right.
    // The widgets must be created in label-then-value order to line up.
    configGroupLayout.numColumns = 2;
    configGroupLayout.marginHeight = 0;
    configGroupLayout.marginWidth = 0;
    configGroup_.setLayout(configGroupLayout);
    GridData configGroupData = new GridData (GridData.FILL_HORIZONTAL);
    configGroup_.setLayoutData(configGroupData);
    
    // jndi provider url label
    jndiProviderURLLabel_ = new Label(configGroup_, SWT.WRAP);
    jndiProviderURLLabel_.setText(getMessage("%LABEL_JNDI_PROVIDER_URL"));
    jndiProviderURLLabel_.setToolTipText(getMessage("%TOOLTIP_PECF_TEXT_JNDI_PROVIDER_URL"));

    // jndi provider url text
    jndiProviderURLText_ = new Text(configGroup_, SWT.SINGLE | SWT.BORDER);
    GridData jndiProviderURLTextData = new GridData(GridData.FILL_HORIZONTAL);
    // Each text field asks for 256 pixels of width while still filling the spare space in its
    // column.
    jndiProviderURLTextData.widthHint = 256;
    jndiProviderURLText_.setLayoutData(jndiProviderURLTextData);
    jndiProviderURLText_.setText("");
    jndiProviderURLText_.addListener(SWT.Modify, this);
    jndiProviderURLText_.setToolTipText(getMessage("%TOOLTIP_PECF_TEXT_JNDI_PROVIDER_URL"));
    WorkbenchHelp.setHelp(jndiProviderURLText_,
                          new DialogPageContextComputer(this, INFOPOP_PECF_TEXT_JNDI_PROVIDER_URL));
    
    // jndi initial context factory label
    jndiInitialContextFactoryLabel_ = new Label(configGroup_, SWT.WRAP);
    jndiInitialContextFactoryLabel_.setText(getMessage("%LABEL_JNDI_INITIAL_CONTEXT_FACTORY"));
    jndiInitialContextFactoryLabel_.setToolTipText(getMessage("%TOOLTIP_PECF_TEXT_JNDI_INITIAL_CONTEXT_FACTORY"));

    // jndi initial context factory text
    jndiInitialContextFactoryText_ = new Text(configGroup_, SWT.SINGLE | SWT.BORDER);
    GridData jndiInitialContextFactoryTextData = new GridData(GridData.FILL_HORIZONTAL);
    jndiInitialContextFactoryTextData.widthHint = 256;
    jndiInitialContextFactoryText_.setLayoutData(jndiInitialContextFactoryTextData);
    jndiInitialContextFactoryText_.setText("");
    jndiInitialContextFactoryText_.addListener(SWT.Modify, this);
    jndiInitialContextFactoryText_.setToolTipText(getMessage("%TOOLTIP_PECF_TEXT_JNDI_INITIAL_CONTEXT_FACTORY"));
    WorkbenchHelp.setHelp(jndiInitialContextFactoryText_,
                          new DialogPageContextComputer(this, INFOPOP_PECF_TEXT_JNDI_INITIAL_CONTEXT_FACTORY));

    // ejb jndi name label
    ejbJNDINameLabel_ = new Label(configGroup_, SWT.WRAP);
    ejbJNDINameLabel_.setText(getMessage("%LABEL_EJB_JNDI_NAME"));
    ejbJNDINameLabel_.setToolTipText(getMessage("%TOOLTIP_PECF_TEXT_EJB_JNDI_NAME"));

    // ejb jndi name text
    ejbJNDINameText_ = new Text(configGroup_, SWT.SINGLE | SWT.BORDER);
    GridData ejbJNDINameTextData = new GridData(GridData.FILL_HORIZONTAL);
    ejbJNDINameTextData.widthHint = 256;
    ejbJNDINameText_.setLayoutData(ejbJNDINameTextData);
    ejbJNDINameText_.setText("");
    ejbJNDINameText_.addListener(SWT.Modify, this);
    ejbJNDINameText_.setToolTipText(getMessage("%TOOLTIP_PECF_TEXT_EJB_JNDI_NAME"));
    WorkbenchHelp.setHelp(ejbJNDINameText_,
                          new DialogPageContextComputer(this, INFOPOP_PECF_TEXT_EJB_JNDI_NAME));
    
    // ejb home interface label
    ejbHomeInterfaceLabel_ = new Label(configGroup_, SWT.WRAP);
    ejbHomeInterfaceLabel_.setText(getMessage("%LABEL_EJB_HOME_INTERFACE"));
    ejbHomeInterfaceLabel_.setToolTipText(getMessage("%TOOLTIP_PECF_TEXT_EJB_HOME_INTERFACE_CLASS"));

    // The home text field and its browse button share a nested two-column group, so together they
    // take up the single value column of the outer grid.
    homeGroup_ = new Composite(configGroup_, SWT.NONE);
    GridLayout homeGroupLayout = new GridLayout();
    homeGroupLayout.numColumns = 2;
    homeGroupLayout.marginHeight = 0;
    homeGroupLayout.marginWidth = 0;
    homeGroup_.setLayout(homeGroupLayout);
    GridData homeGroupData = new GridData (GridData.FILL_HORIZONTAL);
    homeGroup_.setLayoutData(homeGroupData);
          
    // ejb home interface text
    ejbHomeInterfaceText_ = new Text(homeGroup_, SWT.SINGLE | SWT.BORDER);
    GridData ejbHomeInterfaceTextData = new GridData(GridData.FILL_HORIZONTAL);
    ejbHomeInterfaceTextData.widthHint = 256;
    ejbHomeInterfaceText_.setLayoutData(ejbHomeInterfaceTextData);
    ejbHomeInterfaceText_.setText("");
    ejbHomeInterfaceText_.addListener(SWT.Modify, this);
    ejbHomeInterfaceText_.setToolTipText(getMessage("%TOOLTIP_PECF_TEXT_EJB_HOME_INTERFACE_CLASS"));
    WorkbenchHelp.setHelp(ejbHomeInterfaceText_,
                          new DialogPageContextComputer(this, INFOPOP_PECF_TEXT_EJB_HOME_INTERFACE_CLASS));
    
    // ejb home interface browse button
    homeInterfaceBrowseButton_ = new Button(homeGroup_, SWT.NONE);
    homeInterfaceBrowseButton_.setText(getMessage("%BUTTON_BROWSE"));
    homeInterfaceBrowseButton_.addListener(SWT.Selection, this);
    homeInterfaceBrowseButton_.setToolTipText
      (getMessage("%TOOLTIP_PECF_BUTTON_HOME_INTERFACE_BROWSE"));
    WorkbenchHelp.setHelp(homeInterfaceBrowseButton_,
                          new DialogPageContextComputer(this, INFOPOP_PECF_BUTTON_HOME_INTERFACE_BROWSE));

    // ejb remote interface label
    ejbRemoteInterfaceLabel_ = new Label(configGroup_, SWT.WRAP);
    ejbRemoteInterfaceLabel_.setText(getMessage("%LABEL_EJB_REMOTE_INTERFACE"));
    ejbRemoteInterfaceLabel_.setToolTipText(getMessage("%TOOLTIP_PECF_TEXT_EJB_REMOTE_INTERFACE_CLASS"));
    
    remoteGroup_ = new Composite(configGroup_, SWT.NONE);
    GridLayout remoteGroupLayout = new GridLayout();
    remoteGroupLayout.numColumns = 2;
    remoteGroupLayout.marginHeight = 0;
    remoteGroupLayout.marginWidth = 0;
    remoteGroup_.setLayout(remoteGroupLayout);
    GridData remoteGroupData = new GridData (GridData.FILL_HORIZONTAL);
    remoteGroup_.setLayoutData(remoteGroupData);
          
    // ejb remote interface text
    ejbRemoteInterfaceText_ = new Text(remoteGroup_, SWT.SINGLE | SWT.BORDER);
    GridData ejbRemoteInterfaceTextData = new GridData(GridData.FILL_HORIZONTAL);
    ejbRemoteInterfaceTextData.widthHint = 256;
    ejbRemoteInterfaceText_.setLayoutData(ejbRemoteInterfaceTextData);
    ejbRemoteInterfaceText_.setText("");
    ejbRemoteInterfaceText_.addListener(SWT.Modify, this);
    ejbRemoteInterfaceText_.setToolTipText(getMessage("%TOOLTIP_PECF_TEXT_EJB_REMOTE_INTERFACE_CLASS"));
    WorkbenchHelp.setHelp(ejbRemoteInterfaceText_,
                          new DialogPageContextComputer(this, INFOPOP_PECF_TEXT_EJB_REMOTE_INTERFACE_CLASS));
    
    // ejb remote interface browse button
    remoteInterfaceBrowseButton_ = new Button(remoteGroup_, SWT.NONE);
    remoteInterfaceBrowseButton_.setText(getMessage("%BUTTON_BROWSE"));
    remoteInterfaceBrowseButton_.addListener(SWT.Selection, this);
    remoteInterfaceBrowseButton_.setToolTipText
      (getMessage("%TOOLTIP_PECF_BUTTON_REMOTE_INTERFACE_BROWSE"));
    WorkbenchHelp.setHelp(remoteInterfaceBrowseButton_,
                          new DialogPageContextComputer(this, INFOPOP_PECF_BUTTON_REMOTE_INTERFACE_BROWSE));

  }

  /**
   * internalize copies data from the model to the page.
   */
  public void internalize () {
    
    Log.write(this, "internalize", 0, "");

    // service project
    WebServiceElement webService = 
      WebServiceElement.getWebServiceElement(getModel());
    // project_ is read by the interface browse dialogs and by validation. Until internalize runs,
    // it stays null and the page cannot be valid.
    project_ = webService.getServiceProject();
    
    ProviderElement providerElement =
      ProviderElement.getProviderElement(ISDElement.getServerISDElement(getModel()));
    
    // jndi provider url
    String ejbProviderURL = providerElement.getEJBProviderURL();
    String serviceServerTypeID = webService.getServiceServerTypeID();

    // handle case for default value of V4 JNDI port
    if (webService.getServiceExistingServer() == null) {
      if (serviceServerTypeID != null) {
        if (ejbProviderURL != null) {
          // The IDs to compare are looked up from plugin messages, so changing the message keys
          // changes which servers get the V4 port.
          if (serviceServerTypeID.equalsIgnoreCase(WebServiceConsumptionUIPlugin.getMessage("%SERVER_ID_WAS4_UT")) ||
  	        serviceServerTypeID.equalsIgnoreCase(WebServiceConsumptionUIPlugin.getMessage("%SERVER_ID_WAS4_REMOTE"))) {
            if (ejbProviderURL.indexOf(DEFAULT_V5_JNDI_PROVIDER_URL_PORT) != -1) {
              // substitute V4 port number for V5 port number
              ejbProviderURL = ejbProviderURL.substring(0, ejbProviderURL.indexOf(DEFAULT_V5_JNDI_PROVIDER_URL_PORT)) + DEFAULT_V4_JNDI_PROVIDER_URL_PORT;
            }           
  	      }
        }
      }
    }

    // A null value from the model is shown as an empty field, and an empty field then fails
    // validation. The same holds for the other four fields.
    jndiProviderURLText_.setText((ejbProviderURL == null) ? "" : ejbProviderURL);
    
    // jndi initial context factory
    String ejbInitialContextFactory = providerElement.getEJBInitialContextFactory();
    jndiInitialContextFactoryText_.setText((ejbInitialContextFactory == null) ? "" : ejbInitialContextFactory);

    // ejb jndi name
    String ejbJNDIName = providerElement.getEJBJndiName();
    ejbJNDINameText_.setText((ejbJNDIName == null) ? "" : ejbJNDIName);

    // ejb home interface name
    String ejbHomeInterface = providerElement.getEJBHomeInterfaceName();
    ejbHomeInterfaceText_.setText((ejbHomeInterface == null) ? "" : ejbHomeInterface);

    // ejb remote interface name
    String ejbRemoteInterface = providerElement.getEJBRemoteInterfaceName();
    ejbRemoteInterfaceText_.setText((ejbRemoteInterface == null) ? "" : ejbRemoteInterface);

  }

  /**
   * externalize copies data from the page to the model.
   */
  public void externalize () {

    Log.write(this, "externalize", 0, "");
   
    ISDElement serverISD = ISDElement.getServerISDElement(getModel());
    ProviderElement providerElement = ProviderElement.getProviderElement(serverISD);
   
    // EJB JNDI provider URL 
    providerElement.setEJBProviderURL(jndiProviderURLText_.getText());

    // EJB JNDI initial context factory
    providerElement.setEJBInitialContextFactory(jndiInitialContextFactoryText_.getText());

    // EJB JNDI name
    providerElement.setEJBJndiName(ejbJNDINameText_.getText());
   
    // EJB home interface
    providerElement.setEJBHomeInterfaceName(ejbHomeInterfaceText_.getText());

    // EJB remote interface
    providerElement.setEJBRemoteInterfaceName(ejbRemoteInterfaceText_.getText());
    
    // the remote interface is also stored as the java bean name
    serverISD.setJavaBeanName (ejbRemoteInterfaceText_.getText());

  }

  /**
   * Listener interface method.
   */
  public void handleEvent(Event event) {
    // Widgets are identified by identity, not by type. Text fields fall through with no action
    // apart from validation.
    if (ejbJ2EEBrowseButton_ == event.widget) {
      handleEJBJ2EEBrowseButtonEvent();
    }
    else if (homeInterfaceBrowseButton_ == event.widget) {
      handleHomeInterfaceBrowseButtonEvent();
    }
    else if (remoteInterfaceBrowseButton_ == event.widget) {
      handleRemoteInterfaceBrowseButtonEvent();
    }
    // Every modify or selection event ends here, including the text changes that internalize
    // itself makes, so the page status always reflects the current fields.
    validatePageToStatus();
  }

  /**
   * handleEJBJ2EEBrowseButtonEvent method 
   * get the selected bean and copy its properties to the data model
   */
  private void handleEJBJ2EEBrowseButtonEvent () {

    // open the EJB selection dialog and prompt for a bean
    EJBBrowseDialog ejbBrowseDialog = 
      new EJBBrowseDialog (getShell(), getModel());
      
    // The bean is saved into the model only when the dialog ends with OK; cancelling leaves the
    // model and the fields unchanged.
    if (ejbBrowseDialog.open() == Window.OK) {

      // get the selected bean and its project
      String selectedBean = ejbBrowseDialog.getSelectedBean();
      String selectedProject = ejbBrowseDialog.getSelectedProject();

      SaveEJBInfoTask saveEJBInfoTask = new SaveEJBInfoTask (selectedBean, selectedProject);
      saveEJBInfoTask.setModel (getModel()); 
     
      saveEJBInfoTask.setStatusMonitor (getStatusMonitor());
      // The task writes the bean details into the model. The page reads them back next, so this
      // step must run before internalize.
      saveEJBInfoTask.execute();

      // refresh all the fields from the model
      internalize();

      // redraw the configuration group
      configGroup_.redraw();

    }

  }
  
  /**
   * handleHomeInterfaceBrowseButtonEvent method opens the 
   * ejb home interface dialog.
   */
  private void handleHomeInterfaceBrowseButtonEvent () {

    // open the interface selection dialog and prompt for a class
    String selectedInterface = DialogUtils.browseInterfaces(getShell(), project_, getContainer());

    // a selection was made
    if (selectedInterface != null) {
      // A null return means the dialog was cancelled, so the field keeps its previous text.
      // Setting the text fires Modify, which validates the page again.
      ejbHomeInterfaceText_.setText(selectedInterface);
    }

  }
  
  /**
   * handleRemoteInterfaceBrowseButtonEvent method opens the 
   * ejb remote interface dialog.
   */
  private void handleRemoteInterfaceBrowseButtonEvent () {

    // open the interface selection dialog and prompt for a class
    String selectedInterface = DialogUtils.browseInterfaces(getShell(), project_, getContainer());

    // a selection was made
    if (selectedInterface != null) {
      // As with the home field, null leaves the text unchanged, and a new value triggers
      // validation through the Modify listener.
      ejbRemoteInterfaceText_.setText(selectedInterface);
    }
  
  }
  
  /**
   * Returns the updated page validation message,
   * or null if the page is valid.
   */
  private String getValidMessage() {

    // An empty string marks the page invalid without showing a message. Null alone means the page
    // is valid, so an empty string still produces an error status.
    if (project_ == null) {
      return "";
    }

    if (jndiProviderURLText_.getText().length() == 0) {
      return "";
    }
  
    if (jndiInitialContextFactoryText_.getText().length() == 0) {
      return "";
    }
  
    if (ejbJNDINameText_.getText().length() == 0) {
      return "";
    }
  
    if (ejbHomeInterfaceText_.getText().length() == 0) {
      return "";
    }
  
    if (ejbRemoteInterfaceText_.getText().length() == 0) {
      return "";
    }
   
    // check for valid java name for EJB home interface class
    IStatus ejbHomeNameStatus = JavaConventions.validateJavaTypeName(ejbHomeInterfaceText_.getText()); 
    // Only ERROR severity blocks the page; warnings, such as naming-convention advice, are
    // accepted.
    if (ejbHomeNameStatus.matches(IStatus.ERROR)) {
      return getMessage("%PAGE_MSG_INVALID_EJB_HOME_INTERFACE_NAME", new Object[]{ejbHomeNameStatus.getMessage()});
    } 

    // check for valid java name for EJB remote interface class
    IStatus ejbRemoteNameStatus = JavaConventions.validateJavaTypeName(ejbRemoteInterfaceText_.getText()); 
    if (ejbRemoteNameStatus.matches(IStatus.ERROR)) {
      return getMessage("%PAGE_MSG_INVALID_EJB_REMOTE_INTERFACE_NAME", new Object[]{ejbRemoteNameStatus.getMessage()});
    } 

    // All valid
    return null;
  }

  /**
   * Returns an error status for an invalid page, or null if the page is valid.
   */
  protected IStatus getPageStatus() {
    String validMessage = getValidMessage();
    if (validMessage != null) {
    	// Any non-null message, including an empty one, becomes an ERROR status for this plugin
    	// ID.
    	return new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption.ui", 0, validMessage, null);
    }
    return null;
  }

}
