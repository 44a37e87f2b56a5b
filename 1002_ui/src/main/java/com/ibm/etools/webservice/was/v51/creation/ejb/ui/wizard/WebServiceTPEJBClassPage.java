/*
 * Builds and checks an SWT form for exposing an EJB as a web service. The form holds JNDI and
 * home/remote interface fields, an optional existing service endpoint interface (SEI), an HTTP or
 * JMS transport choice, and a scrollable group of JMS settings. addControls must run first,
 * because internalize, getPageStatus and computeJMSLocation read the widget fields it creates, and
 * those fields are null until then. internalize then aligns the SEI checkbox with the shared
 * JavaWSDLParameterBase, and getPageStatus turns the checks in getValidMessage into a status.
 * computeJMSLocation folds the JMS widgets into a jms:/ URI and records the destination type on
 * that same parameter object.
 */
package com.ibm.etools.webservice.was.v51.creation.ejb.ui.wizard;

import com.ibm.env.common.MessageUtils;
import com.ibm.etools.webservice.common.JavaMOFUtils;
import com.ibm.etools.webservice.consumption.common.JavaResourceFilter;
import com.ibm.etools.webservice.was.consumption.plugin.WebServiceWasConsumptionPlugin;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;
import com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin.Log;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Fills a Composite that the caller passes to addControls rather than being a widget itself; its
 * state lives in the widget fields below and in the shared javaParameter_.
 */
public class WebServiceTPEJBClassPage
{
  /**
   * Two-column grid holding label and input pairs for the JNDI and EJB interface settings;
   * homeGroup_ and remoteGroup_ nest inside it as the input cell of their rows.
   */
  private Composite configGroup_;
  private Composite outerGroup_;
  private Composite homeGroup_;
  private Composite remoteGroup_;
  private static final String DEFAULT_V4_JNDI_PROVIDER_URL_PORT = "900";
  private static final String DEFAULT_V5_JNDI_PROVIDER_URL_PORT = "2809";
  private String INFOPOP_PBEJ_TEXT_JNDI_PROVIDER_URL = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBEJ0002";
  private Label jndiProviderURLLabel_;
  private Text jndiProviderURLText_;
  private String INFOPOP_PBEJ_TEXT_JNDI_INITIAL_CONTEXT_FACTORY = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBEJ0003";
  private Label jndiInitialContextFactoryLabel_;
  private Text jndiInitialContextFactoryText_;
  private String INFOPOP_PBEJ_TEXT_EJB_JNDI_NAME = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBEJ0004";
  private Label ejbJNDINameLabel_;
  private Text ejbJNDINameText_;
  private String INFOPOP_PBEJ_TEXT_EJB_HOME_INTERFACE_CLASS = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBEJ0005";
  private Label ejbHomeInterfaceLabel_;
  private Text ejbHomeInterfaceText_;
  private String INFOPOP_PBEJ_TEXT_EJB_REMOTE_INTERFACE_CLASS = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBEJ0006";
  private Label ejbRemoteInterfaceLabel_;
  private Text ejbRemoteInterfaceText_;
  private String INFOPOP_PBEJ_BUTTON_EJB_J2EE_BROWSE = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBEJ0007";
  private Button ejbJ2EEBrowseButton_;
  private String INFOPOP_PBEJ_BUTTON_HOME_INTERFACE_BROWSE = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBEJ0008";
  private Button homeInterfaceBrowseButton_;
  private String INFOPOP_PBEJ_BUTTON_REMOTE_INTERFACE_BROWSE = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBEJ0009";
  private Button remoteInterfaceBrowseButton_;
  /**
   * getValidMessage only gets past its first check when both projects are non-null; ejbProject_ is
   * also the project in which the SEI type is looked up.
   */
  private IProject project_;
  private IProject ejbProject_;
  /**
   * Shared with the caller: enableInputs reads its SEI generation flag and computeJMSLocation
   * writes the JMS destination type into it.
   */
  private JavaWSDLParameterBase javaParameter_;
  private Button httpButton;
  private Button jmsButton;
  private Label destinationLabel_;
  private Combo destinationCombo_;
  private Label jndiNameLabel_;
  private Combo jndiNameCombo_;
  private Label connectionFactoryLabel_;
  private Combo connectionFactoryCombo_;
  private Label targetServiceLabel_;
  private Text targetServiceText_;
  private Label listenerInputPortLabel_;
  private Combo listenerInputPortCombo_;
  private Label initialContextFactoryLabel_;
  private Text initialContextFactoryText_;
  private Label routerJndiProviderURLLabel_;
  private Text routerJndiProviderURLText_;
  private Label deliveryModeLabel_;
  private Combo deliveryModeCombo_;
  private Label timeToLiveLabel_;
  private Text timeToLiveText_;
  private Label priorityLabel_;
  private Combo priorityCombo_;
  private Label userLabel_;
  private Text userText_;
  private Label passwordLabel_;
  private Text passwordText_;
  /**
   * transportGroup holds the HTTP and JMS radio buttons; jmsOuterGroup wraps the scrolled JMS
   * settings so the whole block can be shown or hidden as one unit.
   */
  private Group transportGroup;
  private Group jmsOuterGroup;
  /**
   * sc1 scrolls jmsGroup, the two-column grid of JMS labels and inputs, when the page is too small
   * to show it whole.
   */
  private ScrolledComposite sc1;
  private Composite jmsGroup;
  private List qcfs = null;
  private List tcfs = null;
  private List queues = null;
  private List topics = null;
  private List listenerPorts = null;
  private static final String INFOPOP_PBEJB_PAGE = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBEJB0001";
  private static final String INFOPOP_PBJMS_HTTP = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBJMS0001";
  private static final String INFOPOP_PBJMS_JMS = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBJMS0002";
  private static final String INFOPOP_PBJMS_DEST_TYPE = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBJMS0003";
  private static final String INFOPOP_PBJMS_DEST = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBJMS0004";
  private static final String INFOPOP_PBJMS_CF = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBJMS0005";
  private static final String INFOPOP_PBJMS_TARGET = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBJMS0006";
  private static final String INFOPOP_PBJMS_PORT = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBJMS0007";
  private static final String INFOPOP_PBJMS_INITIALCONTEXTFACTORY = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBJMS0008";
  private static final String INFOPOP_PBJMS_JNDIPROVIDERURL = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBJMS0009";
  private static final String INFOPOP_PBJMS_DELIVERYMODE = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBJMS0010";
  private static final String INFOPOP_PBJMS_TIMETOLIVE = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBJMS0011";
  private static final String INFOPOP_PBJMS_PRIORITY = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBJMS0012";
  private static final String INFOPOP_PBJMS_USERID = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBJMS0013";
  private static final String INFOPOP_PBJMS_PWD = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBJMS0014";
  /**
   * When checked, the page validates a user-supplied SEI; handleUseExistingSEIButtonEvent ties the
   * enabled state of the SEI inputs to it.
   */
  private Button useExistingSEIButton_;
  private final String INFOPOP_PSEI_BUTTON_SEI  = "com.ibm.etools.webservice.was.creation.ui.PBEJ0010";
  private final String TOOLTIP_PSEI_BUTTON_SEI  = "TOOLTIP_PSEI_BUTTON_SEI";
  private Label seiLabel_;
  private Text seiFileLocationText_;
  private final String INFOPOP_PSEI_TEXT_SEI  = "com.ibm.etools.webservice.was.creation.ui.PBEJ0011";
  private final String TOOLTIP_PSEI_TEXT_SEI  = "TOOLTIP_PSEI_TEXT_SEI";
  private Button seiClassBrowseButton_;
  private final String INFOPOP_PBCL_BUTTON_SEI_CLASS_BROWSE  = "com.ibm.etools.webservice.was.creation.ui.PBEJ0012";
  private final String TOOLTIP_PBCL_BUTTON_SEI_CLASS_BROWSE  = "TOOLTIP_PBCL_BUTTON_BEAN_CLASS_BROWSE";
  private Button seiResourceBrowseButton_;
  private final String INFOPOP_PBCL_BUTTON_SEI_RESOURCE_BROWSE  = "com.ibm.etools.webservice.was.creation.ui.PBEJ0013";

  private final String TOOLTIP_PBCL_BUTTON_SEI_RESOURCE_BROWSE  = "TOOLTIP_PBCL_BUTTON_BEAN_RESOURCE_BROWSE";
  private JavaResourceFilter filter_ = new JavaResourceFilter();
  /**
   * These serve as the path segment of the jms:/ URI and as the value passed to setJmsDestination,
   * chosen by the destination combo index.
   */
  private static final String QUEUE = "queue";
  private static final String TOPIC = "topic";
  /**
   * Two message sources: ejbMsgUtils_ resolves this plugin's keys for the JNDI, EJB and JMS texts,
   * and cMsgUtils_ resolves the creation plugin's keys used by the SEI controls and the SEI error
   * messages.
   */
  private MessageUtils ejbMsgUtils_;
  private MessageUtils cMsgUtils_;

  /**
   * Stores the shared parameter object and creates both message sources; no widgets exist until
   * addControls is called.
   */
  public WebServiceTPEJBClassPage(JavaWSDLParameterBase javaWSDLParameter)
  {
    javaParameter_ = javaWSDLParameter;
    ejbMsgUtils_ = new MessageUtils(
        "com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin", this);
    cMsgUtils_ = new MessageUtils(
        "com.ibm.etools.webservice.was.creation.ui.plugin", this);
  }

  /**
   * Builds the whole control tree under page in display order. SWT lays children out in creation
   * order, so moving a constructor call moves the control on screen and can shift a row in the
   * two-column grids.
   */
  public void addControls(Composite page)
  {
    // Single-column outer container with no margins, filling the page both ways so the JMS block
    // below can grow.
    outerGroup_ = new Composite(page, SWT.NONE);
    GridLayout gl = new GridLayout();
    gl.numColumns = 1;
    gl.marginHeight = 0;
    gl.marginWidth = 0;
    outerGroup_.setLayout(gl);
    GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH);
    outerGroup_.setLayoutData(gd);

    // Created before configGroup_, so it sits on its own row above the JNDI fields.
    ejbJ2EEBrowseButton_= new Button(outerGroup_, SWT.NONE);
	ejbJ2EEBrowseButton_.setText(ejbMsgUtils_.getMessage("BUTTON_EJB_J2EE_BROWSE"));
    		
    configGroup_ = new Composite(outerGroup_, SWT.NONE);
    gl = new GridLayout();
    gl.numColumns = 2;
    gl.marginHeight = 0;
    gl.marginWidth = 0;
    configGroup_.setLayout(gl);
    gd = new GridData(GridData.FILL_HORIZONTAL);
    configGroup_.setLayoutData(gd);

    // Each row adds a label and then its input, filling the two cells of one configGroup_ row. A
    // widthHint of 256 sets the preferred width, while FILL_HORIZONTAL lets the field stretch
    // beyond it.
    jndiProviderURLLabel_ = new Label(configGroup_, SWT.WRAP);
    jndiProviderURLLabel_.setText(ejbMsgUtils_.getMessage("LABEL_JNDI_PROVIDER_URL"));
    jndiProviderURLLabel_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JNDI_PROVIDER_URL"));
    jndiProviderURLText_ = new Text(configGroup_, SWT.BORDER | SWT.SINGLE );
    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.widthHint = 256;
    jndiProviderURLText_.setLayoutData(gd);
    jndiProviderURLText_.setText("");
    jndiProviderURLText_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JNDI_PROVIDER_URL"));

    jndiInitialContextFactoryLabel_ = new Label(configGroup_, SWT.WRAP);
    jndiInitialContextFactoryLabel_.setText(ejbMsgUtils_.getMessage("LABEL_JNDI_INITIAL_CONTEXT_FACTORY"));
    jndiInitialContextFactoryLabel_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JNDI_INITIAL_CONTEXT_FACTORY"));
    jndiInitialContextFactoryText_ = new Text(configGroup_, SWT.BORDER | SWT.SINGLE );
    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.widthHint = 256;
    jndiInitialContextFactoryText_.setLayoutData(gd);
    jndiInitialContextFactoryText_.setText("");
    jndiInitialContextFactoryText_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JNDI_INITIAL_CONTEXT_FACTORY"));

    ejbJNDINameLabel_ = new Label(configGroup_, SWT.WRAP);
    ejbJNDINameLabel_.setText(ejbMsgUtils_.getMessage("LABEL_EJB_JNDI_NAME"));
    ejbJNDINameLabel_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_EJB_JNDI_NAME"));
    ejbJNDINameText_= new Text(configGroup_, SWT.BORDER | SWT.SINGLE );
    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.widthHint = 256;
    ejbJNDINameText_.setLayoutData(gd);
    ejbJNDINameText_.setText("");
    ejbJNDINameText_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_EJB_JNDI_NAME"));
    
    ejbHomeInterfaceLabel_= new Label(configGroup_, SWT.WRAP);
    ejbHomeInterfaceLabel_.setText(ejbMsgUtils_.getMessage("LABEL_EJB_HOME_INTERFACE"));
    ejbHomeInterfaceLabel_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_EJB_HOME_INTERFACE"));
    // Nested two-column composite so the home interface text and its Browse button share the
    // single input cell of this row; the remote row repeats the pattern.
    homeGroup_= new Composite(configGroup_, SWT.NONE);
    gl = new GridLayout();
    gl.numColumns = 2;
    gl.marginHeight = 0;
    gl.marginWidth = 0;
    homeGroup_.setLayout(gl);
    gd = new GridData(GridData.FILL_HORIZONTAL);
    homeGroup_.setLayoutData(gd);    
    ejbHomeInterfaceText_= new Text(homeGroup_, SWT.BORDER | SWT.SINGLE );
    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.widthHint = 256;
    ejbHomeInterfaceText_.setLayoutData(gd);
    ejbHomeInterfaceText_.setText("");
    ejbHomeInterfaceText_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_EJB_HOME_INTERFACE"));
    
    homeInterfaceBrowseButton_ = new Button(homeGroup_, SWT.NONE);
	homeInterfaceBrowseButton_.setText(ejbMsgUtils_.getMessage("BUTTON_BROWSE"));
    	    
    ejbRemoteInterfaceLabel_ = new Label(configGroup_, SWT.WRAP);
    ejbRemoteInterfaceLabel_.setText(ejbMsgUtils_.getMessage("LABEL_EJB_REMOTE_INTERFACE"));
    remoteGroup_= new Composite(configGroup_, SWT.NONE);
    gl = new GridLayout();
    gl.numColumns = 2;
    gl.marginHeight = 0;
    gl.marginWidth = 0;
    remoteGroup_.setLayout(gl);
    gd = new GridData(GridData.FILL_HORIZONTAL);
    remoteGroup_.setLayoutData(gd);    
    ejbRemoteInterfaceText_= new Text(remoteGroup_, SWT.BORDER | SWT.SINGLE );
    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.widthHint = 256;
    ejbRemoteInterfaceText_.setLayoutData(gd);
    ejbRemoteInterfaceText_.setText("");
    ejbRemoteInterfaceText_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_EJB_REMOTE_INTERFACE"));
    
    remoteInterfaceBrowseButton_ = new Button(remoteGroup_, SWT.NONE);
	remoteInterfaceBrowseButton_.setText(ejbMsgUtils_.getMessage("BUTTON_BROWSE"));
    		
    // Placed directly in outerGroup_, so the checkbox spans the full width beneath the JNDI grid.
    useExistingSEIButton_ = new Button(outerGroup_, SWT.CHECK);
    useExistingSEIButton_.setText(cMsgUtils_.getMessage("LABEL_USE_EXISTING_SEI"));
    useExistingSEIButton_.setToolTipText(cMsgUtils_.getMessage("TOOLTIP_PSEI_BUTTON_SEI"));

    // Four columns hold the SEI label, the location field and the two browse buttons on one line.
    Composite seiFileGroup = new Composite(outerGroup_, SWT.NONE);
    gl = new GridLayout();
    gl.numColumns = 4;
    gl.marginHeight = 0;
    gl.marginWidth = 0;
    seiFileGroup.setLayout(gl);
    gd = new GridData(GridData.FILL_HORIZONTAL);
    seiFileGroup.setLayoutData(gd);    

    seiLabel_ = new Label(
        seiFileGroup,
        SWT.WRAP);
    seiLabel_.setText(cMsgUtils_.getMessage("LABEL_SEI"));
    seiLabel_.setToolTipText(cMsgUtils_.getMessage("TOOLTIP_PSEI_TEXT_SEI"));
    

    seiFileLocationText_ = new Text(
        seiFileGroup,
        SWT.BORDER | SWT.SINGLE);
    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.widthHint = 256;
    seiFileLocationText_.setLayoutData(gd);
    seiFileLocationText_.setText("");
    seiFileLocationText_.setToolTipText(cMsgUtils_.getMessage("TOOLTIP_PSEI_TEXT_SEI"));
    

    seiClassBrowseButton_ = new Button(seiFileGroup, SWT.NONE);
    seiClassBrowseButton_.setText(cMsgUtils_.getMessage("BUTTON_BROWSE_CLASSES"));
    seiClassBrowseButton_.setToolTipText(cMsgUtils_.getMessage("TOOLTIP_PBCL_BUTTON_BEAN_CLASS_BROWSE"));
    

    seiResourceBrowseButton_ = new Button(seiFileGroup, SWT.NONE);
    seiResourceBrowseButton_.setText(cMsgUtils_.getMessage("BUTTON_BROWSE_FILES"));
    seiResourceBrowseButton_.setToolTipText(cMsgUtils_.getMessage("TOOLTIP_PBCL_BUTTON_BEAN_RESOURCE_BROWSE"));
    
   
    // Appends an empty label to configGroup_ as an extra cell after the remote interface row,
    // leaving the first cell of a new grid row blank.
    new Label(configGroup_,SWT.NONE);
   
    // Created after the SEI block, so the transport choice appears below it.
    transportGroup= new Group(outerGroup_, SWT.SHADOW_ETCHED_IN);
	gl= new GridLayout();
    gl.numColumns= 2;
	gl.marginHeight= 0;
	gl.marginWidth= 0;
	transportGroup.setLayout(gl);
	gd= new GridData(GridData.FILL_HORIZONTAL);
	gd.widthHint= 256;
	transportGroup.setLayoutData (gd);
	transportGroup.setText(ejbMsgUtils_.getMessage("LABEL_TRANSPORTS"));
	
	// Both radio buttons share transportGroup as their parent, so user clicks keep at most one of
	// them selected; getValidMessage treats having neither selected as incomplete input.
	httpButton= new Button(transportGroup,SWT.RADIO);
	httpButton.setText(ejbMsgUtils_.getMessage("BUTTON_HTTP"));
	httpButton.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_BUTTON_HTTP"));
	gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.widthHint = 256;
    httpButton.setLayoutData(gd);

    jmsButton = new Button(transportGroup, SWT.RADIO);
    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.widthHint = 256;
    jmsButton.setLayoutData(gd);
    jmsButton.setText(ejbMsgUtils_.getMessage("BUTTON_JMS"));
    jmsButton.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_BUTTON_JMS"));

    jmsOuterGroup = new Group(outerGroup_, SWT.SHADOW_ETCHED_IN);
	gl = new GridLayout();
	gl.numColumns= 1;
	gl.marginHeight = 0;
	gl.marginWidth = 0;
	jmsOuterGroup.setLayout(gl);
	gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH);
	jmsOuterGroup.setLayoutData (gd);
	jmsOuterGroup.setText (ejbMsgUtils_.getMessage("GROUP_JMS_CONFIG"));
	// Initial visibility comes from the consumption plugin's transport context, so the JMS block
	// starts hidden when JmsSoapTransport() returns false; handleJMSButtonEvent can show it later.
	jmsOuterGroup.setVisible(WebServiceWasConsumptionPlugin.getInstance().getTransportContext().JmsSoapTransport());
	
	// jmsGroup is not sized by a layout here; setContent together with the explicit setSize at the
	// end of this method is what gives the scrolled content its size.
	sc1 = new ScrolledComposite(jmsOuterGroup, SWT.H_SCROLL | SWT.V_SCROLL);
	sc1.setLayoutData (new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH));

	jmsGroup = new Composite (sc1, SWT.NONE);
	sc1.setContent (jmsGroup);
    gl = new GridLayout();
	gl.numColumns= 2;
	gl.marginHeight = 0;
	gl.marginWidth = 0;
	jmsGroup.setLayout(gl);

	destinationLabel_ = new Label(jmsGroup, SWT.NONE);
	destinationLabel_.setText (ejbMsgUtils_.getMessage("LABEL_JMS_DESINATION"));
	destinationLabel_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_DESTINATION"));
	// Read-only, so only listed entries can be picked; computeJMSLocation maps index 0 to queue
	// and index 1 to topic.
	destinationCombo_ = new Combo(jmsGroup, SWT.BORDER|SWT.READ_ONLY|SWT.DROP_DOWN);
	gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.widthHint = 256;
	destinationCombo_.setLayoutData(gd);
    destinationCombo_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_DESTINATION"));
	
    jndiNameLabel_ = new Label(jmsGroup, SWT.NONE);
    jndiNameLabel_.setText (ejbMsgUtils_.getMessage ("LABEL_JMS_JNDINAME"));
    jndiNameLabel_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_JNDINAME"));
    // This combo and the connection factory and listener port combos are editable, so the user can
    // type a name not in the list. getValidMessage requires all three to be non-empty when JMS is
    // selected.
    jndiNameCombo_ = new Combo(jmsGroup, SWT.BORDER);
    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.widthHint = 256;
    jndiNameCombo_.setLayoutData(gd);
    jndiNameCombo_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_JNDINAME"));
    
    connectionFactoryLabel_ = new Label(jmsGroup, SWT.NONE);
	connectionFactoryLabel_.setText (ejbMsgUtils_.getMessage("LABEL_JMS_CONNECTIONFACTORY"));
	connectionFactoryLabel_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_CONNECTIONFACTORY"));
	connectionFactoryCombo_ = new Combo(jmsGroup, SWT.BORDER );
	gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.widthHint = 256;
	connectionFactoryCombo_.setLayoutData(gd);
    connectionFactoryCombo_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_CONNECTIONFACTORY"));
    
	targetServiceLabel_ = new Label(jmsGroup, SWT.NONE);
	targetServiceLabel_.setText (ejbMsgUtils_.getMessage("LABEL_JMS_TARGET_SERVICE"));
	targetServiceLabel_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_TARGET_SERVICE"));
	targetServiceText_ = new Text(jmsGroup, SWT.BORDER | SWT.SINGLE);
	gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.widthHint = 256;
	targetServiceText_.setLayoutData(gd);
	targetServiceText_.setText("");
    targetServiceText_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_TARGET_SERVICE"));
    
	listenerInputPortLabel_ = new Label(jmsGroup, SWT.WRAP);
	listenerInputPortLabel_.setText(ejbMsgUtils_.getMessage("LABEL_JMS_LISTENERNAME"));
	listenerInputPortLabel_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_LISTENERNAME"));
	listenerInputPortCombo_ = new Combo(jmsGroup, SWT.BORDER );
	gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.widthHint = 256;
	listenerInputPortCombo_.setLayoutData(gd);
    listenerInputPortCombo_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_LISTENERNAME"));
    
	initialContextFactoryLabel_ = new Label(jmsGroup, SWT.WRAP);
    initialContextFactoryLabel_.setText(ejbMsgUtils_.getMessage("LABEL_JMS_INITIALCONTEXTFACTORY"));
	initialContextFactoryLabel_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_INITIALCONTEXTFACTORY"));
	initialContextFactoryText_ = new Text(jmsGroup, SWT.BORDER | SWT.SINGLE );
	gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.widthHint = 256;
    initialContextFactoryText_.setLayoutData(gd);
    initialContextFactoryText_.setText("");
    initialContextFactoryText_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_INITIALCONTEXTFACTORY"));
    
    routerJndiProviderURLLabel_ = new Label(jmsGroup, SWT.WRAP);
	routerJndiProviderURLLabel_.setText(ejbMsgUtils_.getMessage("LABEL_JMS_JNDIPROVIDERURL"));
	routerJndiProviderURLLabel_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_JNDIPROVIDERURL"));
	routerJndiProviderURLText_ = new Text(jmsGroup, SWT.BORDER | SWT.SINGLE );
	gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.widthHint = 256;
	routerJndiProviderURLText_.setLayoutData(gd);
	routerJndiProviderURLText_.setText("");
	routerJndiProviderURLText_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_JNDIPROVIDERURL"));

	deliveryModeLabel_ = new Label(jmsGroup, SWT.WRAP);
	deliveryModeLabel_.setText(ejbMsgUtils_.getMessage("LABEL_JMS_DELIVERYMODE"));
	deliveryModeLabel_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_DELIVERYMODE"));
	// Read-only; computeJMSLocation leaves deliveryMode out when index 0 is selected and otherwise
	// appends the selected item's text.
	deliveryModeCombo_ = new Combo(jmsGroup, SWT.BORDER | SWT.READ_ONLY );
	gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.widthHint = 256;
    deliveryModeCombo_.setLayoutData(gd);
    deliveryModeCombo_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_DELIVERYMODE"));
	    
	timeToLiveLabel_ = new Label(jmsGroup, SWT.WRAP);
    timeToLiveLabel_.setText(ejbMsgUtils_.getMessage("LABEL_JMS_TIMETOLIVE"));
    timeToLiveLabel_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_TIMETOLIVE"));
	timeToLiveText_ = new Text(jmsGroup, SWT.BORDER | SWT.SINGLE );
	gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.widthHint = 256;
    timeToLiveText_.setLayoutData(gd);
    timeToLiveText_.setText("");
    timeToLiveText_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_TIMETOLIVE"));

	priorityLabel_ = new Label(jmsGroup, SWT.WRAP);
	priorityLabel_.setText(ejbMsgUtils_.getMessage("LABEL_JMS_PRIORITY"));
	priorityLabel_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_PRIORITY"));
	// Read-only; computeJMSLocation leaves priority out when index 4 is selected and otherwise
	// appends the selected item's text.
	priorityCombo_ = new Combo(jmsGroup, SWT.BORDER | SWT.READ_ONLY);
	gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.widthHint = 256;
    priorityCombo_.setLayoutData(gd);
    priorityCombo_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_PRIORITY"));

    userLabel_ = new Label(jmsGroup, SWT.WRAP);
    userLabel_.setText (ejbMsgUtils_.getMessage("LABEL_JMS_USERID"));
    userLabel_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_USERID"));
    userText_ = new Text(jmsGroup, SWT.BORDER | SWT.SINGLE);
    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.widthHint = 256;
    userText_.setLayoutData(gd);
    userText_.setText("");
    userText_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_USERID"));

    passwordLabel_ = new Label(jmsGroup, SWT.WRAP);
    passwordLabel_.setText(ejbMsgUtils_.getMessage("LABEL_JMS_PWD"));
    passwordLabel_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_PWD"));
    passwordText_ = new Text(jmsGroup, SWT.BORDER | SWT.SINGLE);
    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.widthHint = 256;
    passwordText_.setLayoutData(gd);
    passwordText_.setText("");
    // Masks the typed characters on screen only; computeJMSLocation still reads the real text.
    passwordText_.setEchoChar('*');
    passwordText_.setToolTipText(ejbMsgUtils_.getMessage("TOOLTIP_JMS_PWD"));
    
    // ScrolledComposite does not size its content, so jmsGroup is set to its preferred size (-1 is
    // SWT.DEFAULT in both dimensions). Without this call jmsGroup stays 0 by 0 and the JMS fields
    // never appear, and a control added to jmsGroup later needs the call repeated.
    jmsGroup.setSize(jmsGroup.computeSize(-1, -1));
    sc1.layout(true);
  }

  /**
   * Loads state into the controls after addControls. The SEI enabling step comes last so it
   * reflects javaParameter_ after both property setters have run.
   */
  public void internalize()
  {
    Log.write(this, "internalize", 0, "");

    setEJBJ2EEProperties(false);
    setJMSConfigProperties();
   
    enableInputs();

  }

  public void externalize()
  {

  }

   
  /**
   * Takes the remote interface field, trimmed, as the bean class name.
   */
  private String getBeanClassName()
  {
    return ejbRemoteInterfaceText_.getText().trim();
  }

  /**
   * Trimmed so that surrounding blanks do not fail the type name check in getValidMessage.
   */
  private String getSEIFileName()
  {
    return seiFileLocationText_.getText().trim();
  }

  /**
   * Checks the existing-SEI box exactly when the parameter says no SEI file should be generated.
   * It then applies the enabling rule directly, because SWT's setSelection does not fire a
   * selection event.
   */
  private void enableInputs()
  {

    useExistingSEIButton_.setSelection(! javaParameter_.generateSEIFile());
    handleUseExistingSEIButtonEvent();
  }

  public void handleEvent(Event event)
  {

  }

  private void handleHomeInterfaceBrowseButtonEvent()
  { 
    
  }


  private void handleRemoteInterfaceBrowseButtonEvent()
  {
      
      
  }

  /**
   * The checkbox state alone decides the enabled state of all four SEI controls.
   */
  private void handleUseExistingSEIButtonEvent()
  {
    boolean enable = useExistingSEIButton_.getSelection();
    // enable/disable the SEI input controls
    seiLabel_.setEnabled(enable);
    seiFileLocationText_.setEnabled(enable);
    seiResourceBrowseButton_.setEnabled(enable);
    seiClassBrowseButton_.setEnabled(enable);
  }

  private void handleSEIClassBrowseButtonEvent()
  {
    
  }

  private void handleSEIResourceBrowseButtonEvent()
  {

  }

 
  /**
   * Returns null when the page is complete and valid, and an empty string when required input is
   * missing, meaning incomplete with no text to show. Otherwise it returns a message describing
   * the first failed check; getPageStatus turns any non-null result into an error.
   */
  private String getValidMessage()
  {
    // The project check runs first because the SEI lookups below need ejbProject_.
    if (ejbProject_ == null || project_==null)
      return "";
    
    // Required fields are tested in screen order without trimming, so a field holding only spaces
    // counts as filled here and is left to the type name checks below.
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
    
    IStatus javaStatus =null;
    
    // Home and remote names must be valid Java type names. Only ERROR severity rejects a name, so
    // a WARNING status from the checker passes. The checker's own message is inserted into the
    // formatted text.
    javaStatus =  JavaConventions.validateJavaTypeName(ejbHomeInterfaceText_.getText());
    if (javaStatus.matches(IStatus.ERROR))
        return ejbMsgUtils_.getMessage("PAGE_MSG_INVALID_EJB_HOME_INTERFACE_NAME", new Object[]{javaStatus.getMessage()});
    
    javaStatus =  JavaConventions.validateJavaTypeName(ejbRemoteInterfaceText_.getText());
    if (javaStatus.matches(IStatus.ERROR))
        return ejbMsgUtils_.getMessage("PAGE_MSG_INVALID_EJB_REMOTE_INTERFACE_NAME", new Object[]{javaStatus.getMessage()});
    
    // The JMS required fields are checked only when JMS is chosen; the destination combo and the
    // remaining JMS fields are never required here.
    if (jmsButton.getSelection()){
    	if (connectionFactoryCombo_.getText().length() == 0) {
            return ""; 
        }   
        if (targetServiceText_.getText().length() == 0) {
            return ""; 
        }   
        if (jndiNameCombo_.getText().length() == 0) {
            return ""; 
        }    
        if (listenerInputPortCombo_.getText().length() == 0) {
            return ""; 
        }
    }
        
    // Having neither transport chosen means incomplete input, reported as an empty string like the
    // missing fields above.
    if(!jmsButton.getSelection()&&!httpButton.getSelection())
        return "";
        
    try
    {
      // The SEI checks run only when an existing SEI is chosen; otherwise control falls through to
      // the final null.
      if (useExistingSEIButton_.getSelection())
      {
        // SEI File
        String seiFileName = getSEIFileName();
        if (seiFileName.length() == 0)
          return "";

        // Unlike the home and remote checks, this returns the checker's raw message instead of a
        // formatted one.
        javaStatus =  JavaConventions.validateJavaTypeName(seiFileName);
        if (javaStatus.matches(IStatus.ERROR))
            return javaStatus.getMessage();
        
        // The SEI must be loadable from ejbProject_, be an interface, and extend java.rmi.Remote,
        // checked in that order. Each failure is logged and mapped to a creation-plugin message,
        // and the last two checks share one message key.
        JavaClass seiJavaClass = JavaMOFUtils.getJavaClass(seiFileName,ejbProject_);
        if (!JavaMOFUtils.isClassLoadable(seiJavaClass))
        {
          Log.write(this, "getValidityMessage", 4, "The SEI class does not exist");
          return cMsgUtils_.getMessage("PAGE_MSG_BEAN_NOT_VALID");
        }
        if (!JavaMOFUtils.isInterface(seiFileName, ejbProject_))
        {
          Log.write(this, "getValidityMessage", 4, "The SEI is not an interface");
          return cMsgUtils_.getMessage("PAGE_MSG_CLASS_NOT_AN_SEI");
        }

        if (!JavaMOFUtils.extendsClass(seiFileName, "java.rmi.Remote", ejbProject_))
        {
            Log.write(this,"getValidityMessage",4,"The SEI does not extend java.rmi.Remote");
            return cMsgUtils_.getMessage("PAGE_MSG_CLASS_NOT_AN_SEI");
        }
      }
    }
    catch (CoreException e)
    {
      // A CoreException from the lookups is logged but not returned, so execution reaches the
      // final return and the page counts as valid.
      Log.write(this, "getValidityMessage", 4, e);
    }

    return null;
  }

 
  /**
   * Maps getValidMessage to a status. Any non-null message, including the empty string for
   * incomplete input, gives ERROR. Otherwise, with JMS selected, the JMS checks run in order and
   * the first non-null message becomes a WARNING; a null return means no problem.
   */
  protected IStatus getPageStatus() 
  {
    String message = getValidMessage();
    if (message != null)
    {
      return new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.v51.creation.ejb.ui", 0, message, null);
    }
    
    // Warnings are gathered only after every error check has passed, and only for the JMS
    // transport.
    if (jmsButton.getSelection()){
	    String temp = getConnectionFactoryComboValidMessage();
	    if (temp != null)
	      return new Status(IStatus.WARNING, "com.ibm.etools.webservice.was.v51.creation.ejb.ui", 0, temp, null);
	    	    
	    temp = getDestinationValidMessage();
	    if (temp != null)
	      return new Status(IStatus.WARNING, "com.ibm.etools.webservice.was.v51.creation.ejb.ui", 0, temp, null);
	    
	    temp = getListenerInputPortValidMessage();
	    if (temp != null)
	      return new Status(IStatus.WARNING, "com.ibm.etools.webservice.was.v51.creation.ejb.ui", 0, temp, null);
	    
	    temp = getJMSServerValidMessage();
	    if (temp != null)
	    	return new Status(IStatus.WARNING, "com.ibm.etools.webservice.was.v51.creation.ejb.ui", 0, temp, null);
    }
    return null;
  }

  /**
   * Only shows the JMS group; nothing in this method hides it again.
   */
  private void handleJMSButtonEvent()
  {
    jmsOuterGroup.setVisible(true);
  }

  private void handleHTTPButtonEvent()
  {
  		httpButton.setSelection(true);
  }

  /**
   * Builds a jms:/ URI from the JMS widgets and, as a side effect, stores the destination type on
   * javaParameter_; field values are appended verbatim. Example: destination index 0, JNDI name
   * jms/Q, factory jms/QCF, target Svc, delivery index 0, priority index 4 and the other fields
   * empty give jms:/queue?destination=jms/Q&connectionFactory=jms/QCF&targetService=Svc.
   */
  private String computeJMSLocation()
  {
    String location = "";
    String destination = "";
	// Any other index, including -1 when nothing is selected, leaves destination empty. The URI
	// then starts jms:/?destination= and the parameter receives an empty destination.
	if (destinationCombo_.getSelectionIndex()==0){
		destination=QUEUE;
	}
	else  if (destinationCombo_.getSelectionIndex()==1){
		destination=TOPIC;
	}
	javaParameter_.setJmsDestination(destination);
	
	// The three required query parameters always appear in this fixed order, even when their
	// fields are empty.
	location = new StringBuffer("jms:/").
		append(destination).
		append("?destination=").append (jndiNameCombo_.getText()).
		append("&connectionFactory=").append (connectionFactoryCombo_.getText()).
		append("&targetService=").append (targetServiceText_.getText()).toString();
    
    // The optional parameters follow in a fixed order, and each is added only when its field is
    // non-empty.
    if (!initialContextFactoryText_.getText().equals("")){
    	location=new StringBuffer(location).append("&initialContextFactory=").
    			 append(initialContextFactoryText_.getText()).toString();
    }   
    
    if (!routerJndiProviderURLText_.getText().equals("")){
    	location=new StringBuffer(location).append("&jndiProviderURL=").
    			 append(routerJndiProviderURLText_.getText()).toString();
    }
    
    // Requires a selection in this combo: with index -1 the comparison passes and getItem(-1)
    // throws IllegalArgumentException.
    if (deliveryModeCombo_.getSelectionIndex()!=0){
    	location=new StringBuffer(location).append("&deliveryMode=").
          append(deliveryModeCombo_.getItem(deliveryModeCombo_.getSelectionIndex())).toString();
    }

    if (!timeToLiveText_.getText().equals("")){
    	location=new StringBuffer(location).append("&timeToLive=").
           		append(timeToLiveText_.getText()).toString();
    }

    // Likewise needs a selection. The item text, not the index, goes into the URI.
    if (priorityCombo_.getSelectionIndex()!= 4){
    	location=new StringBuffer(location).append("&priority=").
           		append(priorityCombo_.getItem(priorityCombo_.getSelectionIndex())).toString();
    }
    
    if (!userText_.getText().equals("")){
    	location=new StringBuffer(location).append("&user=").
           		append(userText_.getText()).toString();
    }
    
    if (!passwordText_.getText().equals("")){
    	location=new StringBuffer(location).append("&password=").
           		append(passwordText_.getText()).toString();
    }
  
    // The result ends with the last optional parameter that was added; no trailing separator is
    // ever appended.
    return location;
  }

  
  private String getConnectionFactoryComboValidMessage()
  {
 	return null;
 }
  
 	  
 private String getDestinationValidMessage()
 {
 	return null;
 }

 private String getListenerInputPortValidMessage()
 {
 	String messages = null;
  	return messages;
 	}
  
 private String getJMSServerValidMessage()
 {
 	return null;
 }
  
  
  private void setJMSConfigProperties() {
 	
  	
  }
 

  private void setEJBJ2EEProperties(boolean isBrowsed){
	 
  }    
}
