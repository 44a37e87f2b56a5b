/*
 * A wizard page for editing an EJB skeleton web service: its output WSDL folder and name, its
 * security level and its JMS settings (queue or topic, target service, connection factory,
 * destination, listener input port). All of these live in a shared JavaWSDLParameter. addControls
 * builds the widgets, internalize copies the parameter's values into them, and externalize writes
 * the edited values back into the parameter and into the model's WebServiceElement. Every modify
 * or selection event calls validatePageToStatus, and getPageStatus turns a non-null message from
 * getValidMessage into an error status. The JMS fields are enabled or disabled in internalize, and
 * externalize writes JMS data only while they are enabled, so internalize must run after
 * addControls and before externalize.
 */
package com.ibm.etools.webservice.was.v51.creation.ejb.ui.wizard.wsdl;

import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServicePage;
import com.ibm.etools.webservice.was.consumption.common.JavaWSDLParameter;
import com.ibm.etools.webservice.was.consumption.ui.plugin.WebServiceWasConsumptionUIPlugin;
import com.ibm.etools.webservice.was.consumption.util.PlatformUtils;
import com.ibm.etools.webservice.was.creation.ui.plugin.Log;
import com.ibm.etools.webservice.was.creation.ui.plugin.WebServiceWasCreationUIPlugin;
import com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin;
import com.ibm.etools.webservice.was.v51.creation.ejb.ui.task.JMSURLParser;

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

/**
 * The page registers itself as the listener for its own text, combo and checkbox events, so every
 * edit reaches handleEvent.
 */
public class WebServiceEJBSkeletonTPConfigPage extends WebServicePage implements Listener {

	/**
	 * Help context id for the whole page; the INFOPOP ids below do the same for single controls.
	 */
	private final static String INFOPOP_PBSC_PAGE = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBSC0001";	//$NON-NLS-1$
	/**
	 * Keys that start with % are passed to a plugin's getMessage to obtain the text actually
	 * shown.
	 */
	private final static String TOOLTIP_PBSC_PAGE = "%TOOLTIP_PBSC_PAGE";	//$NON-NLS-1$

	private Composite wsdlGroup_;
	private Label wsdlFolderLabel_;
	private Text wsdlFolderText_;
	private final static String INFOPOP_PBSC_TEXT_WSDL_FOLDER = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBSC0002";	//$NON-NLS-1$
	private final static String TOOLTIP_PBSC_TEXT_WSDL_FOLDER = "%TOOLTIP_PBSC_TEXT_WSDL_FOLDER";	//$NON-NLS-1$

	private Label wsdlNameLabel_;
	private Text wsdlNameText_;
	private final static String INFOPOP_PBSC_TEXT_WSDL_NAME = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBSC0003";	//$NON-NLS-1$
	private final static String TOOLTIP_PBSC_TEXT_WSDL_NAME = "%TOOLTIP_PBSC_TEXT_WSDL_NAME";	//$NON-NLS-1$

	private Label serviceNameLabel_;
	private Text serviceNameText_;
	private final static String INFOPOP_PBSC_TEXT_SERVICE_NAME = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBSC0007";	//$NON-NLS-1$
	private final static String TOOLTIP_PBSC_TEXT_SERVICE_NAME = "%TOOLTIP_PBSC_TEXT_SERVICE_NAME";	//$NON-NLS-1$

	private Label queueKindLabel_;
	private Combo queueKindCombo_;
	private final static String INFOPOP_PBSC_COMBO_QUEUE_KIND = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBSC0008";	//$NON-NLS-1$
	private final static String TOOLTIP_PBSC_COMBO_QUEUE_KIND = "%TOOLTIP_PBSC_COMBO_QUEUE_KIND";	//$NON-NLS-1$

	private Label connectionFactoryLabel_;
	private Text connectionFactoryText_;
	private final static String INFOPOP_PBSC_TEXT_CONNECTION_FACTORY = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBSC0009";	//$NON-NLS-1$
	private final static String TOOLTIP_PBSC_TEXT_CONNECTION_FACTORY = "%TOOLTIP_PBSC_TEXT_CONNECTION_FACTORY";	//$NON-NLS-1$

	private Label destinationLabel_;
	private Text destinationText_;
	private final static String INFOPOP_PBSC_TEXT_DESTINATION = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBSC0010";	//$NON-NLS-1$
	private final static String TOOLTIP_PBSC_TEXT_DESTINATION = "%TOOLTIP_PBSC_TEXT_DESTINATION";	//$NON-NLS-1$

	private Label portListenerLabel_;
	private Text portListenerText_;
	private final static String INFOPOP_PBSC_TEXT_PORT_LISTENER = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBSC0011";	//$NON-NLS-1$
	private final static String TOOLTIP_PBSC_TEXT_PORT_LISTENER = "%TOOLTIP_PBSC_TEXT_PORT_LISTENER";	//$NON-NLS-1$

	private Button showMappingsCheckbox_;
	private String INFOPOP_N2P_SHOW_MAPPINGS = "com.ibm.etools.webservice.was.v51.creation.ejb.ui.PBSCF0012";	//$NON-NLS-1$

	private Combo securityTypeCombo_;
	/**
	 * Unlike the page's other ids, this one and the security combo's label and tooltip texts come
	 * from the general creation plugin, not from getMessages.
	 */
	private String INFOPOP_PBCF_COMBO_SECURITYTYPE = "com.ibm.etools.webservice.was.creation.ui.PBCF0015";	//$NON-NLS-1$
	private final String TOOLTIP_PBCF_COMBO_SECURITYTYPE = "%TOOLTIP_PBCF_COMBO_SECURITYTYPE";	//$NON-NLS-1$ 
	private Label securityLabel_;

	/**
	 * Shared parameter object handed in by the caller; internalize reads it and externalize writes
	 * it.
	 */
	private JavaWSDLParameter javaParameter_;

	/**
	 * These two strings are the queue-kind combo's items and also the values compared in
	 * externalize: "queue" selects a queue, and any other text selects a topic.
	 */
	private final String QUEUE = "queue";
	private final String TOPIC = "topic";

	/**
	 *	Constructor for the WebServiceEJBSkeletonTPConfigPage object
	 *
	 */
	public WebServiceEJBSkeletonTPConfigPage(JavaWSDLParameter javaParameter) {
		// getMessages is static, so it can be called in the super arguments before the object
		// exists; the page is named WebServiceSkeletonTPConfigPage.
		super(
			"WebServiceSkeletonTPConfigPage", //$NON-NLS-1$
			getMessages("%PAGE_TITLE_WSSKELEJB_CONFIG"), //$NON-NLS-1$
			getMessages("%PAGE_DESC_WSSKELEJB_CONFIG")); //$NON-NLS-1$
		javaParameter_ = javaParameter;
	}

	/**
	 * Builds a two-column grid of label and field pairs inside wsdlGroup_, then puts the security
	 * combo and the mappings checkbox directly on parent. Every text field starts empty, so the
	 * values appear only once internalize runs.
	 */
	public void addControls(Composite parent) {

		// set some general page attributes
		parent.setToolTipText(getMessages(TOOLTIP_PBSC_PAGE));
		WorkbenchHelp.setHelp(parent, new DialogPageContextComputer(this, INFOPOP_PBSC_PAGE));

		// create groups
		wsdlGroup_ = new Composite(parent, SWT.NULL);
		// Two columns put each label to the left of its field, and zero margins keep the group's
		// edges aligned with the controls placed straight on parent.
		GridLayout wsdlGroupLayout = new GridLayout();
		wsdlGroupLayout.numColumns = 2;
		wsdlGroupLayout.marginHeight = 0;
		wsdlGroupLayout.marginWidth = 0;
		wsdlGroup_.setLayout(wsdlGroupLayout);

		GridData wsdlGroupData = new GridData(GridData.FILL_HORIZONTAL);
		wsdlGroup_.setLayoutData(wsdlGroupData);

		// create controls for the folder
		wsdlFolderLabel_ = new Label(wsdlGroup_, SWT.WRAP);
		wsdlFolderLabel_.setText(getMessages("%LABEL_SKELETON_WSDL_FOLDER_NAME"));  //$NON-NLS-1$
		wsdlFolderLabel_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_WSDL_FOLDER));

		wsdlFolderText_ = new Text(wsdlGroup_, SWT.SINGLE | SWT.BORDER);
		GridData wsdlFolderTextData = new GridData(GridData.FILL_HORIZONTAL);
		wsdlFolderText_.setLayoutData(wsdlFolderTextData);
		wsdlFolderText_.setText(""); //$NON-NLS-1$
		wsdlFolderText_.addListener(SWT.Modify, this);
		// The folder field is disabled, so the user cannot change it; internalize still fills it
		// and externalize still reads it back to build the WSDL location.
		wsdlFolderText_.setEnabled(false);
		wsdlFolderText_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_WSDL_FOLDER));
		WorkbenchHelp.setHelp(wsdlFolderText_, new DialogPageContextComputer(this, INFOPOP_PBSC_TEXT_WSDL_FOLDER));

		// create controls for the wsdlname
		wsdlNameLabel_ = new Label(wsdlGroup_, SWT.WRAP);
		wsdlNameLabel_.setText(getMessages("%LABEL_SKELETON_WSDL_NAME"));  //$NON-NLS-1$
		wsdlNameLabel_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_WSDL_NAME));

		wsdlNameText_ = new Text(wsdlGroup_, SWT.SINGLE | SWT.BORDER);
		GridData wsdlNameTextData = new GridData(GridData.FILL_HORIZONTAL);
		wsdlNameText_.setLayoutData(wsdlNameTextData);
		wsdlNameText_.setText(""); //$NON-NLS-1$
		wsdlNameText_.addListener(SWT.Modify, this);
		wsdlNameText_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_WSDL_NAME));
		WorkbenchHelp.setHelp(wsdlNameText_, new DialogPageContextComputer(this, INFOPOP_PBSC_TEXT_WSDL_NAME));

		// create controls for the queuekind
		queueKindLabel_ = new Label(wsdlGroup_, SWT.WRAP);
		queueKindLabel_.setText(getMessages("%LABEL_SKELETON_QUEUE_KIND"));  //$NON-NLS-1$
		queueKindLabel_.setToolTipText(getMessages(TOOLTIP_PBSC_COMBO_QUEUE_KIND));

		// READ_ONLY limits the choice to the two items, and no item is selected here, so the combo
		// text stays empty until internalize sets it.
		queueKindCombo_ = new Combo(wsdlGroup_, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
		GridData quequeKindComboData = new GridData(GridData.FILL_HORIZONTAL);
		queueKindCombo_.setLayoutData(quequeKindComboData);
		queueKindCombo_.addListener(SWT.Modify, this);
		queueKindCombo_.setToolTipText(getMessages(TOOLTIP_PBSC_COMBO_QUEUE_KIND));
		queueKindCombo_.setItems(new String[] {QUEUE, TOPIC});
		WorkbenchHelp.setHelp(queueKindCombo_, new DialogPageContextComputer(this, INFOPOP_PBSC_COMBO_QUEUE_KIND));

		// create controls for the service
		serviceNameLabel_ = new Label(wsdlGroup_, SWT.WRAP);
		serviceNameLabel_.setText(getMessages("%LABEL_SKELETON_SERVICE_NAME"));  //$NON-NLS-1$
		serviceNameLabel_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_SERVICE_NAME));

		serviceNameText_ = new Text(wsdlGroup_, SWT.SINGLE | SWT.BORDER);
		GridData serviceNameTextData = new GridData(GridData.FILL_HORIZONTAL);
		serviceNameText_.setLayoutData(serviceNameTextData);
		serviceNameText_.setText(""); //$NON-NLS-1$
		serviceNameText_.addListener(SWT.Modify, this);
		serviceNameText_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_SERVICE_NAME));
		WorkbenchHelp.setHelp(serviceNameText_, new DialogPageContextComputer(this, INFOPOP_PBSC_TEXT_SERVICE_NAME));

		// create controls for the connectionfactory
		connectionFactoryLabel_ = new Label(wsdlGroup_, SWT.WRAP);
		connectionFactoryLabel_.setText(getMessages("%LABEL_SKELETON_CONNECTION_FACTORY"));  //$NON-NLS-1$
		connectionFactoryLabel_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_CONNECTION_FACTORY));

		connectionFactoryText_ = new Text(wsdlGroup_, SWT.SINGLE | SWT.BORDER);
		GridData connectionFactoryTextData = new GridData(GridData.FILL_HORIZONTAL);
		connectionFactoryText_.setLayoutData(connectionFactoryTextData);
		connectionFactoryText_.setText(""); //$NON-NLS-1$
		connectionFactoryText_.addListener(SWT.Modify, this);
		connectionFactoryText_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_CONNECTION_FACTORY));
		WorkbenchHelp.setHelp(connectionFactoryText_, new DialogPageContextComputer(this, INFOPOP_PBSC_TEXT_CONNECTION_FACTORY));

		// create controls for the destination
		destinationLabel_ = new Label(wsdlGroup_, SWT.WRAP);
		destinationLabel_.setText(getMessages("%LABEL_SKELETON_DESTINATION"));  //$NON-NLS-1$
		destinationLabel_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_DESTINATION));

		destinationText_ = new Text(wsdlGroup_, SWT.SINGLE | SWT.BORDER);
		GridData destinationTextData = new GridData(GridData.FILL_HORIZONTAL);
		destinationText_.setLayoutData(destinationTextData);
		destinationText_.setText(""); //$NON-NLS-1$
		destinationText_.addListener(SWT.Modify, this);
		destinationText_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_DESTINATION));
		WorkbenchHelp.setHelp(destinationText_, new DialogPageContextComputer(this, INFOPOP_PBSC_TEXT_DESTINATION));

		// create controls for the portlistener
		portListenerLabel_ = new Label(wsdlGroup_, SWT.WRAP);
		portListenerLabel_.setText(getMessages("%LABEL_SKELETON_PORT_LISTENER"));  //$NON-NLS-1$
		portListenerLabel_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_PORT_LISTENER));

		portListenerText_ = new Text(wsdlGroup_, SWT.SINGLE | SWT.BORDER);
		GridData portListenerTextData = new GridData(GridData.FILL_HORIZONTAL);
		portListenerText_.setLayoutData(portListenerTextData);
		portListenerText_.setText(""); //$NON-NLS-1$
		portListenerText_.addListener(SWT.Modify, this);
		portListenerText_.setToolTipText(getMessages(TOOLTIP_PBSC_TEXT_PORT_LISTENER));
		WorkbenchHelp.setHelp(portListenerText_, new DialogPageContextComputer(this, INFOPOP_PBSC_TEXT_PORT_LISTENER));

		// create controls for the security configuration
		new Label(parent, SWT.HORIZONTAL); // spacer
		securityLabel_ = new Label(parent, SWT.WRAP);
		securityLabel_.setText(WebServiceWasCreationUIPlugin.getMessage("%LABEL_SECURITY_CONFIG"));  //$NON-NLS-1$
		securityLabel_.setToolTipText(WebServiceWasCreationUIPlugin.getMessage(TOOLTIP_PBCF_COMBO_SECURITYTYPE));

		securityTypeCombo_ = new Combo(parent, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
		GridData securityData = new GridData(GridData.FILL_HORIZONTAL);
		// widthHint asks for a preferred width of 256 pixels; FILL_HORIZONTAL can still widen the
		// combo.
		securityData.widthHint = 256;
		securityTypeCombo_.setLayoutData(securityData);
		securityTypeCombo_.setToolTipText(WebServiceWasCreationUIPlugin.getMessage(TOOLTIP_PBCF_COMBO_SECURITYTYPE));
		// The positions 0, 1 and 2 matter: externalize stores the selected index as the security
		// config byte and internalize selects by that number, so 0 means none, 1 signature and 2
		// encryption.
		securityTypeCombo_.add(WebServiceWasCreationUIPlugin.getMessage("%COMBO_WS_SECURITY_NONE"), 0);  //$NON-NLS-1$
		securityTypeCombo_.add(WebServiceWasCreationUIPlugin.getMessage("%COMBO_WS_SECURITY_DSIG"), 1);  //$NON-NLS-1$
		securityTypeCombo_.add(WebServiceWasCreationUIPlugin.getMessage("%COMBO_WS_SECURITY_ENC"), 2);  //$NON-NLS-1$
		// Selecting index 0 at creation guarantees a selection, so externalize never reads an
		// index of -1.
		securityTypeCombo_.select(0);
		WorkbenchHelp.setHelp(securityTypeCombo_, new DialogPageContextComputer(this, INFOPOP_PBCF_COMBO_SECURITYTYPE));

		// group 2
		new Label(parent, SWT.HORIZONTAL); // spacer
		Composite mappingsGroupHolder = new Composite(parent, SWT.NULL);
		mappingsGroupHolder.setLayout(new GridLayout());
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		mappingsGroupHolder.setLayoutData(gridData2);
		showMappingsCheckbox_ = new Button(mappingsGroupHolder, SWT.CHECK);
		showMappingsCheckbox_.setText(WebServiceWasConsumptionUIPlugin.getMessage("%LABEL_EXPLORE_MAPPINGS_XML2BEAN"));  //$NON-NLS-1$
		showMappingsCheckbox_.setToolTipText(WebServiceWasConsumptionUIPlugin.getMessage("%TOOLTIP_N2P_SHOW_MAPPINGS"));  //$NON-NLS-1$
		WorkbenchHelp.setHelp(showMappingsCheckbox_, new DialogPageContextComputer(this, INFOPOP_N2P_SHOW_MAPPINGS));
		// Only the checkbox fires Selection; its state is read later through
		// isMappingsPageEnabled.
		showMappingsCheckbox_.addListener(SWT.Selection, this);
	}

	/**
	 * Fills the widgets from javaParameter_ and decides, from whether a JMS URL is present, if the
	 * JMS fields take part in editing and validation.
	 */
	public void internalize() {
		Log.write(this, "internalize", 0, "");

		// The platform-form location is turned into a file path and split: a path a/b/c.wsdl gives
		// folder a/b and name c.wsdl, which externalize joins back together.
		IPath wsdlPath = new Path(PlatformUtils.getPathFromPlatform(javaParameter_.getOutputWsdlLocation()));
		IPath wsdlFolderPath = wsdlPath.removeLastSegments(1);
		wsdlFolderText_.setText(wsdlFolderPath.toString());
		wsdlNameText_.setText(wsdlPath.lastSegment().toString());

		// SWT's Combo.select ignores an index outside the three items, leaving the current
		// selection in place.
		securityTypeCombo_.select(javaParameter_.getSecurityConfig());

		JMSURLParser jmsUrlParser = new JMSURLParser();
		String jmsUrl = javaParameter_.getJmsLocation();
		if(jmsUrl != null) {
			try {
				// The keys targetService, connectionFactory and destination must match the ones
				// externalize puts into a new parser, or the round trip would lose values.
				jmsUrlParser.parse(jmsUrl);
				// On a read-only combo setText picks the matching item, which works here because
				// QUEUE and TOPIC are exactly the items.
				queueKindCombo_.setText(jmsUrlParser.isQueue() ? QUEUE : TOPIC);
				serviceNameText_.setText((String)jmsUrlParser.get("targetService"));
				connectionFactoryText_.setText((String)jmsUrlParser.get("connectionFactory"));
				destinationText_.setText((String)jmsUrlParser.get("destination"));
				portListenerText_.setText(javaParameter_.getMdbListenerInputPortName());

				// The fields are enabled only after the whole URL has parsed; widgets are created
				// enabled, so if parsing fails on the first call the JMS fields stay enabled and
				// empty and getValidMessage requires them.
				queueKindCombo_.setEnabled(true);
				serviceNameText_.setEnabled(true);
				connectionFactoryText_.setEnabled(true);
				destinationText_.setEnabled(true);
				portListenerText_.setEnabled(true);
			}
			catch (MalformedURLException e) {
				// a malformed JMS URL leaves the JMS fields untouched
			}
		}
		else {
			// Without a JMS URL the JMS fields are disabled, which removes them from the checks in
			// getValidMessage and stops externalize from writing any JMS data.
			queueKindCombo_.setEnabled(false);
			serviceNameText_.setEnabled(false);
			connectionFactoryText_.setEnabled(false);
			destinationText_.setEnabled(false);
			portListenerText_.setEnabled(false);
		}
	}

	/**
	 * Copies the widget values into javaParameter_ and the model's web service element; this
	 * should follow internalize, since the enabled state of the JMS fields is set there.
	 */
	public void externalize() {
		Log.write(this, "externalize", 0, "");
		WebServiceElement element = WebServiceElement.getWebServiceElement(getModel());
		
		// The selection index is stored directly as the security byte, e.g. choosing encryption
		// (index 2) stores 2.
		javaParameter_.setSecurityConfig((byte) securityTypeCombo_.getSelectionIndex());
		element.setWebServiceSecurityConfig(javaParameter_.getSecurityConfig());
		// Any nonzero level marks the service secured; a zero level leaves the secured flag as it
		// was rather than clearing it.
		if (javaParameter_.getSecurityConfig() != 0)
			element.setWebServiceSecured(true);
		
		// create output wsdl name
		String outWsdl = new Path( wsdlFolderText_.getText()).append(wsdlNameText_.getText()).toString();
		outWsdl = PlatformUtils.getPlatformFromPath(outWsdl);
		javaParameter_.setOutputWsdlLocation(outWsdl);
		
		// make jms url, set jms url, set jms destination type
		if(queueKindCombo_.isEnabled()) {
			JMSURLParser jmsUrlParser = new JMSURLParser();
			jmsUrlParser.setIsQueue(queueKindCombo_.getText().equals(QUEUE));
			jmsUrlParser.put("targetService", serviceNameText_.getText());
			jmsUrlParser.put("connectionFactory", connectionFactoryText_.getText());
			jmsUrlParser.put("destination", destinationText_.getText());
			javaParameter_.setJmsLocation(jmsUrlParser.getJmsUrl());
			// The destination type is set only when none is stored yet, so an existing value stays
			// even if the user switched between queue and topic.
			if(javaParameter_.getJmsDestination() == null) {
				javaParameter_.setJmsDestination(queueKindCombo_.getText());
			}
			// The listener port name is written only along with the JMS URL, inside the same
			// enabled check.
			javaParameter_.setMdbListenerInputPortName(portListenerText_.getText());
		}
	}

	/**
	 *	Gets the mappingsPageEnabled attribute of this page
	 *
	 *@return    The mappingsPageEnabled value
	 */
	public boolean isMappingsPageEnabled() {
		// The null check lets this be called before addControls has built the checkbox; in that
		// case it returns false.
		return (showMappingsCheckbox_ != null && showMappingsCheckbox_.getSelection());
	}

	/**
	 * Every registered modify or selection event, whichever widget sent it, triggers a full
	 * revalidation of the page.
	 */
	public void handleEvent(Event e) {
		validatePageToStatus();
	}

	/**
	 *	Gets the validMessage attribute of the WebServiceEJBSkeletonTPConfigPage object
	 *
	 *@return    The validMessage value
	 */
	private String getValidMessage() {
		// Returns null when the page is complete and an empty string when a required field is
		// missing: the WSDL name always, and queue kind, service name, connection factory,
		// destination and listener port only while the queue-kind combo is enabled. The folder
		// field is never checked.
		String valid = null;

		if ((wsdlNameText_.getText().length() == 0)) {
			valid = ""; //$NON-NLS-1$
		} else
			if (queueKindCombo_.getEnabled() &&
				(queueKindCombo_.getText().length() == 0
				|| serviceNameText_.getText().length() == 0
				|| connectionFactoryText_.getText().length() == 0
				|| destinationText_.getText().length() == 0
				|| portListenerText_.getText().length() == 0)) {
					valid = ""; //$NON-NLS-1$
			}
		return valid;
	}

	/**
	 *	Gets the pageStatus attribute of the WebServiceEJBSkeletonTPConfigPage object
	 *
	 *@return    The pageStatus value
	 */
	protected IStatus getPageStatus() {
		// A null result means no problem; a non-null message, even an empty one, becomes an ERROR
		// status.
		IStatus stat = null;
		String validMsg = getValidMessage();
		if (validMsg != null)
			stat = new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.v51.creation.ejb.ui", 0, validMsg, null);

		return stat;
	}


	// Class HiddenMappings - validate object to keep mappings page from
	//  appearing if user didn't check Show Mappings option
	private class HiddenMappings implements com.ibm.etools.common.util.Condition {
		/**
		 * Ignores its argument and returns true while the show-mappings box is unchecked or not
		 * yet created.
		 */
		public boolean evaluate(Object obj) {
			return !isMappingsPageEnabled();
		}
	}

	/**
	 * Resolves %-prefixed keys through the EJB creation UI plugin's message lookup; the security
	 * and mappings texts use other plugins instead.
	 */
	private static String getMessages(String key) {
		return WebServiceWasCreationEJBUIPlugin.getMessage(key);
	}
}
