/*
 * A wizard page that collects the EJB provider settings for a web service: JNDI provider URL, JNDI
 * initial context factory, EJB JNDI name, and home and remote interface class names. addControls
 * builds the widgets and registers the page as the listener on every text field and button.
 * internalize copies values from the provider element of the model's server ISD element into the
 * fields, and externalize writes the field text back. Every widget event goes through handleEvent,
 * which runs any browse action and then revalidates, with getPageStatus turning getValidMessage's
 * result into a status. project_ is set only in internalize, so the interface browse dialogs and
 * validation depend on internalize having run first.
 */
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
import org.eclipse.ui.help.DialogPageContextComputer;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * The page is its own Listener, so one handleEvent receives both Modify events from the five text
 * fields and Selection events from the three buttons.
 */
public class WebServiceEJBConfigPage extends WebServicePage implements Listener {

	/**
	 * configGroup_ is the two-column label/field grid; it is redrawn after the J2EE browse dialog
	 * reloads the fields.
	 */
	private Composite configGroup_;
	private Composite outerGroup_;
	/**
	 * homeGroup_ and remoteGroup_ each sit in the second column of configGroup_ and hold a text
	 * field plus its own Browse button.
	 */
	private Composite homeGroup_;
	private Composite remoteGroup_;

	/**
	 * Constants named INFOPOP_ are help context ids passed to WorkbenchHelp; constants named
	 * TOOLTIP_ start with % and are resolved through getMessage.
	 */
	private final static String INFOPOP_PECF_PAGE = "com.ibm.etools.webservice.consumption.ui.PECF0001"; //$NON-NLS-1$
	private final static String TOOLTIP_PECF_PAGE = "%TOOLTIP_PECF_PAGE"; //$NON-NLS-1$

	/**
	 * Used only in internalize: for a WAS 4 server type, the first "2809" in the stored provider
	 * URL is replaced by "900".
	 */
	private final static String DEFAULT_V4_JNDI_PROVIDER_URL_PORT = "900"; //$NON-NLS-1$
	private final static String DEFAULT_V5_JNDI_PROVIDER_URL_PORT = "2809"; //$NON-NLS-1$

	private Label jndiProviderURLLabel_;

	private Text jndiProviderURLText_;

	private final static String INFOPOP_PECF_TEXT_JNDI_PROVIDER_URL = "com.ibm.etools.webservice.consumption.ui.PECF0002"; //$NON-NLS-1$
	private final static String TOOLTIP_PECF_TEXT_JNDI_PROVIDER_URL = "%TOOLTIP_PECF_TEXT_JNDI_PROVIDER_URL"; //$NON-NLS-1$

	private Label jndiInitialContextFactoryLabel_;

	private Text jndiInitialContextFactoryText_;

	private final static String INFOPOP_PECF_TEXT_JNDI_INITIAL_CONTEXT_FACTORY = "com.ibm.etools.webservice.consumption.ui.PECF0003"; //$NON-NLS-1$
	private final static String TOOLTIP_PECF_TEXT_JNDI_INITIAL_CONTEXT_FACTORY = "%TOOLTIP_PECF_TEXT_JNDI_INITIAL_CONTEXT_FACTORY"; //$NON-NLS-1$

	private Label ejbJNDINameLabel_;

	private Text ejbJNDINameText_;

	private final static String INFOPOP_PECF_TEXT_EJB_JNDI_NAME = "com.ibm.etools.webservice.consumption.ui.PECF0004"; //$NON-NLS-1$
	private final static String TOOLTIP_PECF_TEXT_EJB_JNDI_NAME = "%TOOLTIP_PECF_TEXT_EJB_JNDI_NAME"; //$NON-NLS-1$

	private Label ejbHomeInterfaceLabel_;

	private Text ejbHomeInterfaceText_;

	private final static String INFOPOP_PECF_TEXT_EJB_HOME_INTERFACE_CLASS = "com.ibm.etools.webservice.consumption.ui.PECF0005"; //$NON-NLS-1$
	private final static String TOOLTIP_PECF_TEXT_EJB_HOME_INTERFACE_CLASS = "%TOOLTIP_PECF_TEXT_EJB_HOME_INTERFACE_CLASS"; //$NON-NLS-1$

	private Label ejbRemoteInterfaceLabel_;

	private Text ejbRemoteInterfaceText_;

	private final static String INFOPOP_PECF_TEXT_EJB_REMOTE_INTERFACE_CLASS = "com.ibm.etools.webservice.consumption.ui.PECF0006"; //$NON-NLS-1$
	private final static String TOOLTIP_PECF_TEXT_EJB_REMOTE_INTERFACE_CLASS = "%TOOLTIP_PECF_TEXT_EJB_REMOTE_INTERFACE_CLASS"; //$NON-NLS-1$

	private Button ejbJ2EEBrowseButton_;
	private final static String INFOPOP_PECF_BUTTON_EJB_J2EE_BROWSE = "com.ibm.etools.webservice.consumption.ui.PECF0007"; //$NON-NLS-1$
	private final static String TOOLTIP_PECF_BUTTON_EJB_J2EE_BROWSE = "%TOOLTIP_PECF_BUTTON_EJB_J2EE_BROWSE"; //$NON-NLS-1$

	/**
	 * Separate home interface browse button from remote interface
	 * 
	 */
	private Button homeInterfaceBrowseButton_;

	private final static String INFOPOP_PECF_BUTTON_HOME_INTERFACE_BROWSE = "com.ibm.etools.webservice.consumption.ui.PECF0008"; //$NON-NLS-1$
	private final static String TOOLTIP_PECF_BUTTON_HOME_INTERFACE_BROWSE = "%TOOLTIP_PECF_BUTTON_HOME_INTERFACE_BROWSE"; //$NON-NLS-1$

	private Button remoteInterfaceBrowseButton_;

	private final static String INFOPOP_PECF_BUTTON_REMOTE_INTERFACE_BROWSE = "com.ibm.etools.webservice.consumption.ui.PECF0009"; //$NON-NLS-1$
	private final static String TOOLTIP_PECF_BUTTON_REMOTE_INTERFACE_BROWSE = "%TOOLTIP_PECF_BUTTON_REMOTE_INTERFACE_BROWSE"; //$NON-NLS-1$

	/**
	 * Service project taken from the model in internalize; it scopes both interface browse
	 * dialogs, and validation treats null as an incomplete page.
	 */
	private IProject project_;

	/**
	 * Passes the page name and the localized title and description to WebServicePage.
	 */
	public WebServiceEJBConfigPage() {
		super(
			"WebServiceEJBConfigPage", //$NON-NLS-1$
			getMessage("%PAGE_TITLE_WSEJB_CONFIG"), //$NON-NLS-1$
			getMessage("%PAGE_DESC_WSEJB_CONFIG")); //$NON-NLS-1$
	}

	/**
	 * Lays out the J2EE browse button above a two-column grid where each row is a wrapping label
	 * followed by a single-line bordered field; the home and remote rows put a nested
	 * text-and-Browse composite in the field column.
	 */
	public void addControls(Composite parentComposite) {
		// set the tool tip text for this page
		parentComposite.setToolTipText(getMessage(TOOLTIP_PECF_PAGE));
		WorkbenchHelp.setHelp(
			parentComposite,
			new DialogPageContextComputer(this, INFOPOP_PECF_PAGE));

		//////////////////////////////////////////////////////////////////////////////////
		// J2EE Components selection area - new outer group
		//////////////////////////////////////////////////////////////////////////////////

		outerGroup_ = new Composite(parentComposite, SWT.NONE);
		// Zero margins on this and the nested layouts keep the inner grids flush with the page
		// edges, so the text fields line up across rows.
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		outerGroup_.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		outerGroup_.setLayoutData(gd);

		// new button Search J2EE modules button 


		ejbJ2EEBrowseButton_ = new Button(outerGroup_, SWT.NONE);
		ejbJ2EEBrowseButton_.setText(getMessage("%BUTTON_EJB_J2EE_BROWSE")); //$NON-NLS-1$
		ejbJ2EEBrowseButton_.addListener(SWT.Selection, this);
		ejbJ2EEBrowseButton_.setToolTipText(
			getMessage(TOOLTIP_PECF_BUTTON_EJB_J2EE_BROWSE));
		WorkbenchHelp.setHelp(
			ejbJ2EEBrowseButton_,
			new DialogPageContextComputer(
				this,
				INFOPOP_PECF_BUTTON_EJB_J2EE_BROWSE));

		//////////////////////////////////////////////////////////////////////////////////////
		// inner group for fields
		//////////////////////////////////////////////////////////////////////////////////////
		configGroup_ = new Composite(outerGroup_, SWT.NONE);
		GridLayout configGroupGridLayout = new GridLayout();
		configGroupGridLayout.numColumns = 2;
		configGroupGridLayout.marginHeight = 0;
		configGroupGridLayout.marginWidth = 0;
		configGroup_.setLayout(configGroupGridLayout);
		GridData configGroupGridData =
			new GridData(GridData.FILL_HORIZONTAL);
		configGroup_.setLayoutData(configGroupGridData);

		//////////////////////////////////////////////////////////////////////////////////
		// Configuration area
		//////////////////////////////////////////////////////////////////////////////////

		// JNDI provider URL
		jndiProviderURLLabel_ = new Label(configGroup_, SWT.WRAP);
		jndiProviderURLLabel_.setText(
			getMessage("%LABEL_JNDI_PROVIDER_URL")); //$NON-NLS-1$
		jndiProviderURLLabel_.setToolTipText(
			getMessage(TOOLTIP_PECF_TEXT_JNDI_PROVIDER_URL));

		jndiProviderURLText_ =
			new Text(
				configGroup_,
				SWT.BORDER
					| SWT.SINGLE);
		GridData jndiProviderURLGridData =
			new GridData(GridData.FILL_HORIZONTAL);
		// widthHint gives the field a preferred width of 256 pixels, while FILL_HORIZONTAL still
		// lets it stretch with the page.
		jndiProviderURLGridData.widthHint = 256;
		jndiProviderURLText_.setLayoutData(jndiProviderURLGridData);
		// The field is cleared before its Modify listener is attached on the next line, so this
		// initial setText does not reach handleEvent.
		jndiProviderURLText_.setText(""); //$NON-NLS-1$
		jndiProviderURLText_.addListener(SWT.Modify, this);
		jndiProviderURLText_.setToolTipText(
			getMessage(TOOLTIP_PECF_TEXT_JNDI_PROVIDER_URL));
		WorkbenchHelp.setHelp(
			jndiProviderURLText_,
			new DialogPageContextComputer(
				this,
				INFOPOP_PECF_TEXT_JNDI_PROVIDER_URL));

		// JNDI initial context factory
		jndiInitialContextFactoryLabel_ = new Label(configGroup_, SWT.WRAP);
		jndiInitialContextFactoryLabel_.setText(
			getMessage("%LABEL_JNDI_INITIAL_CONTEXT_FACTORY")); //$NON-NLS-1$
		jndiInitialContextFactoryLabel_.setToolTipText(
			getMessage(TOOLTIP_PECF_TEXT_JNDI_INITIAL_CONTEXT_FACTORY));

		jndiInitialContextFactoryText_ =
			new Text(
				configGroup_,
				SWT.BORDER
					| SWT.SINGLE);
		GridData jndiInitialContextFactoryGridData =
			new GridData(GridData.FILL_HORIZONTAL);
		jndiInitialContextFactoryGridData.widthHint = 256;
		jndiInitialContextFactoryText_.setLayoutData(
			jndiInitialContextFactoryGridData);
		jndiInitialContextFactoryText_.setText(""); //$NON-NLS-1$
		jndiInitialContextFactoryText_.addListener(SWT.Modify, this);
		jndiInitialContextFactoryText_.setToolTipText(
			getMessage(TOOLTIP_PECF_TEXT_JNDI_INITIAL_CONTEXT_FACTORY));
		WorkbenchHelp.setHelp(
			jndiInitialContextFactoryText_,
			new DialogPageContextComputer(
				this,
				INFOPOP_PECF_TEXT_JNDI_INITIAL_CONTEXT_FACTORY));

		// EJB JNDI name
		ejbJNDINameLabel_ = new Label(configGroup_, SWT.WRAP);
		ejbJNDINameLabel_.setText(
			getMessage("%LABEL_EJB_JNDI_NAME")); //$NON-NLS-1$
		ejbJNDINameLabel_.setToolTipText(
			getMessage(TOOLTIP_PECF_TEXT_EJB_JNDI_NAME));

		ejbJNDINameText_ =
			new Text(
				configGroup_,
				SWT.BORDER
					| SWT.SINGLE);
		GridData ejbJNDINameGridData =
			new GridData(GridData.FILL_HORIZONTAL);
		ejbJNDINameGridData.widthHint = 256;
		ejbJNDINameText_.setLayoutData(ejbJNDINameGridData);
		ejbJNDINameText_.setText(""); //$NON-NLS-1$
		ejbJNDINameText_.addListener(SWT.Modify, this);
		ejbJNDINameText_.setToolTipText(
			getMessage(TOOLTIP_PECF_TEXT_EJB_JNDI_NAME));
		WorkbenchHelp.setHelp(
			ejbJNDINameText_,
			new DialogPageContextComputer(
				this,
				INFOPOP_PECF_TEXT_EJB_JNDI_NAME));

		// EJB home interface class
		ejbHomeInterfaceLabel_ = new Label(configGroup_, SWT.WRAP);
		ejbHomeInterfaceLabel_.setText(
			getMessage("%LABEL_EJB_HOME_INTERFACE")); //$NON-NLS-1$
		ejbHomeInterfaceLabel_.setToolTipText(
			getMessage(TOOLTIP_PECF_TEXT_EJB_HOME_INTERFACE_CLASS));
		// Putting the home field and its Browse button in one composite lets the pair take the
		// single second column of configGroup_, matching the width of the rows above.
		homeGroup_ = new Composite(configGroup_, SWT.NONE);
		GridLayout homeGroupLayout = new GridLayout();
		homeGroupLayout.numColumns = 2;
		homeGroupLayout.marginHeight = 0;
		homeGroupLayout.marginWidth = 0;
		homeGroup_.setLayout(homeGroupLayout);
		GridData homeGroupGridData =
			new GridData(GridData.FILL_HORIZONTAL);
		homeGroup_.setLayoutData(homeGroupGridData);

		ejbHomeInterfaceText_ =
			new Text(
				homeGroup_,
				SWT.BORDER
					| SWT.SINGLE);
		GridData ejbHomeInterfaceGridData =
			new GridData(GridData.FILL_HORIZONTAL);
		ejbHomeInterfaceGridData.widthHint = 256;
		ejbHomeInterfaceText_.setLayoutData(ejbHomeInterfaceGridData);
		ejbHomeInterfaceText_.setText(""); //$NON-NLS-1$
		ejbHomeInterfaceText_.addListener(SWT.Modify, this);
		ejbHomeInterfaceText_.setToolTipText(
			getMessage(TOOLTIP_PECF_TEXT_EJB_HOME_INTERFACE_CLASS));
		WorkbenchHelp.setHelp(
			ejbHomeInterfaceText_,
			new DialogPageContextComputer(
				this,
				INFOPOP_PECF_TEXT_EJB_HOME_INTERFACE_CLASS));

		// Both interface Browse buttons show the same label text; handleEvent tells them apart
		// only by widget identity.
		homeInterfaceBrowseButton_ = new Button(homeGroup_, SWT.NONE);
		homeInterfaceBrowseButton_.setText(
			getMessage("%BUTTON_BROWSE")); //$NON-NLS-1$
		homeInterfaceBrowseButton_.addListener(SWT.Selection, this);
		homeInterfaceBrowseButton_.setToolTipText(
			getMessage(TOOLTIP_PECF_BUTTON_HOME_INTERFACE_BROWSE));
		WorkbenchHelp.setHelp(
			homeInterfaceBrowseButton_,
			new DialogPageContextComputer(
				this,
				INFOPOP_PECF_BUTTON_HOME_INTERFACE_BROWSE));

		// EJB remote interface class
		ejbRemoteInterfaceLabel_ = new Label(configGroup_, SWT.WRAP);
		ejbRemoteInterfaceLabel_.setText(
			getMessage("%LABEL_EJB_REMOTE_INTERFACE")); //$NON-NLS-1$
		ejbRemoteInterfaceLabel_.setToolTipText(
			getMessage(TOOLTIP_PECF_TEXT_EJB_REMOTE_INTERFACE_CLASS));
		remoteGroup_ = new Composite(configGroup_, SWT.NONE);
		GridLayout remoteGroupLayout = new GridLayout();
		remoteGroupLayout.numColumns = 2;
		remoteGroupLayout.marginHeight = 0;
		remoteGroupLayout.marginWidth = 0;
		remoteGroup_.setLayout(remoteGroupLayout);
		GridData remoteGroupGridData =
			new GridData(GridData.FILL_HORIZONTAL);
		remoteGroup_.setLayoutData(remoteGroupGridData);

		ejbRemoteInterfaceText_ =
			new Text(
				remoteGroup_,
				SWT.BORDER
					| SWT.SINGLE);
		GridData ejbRemoteInterfaceGridData =
			new GridData(GridData.FILL_HORIZONTAL);
		ejbRemoteInterfaceGridData.widthHint = 256;
		ejbRemoteInterfaceText_.setLayoutData(ejbRemoteInterfaceGridData);
		ejbRemoteInterfaceText_.setText(""); //$NON-NLS-1$
		ejbRemoteInterfaceText_.addListener(SWT.Modify, this);
		ejbRemoteInterfaceText_.setToolTipText(
			getMessage(TOOLTIP_PECF_TEXT_EJB_REMOTE_INTERFACE_CLASS));
		WorkbenchHelp.setHelp(
			ejbRemoteInterfaceText_,
			new DialogPageContextComputer(
				this,
				INFOPOP_PECF_TEXT_EJB_REMOTE_INTERFACE_CLASS));

		// remote interface browse button
		remoteInterfaceBrowseButton_ = new Button(remoteGroup_, SWT.NONE);
		remoteInterfaceBrowseButton_.setText(
			getMessage("%BUTTON_BROWSE")); //$NON-NLS-1$
		remoteInterfaceBrowseButton_.addListener(SWT.Selection, this);
		remoteInterfaceBrowseButton_.setToolTipText(
			getMessage(TOOLTIP_PECF_BUTTON_REMOTE_INTERFACE_BROWSE));
		WorkbenchHelp.setHelp(
			remoteInterfaceBrowseButton_,
			new DialogPageContextComputer(
				this,
				INFOPOP_PECF_BUTTON_REMOTE_INTERFACE_BROWSE));
	}

	/**
	 * Loads the page from the model: it sets project_, adjusts the provider URL port for WAS 4
	 * server types, and replaces any null model value with an empty string before filling each
	 * field. Each setText can fire a Modify event, so handleEvent and validation run as the fields
	 * are filled.
	 */
	public void internalize() {
		Log.write(this, "internalize", 0, "");

		WebServiceElement webserviceElement =
			WebServiceElement.getWebServiceElement(getModel());
		// project_ must be assigned here before the browse buttons or getValidMessage use it.
		project_ = webserviceElement.getServiceProject();

		ISDElement isdElement = ISDElement.getServerISDElement(getModel());
		ProviderElement providerElement =
			ProviderElement.getProviderElement(isdElement);

		String providerURL = providerElement.getEJBProviderURL();
		String serverType = webserviceElement.getServiceServerTypeID();

		// The port rewrite applies only when no existing server is chosen and both the server type
		// and URL are known; otherwise the stored URL is shown unchanged.
		if (webserviceElement.getServiceExistingServer() == null
			&& serverType != null
			&& providerURL != null) {

			// WAS 4 servers use the old JNDI provider URL port
			boolean useOld4JNDIProviderURLPort = false;
			// The server type id is compared case-insensitively against the two localized WAS 4
			// server ids.
			if (serverType
				.equalsIgnoreCase(
					WebServiceConsumptionUIPlugin
						.getMessage("%SERVER_ID_WAS4_UT"))
				|| serverType.equalsIgnoreCase(
					WebServiceConsumptionUIPlugin
						.getMessage("%SERVER_ID_WAS4_REMOTE"))) {

				useOld4JNDIProviderURLPort = true;
			}

			if (useOld4JNDIProviderURLPort) {
				if (providerURL.indexOf(DEFAULT_V5_JNDI_PROVIDER_URL_PORT)
					!= -1) {

					StringBuffer providerURLBuf =
						new StringBuffer(
							providerURL.substring(
								0,
								providerURL.indexOf(
									DEFAULT_V5_JNDI_PROVIDER_URL_PORT)));
					providerURLBuf.append(DEFAULT_V4_JNDI_PROVIDER_URL_PORT);
					providerURL = providerURLBuf.toString();
				}
			}

		}

		// Null values become "" so each Text always receives a string; the same rule is applied to
		// the four fields below.
		providerURL = providerURL == null ? "" : providerURL; //$NON-NLS-1$
		jndiProviderURLText_.setText(providerURL);

		String initFactory = providerElement.getEJBInitialContextFactory();
		initFactory = initFactory == null ? "" : initFactory; //$NON-NLS-1$
		jndiInitialContextFactoryText_.setText(initFactory);

		String jndiName = providerElement.getEJBJndiName();
		jndiName = jndiName == null ? "" : jndiName; //$NON-NLS-1$
		ejbJNDINameText_.setText(jndiName);

		String homeInf = providerElement.getEJBHomeInterfaceName();
		homeInf = homeInf == null ? "" : homeInf; //$NON-NLS-1$
		ejbHomeInterfaceText_.setText(homeInf);

		String remoteInf = providerElement.getEJBRemoteInterfaceName();
		remoteInf = remoteInf == null ? "" : remoteInf; //$NON-NLS-1$
		ejbRemoteInterfaceText_.setText(remoteInf);
	}

	/**
	 * Writes the current text of all five fields into the provider element as typed, storing empty
	 * strings for blank fields rather than null.
	 */
	public void externalize() {
		Log.write(this, "externalize", 0, "");
		
		ISDElement isdElement = ISDElement.getServerISDElement(getModel());
		ProviderElement providerElement = ProviderElement.getProviderElement(isdElement);

		/* store provider element values */
		providerElement.setEJBProviderURL(jndiProviderURLText_.getText());
		providerElement.setEJBInitialContextFactory(jndiInitialContextFactoryText_.getText());
		providerElement.setEJBJndiName(ejbJNDINameText_.getText());
		providerElement.setEJBHomeInterfaceName(ejbHomeInterfaceText_.getText());
		providerElement.setEJBRemoteInterfaceName(ejbRemoteInterfaceText_.getText());
		
		// The ISD element's Java bean name is also set to the remote interface class name.
		isdElement.setJavaBeanName(ejbRemoteInterfaceText_.getText());
	}

	/**
	 * Button selections run their browse handler first; Modify events from the text fields match
	 * no branch and fall straight through to validation.
	 */
	public void handleEvent(Event e) {
		if (ejbJ2EEBrowseButton_ == e.widget)
			handleEJBJ2EEBrowseButtonEvent();
		else if (homeInterfaceBrowseButton_ == e.widget)
			handleHomeInterfaceBrowseButtonEvent();
		else if (remoteInterfaceBrowseButton_ == e.widget)
			handleRemoteInterfaceBrowseButtonEvent();

		// Runs after every event, so page status also reflects values a browse dialog has just put
		// into the fields.
		validatePageToStatus();
	}

	/**
	 * On OK, passes the selected bean and project names to SaveEJBInfoTask with this page's model
	 * and status monitor, then calls internalize so project_ and every field show the model's
	 * values after the task runs. Cancel leaves the page unchanged.
	 */
	private void handleEJBJ2EEBrowseButtonEvent() {
		EJBBrowseDialog dialog =
			new EJBBrowseDialog(getShell(), getModel());
		if (dialog.open() == Window.OK) {
			String beanName = dialog.getSelectedBean();
			String projectName = dialog.getSelectedProject();
			SaveEJBInfoTask task =
				new SaveEJBInfoTask(beanName, projectName);
			task.setModel(getModel());
			task.setStatusMonitor(getStatusMonitor());
			task.execute();

			// refresh name area of page...
			internalize();
			// Repaints the field grid after internalize has replaced its contents.
			configGroup_.redraw();
		}
	}

	/**
	 * Browses interfaces within project_ and puts the chosen name into the home interface field; a
	 * null result, as when the dialog is closed without a choice, leaves the field as it was.
	 */
	private void handleHomeInterfaceBrowseButtonEvent() {
		String intName =
			DialogUtils.browseInterfaces(
				getShell(),
				project_,
				getContainer());
		if (intName != null)
			ejbHomeInterfaceText_.setText(intName);
	}

	/**
	 * Same as the home browse handler, but fills the remote interface field.
	 */
	private void handleRemoteInterfaceBrowseButtonEvent() {
		String intName =
			DialogUtils.browseInterfaces(
				getShell(),
				project_,
				getContainer());
		if (intName != null)
			ejbRemoteInterfaceText_.setText(intName);
	}

	/**
	 * Returns "" when the page is incomplete (no project or any empty field), a localized error
	 * naming the JDT reason when an interface name is not a valid Java type name, and null when
	 * everything passes. Checks run in order and stop at the first failure, so the remote name is
	 * checked only once the home name is valid.
	 */
	private String getValidMessage() {
		// The empty but non-null value makes getPageStatus report an error status whose message is
		// empty.
		String valueStr = "";

		// Validate that project is valid
		// in case of EJBs at least 1 should exist 
		if (project_ == null)
			return valueStr;

		// Validate that JNDI Provider URL is not empty
		if (jndiProviderURLText_.getText().length() == 0)
			return valueStr;

		// Validate that JNDI Initial Context Factory is not empty
		if (jndiInitialContextFactoryText_.getText().length() == 0)
			return valueStr;

		// Validate that EJB JNDI Name is not empty
		if (ejbJNDINameText_.getText().length() == 0)
			return valueStr;

		// Validate that EJB Home interface is not empty
		if (ejbHomeInterfaceText_.getText().length() == 0)
			return valueStr;

		// Validate that EJB Remote interface is not empty
		if (ejbRemoteInterfaceText_.getText().length() == 0)
			return valueStr;

		IStatus validationStatus;

		// A name like "com.acme.AccountHome" passes, while "1Home" is rejected because an
		// identifier cannot start with a digit.
		validationStatus =
			JavaConventions.validateJavaTypeName(
				ejbHomeInterfaceText_.getText());
		// matches(IStatus.ERROR) is true only at error severity, so a name that JavaConventions
		// reports as merely discouraged, with a warning, is accepted.
		if (validationStatus.matches(IStatus.ERROR))
			return getMessage(
				"%PAGE_MSG_INVALID_EJB_HOME_INTERFACE_NAME",
				new Object[] { validationStatus.getMessage()});

		validationStatus =
			JavaConventions.validateJavaTypeName(
				ejbRemoteInterfaceText_.getText());
		if (validationStatus.matches(IStatus.ERROR))
			return getMessage(
				"%PAGE_MSG_INVALID_EJB_REMOTE_INTERFACE_NAME",
				new Object[] { validationStatus.getMessage()});

		// Null tells getPageStatus that every field is filled and both interface names are valid
		// Java type names.
		return null;
	}

	/**
	 * Wraps any non-null message from getValidMessage, including the empty one for an incomplete
	 * page, in an ERROR status for the plugin id; null means the page is valid.
	 */
	protected IStatus getPageStatus() {
		String msg = getValidMessage();
		if (msg != null)
			return new Status(
				IStatus.ERROR,
				"com.ibm.etools.webservice.consumption.ui",
				0,
				msg,
				null);
		else
			return null;
	}

}
