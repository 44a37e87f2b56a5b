/*
 * Collects how a generated web service reaches an existing EJB: the JNDI provider URL, the initial
 * context factory, the JNDI name, the home and remote interfaces, an optional existing service
 * endpoint interface (SEI), and an HTTP or JMS transport with its JMS settings. internalize fills
 * the widgets from the model's provider element and web service element and from the existing
 * server's configuration. externalize writes them back to the provider element and to the
 * JavaWSDLParameter given to the constructor. handleEvent ends every event it handles with
 * validatePageToStatus, so getPageStatus re-runs after each edit: missing or malformed input gives
 * an error, while JMS names absent from v5config only give warnings. addControls must run before
 * internalize, because internalize writes into the widgets that addControls creates.
 */
package com.ibm.etools.webservice.was.creation.ejb.ui.wizard;

import com.ibm.ejs.models.base.resources.jms.JMSConnectionFactory;
import com.ibm.ejs.models.base.resources.jms.JMSDestination;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.j2ee.IEnterpriseApplication;
import com.ibm.etools.server.j2ee.IJ2EEModule;
import com.ibm.etools.webservice.common.JavaMOFUtils;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.common.JavaResourceFilter;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ISDElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ProviderElement;
import com.ibm.etools.webservice.consumption.ejb.tasks.SaveEJBInfoTask;
import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServicePage;
import com.ibm.etools.webservice.consumption.ui.wizard.ejb.EJBBrowseDialog;
import com.ibm.etools.webservice.ui.dialog.DialogUtils;
import com.ibm.etools.webservice.ui.plugin.WebServiceUIPlugin;
import com.ibm.etools.webservice.was.consumption.common.JavaWSDLParameter;
import com.ibm.etools.webservice.was.creation.ejb.ui.plugin.Log;
import com.ibm.etools.webservice.was.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin;
import com.ibm.etools.webservice.was.creation.ui.plugin.WebServiceWasCreationUIPlugin;
import com.ibm.etools.websphere.tools.v5.common.model.IWebSphereV5CommonServerConfiguration;
import com.ibm.etools.websphere.tools.v5.model.IWebSphereV5ServerConfiguration;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;
import com.ibm.websphere.models.config.process.ExecutionState;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.window.Window;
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
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.DialogPageContextComputer;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Implements Listener so that the single handleEvent method is the Selection or Modify listener
 * for the page's buttons, text fields and combos; the handler picks its branch by comparing
 * event.widget against the fields.
 */
public class WebServiceTPEJBClassPage extends WebServicePage implements Listener {
	/** Container for configuration pane */
	private Composite configGroup_, outerGroup_, homeGroup_, remoteGroup_;

	/**
	 * Port text used by setEJBJ2EEProperties. When the target server type matches one of the two
	 * V4 server IDs and no existing server is set, the V5 port in the stored provider URL is
	 * replaced by the V4 port.
	 */
	private static final String DEFAULT_V4_JNDI_PROVIDER_URL_PORT = "900";
	private static final String DEFAULT_V5_JNDI_PROVIDER_URL_PORT = "2809";

	/** Label and text displaying jndiProviderURL */
	private String INFOPOP_PBEJ_TEXT_JNDI_PROVIDER_URL = "com.ibm.etools.webservice.was.creation.ejb.ui.PBEJ0002"; //$NON-NLS-1$
	private Label jndiProviderURLLabel_;
	private Text jndiProviderURLText_;

	/** Label and text displaying jndiInitialContextFactory */
	private String INFOPOP_PBEJ_TEXT_JNDI_INITIAL_CONTEXT_FACTORY = "com.ibm.etools.webservice.was.creation.ejb.ui.PBEJ0003"; //$NON-NLS-1$
	private Label jndiInitialContextFactoryLabel_;
	private Text jndiInitialContextFactoryText_;

	/** Label and text displaying ejbJNDIName */
	private String INFOPOP_PBEJ_TEXT_EJB_JNDI_NAME = "com.ibm.etools.webservice.was.creation.ejb.ui.PBEJ0004"; //$NON-NLS-1$
	private Label ejbJNDINameLabel_;
	private Text ejbJNDINameText_;

	/** Label and text displaying ejbHomeInterface */
	private String INFOPOP_PBEJ_TEXT_EJB_HOME_INTERFACE_CLASS = "com.ibm.etools.webservice.was.creation.ejb.ui.PBEJ0005"; //$NON-NLS-1$
	private Label ejbHomeInterfaceLabel_;
	private Text ejbHomeInterfaceText_;

	/** Label and text displaying ejbRemoteInterface */
	private String INFOPOP_PBEJ_TEXT_EJB_REMOTE_INTERFACE_CLASS = "com.ibm.etools.webservice.was.creation.ejb.ui.PBEJ0006"; //$NON-NLS-1$
	private Label ejbRemoteInterfaceLabel_;
	private Text ejbRemoteInterfaceText_;

	/** Button to browse for an EJB */
	private String INFOPOP_PBEJ_BUTTON_EJB_J2EE_BROWSE = "com.ibm.etools.webservice.was.creation.ejb.ui.PBEJ0007"; //$NON-NLS-1$
	private Button ejbJ2EEBrowseButton_;

	/** Button to browse for the home interface */
	private String INFOPOP_PBEJ_BUTTON_HOME_INTERFACE_BROWSE = "com.ibm.etools.webservice.was.creation.ejb.ui.PBEJ0008"; //$NON-NLS-1$
	private Button homeInterfaceBrowseButton_;

	/** Button to browse for the remote interface */
	private String INFOPOP_PBEJ_BUTTON_REMOTE_INTERFACE_BROWSE = "com.ibm.etools.webservice.was.creation.ejb.ui.PBEJ0009"; //$NON-NLS-1$
	private Button remoteInterfaceBrowseButton_;

	/** Service project */
	private IProject project_;

	/** Selected project containing bean */
	private IProject ejbProject_;

	/** Java/WSDL parameter */
	private JavaWSDLParameter javaParameter_;

	/* Transport radio buttons */
	private Button httpButton;
	private Button jmsButton;

	/* Group of JMS widgets */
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

	/** Transport Group - contains relevant transport types JMS, HTTP */
	private Group transportGroup;
	/** JMS Outer Group */
	private Group jmsOuterGroup;
	/** Scrolled Composite to hold Group */
	private ScrolledComposite sc1;
	/** JMS Group */
	private Composite jmsGroup;

	/**
	 * Connection factories and destinations read from v5config by retrieveServerConfig; they stay
	 * null until a server configuration of the V5 type is found. qcfs and queues are checked when
	 * the destination combo is on its first item, tcfs and topics on any other item.
	 */
	private List qcfs = null;
	private List tcfs = null;
	private List queues = null;
	private List topics = null;
	/**
	 * Listener ports from v5config; they fill the listener combo, and
	 * getListenerInputPortValidMessage matches the typed name against their names.
	 */
	private List listenerPorts = null;
	/**
	 * Set by retrieveServerConfig only when the existing server's configuration is of the V5 type.
	 * While it is null, all JMS warning checks return null and externalize skips setting start
	 * weights.
	 */
	private IWebSphereV5ServerConfiguration v5config = null;

	private static final String INFOPOP_PBEJB_PAGE = "com.ibm.etools.webservice.was.creation.ejb.ui.PBEJB0001"; //$NON-NLS-1$

	private static final String INFOPOP_PBJMS_HTTP = "com.ibm.etools.webservice.was.creation.ejb.ui.PBJMS0001"; //$NON-NLS-1$
	private static final String INFOPOP_PBJMS_JMS = "com.ibm.etools.webservice.was.creation.ejb.ui.PBJMS0002"; //$NON-NLS-1$
	private static final String INFOPOP_PBJMS_DEST_TYPE = "com.ibm.etools.webservice.was.creation.ejb.ui.PBJMS0003"; //$NON-NLS-1$
	private static final String INFOPOP_PBJMS_DEST = "com.ibm.etools.webservice.was.creation.ejb.ui.PBJMS0004"; //$NON-NLS-1$
	private static final String INFOPOP_PBJMS_CF = "com.ibm.etools.webservice.was.creation.ejb.ui.PBJMS0005"; //$NON-NLS-1$
	private static final String INFOPOP_PBJMS_TARGET = "com.ibm.etools.webservice.was.creation.ejb.ui.PBJMS0006"; //$NON-NLS-1$
	private static final String INFOPOP_PBJMS_PORT = "com.ibm.etools.webservice.was.creation.ejb.ui.PBJMS0007"; //$NON-NLS-1$
	private static final String INFOPOP_PBJMS_INITIALCONTEXTFACTORY = "com.ibm.etools.webservice.was.creation.ejb.ui.PBJMS0008"; //$NON-NLS-1$
	private static final String INFOPOP_PBJMS_JNDIPROVIDERURL = "com.ibm.etools.webservice.was.creation.ejb.ui.PBJMS0009"; //$NON-NLS-1$
	private static final String INFOPOP_PBJMS_DELIVERYMODE = "com.ibm.etools.webservice.was.creation.ejb.ui.PBJMS0010"; //$NON-NLS-1$
	private static final String INFOPOP_PBJMS_TIMETOLIVE = "com.ibm.etools.webservice.was.creation.ejb.ui.PBJMS0011"; //$NON-NLS-1$
	private static final String INFOPOP_PBJMS_PRIORITY = "com.ibm.etools.webservice.was.creation.ejb.ui.PBJMS0012"; //$NON-NLS-1$
	private static final String INFOPOP_PBJMS_USERID = "com.ibm.etools.webservice.was.creation.ejb.ui.PBJMS0013"; //$NON-NLS-1$
	private static final String INFOPOP_PBJMS_PWD = "com.ibm.etools.webservice.was.creation.ejb.ui.PBJMS0014"; //$NON-NLS-1$

	/**
	 * Button to indicate whether to use an existing service endpoint interface or
	 * generate a new one for the service runtime
	 */
	private Button useExistingSEIButton_;
	private final String INFOPOP_PSEI_BUTTON_SEI = "com.ibm.etools.webservice.was.creation.ui.PBEJ0010"; //$NON-NLS-1$
	private final String TOOLTIP_PSEI_BUTTON_SEI = "%TOOLTIP_PSEI_BUTTON_SEI";

	/** This label describes the text entry field which contains the seiFileLocation_ */
	private Label seiLabel_;

	/** Text holding the SEI class name */
	private Text seiFileLocationText_;
	private final String INFOPOP_PSEI_TEXT_SEI = "com.ibm.etools.webservice.was.creation.ui.PBEJ0011"; //$NON-NLS-1$
	private final String TOOLTIP_PSEI_TEXT_SEI = "%TOOLTIP_PSEI_TEXT_SEI";

	/** Button to pop up class browser */
	private Button seiClassBrowseButton_;
	private final String INFOPOP_PBCL_BUTTON_SEI_CLASS_BROWSE = "com.ibm.etools.webservice.was.creation.ui.PBEJ0012"; //$NON-NLS-1$
	private final String TOOLTIP_PBCL_BUTTON_SEI_CLASS_BROWSE = "%TOOLTIP_PBCL_BUTTON_BEAN_CLASS_BROWSE";

	/** Button to pop up resource browser */
	private Button seiResourceBrowseButton_;
	private final String INFOPOP_PBCL_BUTTON_SEI_RESOURCE_BROWSE = "com.ibm.etools.webservice.was.creation.ui.PBEJ0013"; //$NON-NLS-1$
	private final String TOOLTIP_PBCL_BUTTON_SEI_RESOURCE_BROWSE = "%TOOLTIP_PBCL_BUTTON_BEAN_RESOURCE_BROWSE";

	/**
	 * Filter passed to the resource browser in handleSEIResourceBrowseButtonEvent to limit which
	 * resources can be picked.
	 */
	private JavaResourceFilter filter_ = new JavaResourceFilter();

	/**
	 * Destination kind written to javaParameter_ and used as the path segment after "jms:/" in
	 * computeJMSLocation; QUEUE goes with combo index 0 and TOPIC with index 1.
	 */
	private static final String QUEUE = "queue";
	private static final String TOPIC = "topic";

	/**
	 * Creates the page for the given Java/WSDL parameter.
	 */
	public WebServiceTPEJBClassPage(JavaWSDLParameter javaParameter) {
		// Builds no widgets; it only keeps the parameter object, which externalize later fills
		// with the bean name, transport, JMS location and SEI settings.
		super(
			"WebServiceTPEJBClassPage",
			WebServiceWasCreationEJBUIPlugin.getMessage("%PAGE_TITLE_WSEJB_CLASS"),
			WebServiceWasCreationEJBUIPlugin.getMessage("%PAGE_DESC_WSEJB_CLASS"));
		javaParameter_ = javaParameter;
	}

	/**
	 * Creates the controls of this page.
	 */
	public void addControls(Composite parent) {
		/* Help content */
		WorkbenchHelp.setHelp(
			parent,
			new DialogPageContextComputer(this, INFOPOP_PBEJB_PAGE));

		// Outer single-column grid with no margins; the EJB browse button, configGroup_, the SEI
		// checkbox, the SEI row, the transport group and the JMS group are stacked in it in
		// creation order.
		outerGroup_ = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		outerGroup_.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		outerGroup_.setLayoutData(data);

		// Button to browse for an EJB
		ejbJ2EEBrowseButton_ = new Button(outerGroup_, SWT.NONE);
		ejbJ2EEBrowseButton_.setText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%BUTTON_EJB_J2EE_BROWSE"));
		ejbJ2EEBrowseButton_.addListener(SWT.Selection, this);
		ejbJ2EEBrowseButton_.setToolTipText(
			getMessage("%TOOLTIP_PECF_BUTTON_EJB_J2EE_BROWSE"));
		WorkbenchHelp.setHelp(
			ejbJ2EEBrowseButton_,
			new DialogPageContextComputer(this, INFOPOP_PBEJ_BUTTON_EJB_J2EE_BROWSE));


		// Two-column grid: each row is a label followed by its control. Home and remote rows put a
		// nested composite in the second cell so that text and browse button share it.
		configGroup_ = new Composite(outerGroup_, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		configGroup_.setLayout(layout);
		data = new GridData(GridData.FILL_HORIZONTAL);
		configGroup_.setLayoutData(data);

		// Jndi provider URL
		jndiProviderURLLabel_ = new Label(configGroup_, SWT.WRAP);
		jndiProviderURLLabel_.setText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%LABEL_JNDI_PROVIDER_URL"));
		jndiProviderURLLabel_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JNDI_PROVIDER_URL"));

		// Each text field registers for Modify, so every keystroke passes through handleEvent and
		// revalidates the page.
		jndiProviderURLText_ = new Text(configGroup_, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 256;
		jndiProviderURLText_.setLayoutData(data);
		jndiProviderURLText_.setText("");
		jndiProviderURLText_.addListener(SWT.Modify, this);
		jndiProviderURLText_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JNDI_PROVIDER_URL"));
		WorkbenchHelp.setHelp(
			jndiProviderURLText_,
			new DialogPageContextComputer(this, INFOPOP_PBEJ_TEXT_JNDI_PROVIDER_URL));

		// Jndi initial context factory
		jndiInitialContextFactoryLabel_ = new Label(configGroup_, SWT.WRAP);
		jndiInitialContextFactoryLabel_.setText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%LABEL_JNDI_INITIAL_CONTEXT_FACTORY"));
		jndiInitialContextFactoryLabel_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JNDI_INITIAL_CONTEXT_FACTORY"));

		jndiInitialContextFactoryText_ = new Text(configGroup_, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 256;
		jndiInitialContextFactoryText_.setLayoutData(data);
		jndiInitialContextFactoryText_.setText("");
		jndiInitialContextFactoryText_.addListener(SWT.Modify, this);
		jndiInitialContextFactoryText_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JNDI_INITIAL_CONTEXT_FACTORY"));
		WorkbenchHelp.setHelp(
			jndiInitialContextFactoryText_,
			new DialogPageContextComputer(
				this,
				INFOPOP_PBEJ_TEXT_JNDI_INITIAL_CONTEXT_FACTORY));

		// Remote Interface (EJB mode) JNDI name
		ejbJNDINameLabel_ = new Label(configGroup_, SWT.WRAP);
		ejbJNDINameLabel_.setText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%LABEL_EJB_JNDI_NAME"));
		ejbJNDINameLabel_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_EJB_JNDI_NAME"));

		ejbJNDINameText_ = new Text(configGroup_, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 256;
		ejbJNDINameText_.setLayoutData(data);
		ejbJNDINameText_.setText("");
		ejbJNDINameText_.addListener(SWT.Modify, this);
		ejbJNDINameText_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_EJB_JNDI_NAME"));
		WorkbenchHelp.setHelp(
			ejbJNDINameText_,
			new DialogPageContextComputer(this, INFOPOP_PBEJ_TEXT_EJB_JNDI_NAME));

		// Home Interface (EJB mode) class selection
		ejbHomeInterfaceLabel_ = new Label(configGroup_, SWT.WRAP);
		ejbHomeInterfaceLabel_.setText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%LABEL_EJB_HOME_INTERFACE"));
		ejbHomeInterfaceLabel_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_EJB_HOME_INTERFACE"));

		// Nested two-column composite so the home interface text field and its browse button fit
		// into the single control cell of configGroup_.
		homeGroup_ = new Composite(configGroup_, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		homeGroup_.setLayout(layout);
		data = new GridData(GridData.FILL_HORIZONTAL);
		homeGroup_.setLayoutData(data);

		ejbHomeInterfaceText_ = new Text(homeGroup_, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 256;
		ejbHomeInterfaceText_.setLayoutData(data);
		ejbHomeInterfaceText_.setText("");
		ejbHomeInterfaceText_.addListener(SWT.Modify, this);
		ejbHomeInterfaceText_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_EJB_HOME_INTERFACE"));
		WorkbenchHelp.setHelp(
			ejbHomeInterfaceText_,
			new DialogPageContextComputer(this, INFOPOP_PBEJ_TEXT_EJB_HOME_INTERFACE_CLASS));

		homeInterfaceBrowseButton_ = new Button(homeGroup_, SWT.NONE);
		homeInterfaceBrowseButton_.setText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%BUTTON_BROWSE"));
		homeInterfaceBrowseButton_.addListener(SWT.Selection, this);
		homeInterfaceBrowseButton_.setToolTipText(
			getMessage("%TOOLTIP_PECF_BUTTON_HOME_INTERFACE_BROWSE"));
		WorkbenchHelp.setHelp(
			homeInterfaceBrowseButton_,
			new DialogPageContextComputer(this, INFOPOP_PBEJ_BUTTON_HOME_INTERFACE_BROWSE));

		// Remote Interface (EJB mode) class selection
		ejbRemoteInterfaceLabel_ = new Label(configGroup_, SWT.WRAP);
		ejbRemoteInterfaceLabel_.setText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%LABEL_EJB_REMOTE_INTERFACE"));

		// Same nesting as homeGroup_, for the remote interface text and its browse button.
		remoteGroup_ = new Composite(configGroup_, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		remoteGroup_.setLayout(layout);
		data = new GridData(GridData.FILL_HORIZONTAL);
		remoteGroup_.setLayoutData(data);

		ejbRemoteInterfaceText_ = new Text(remoteGroup_, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 256;
		ejbRemoteInterfaceText_.setLayoutData(data);
		ejbRemoteInterfaceText_.setText("");
		ejbRemoteInterfaceText_.addListener(SWT.Modify, this);
		ejbRemoteInterfaceText_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_EJB_REMOTE_INTERFACE"));
		WorkbenchHelp.setHelp(
			ejbRemoteInterfaceText_,
			new DialogPageContextComputer(this, INFOPOP_PBEJ_TEXT_EJB_REMOTE_INTERFACE_CLASS));

		remoteInterfaceBrowseButton_ = new Button(remoteGroup_, SWT.NONE);
		remoteInterfaceBrowseButton_.setText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%BUTTON_BROWSE"));
		remoteInterfaceBrowseButton_.addListener(SWT.Selection, this);
		remoteInterfaceBrowseButton_.setToolTipText(
			getMessage("%TOOLTIP_PECF_BUTTON_REMOTE_INTERFACE_BROWSE"));
		WorkbenchHelp.setHelp(
			remoteInterfaceBrowseButton_,
			new DialogPageContextComputer(this, INFOPOP_PBEJ_BUTTON_REMOTE_INTERFACE_BROWSE));

		/** Button to use an existing SEI */
		useExistingSEIButton_ = new Button(outerGroup_, SWT.CHECK);
		useExistingSEIButton_.setText(
			WebServiceWasCreationUIPlugin.getMessage("%LABEL_USE_EXISTING_SEI"));
		useExistingSEIButton_.addListener(SWT.Selection, this);
		useExistingSEIButton_.setToolTipText(
			WebServiceWasCreationUIPlugin.getMessage(TOOLTIP_PSEI_BUTTON_SEI));
		WorkbenchHelp.setHelp(
			useExistingSEIButton_,
			new DialogPageContextComputer(this, INFOPOP_PSEI_BUTTON_SEI));

		/** This is the group which contains the SEI file name and lookup */
		Composite seiGroup = new Composite(outerGroup_, SWT.NONE);
		// Four columns keep the SEI label, the text field and both browse buttons on one row.
		layout = new GridLayout();
		layout.numColumns = 4;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		seiGroup.setLayout(layout);
		seiGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		/** Add location field */
		seiLabel_ = new Label(seiGroup, SWT.WRAP);
		seiLabel_.setText(WebServiceWasCreationUIPlugin.getMessage("%LABEL_SEI"));
		seiLabel_.setToolTipText(WebServiceWasCreationUIPlugin.getMessage(TOOLTIP_PSEI_TEXT_SEI));

		seiFileLocationText_ = new Text(seiGroup, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 256;
		seiFileLocationText_.setLayoutData(data);
		seiFileLocationText_.setText("");
		seiFileLocationText_.addListener(SWT.Modify, this);
		seiFileLocationText_.setToolTipText(
			WebServiceWasCreationUIPlugin.getMessage(TOOLTIP_PSEI_TEXT_SEI));
		WorkbenchHelp.setHelp(
			seiFileLocationText_,
			new DialogPageContextComputer(this, INFOPOP_PSEI_TEXT_SEI));

		/** Add button to bring up the SEI class browse dialog */
		seiClassBrowseButton_ = new Button(seiGroup, SWT.NONE);
		seiClassBrowseButton_.setText(
			WebServiceWasCreationUIPlugin.getMessage("%BUTTON_BROWSE_CLASSES"));
		seiClassBrowseButton_.addListener(SWT.Selection, this);
		seiClassBrowseButton_.setToolTipText(
			WebServiceWasCreationUIPlugin.getMessage(TOOLTIP_PBCL_BUTTON_SEI_CLASS_BROWSE));
		WorkbenchHelp.setHelp(
			seiClassBrowseButton_,
			new DialogPageContextComputer(this, INFOPOP_PBCL_BUTTON_SEI_CLASS_BROWSE));

		/** Add button to bring up the SEI resource browse dialog */
		seiResourceBrowseButton_ = new Button(seiGroup, SWT.NONE);
		seiResourceBrowseButton_.setText(
			WebServiceWasCreationUIPlugin.getMessage("%BUTTON_BROWSE_FILES"));
		seiResourceBrowseButton_.addListener(SWT.Selection, this);
		seiResourceBrowseButton_.setToolTipText(
			WebServiceWasCreationUIPlugin.getMessage(TOOLTIP_PBCL_BUTTON_SEI_RESOURCE_BROWSE));
		WorkbenchHelp.setHelp(
			seiResourceBrowseButton_,
			new DialogPageContextComputer(this, INFOPOP_PBCL_BUTTON_SEI_RESOURCE_BROWSE));

		// Empty label that fills a cell in configGroup_'s two-column grid after the remote
		// interface row.
		new Label(configGroup_, SWT.NONE);

		// Transport Group
		transportGroup = new Group(outerGroup_, SWT.SHADOW_ETCHED_IN);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		transportGroup.setLayout(layout);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 256;
		transportGroup.setLayoutData(data);
		transportGroup.setText(WebServiceWasCreationEJBUIPlugin.getMessage("%LABEL_TRANSPORTS"));

		// Radio button; handleEvent has no branch for it, so selecting it only triggers
		// revalidation. externalize reads its selection to set the "http" transport.
		httpButton = new Button(transportGroup, SWT.RADIO);
		httpButton.setText(WebServiceWasCreationEJBUIPlugin.getMessage("%BUTTON_HTTP"));
		httpButton.setToolTipText(WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_BUTTON_HTTP"));
		WorkbenchHelp.setHelp(httpButton, new DialogPageContextComputer(this, INFOPOP_PBJMS_HTTP));
		httpButton.addListener(SWT.Selection, this);

		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 256;
		httpButton.setLayoutData(data);

		// Radio button sharing the transport group with httpButton; selecting it shows the JMS
		// group through handleJMSButtonEvent.
		jmsButton = new Button(transportGroup, SWT.RADIO);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 256;
		jmsButton.setLayoutData(data);
		jmsButton.setText(WebServiceWasCreationEJBUIPlugin.getMessage("%BUTTON_JMS"));
		jmsButton.setToolTipText(WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_BUTTON_JMS"));
		jmsButton.addListener(SWT.Selection, this);
		WorkbenchHelp.setHelp(jmsButton, new DialogPageContextComputer(this, INFOPOP_PBJMS_JMS));

		// JMS Configuration Group
		jmsOuterGroup = new Group(outerGroup_, SWT.SHADOW_ETCHED_IN);
		// The JMS settings group. Its initial visibility comes from the transport context, but
		// setJMSConfigProperties sets it again during internalize according to the project natures
		// and the JMS selection.
		layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		jmsOuterGroup.setLayout(layout);
		data = new GridData(GridData.FILL_BOTH);
		jmsOuterGroup.setLayoutData(data);
		jmsOuterGroup.setText(WebServiceWasCreationEJBUIPlugin.getMessage("%GROUP_JMS_CONFIG"));
		// visible if the JMS transport is selected in the transport context
		jmsOuterGroup.setVisible(WebServiceUIPlugin.getInstance().getTransportContext().JmsSoapTransport());

		// Since we may need to scroll to change the size of the outer group
		// we need to put things in this scrolled composite
		sc1 = new ScrolledComposite(jmsOuterGroup, SWT.H_SCROLL | SWT.V_SCROLL);
		sc1.setLayoutData(new GridData(GridData.FILL_BOTH));

		// create a container for the elements and objects you want to scroll 
		jmsGroup = new Composite(sc1, SWT.NONE);
		// jmsGroup is the scrolled content. ScrolledComposite does not lay out or size its content
		// itself, so its size is set explicitly once all JMS widgets have been added at the end of
		// this method.
		sc1.setContent(jmsGroup);

		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		jmsGroup.setLayout(layout);

		// Destination type combo
		destinationLabel_ = new Label(jmsGroup, SWT.NONE);
		destinationLabel_.setText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%LABEL_JMS_DESINATION"));
		destinationLabel_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_DESTINATION"));

		// Read-only, so its index is always one of the items added in setJMSConfigProperties: 0
		// for queue, 1 for topic. computeJMSLocation and the warning checks branch on that index.
		destinationCombo_ = new Combo(jmsGroup, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 256;
		destinationCombo_.setLayoutData(data);
		destinationCombo_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_DESTINATION"));
		destinationCombo_.addListener(SWT.Modify, this);
		WorkbenchHelp.setHelp(
			destinationCombo_,
			new DialogPageContextComputer(this, INFOPOP_PBJMS_DEST_TYPE));

		// JNDI Name combo
		jndiNameLabel_ = new Label(jmsGroup, SWT.NONE);
		jndiNameLabel_.setText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%LABEL_JMS_JNDINAME"));
		jndiNameLabel_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_JNDINAME"));

		// Editable combo: the user may type a destination name that is not in the server
		// configuration. getPageStatus then reports a warning rather than an error.
		jndiNameCombo_ = new Combo(jmsGroup, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 256;
		jndiNameCombo_.setLayoutData(data);
		jndiNameCombo_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_JNDINAME"));
		jndiNameCombo_.addListener(SWT.Modify, this);
		WorkbenchHelp.setHelp(jndiNameCombo_, new DialogPageContextComputer(this, INFOPOP_PBJMS_DEST));

		// Connection factory combo		
		connectionFactoryLabel_ = new Label(jmsGroup, SWT.NONE);
		connectionFactoryLabel_.setText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%LABEL_JMS_CONNECTIONFACTORY"));
		connectionFactoryLabel_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_CONNECTIONFACTORY"));

		// Editable like the JNDI name combo; an unknown factory name only yields the connection
		// factory warning.
		connectionFactoryCombo_ = new Combo(jmsGroup, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 256;
		connectionFactoryCombo_.setLayoutData(data);
		connectionFactoryCombo_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_CONNECTIONFACTORY"));
		connectionFactoryCombo_.addListener(SWT.Modify, this);
		WorkbenchHelp.setHelp(
			connectionFactoryCombo_,
			new DialogPageContextComputer(this, INFOPOP_PBJMS_CF));

		// Target service		
		targetServiceLabel_ = new Label(jmsGroup, SWT.NONE);
		targetServiceLabel_.setText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%LABEL_JMS_TARGET_SERVICE"));
		targetServiceLabel_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_TARGET_SERVICE"));

		targetServiceText_ = new Text(jmsGroup, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 256;
		targetServiceText_.setLayoutData(data);
		targetServiceText_.setText("");
		targetServiceText_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_TARGET_SERVICE"));
		targetServiceText_.addListener(SWT.Modify, this);
		WorkbenchHelp.setHelp(targetServiceText_, new DialogPageContextComputer(this, INFOPOP_PBJMS_TARGET));

		// Listener combo
		listenerInputPortLabel_ = new Label(jmsGroup, SWT.WRAP);
		listenerInputPortLabel_.setText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%LABEL_JMS_LISTENERNAME"));
		listenerInputPortLabel_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_LISTENERNAME"));

		// Editable; the typed name is looked up among listenerPorts by
		// getListenerInputPortValidMessage and stored on javaParameter_ by computeJMSLocation.
		listenerInputPortCombo_ = new Combo(jmsGroup, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 256;
		listenerInputPortCombo_.setLayoutData(data);
		listenerInputPortCombo_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_LISTENERNAME"));
		listenerInputPortCombo_.addListener(SWT.Modify, this);
		WorkbenchHelp.setHelp(listenerInputPortCombo_, new DialogPageContextComputer(this, INFOPOP_PBJMS_PORT));

		// Initial context factory
		initialContextFactoryLabel_ = new Label(jmsGroup, SWT.WRAP);
		initialContextFactoryLabel_.setText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%LABEL_JMS_INITIALCONTEXTFACTORY"));
		initialContextFactoryLabel_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_INITIALCONTEXTFACTORY"));

		initialContextFactoryText_ = new Text(jmsGroup, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 256;
		initialContextFactoryText_.setLayoutData(data);
		initialContextFactoryText_.setText("");
		initialContextFactoryText_.addListener(SWT.Modify, this);
		initialContextFactoryText_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_INITIALCONTEXTFACTORY"));
		WorkbenchHelp.setHelp(
			initialContextFactoryText_,
			new DialogPageContextComputer(this, INFOPOP_PBJMS_INITIALCONTEXTFACTORY));

		// JMS Router Server Context Information
		routerJndiProviderURLLabel_ = new Label(jmsGroup, SWT.WRAP);
		routerJndiProviderURLLabel_.setText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%LABEL_JMS_JNDIPROVIDERURL"));
		routerJndiProviderURLLabel_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_JNDIPROVIDERURL"));

		routerJndiProviderURLText_ = new Text(jmsGroup, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 256;
		routerJndiProviderURLText_.setLayoutData(data);
		routerJndiProviderURLText_.setText("");
		routerJndiProviderURLText_.addListener(SWT.Modify, this);
		routerJndiProviderURLText_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_JNDIPROVIDERURL"));
		WorkbenchHelp.setHelp(
			routerJndiProviderURLText_,
			new DialogPageContextComputer(this, INFOPOP_PBJMS_JNDIPROVIDERURL));

		// Delivery Mode
		deliveryModeLabel_ = new Label(jmsGroup, SWT.WRAP);
		deliveryModeLabel_.setText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%LABEL_JMS_DELIVERYMODE"));
		deliveryModeLabel_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_DELIVERYMODE"));

		// Read-only with items "1" and "2". Index 0 is treated as the default and left out of the
		// JMS location.
		deliveryModeCombo_ = new Combo(jmsGroup, SWT.READ_ONLY | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 256;
		deliveryModeCombo_.setLayoutData(data);
		deliveryModeCombo_.addListener(SWT.Modify, this);
		deliveryModeCombo_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_DELIVERYMODE"));
		WorkbenchHelp.setHelp(
			deliveryModeCombo_,
			new DialogPageContextComputer(this, INFOPOP_PBJMS_DELIVERYMODE));

		// Time to Live
		timeToLiveLabel_ = new Label(jmsGroup, SWT.WRAP);
		timeToLiveLabel_.setText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%LABEL_JMS_TIMETOLIVE"));
		timeToLiveLabel_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_TIMETOLIVE"));

		timeToLiveText_ = new Text(jmsGroup, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 256;
		timeToLiveText_.setLayoutData(data);
		timeToLiveText_.setText("");
		timeToLiveText_.addListener(SWT.Modify, this);
		timeToLiveText_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_TIMETOLIVE"));
		WorkbenchHelp.setHelp(timeToLiveText_, new DialogPageContextComputer(this, INFOPOP_PBJMS_TIMETOLIVE));

		// Priority
		priorityLabel_ = new Label(jmsGroup, SWT.WRAP);
		priorityLabel_.setText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%LABEL_JMS_PRIORITY"));
		priorityLabel_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_PRIORITY"));

		// Read-only with items "0" to "9", preselected at index 4; computeJMSLocation adds a
		// priority parameter only for other indexes.
		priorityCombo_ = new Combo(jmsGroup, SWT.READ_ONLY | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 256;
		priorityCombo_.setLayoutData(data);
		priorityCombo_.addListener(SWT.Modify, this);
		priorityCombo_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_PRIORITY"));
		WorkbenchHelp.setHelp(priorityCombo_, new DialogPageContextComputer(this, INFOPOP_PBJMS_PRIORITY));

		// User
		userLabel_ = new Label(jmsGroup, SWT.WRAP);
		userLabel_.setText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%LABEL_JMS_USERID"));
		userLabel_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_USERID"));

		userText_ = new Text(jmsGroup, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 256;
		userText_.setLayoutData(data);
		userText_.setText("");
		userText_.addListener(SWT.Modify, this);
		userText_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_USERID"));
		WorkbenchHelp.setHelp(userText_, new DialogPageContextComputer(this, INFOPOP_PBJMS_USERID));

		// Password
		passwordLabel_ = new Label(jmsGroup, SWT.WRAP);
		passwordLabel_.setText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%LABEL_JMS_PWD"));
		passwordLabel_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_PWD"));

		// Characters are echoed as '*'. Unlike the other text fields, it has no Modify listener,
		// so typing a password does not revalidate the page.
		passwordText_ = new Text(jmsGroup, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 256;
		passwordText_.setLayoutData(data);
		passwordText_.setText("");
		passwordText_.setEchoChar('*');
		passwordText_.setToolTipText(
			WebServiceWasCreationEJBUIPlugin.getMessage("%TOOLTIP_JMS_PWD"));
		WorkbenchHelp.setHelp(passwordText_, new DialogPageContextComputer(this, INFOPOP_PBJMS_PWD));

		// Computes the preferred size of the content after every JMS widget exists. Widgets added
		// below this point would not be reachable by scrolling unless the size is computed again.
		jmsGroup.setSize(jmsGroup.computeSize(SWT.DEFAULT, SWT.DEFAULT));

		sc1.layout(true);
	}

	/**
	 * Loads the page's values from the model.
	 */
	public void internalize() {
		// Order matters: setEJBJ2EEProperties fills the EJB fields, setJMSConfigProperties fills
		// the transport and JMS controls, and enableInputs last syncs the SEI row with the
		// parameter's generate flag.
		final String mName = "internalize"; //$NON-NLS-1$   
		Log.write(this, mName, 0, ""); //$NON-NLS-1$   

		setEJBJ2EEProperties();
		setJMSConfigProperties();
		enableInputs();

	}

	/**
	 * Copies the widget values into the provider element, the web service element and
	 * javaParameter_. The EJB fields and the JMS location are written whichever transport is
	 * selected.
	 */
	public void externalize() {
		final String mName = "externalize"; //$NON-NLS-1$   
		Log.write(this, mName, 0, ""); //$NON-NLS-1$   

		WebServiceElement webServiceElement = WebServiceElement.getWebServiceElement(getModel());
		ISDElement model = ISDElement.getServerISDElement(getModel());
		ProviderElement providerElement = ProviderElement.getProviderElement(model);

		providerElement.setEJBProviderURL(jndiProviderURLText_.getText());
		providerElement.setEJBInitialContextFactory(jndiInitialContextFactoryText_.getText());
		providerElement.setEJBJndiName(ejbJNDINameText_.getText());
		providerElement.setEJBHomeInterfaceName(ejbHomeInterfaceText_.getText());
		providerElement.setEJBRemoteInterfaceName(ejbRemoteInterfaceText_.getText());
		// The remote interface name doubles as the model's Java bean name and, trimmed, as the
		// parameter's bean name through getBeanClassName.
		model.setJavaBeanName(ejbRemoteInterfaceText_.getText());

		javaParameter_.setBeanName(getBeanClassName());

		// If neither radio button is selected, the transport is not set here; getValidMessage
		// reports that case as an error before the page can complete.
		if (httpButton.getSelection())
			javaParameter_.setTransport("http");

		if (jmsButton.getSelection()) {
			javaParameter_.setTransport("jms");
			javaParameter_.setTargetService(targetServiceText_.getText());
		}

		// Runs for HTTP too; computeJMSLocation also stores the destination kind and listener port
		// name on javaParameter_ as a side effect.
		javaParameter_.setJmsLocation(computeJMSLocation());

		// The WSDL file is named after the simple name of the remote interface and placed at the
		// service project's location. For example, a remote interface "p.q.Foo" gives "<project
		// location>/Foo.wsdl"; a name without a dot is used whole.
		IProject project = webServiceElement.getServiceProject();
		if (project != null) {
			IPath qualifiedNamespace = project.getLocation().addTrailingSeparator();
			String namespace = ejbRemoteInterfaceText_.getText();
			int i = namespace.lastIndexOf('.');
			if (i != -1)
				namespace = namespace.substring(i + 1);
			webServiceElement.setWSDLServicePathname(qualifiedNamespace.append(namespace).addFileExtension("wsdl").toString());
		}

		// Set the application start weights in the server configuration
		if (v5config != null) {
			try {
				// Only for a service project with the EJB 2.0 nature: each EAR project that
				// references the module gets a start weight of 9000 for the module in v5config,
				// and the configuration is saved once after the loop.
				if (project.hasNature("com.ibm.etools.j2ee.EJB2_0Nature")) {
					J2EENature j2eeNature = (J2EENature) project.getNature("com.ibm.etools.j2ee.EJB2_0Nature");
					IJ2EEModule mod = (IJ2EEModule) j2eeNature.getDeployable();
					EARNatureRuntime[] earRunsAll = j2eeNature.getReferencingEARProjects();
					EARNatureRuntime earProj;
					for (int i = 0; i < earRunsAll.length; i++) {
						earProj = earRunsAll[i];
						J2EENature j2eeNatureEar = (J2EENature) earProj;
						IEnterpriseApplication editModelEAR = (IEnterpriseApplication) j2eeNatureEar.getDeployable();
						((IWebSphereV5CommonServerConfiguration) v5config).setApplicationStartWeight(editModelEAR, mod, 9000);
					}
					ServerUtil.save(v5config, null); //If we change the model, we need to save	
				}
			} catch (CoreException ex) {
				// A CoreException from the nature lookup or the save is printed and externalizing
				// carries on with the SEI settings.
				ex.printStackTrace();
			}
		}

		// True if existing SEI used.
		if (useExistingSEIButton_.getSelection()) {
			// With the checkbox set, the trimmed SEI name is passed on and generation is turned
			// off; otherwise generation is turned on and the SEI name is left unchanged.
			javaParameter_.setSEIName(getSEIFileName());
			javaParameter_.setGenerateSEIFile(false);
		} else {
			javaParameter_.setGenerateSEIFile(true);
		}
	}

	/**
	 * Trimmed, unlike the raw remote interface text that externalize writes to the provider
	 * element and the model.
	 */
	private String getBeanClassName() {
		return ejbRemoteInterfaceText_.getText().trim();
	}

	/**
	 * Trimmed SEI name; getValidMessage checks it as a Java type name and externalize passes it
	 * on.
	 */
	private String getSEIFileName() {
		return seiFileLocationText_.getText().trim();
	}

	/**
	 * setSelection on the checkbox does not fire a Selection event, so the enablement handler is
	 * called directly to bring the SEI row into line with the new state.
	 */
	private void enableInputs() {
		// Use the existing SEI unless one is to be generated
		useExistingSEIButton_.setSelection(!javaParameter_.generateSEIFile());
		handleUseExistingSEIButtonEvent();
	}

	/**
	 * Routes Selection and Modify events by widget identity. Widgets without a branch, such as the
	 * text fields, the combos and httpButton, fall through to the final validation only.
	 */
	public void handleEvent(Event event) {
		if (ejbJ2EEBrowseButton_ == event.widget)
			handleEJBJ2EEBrowseButtonEvent();
		else if (homeInterfaceBrowseButton_ == event.widget)
			handleHomeInterfaceBrowseButtonEvent();
		else if (remoteInterfaceBrowseButton_ == event.widget)
			handleRemoteInterfaceBrowseButtonEvent();
		else if (jmsButton == event.widget)
			handleJMSButtonEvent();
		else if (useExistingSEIButton_ == event.widget)
			handleUseExistingSEIButtonEvent();
		else if (seiClassBrowseButton_ == event.widget)
			handleSEIClassBrowseButtonEvent();
		else if (seiResourceBrowseButton_ == event.widget)
			handleSEIResourceBrowseButtonEvent();
		// Runs for every event, so the page status always reflects the current widget contents.
		validatePageToStatus();
	}

	/**
	 * Opens the EJB chooser. On OK, SaveEJBInfoTask stores the chosen bean and project in the
	 * model, and the EJB fields are then reloaded from the model.
	 */
	private void handleEJBJ2EEBrowseButtonEvent() {
		EJBBrowseDialog dialog =
			new EJBBrowseDialog(getShell(), getModel());

		if (dialog.open() == Window.OK) {
			String selectedBean = dialog.getSelectedBean();
			String selectedProject = dialog.getSelectedProject();
			SaveEJBInfoTask task = new SaveEJBInfoTask(selectedBean, selectedProject);
			task.setModel(getModel());
			task.setStatusMonitor(getStatusMonitor());
			task.execute();
			// Rereads the provider element into the text fields. It also sets ejbProject_ from the
			// model, which the next statement then replaces.
			setEJBJ2EEProperties();
			configGroup_.redraw();
			// ejbProject_ is set from the project path returned by the dialog, made absolute. It
			// is assigned after setEJBJ2EEProperties so that the dialog's project takes the place
			// of the one read from the model.
			ejbProject_ =
				ResourceUtils.getProjectOf(new Path(selectedProject).makeAbsolute());
		}
	}

	private void handleHomeInterfaceBrowseButtonEvent() {
		// Bring up an interface browser
		String selection = null;
		// Browses interfaces in the service project project_, not in ejbProject_; a null result
		// (cancel) leaves the field untouched.
		selection =
			DialogUtils.browseInterfaces(getShell(), project_, getContainer());
		if (selection != null)
			ejbHomeInterfaceText_.setText(selection);
	}

	private void handleRemoteInterfaceBrowseButtonEvent() {
		// Bring up an interface browser
		String selection = null;
		// Same browse as for the home interface, scoped to project_; a null result leaves the
		// remote interface text unchanged.
		selection =
			DialogUtils.browseInterfaces(getShell(), project_, getContainer());
		if (selection != null)
			ejbRemoteInterfaceText_.setText(selection);
	}

	/**
	 * Enables the SEI label, the text field and both browse buttons exactly when the checkbox is
	 * selected.
	 */
	private void handleUseExistingSEIButtonEvent() {
		boolean selected = useExistingSEIButton_.getSelection();

		seiLabel_.setEnabled(selected);
		seiFileLocationText_.setEnabled(selected);
		seiResourceBrowseButton_.setEnabled(selected);
		seiClassBrowseButton_.setEnabled(selected);
	}

	private void handleSEIClassBrowseButtonEvent() {
		// Unlike the home and remote browsers, this one is scoped to ejbProject_, the project
		// holding the bean.
		String sei =
			DialogUtils.browseInterfaces(getShell(), ejbProject_, getContainer());
		if (sei != null) {
			seiFileLocationText_.setText(sei);
		}
	}

	private void handleSEIResourceBrowseButtonEvent() {
		WebServiceElement.getWebServiceElement(getModel());
		// Without a selected EJB project, the resource browser starts at the workspace root
		// instead.
		IResource project2 = ejbProject_;
		if (project2 == null) {
			project2 = ResourceUtils.getWorkspaceRoot();
		}
		IResource resource =
			DialogUtils.browseResources(
				getShell(),
				(IResource) project2,
				null,
				filter_);
		if (resource != null) {
			IPath path = resource.getFullPath();
			String name = path.lastSegment();
			// A resource whose last path segment is missing or empty leaves the SEI field
			// unchanged.
			if (name != null && name.length() > 0) {
				// Calculate package name (ignore default package)
				String packageName = ResourceUtils.getJavaResourcePackageName(path);
				// Builds a dotted type name from the package and file name, then strips a ".java"
				// or ".class" ending regardless of case. For example, Svc.java in package "p.q"
				// becomes "p.q.Svc"; when no package is reported, the name is just "Svc".
				String qualifiedName =
					(packageName == null) ? name : (packageName + "." + name);
				// remove the extension from the name
				if (qualifiedName.toLowerCase().endsWith(".java")
					|| qualifiedName.toLowerCase().endsWith(".class"))
					qualifiedName =
						qualifiedName.substring(0, qualifiedName.lastIndexOf('.'));
				seiFileLocationText_.setText(qualifiedName);
			}
		}
	}

	/**
	 * Returns null when the page is valid, an empty string when a required value is missing, or a
	 * message when a value is malformed. getPageStatus turns both the empty string and a message
	 * into an ERROR status. Checks run in order: projects, the five EJB fields, the home and
	 * remote type names, the JMS fields when JMS is selected, the transport choice, and finally
	 * the SEI.
	 */
	private String getValidMessage() {
		if (ejbProject_ == null || project_ == null)
			return "";
		else if (jndiProviderURLText_.getText().length() == 0)
			return "";
		else if (jndiInitialContextFactoryText_.getText().length() == 0)
			return "";
		else if (ejbJNDINameText_.getText().length() == 0)
			return "";
		else if (ejbHomeInterfaceText_.getText().length() == 0)
			return "";
		else if (ejbRemoteInterfaceText_.getText().length() == 0)
			return "";

		// Check the interface name validity
		IStatus status =
			JavaConventions.validateJavaTypeName(ejbHomeInterfaceText_.getText());
		// Only an ERROR result blocks the page; a WARNING from validateJavaTypeName, for example,
		// passes this check.
		if (status.matches(IStatus.ERROR))
			return WebServiceWasCreationEJBUIPlugin.getMessage(
				"%PAGE_MSG_INVALID_EJB_HOME_INTERFACE_NAME",
				new Object[] { status.getMessage()});

		status = JavaConventions.validateJavaTypeName(ejbRemoteInterfaceText_.getText());
		if (status.matches(IStatus.ERROR))
			return WebServiceWasCreationEJBUIPlugin.getMessage(
				"%PAGE_MSG_INVALID_EJB_REMOTE_INTERFACE_NAME",
				new Object[] { status.getMessage()});

		// JMS Fields
		if (jmsButton.getSelection()) {
			// Required only for JMS: the connection factory, target service, destination JNDI name
			// and listener port must be non-empty. Whether they exist on the server is left to the
			// warning checks in getPageStatus.
			if (connectionFactoryCombo_.getText().length() == 0)
				return "";
			else if (targetServiceText_.getText().length() == 0)
				return "";
			else if (jndiNameCombo_.getText().length() == 0)
				return "";
			else if (listenerInputPortCombo_.getText().length() == 0)
				return "";
		}

		// Neither transport selected, which setJMSConfigProperties causes when the project has
		// neither the Web nor the EJB 2.0 nature, keeps the page incomplete.
		if (!jmsButton.getSelection() && !httpButton.getSelection())
			return "";

		// The SEI is checked only when the checkbox is set: non-empty, a valid type name, loadable
		// in ejbProject_, an interface, and extending java.rmi.Remote, tested in that order.
		try {
			if (useExistingSEIButton_.getSelection()) {
				// Check the SEI name validity
				String filename = getSEIFileName();
				if (filename.length() == 0)
					return "";
				status = JavaConventions.validateJavaTypeName(filename);
				if (status.matches(IStatus.ERROR))
					return status.getMessage();

				if (!JavaMOFUtils.isClassLoadable(
					JavaMOFUtils.getJavaClass(filename, ejbProject_))) {
					Log.write(
						this,
						"getValidityMessage",
						4,
						"The SEI class does not exist");
					return WebServiceWasCreationUIPlugin.getMessage("%PAGE_MSG_BEAN_NOT_VALID");
				} else if (!JavaMOFUtils.isInterface(filename, ejbProject_)) {
					Log.write(this, "getValidityMessage", 4, "The SEI is not an interface");
					return WebServiceWasCreationUIPlugin.getMessage("%PAGE_MSG_CLASS_NOT_AN_SEI");
				} else if (!JavaMOFUtils.extendsClass(filename, "java.rmi.Remote", ejbProject_)) {
					Log.write(this, "getValidityMessage", 4, "The SEI does not extend java.rmi.Remote");
					return WebServiceWasCreationUIPlugin.getMessage("%PAGE_MSG_CLASS_NOT_AN_SEI");
				}
			}
		} catch (CoreException e) {
			// A CoreException during the SEI checks is logged, and the method then falls through
			// to return null.
			Log.write(this, "getValidityMessage", 4, e);
		}

		return null;
	}

	/**
	 * Errors take precedence. Only when getValidMessage returns null and JMS is selected are the
	 * four warning checks run, in the order connection factory, destination, listener port, JMS
	 * server, and the first non-null message becomes a WARNING status. Otherwise null is returned.
	 */
	protected IStatus getPageStatus() {
		String message = getValidMessage();
		if (message != null) {
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.creation.ejb.ui", 0, message, null);
		} else {
			if (jmsButton.getSelection()) {
				message = getConnectionFactoryComboValidMessage();
				if (message != null) {
					return new Status(IStatus.WARNING, "com.ibm.etools.webservice.was.creation.ejb.ui", 0, message, null);
				}
				message = getDestinationValidMessage();
				if (message != null) {
					return new Status(IStatus.WARNING, "com.ibm.etools.webservice.was.creation.ejb.ui", 0, message, null);
				}
				message = getListenerInputPortValidMessage();
				if (message != null) {
					return new Status(IStatus.WARNING, "com.ibm.etools.webservice.was.creation.ejb.ui", 0, message, null);
				}
				message = getJMSServerValidMessage();
				if (message != null) {
					return new Status(IStatus.WARNING, "com.ibm.etools.webservice.was.creation.ejb.ui", 0, message, null);
				}
			}
		}
		return null;
	}

	/**
	 * Only shows the JMS group; nothing in handleEvent hides it again when HTTP is chosen.
	 */
	private void handleJMSButtonEvent() {
		// Should we even allow the button to be selected if JMS is not available?
		jmsOuterGroup.setVisible(true);
	}

	private void handleHTTPButtonEvent() {
		httpButton.setSelection(true);
	}

	// Builds a location such as jms:/queue?destination=...&connectionFactory=...&targetService=...
	private String computeJMSLocation() {
		// Worked example: queue selected, destination "jms/Q", factory "jms/QCF", target "Svc",
		// other fields empty, delivery index 0 and priority index 4 give
		// "jms:/queue?destination=jms/Q&connectionFactory=jms/QCF&targetService=Svc". Choosing
		// delivery item "2" appends "&deliveryMode=2"; choosing priority "7" appends
		// "&priority=7".
		String location = "";
		String destinationValue = "";
		// With no selection (index -1), destinationValue stays empty and the location starts with
		// "jms:/?destination=".
		if (destinationCombo_.getSelectionIndex() == 0)
			destinationValue = QUEUE;
		else if (destinationCombo_.getSelectionIndex() == 1)
			destinationValue = TOPIC;

		// Side effect: the destination kind and listener port name go to javaParameter_ each time
		// the location is computed.
		javaParameter_.setJmsDestination(destinationValue);
		javaParameter_.setMdbListenerInputPortName(listenerInputPortCombo_.getText());

		location =
			"jms:/"
				+ destinationValue
				+ "?destination="
				+ jndiNameCombo_.getText()
				+ "&connectionFactory="
				+ connectionFactoryCombo_.getText()
				+ "&targetService="
				+ targetServiceText_.getText();

		// Optional parameters are appended only when they differ from the defaults: non-empty text
		// fields, a delivery mode other than index 0, and a priority other than index 4. Values
		// are concatenated as typed, without any encoding.
		if (!(initialContextFactoryText_.getText().equals("")))
			location = location + "&initialContextFactory=" + initialContextFactoryText_.getText();
		if (!(routerJndiProviderURLText_.getText().equals("")))
			location = location + "&jndiProviderURL=" + routerJndiProviderURLText_.getText();
		if (deliveryModeCombo_.getSelectionIndex() != 0)
			location = location + "&deliveryMode=" + deliveryModeCombo_.getItem(deliveryModeCombo_.getSelectionIndex());
		if (!(timeToLiveText_.getText().equals("")))
			location = location + "&timeToLive=" + timeToLiveText_.getText();
		if (priorityCombo_.getSelectionIndex() != 4)
			location = location + "&priority=" + priorityCombo_.getItem(priorityCombo_.getSelectionIndex());
		if (!(userText_.getText().equals("")))
			location = location + "&user=" + userText_.getText();
		if (!(passwordText_.getText().equals("")))
			location = location + "&password=" + passwordText_.getText();

		return location;
	}

	/**
	 * Looks up the configuration of the existing server. Only a V5-typed configuration sets
	 * v5config and the five lists; for any other result all of them keep their previous values.
	 */
	private void retrieveServerConfig(WebServiceElement model) {
		IServerConfiguration v5Config = ServerUtil.getServerConfiguration(model.getServiceExistingServer());
		if (v5Config instanceof IWebSphereV5ServerConfiguration) {
			v5config = (IWebSphereV5ServerConfiguration) v5Config;
			// Each of the four lists combines two provider queries through addAll. The first list
			// in each pair is the list object returned by the configuration call.
			qcfs =
				((IWebSphereV5CommonServerConfiguration) v5config).getJMSProviderFactories(2, 0);
			qcfs.addAll(
				((IWebSphereV5CommonServerConfiguration) v5config).getMQJMSProviderFactories(2, 4));

			queues =
				((IWebSphereV5CommonServerConfiguration) v5config).getJMSProviderFactories(2, 2);
			queues.addAll(
				((IWebSphereV5CommonServerConfiguration) v5config).getMQJMSProviderFactories(2, 6));

			tcfs =
				((IWebSphereV5CommonServerConfiguration) v5config).getJMSProviderFactories(2, 1);
			tcfs.addAll(
				((IWebSphereV5CommonServerConfiguration) v5config).getMQJMSProviderFactories(2, 5));

			topics =
				((IWebSphereV5CommonServerConfiguration) v5config).getJMSProviderFactories(2, 3);
			topics.addAll(
				((IWebSphereV5CommonServerConfiguration) v5config).getMQJMSProviderFactories(2, 7));

			// Listener ports come straight from the configuration, with no second source added.
			listenerPorts =
				((IWebSphereV5CommonServerConfiguration) v5config).getEJBListenerPorts();
		}
	}

	/*
	 * Check to see if the connection factory exists
	 */
	private String getConnectionFactoryComboValidMessage() {
		// Warning, not error: returns a message when v5config exists, a factory name is entered,
		// and no factory of the selected kind has that JNDI name. An empty name returns null,
		// since getValidMessage already rejects it for JMS.
		boolean foundCF = false;

		if (v5config != null) {
			if (connectionFactoryCombo_.getText().length() != 0) {
				// Index 0 (queue) searches qcfs; any other index, including no selection, searches
				// tcfs.
				if (destinationCombo_.getSelectionIndex() == 0) {
					if (qcfs != null) {
						for (int i = 0; i < qcfs.size(); i++) {
							if (!foundCF
								&& connectionFactoryCombo_.getText().equals(
									((JMSConnectionFactory) qcfs.get(i)).getJndiName())) {
								foundCF = true;
							}
						}
					}
				} else {
					if (tcfs != null) {
						for (int i = 0; i < tcfs.size(); i++) {
							if (!foundCF
								&& connectionFactoryCombo_.getText().equals(
									((JMSConnectionFactory) tcfs.get(i)).getJndiName())) {
								foundCF = true;
							}
						}
					}
				}

				// A name that is found only among the factories of the other kind still triggers
				// the warning.
				if (!foundCF) {
					return WebServiceWasCreationEJBUIPlugin.getMessage(
						"%SOAPJMSWARNINGMSG_CONNECTIONFACTORY",
						null);
				}
			}
		}
		return null;
	}

	/*
	 * Check to see if the destination exists
	 */
	private String getDestinationValidMessage() {
		// Matches the typed destination against the JNDI names of the queues or the topics,
		// depending on the destination combo. With v5config set and no match, it returns the
		// queue/topic warning.
		boolean foundDestination = false;

		if (v5config != null) {
			// Same split as the factory check: index 0 searches queues, any other index topics.
			// Although jndiNameCombo_ lists both kinds, a topic name with queue selected still
			// gives a warning.
			if (destinationCombo_.getSelectionIndex() == 0) {
				if (queues != null) {
					for (int i = 0; i < queues.size(); i++) {
						if (!foundDestination
							&& jndiNameCombo_.getText().equals(
								((JMSDestination) queues.get(i)).getJndiName())) {

							foundDestination = true;
						}
					}
				}
			} else {
				if (topics != null) {
					for (int i = 0; i < topics.size(); i++) {
						if (!foundDestination
							&& jndiNameCombo_.getText().equals(
								((JMSDestination) topics.get(i)).getJndiName())) {

							foundDestination = true;
						}
					}
				}

			}

			if (!foundDestination) {
				return WebServiceWasCreationEJBUIPlugin.getMessage(
					"%SOAPJMSWARNINGMSG_QUEUETOPIC",
					null);
			}
		}
		return null;
	}

	/**
	 * Two possible warnings: the typed name matches no listener port, or it matches one whose
	 * initial state in v5config is STOP_LITERAL. Without v5config it returns null.
	 */
	private String getListenerInputPortValidMessage() {
		ListenerPort foundListener = null;
		String message = null;

		if (v5config != null) {
			// The flag stops further comparisons after the first match, so with duplicate names
			// the first matching port decides the state check.
			boolean foundListenerPort = false;

			if (listenerPorts != null) {
				for (int i = 0; i < listenerPorts.size(); i++) {
					if (!foundListenerPort
						&& listenerInputPortCombo_.getText().equals(
							((ListenerPort) listenerPorts.get(i)).getName())) {
						foundListener = (ListenerPort) listenerPorts.get(i);
						foundListenerPort = true;
					}
				}
			}

			if (!foundListenerPort) {
				message = WebServiceWasCreationEJBUIPlugin.getMessage(
					"%SOAPJMSWARNINGMSG_LISTENERPORT",
					null);
			}
			if (foundListenerPort) {

				@SuppressWarnings("unused")
				String name = listenerInputPortCombo_.getText();

				// Checked only for a port that was found, so foundListener is non-null here.
				ExecutionState thisState = v5config.getListenerPortInitialState(foundListener);

				if (thisState.equals(ExecutionState.STOP_LITERAL)) {
					message = WebServiceWasCreationEJBUIPlugin.getMessage("%SOAPJMSWARNINGMSG_LISTENERPORT_STATE", null);
				}
			}

		}
		return message;
	}

	/**
	 * Warns when v5config reports the JMS server's initial state as STOP_LITERAL; it is the last
	 * of the four JMS warnings in getPageStatus.
	 */
	private String getJMSServerValidMessage() {
		if (v5config != null) {
			ExecutionState thisState = v5config.getJMSServerInitialState();
			if (thisState.equals(ExecutionState.STOP_LITERAL)) {
				return WebServiceWasCreationEJBUIPlugin.getMessage("%SOAPJMSWARNINGMSG_JMSSERVER_STATE", null);
			}
		}
		return null;
	}
	/*
	 * Set the values one of HTTP or JMS
	 */
	private void setJMSConfigProperties() {
		// Refreshes project_ from the model. The Web nature enables HTTP, and the EJB 2.0 nature
		// enables JMS; each radio button's preselection comes from the transport context. A
		// CoreException from either nature check is ignored, leaving that button as it was.
		WebServiceElement model = WebServiceElement.getWebServiceElement(getModel());
		project_ = model.getServiceProject();

		try {
			if (!project_.hasNature("com.ibm.etools.j2ee.WebNature")) { //$NON-NLS-1$
				httpButton.setEnabled(false);
				httpButton.setSelection(false);
			} else {
				httpButton.setEnabled(true);
				httpButton.setSelection(WebServiceUIPlugin.getInstance().getTransportContext().HttpSoapTransport());
				// Hides the JMS group here; the EJB 2.0 branch below runs afterwards and shows it
				// again if JMS ends up selected.
				jmsOuterGroup.setVisible(false);
			}
		} catch (CoreException ex) {
		}

		try {
			if (!project_.hasNature("com.ibm.etools.j2ee.EJB2_0Nature")) { //$NON-NLS-1$
				jmsButton.setEnabled(false);
				jmsButton.setSelection(false);
			} else {
				jmsButton.setEnabled(true);
				jmsButton.setSelection(WebServiceUIPlugin.getInstance().getTransportContext().JmsSoapTransport());
				if (jmsButton.getSelection())
					jmsOuterGroup.setVisible(true);
				else
					jmsOuterGroup.setVisible(false);
			}

		} catch (CoreException ex) {
		}

		// Items are added in this order because index 0 is taken as queue and index 1 as topic by
		// computeJMSLocation and the warning checks.
		destinationCombo_.removeAll();
		destinationCombo_.add(WebServiceWasCreationEJBUIPlugin.getMessage("%COMBO_DESINATION_QUEUE"));
		destinationCombo_.add(WebServiceWasCreationEJBUIPlugin.getMessage("%COMBO_DESINATION_TOPIC"));
		destinationCombo_.select(0);

		// Must come before the combos are filled, since they are built from the lists this call
		// sets.
		retrieveServerConfig(model);

		// The destination combo holds queue names followed by topic names, whichever destination
		// kind is selected.
		jndiNameCombo_.removeAll();
		if (queues != null) {

			for (int i = 0; i < queues.size(); i++) {
				jndiNameCombo_.add(((JMSDestination) queues.get(i)).getJndiName());
			}
		}
		if (topics != null) {
			for (int i = 0; i < topics.size(); i++) {
				jndiNameCombo_.add(((JMSDestination) topics.get(i)).getJndiName());
			}
		}

		//If there are no named destinations, let the user type one in
		if ((queues == null) && (topics == null))
			jndiNameCombo_.setText("");
		// Preselects the first entry, so the page starts with an existing queue name when there is
		// one.
		jndiNameCombo_.select(0);

		connectionFactoryCombo_.removeAll();
		if (qcfs != null) {
			for (int i = 0; i < qcfs.size(); i++) {
				connectionFactoryCombo_.add(((JMSConnectionFactory) qcfs.get(i)).getJndiName());
			}
		}
		if (tcfs != null) {
			for (int i = 0; i < tcfs.size(); i++) {
				connectionFactoryCombo_.add(((JMSConnectionFactory) tcfs.get(i)).getJndiName());
			}
		}

		//If there are no named connection factories, let the user type one in
		if ((qcfs == null) && (tcfs == null))
			connectionFactoryCombo_.setText("");
		// The factory combo likewise holds queue factories then topic factories, with the first
		// entry preselected.
		connectionFactoryCombo_.select(0);

		// With no V5 configuration, listenerPorts is null and the combo is left empty for the user
		// to type a name.
		listenerInputPortCombo_.removeAll();
		if (listenerPorts != null) {
			for (int i = 0; i < listenerPorts.size(); i++) {
				ListenerPort thisPort = (ListenerPort) listenerPorts.get(i);
				listenerInputPortCombo_.add(thisPort.getName());
			}
		} else {
			listenerInputPortCombo_.setText("");
		}

		listenerInputPortCombo_.select(0);

		// Delivery mode items "1" and "2"; index 0 is preselected and is the value
		// computeJMSLocation omits.
		deliveryModeCombo_.removeAll();
		deliveryModeCombo_.add("1");
		deliveryModeCombo_.add("2");
		deliveryModeCombo_.select(0);

		priorityCombo_.removeAll();

		// Fills priorities "0" to "9" so that item index equals priority value; index 4 ("4") is
		// preselected and treated as the default.
		for (int i = 0; i < 10; i++) {
			Integer priority = new Integer(i);
			priorityCombo_.add((priority.toString()));
		}

		priorityCombo_.select(4);

	}

	/**
	 * Loads the EJB fields from the provider element, turning nulls into empty strings, and sets
	 * project_ and ejbProject_ from the model.
	 */
	private void setEJBJ2EEProperties() {
		WebServiceElement webServiceElement = WebServiceElement.getWebServiceElement(getModel());
		project_ = webServiceElement.getServiceProject();

		ISDElement isdModel = ISDElement.getServerISDElement(getModel());
		ProviderElement providerElement = ProviderElement.getProviderElement(isdModel);
		ejbProject_ = providerElement.getEJBProjectSelected();

		String providerURL = providerElement.getEJBProviderURL();
		String id = webServiceElement.getServiceServerTypeID();
		// The port rewrite applies only when no existing server is set, the server type ID and
		// provider URL are both present, and the ID matches one of the two V4 IDs, ignoring case.
		if ((webServiceElement.getServiceExistingServer() == null) && (id != null) && (providerURL != null)) {
			if ((id.equalsIgnoreCase(WebServiceConsumptionUIPlugin.getMessage("%SERVER_ID_WAS4_UT"))
				|| (id.equalsIgnoreCase(WebServiceConsumptionUIPlugin.getMessage("%SERVER_ID_WAS4_REMOTE"))))) {
				if (providerURL.indexOf(DEFAULT_V5_JNDI_PROVIDER_URL_PORT) != -1) {
					providerURL = providerURL.substring(0, providerURL.indexOf(DEFAULT_V5_JNDI_PROVIDER_URL_PORT)) + DEFAULT_V4_JNDI_PROVIDER_URL_PORT;
				}
			}
		}
		// setText fires Modify events, so each field loaded here also triggers revalidation
		// through handleEvent.
		jndiProviderURLText_.setText(providerURL == null ? "" : providerURL);

		String initialContextFactory = providerElement.getEJBInitialContextFactory();
		jndiInitialContextFactoryText_.setText(initialContextFactory == null ? "" : initialContextFactory);

		String jndiName = providerElement.getEJBJndiName();
		ejbJNDINameText_.setText(jndiName == null ? "" : jndiName);

		String homeIf = providerElement.getEJBHomeInterfaceName();
		ejbHomeInterfaceText_.setText(homeIf == null ? "" : homeIf);

		String remoteIf = providerElement.getEJBRemoteInterfaceName();
		ejbRemoteInterfaceText_.setText(remoteIf == null ? "" : remoteIf);
	}
}
