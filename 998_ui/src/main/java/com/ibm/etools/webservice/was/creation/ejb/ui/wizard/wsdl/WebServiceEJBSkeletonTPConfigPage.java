/*
 * Wizard page that gathers the settings for generating an EJB web service skeleton from WSDL: the
 * output WSDL folder and file name, the JMS binding (queue or topic, target service, connection
 * factory, destination, listener input port), the WS-Security type and whether a mappings page is
 * shown. addControls builds the widgets and must run before internalize or externalize, which
 * dereference them. internalize copies values from the shared JavaWSDLParameter into the widgets,
 * and externalize writes edited values back, rebuilding the platform WSDL location and the JMS URL
 * with JMSURLParser. Each registered modify or selection event revalidates the page, and
 * getPageStatus reports an error while a required field is blank.
 */
package com.ibm.etools.webservice.was.creation.ejb.ui.wizard.wsdl;

import com.ibm.etools.common.util.Condition;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServicePage;
import com.ibm.etools.webservice.was.consumption.common.JavaWSDLParameter;
import com.ibm.etools.webservice.was.consumption.ui.plugin.WebServiceWasConsumptionUIPlugin;
import com.ibm.etools.webservice.was.consumption.util.PlatformUtils;
import com.ibm.etools.webservice.was.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin;
import com.ibm.etools.webservice.was.creation.ejb.ui.task.JMSURLParser;
import com.ibm.etools.webservice.was.creation.ui.plugin.Log;
import com.ibm.etools.webservice.was.creation.ui.plugin.WebServiceWasCreationUIPlugin;

import java.net.MalformedURLException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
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
import org.eclipse.ui.help.DialogPageContextComputer;
import org.eclipse.ui.help.WorkbenchHelp;

public class WebServiceEJBSkeletonTPConfigPage extends WebServicePage implements Listener {
	/**
	 * Help context id for the page as a whole; the other INFOPOP constants give help ids for
	 * single widgets in the same way.
	 */
	private static final String INFOPOP_PBSC_PAGE = "com.ibm.etools.webservice.was.creation.ejb.ui.PBSC0001";

	/**
	 * Keys starting with "%" are message keys, resolved to text through getMessages or a plugin's
	 * getMessage.
	 */
	private static final String TOOLTIP_PBSC_PAGE = "%TOOLTIP_PBSC_PAGE";

	private Composite wsdlGroup_;

	private Label wsdlFolderLabel_;

	private Text wsdlFolderText_;

	private static final String INFOPOP_PBSC_TEXT_WSDL_FOLDER = "com.ibm.etools.webservice.was.creation.ejb.ui.PBSC0002";

	private static final String TOOLTIP_PBSC_TEXT_WSDL_FOLDER = "%TOOLTIP_PBSC_TEXT_WSDL_FOLDER";

	private Label wsdlNameLabel_;

	private Text wsdlNameText_;

	private static final String INFOPOP_PBSC_TEXT_WSDL_NAME = "com.ibm.etools.webservice.was.creation.ejb.ui.PBSC0003";

	private static final String TOOLTIP_PBSC_TEXT_WSDL_NAME = "%TOOLTIP_PBSC_TEXT_WSDL_NAME";

	private Label serviceNameLabel_;

	private Text serviceNameText_;

	private static final String INFOPOP_PBSC_TEXT_SERVICE_NAME = "com.ibm.etools.webservice.was.creation.ejb.ui.PBSC0007";

	private static final String TOOLTIP_PBSC_TEXT_SERVICE_NAME = "%TOOLTIP_PBSC_TEXT_SERVICE_NAME";

	private Label queueKindLabel_;

	private Combo queueKindCombo_;

	private static final String INFOPOP_PBSC_COMBO_QUEUE_KIND = "com.ibm.etools.webservice.was.creation.ejb.ui.PBSC0008";

	private static final String TOOLTIP_PBSC_COMBO_QUEUE_KIND = "%TOOLTIP_PBSC_COMBO_QUEUE_KIND";

	private Label connectionFactoryLabel_;

	private Text connectionFactoryText_;

	private static final String INFOPOP_PBSC_TEXT_CONNECTION_FACTORY = "com.ibm.etools.webservice.was.creation.ejb.ui.PBSC0009";

	private static final String TOOLTIP_PBSC_TEXT_CONNECTION_FACTORY = "%TOOLTIP_PBSC_TEXT_CONNECTION_FACTORY";

	private Label destinationLabel_;

	private Text destinationText_;

	private static final String INFOPOP_PBSC_TEXT_DESTINATION = "com.ibm.etools.webservice.was.creation.ejb.ui.PBSC0010";

	private static final String TOOLTIP_PBSC_TEXT_DESTINATION = "%TOOLTIP_PBSC_TEXT_DESTINATION";

	private Label portListenerLabel_;

	private Text portListenerText_;

	private static final String INFOPOP_PBSC_TEXT_PORT_LISTENER = "com.ibm.etools.webservice.was.creation.ejb.ui.PBSC0011";

	private static final String TOOLTIP_PBSC_TEXT_PORT_LISTENER = "%TOOLTIP_PBSC_TEXT_PORT_LISTENER";

	private Button showMappingsCheckbox_;

	private String INFOPOP_N2P_SHOW_MAPPINGS = "com.ibm.etools.webservice.was.creation.ejb.ui.PBSCF0012";

	private Combo securityTypeCombo_;

	/**
	 * This help id sits under the creation UI plugin's namespace, not the EJB one.
	 */
	private String INFOPOP_PBCF_COMBO_SECURITYTYPE = "com.ibm.etools.webservice.was.creation.ui.PBCF0015";

	private final String TOOLTIP_PBCF_COMBO_SECURITYTYPE = "%TOOLTIP_PBCF_COMBO_SECURITYTYPE";

	private Label securityLabel_;

	/**
	 * Shared parameter object passed in by the caller; internalize only reads it, and externalize
	 * writes the user's edits back into it.
	 */
	private JavaWSDLParameter javaParameter_;

	/**
	 * QUEUE and TOPIC are both the combo items and the strings externalize compares the combo text
	 * with, so the two uses must stay the same.
	 */
	private final String QUEUE = "queue";

	private final String TOPIC = "topic";

	public WebServiceEJBSkeletonTPConfigPage(JavaWSDLParameter javaParameter) {
		// Page title and description are resolved from the EJB plugin's message bundle before the
		// superclass is built.
		super("WebServiceSkeletonTPConfigPage", getMessages("%PAGE_TITLE_WSSKELEJB_CONFIG"), getMessages("%PAGE_DESC_WSSKELEJB_CONFIG"));
		javaParameter_ = javaParameter;
	}

	public void addControls(Composite topLevel) {
		topLevel.setToolTipText(getMessages(TOOLTIP_PBSC_PAGE));
		WorkbenchHelp.setHelp(topLevel, new DialogPageContextComputer(this, INFOPOP_PBSC_PAGE));
		// WSDL Folder
		wsdlGroup_ = new Composite(topLevel, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Two columns make each label added to wsdlGroup_ sit left of the field created after it,
		// so the order of creation fixes the rows.
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		wsdlGroup_.setLayout(layout);
		GridData gd0 = new GridData(GridData.FILL_HORIZONTAL);
		wsdlGroup_.setLayoutData(gd0);
		wsdlFolderLabel_ = new Label(wsdlGroup_, SWT.WRAP);
		wsdlFolderLabel_.setText(getMessages("%LABEL_SKELETON_WSDL_FOLDER_NAME"));
		wsdlFolderLabel_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_WSDL_FOLDER));
		wsdlFolderText_ = new Text(wsdlGroup_, SWT.SINGLE | SWT.BORDER);
		GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
		wsdlFolderText_.setLayoutData(gd1);
		wsdlFolderText_.setText("");
		// SWT fires Modify for setText calls too, so each field set in internalize also triggers a
		// revalidation.
		wsdlFolderText_.addListener(SWT.Modify, this);
		// The folder is shown but not editable; only the file name can be changed, and externalize
		// joins the two.
		wsdlFolderText_.setEnabled(false);
		wsdlFolderText_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_WSDL_FOLDER));
		WorkbenchHelp.setHelp(wsdlFolderText_, new DialogPageContextComputer(this, INFOPOP_PBSC_TEXT_WSDL_FOLDER));

		// WSDL name
		wsdlNameLabel_ = new Label(wsdlGroup_, SWT.WRAP);
		wsdlNameLabel_.setText(getMessages("%LABEL_SKELETON_WSDL_NAME"));
		wsdlNameLabel_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_WSDL_NAME));
		wsdlNameText_ = new Text(wsdlGroup_, SWT.SINGLE | SWT.BORDER);
		GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
		wsdlNameText_.setLayoutData(gd2);
		wsdlNameText_.setText("");
		wsdlNameText_.addListener(SWT.Modify, this);
		wsdlNameText_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_WSDL_NAME));
		WorkbenchHelp.setHelp(wsdlNameText_, new DialogPageContextComputer(this, INFOPOP_PBSC_TEXT_WSDL_NAME));

		//QueueKind
		queueKindLabel_ = new Label(wsdlGroup_, SWT.WRAP);
		queueKindLabel_.setText(getMessages("%LABEL_SKELETON_QUEUE_KIND"));
		queueKindLabel_.setToolTipText(getMessages(TOOLTIP_PBSC_COMBO_QUEUE_KIND));
		// READ_ONLY limits the text to one of the items; until an item is picked the text is
		// empty, which getValidMessage treats as incomplete while the combo is enabled.
		queueKindCombo_ = new Combo(wsdlGroup_, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		GridData gd6 = new GridData(GridData.FILL_HORIZONTAL);
		queueKindCombo_.setLayoutData(gd6);

		queueKindCombo_.addListener(SWT.Modify, this);
		queueKindCombo_.setToolTipText(getMessages(TOOLTIP_PBSC_COMBO_QUEUE_KIND));
		queueKindCombo_.setItems(new String[] { QUEUE, TOPIC });
		WorkbenchHelp.setHelp(queueKindCombo_, new DialogPageContextComputer(this, INFOPOP_PBSC_COMBO_QUEUE_KIND));

		// Service Name
		serviceNameLabel_ = new Label(wsdlGroup_, SWT.WRAP);
		serviceNameLabel_.setText(getMessages("%LABEL_SKELETON_SERVICE_NAME"));
		serviceNameLabel_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_SERVICE_NAME));
		serviceNameText_ = new Text(wsdlGroup_, SWT.SINGLE | SWT.BORDER);
		GridData gd7 = new GridData(GridData.FILL_HORIZONTAL);
		serviceNameText_.setLayoutData(gd7);
		serviceNameText_.setText("");
		serviceNameText_.addListener(SWT.Modify, this);
		serviceNameText_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_SERVICE_NAME));
		WorkbenchHelp.setHelp(serviceNameText_, new DialogPageContextComputer(this, INFOPOP_PBSC_TEXT_SERVICE_NAME));

		//Connection Factory
		connectionFactoryLabel_ = new Label(wsdlGroup_, SWT.WRAP);
		connectionFactoryLabel_.setText(getMessages("%LABEL_SKELETON_CONNECTION_FACTORY"));
		connectionFactoryLabel_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_CONNECTION_FACTORY));
		connectionFactoryText_ = new Text(wsdlGroup_, SWT.SINGLE | SWT.BORDER);
		GridData gd8 = new GridData(GridData.FILL_HORIZONTAL);
		connectionFactoryText_.setLayoutData(gd8);
		connectionFactoryText_.setText("");
		connectionFactoryText_.addListener(SWT.Modify, this);
		connectionFactoryText_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_CONNECTION_FACTORY));
		WorkbenchHelp.setHelp(connectionFactoryText_, new DialogPageContextComputer(this, INFOPOP_PBSC_TEXT_CONNECTION_FACTORY));

		//Destination
		destinationLabel_ = new Label(wsdlGroup_, SWT.WRAP);
		destinationLabel_.setText(getMessages("%LABEL_SKELETON_DESTINATION"));
		destinationLabel_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_DESTINATION));
		destinationText_ = new Text(wsdlGroup_, SWT.SINGLE | SWT.BORDER);
		GridData gd9 = new GridData(GridData.FILL_HORIZONTAL);
		destinationText_.setLayoutData(gd9);
		destinationText_.setText("");
		destinationText_.addListener(SWT.Modify, this);
		destinationText_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_DESTINATION));
		WorkbenchHelp.setHelp(destinationText_, new DialogPageContextComputer(this, INFOPOP_PBSC_TEXT_DESTINATION));

		//Port Listener
		portListenerLabel_ = new Label(wsdlGroup_, SWT.WRAP);
		portListenerLabel_.setText(getMessages("%LABEL_SKELETON_PORT_LISTENER"));
		portListenerLabel_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_PORT_LISTENER));
		portListenerText_ = new Text(wsdlGroup_, SWT.SINGLE | SWT.BORDER);
		GridData gd10 = new GridData(GridData.FILL_HORIZONTAL);
		portListenerText_.setLayoutData(gd10);
		portListenerText_.setText("");
		portListenerText_.addListener(SWT.Modify, this);
		portListenerText_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_PORT_LISTENER));
		WorkbenchHelp.setHelp(portListenerText_, new DialogPageContextComputer(this, INFOPOP_PBSC_TEXT_PORT_LISTENER));

		// Empty label used as a spacer row in the top-level layout.
		new Label(topLevel, SWT.HORIZONTAL);

		//WS-Security config
		//label security config
		securityLabel_ = new Label(topLevel, SWT.WRAP);
		securityLabel_.setText(WebServiceWasCreationUIPlugin.getMessage("%LABEL_SECURITY_CONFIG"));
		securityLabel_.setToolTipText(WebServiceWasCreationUIPlugin.getMessage("%TOOLTIP_PBCF_COMBO_SECURITYTYPE"));
		//combo box
		securityTypeCombo_ = new Combo(topLevel, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		GridData gd5 = new GridData(GridData.FILL_HORIZONTAL);
		gd5.widthHint = 256;
		securityTypeCombo_.setLayoutData(gd5);
		securityTypeCombo_.setToolTipText(WebServiceWasCreationUIPlugin.getMessage("%TOOLTIP_PBCF_COMBO_SECURITYTYPE"));
		// The item indexes matter: externalize stores the selected index as the security config
		// byte and internalize selects by that value, with 0 meaning no security.
		securityTypeCombo_.add(WebServiceWasCreationUIPlugin.getMessage("%COMBO_WS_SECURITY_NONE"), 0);
		securityTypeCombo_.add(WebServiceWasCreationUIPlugin.getMessage("%COMBO_WS_SECURITY_DSIG"), 1);
		securityTypeCombo_.add(WebServiceWasCreationUIPlugin.getMessage("%COMBO_WS_SECURITY_ENC"), 2);
		// Defaults to the first item, so getSelectionIndex in externalize yields 0 unless the user
		// or internalize changes it.
		securityTypeCombo_.select(0);
		WorkbenchHelp.setHelp(securityTypeCombo_, new DialogPageContextComputer(this, INFOPOP_PBCF_COMBO_SECURITYTYPE));
		new Label(topLevel, SWT.HORIZONTAL);
		//mapping page
		Composite controlComposite = new Composite(topLevel, SWT.NONE);
		controlComposite.setLayout(new GridLayout());
		controlComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		showMappingsCheckbox_ = new Button(controlComposite, SWT.CHECK);
		showMappingsCheckbox_.setText(WebServiceWasConsumptionUIPlugin.getMessage("%LABEL_EXPLORE_MAPPINGS_XML2BEAN"));
		showMappingsCheckbox_.setToolTipText(WebServiceWasConsumptionUIPlugin.getMessage("%TOOLTIP_N2P_SHOW_MAPPINGS"));
		WorkbenchHelp.setHelp(showMappingsCheckbox_, new DialogPageContextComputer(this, INFOPOP_N2P_SHOW_MAPPINGS));
		// Checkbox selection also revalidates; isMappingsPageEnabled reads its state.
		this.showMappingsCheckbox_.addListener(SWT.Selection, this);
	}

	/**
	 * Splits the stored WSDL location into folder and file name, and fills and enables the JMS
	 * fields only when a JMS URL is present and parses.
	 */
	public void internalize() {
		Log.write(this, "internalize", 0, "");
		String platformWsdlLocation = javaParameter_.getOutputWsdlLocation();
		String localfs = PlatformUtils.getPathFromPlatform(platformWsdlLocation);
		IPath temp = new Path(localfs);
		// For a local path such as "/Proj/ejbModule/wsdl/Foo.wsdl", removeLastSegments(1) gives
		// "/Proj/ejbModule/wsdl" for the folder field and lastSegment gives "Foo.wsdl" for the
		// name field.
		IPath inFolder = temp.removeLastSegments(1);
		this.wsdlFolderText_.setText(inFolder.toString());
		this.wsdlNameText_.setText(temp.lastSegment().toString());

		// The stored config byte is used directly as the combo index; SWT's Combo.select ignores
		// an index outside the item range.
		securityTypeCombo_.select(javaParameter_.getSecurityConfig());
		JMSURLParser parser = new JMSURLParser();
		String url = javaParameter_.getJmsLocation();
		if (url != null) {
			try {// the JMS fields are enabled only once the URL parses
				parser.parse(url);
				// On a READ_ONLY combo, setText selects the matching item, so this picks "queue"
				// or "topic".
				this.queueKindCombo_.setText(parser.isQueue() ? QUEUE : TOPIC);
				// The keys read here, "targetService", "connectionFactory" and "destination", are
				// the same keys externalize puts back.
				this.serviceNameText_.setText((String) parser.get("targetService"));
				this.connectionFactoryText_.setText((String) parser.get("connectionFactory"));
				this.destinationText_.setText((String) parser.get("destination"));
				this.portListenerText_.setText(javaParameter_.getMdbListenerInputPortName());
				queueKindCombo_.setEnabled(true);
				serviceNameText_.setEnabled(true);
				connectionFactoryText_.setEnabled(true);
				destinationText_.setEnabled(true);
				portListenerText_.setEnabled(true);
			} catch (MalformedURLException e) {
			}
		} else {
			// With no JMS URL the JMS fields are disabled, and that state tells both externalize
			// and getValidMessage to skip them.
			queueKindCombo_.setEnabled(false);
			serviceNameText_.setEnabled(false);
			connectionFactoryText_.setEnabled(false);
			destinationText_.setEnabled(false);
			portListenerText_.setEnabled(false);
		}
	}

	/**
	 * Writes the page back into javaParameter_ and the model's WebServiceElement; the JMS part is
	 * written only when the queue-kind combo is enabled.
	 */
	public void externalize() {
		Log.write(this, "externalize", 0, "");
		WebServiceElement webService = WebServiceElement.getWebServiceElement(getModel());
		// The selected index becomes the security config, so index 1 stores 1 and index 2 stores
		// 2.
		javaParameter_.setSecurityConfig((byte) securityTypeCombo_.getSelectionIndex());
		webService.setWebServiceSecurityConfig(javaParameter_.getSecurityConfig());

		// Any nonzero config marks the service secured; a zero config leaves the secured flag as
		// it was.
		if (javaParameter_.getSecurityConfig() != 0) {
			webService.setWebServiceSecured(true);
		}
		// Reverses internalize: folder "/Proj/ejbModule/wsdl" plus name "Foo.wsdl" gives
		// "/Proj/ejbModule/wsdl/Foo.wsdl", which is then converted to platform form.
		String platformWsdlLocation = PlatformUtils.getPlatformFromPath(new Path(wsdlFolderText_.getText()).append(wsdlNameText_.getText()).toString());
		javaParameter_.setOutputWsdlLocation(platformWsdlLocation);

		// Enablement was set by internalize from whether a JMS URL existed, so services without
		// one keep their JMS settings untouched.
		if (queueKindCombo_.isEnabled()) {
			JMSURLParser parser = new JMSURLParser();
			parser.setIsQueue(queueKindCombo_.getText().equals(QUEUE));
			parser.put("targetService", serviceNameText_.getText());
			parser.put("connectionFactory", connectionFactoryText_.getText());
			parser.put("destination", destinationText_.getText());

			// The URL is rebuilt from the queue flag and the three parts put above.
			javaParameter_.setJmsLocation(parser.getJmsUrl());
			// A destination already set is kept; only when none exists is it filled from the combo
			// text, "queue" or "topic".
			if (javaParameter_.getJmsDestination() == null)
				javaParameter_.setJmsDestination(queueKindCombo_.getText());
			javaParameter_.setMdbListenerInputPortName(portListenerText_.getText());
		}
	}

	/**
	 * Condition that holds when the mappings checkbox is not selected; the evaluate argument is
	 * ignored.
	 */
	private class HiddenMappingsPageCondition implements Condition {
		public boolean evaluate(Object condition) {
			return !isMappingsPageEnabled();
		}
	}

	/**
	 * Returns true if the current checkbox "mappings page is enabled"
	 * @return boolean
	 */
	public boolean isMappingsPageEnabled() {
		// The null check lets this be called before addControls has created the checkbox,
		// returning false then.
		return showMappingsCheckbox_ != null && showMappingsCheckbox_.getSelection();
	}

	/**
	 * Every registered modify and selection event, whatever its source, just revalidates the whole
	 * page.
	 */
	public void handleEvent(Event event) {
		validatePageToStatus();
	}

	/**
	 * Returns "" when a required field is blank and null when all required fields are filled; the
	 * empty string gives an error with no visible text.
	 */
	private String getValidMessage() {
		if (wsdlNameText_.getText().length() == 0) {
			return "";
		}
		// The JMS fields are required only while enabled, that is, when internalize found a JMS
		// URL.
		if (queueKindCombo_.getEnabled()) {
			if (queueKindCombo_.getText().length() == 0
				|| serviceNameText_.getText().length() == 0
				|| connectionFactoryText_.getText().length() == 0
				|| destinationText_.getText().length() == 0
				|| portListenerText_.getText().length() == 0)
				return "";
		}
		return null;
	}

	/**
	 * A null status means the page is complete; otherwise an ERROR status is returned under the
	 * EJB UI plugin id, carrying the message from getValidMessage.
	 */
	protected IStatus getPageStatus() {
		String message = getValidMessage();
		if (message != null)
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.creation.ejb.ui", 0, message, null);
		return null;
	}

	/**
	 * All labels of this page's own fields come from the EJB creation plugin's bundle; the
	 * security and mappings widgets use other plugins' bundles directly.
	 */
	private static String getMessages(String key) {
		return WebServiceWasCreationEJBUIPlugin.getMessage(key);
	}
}
