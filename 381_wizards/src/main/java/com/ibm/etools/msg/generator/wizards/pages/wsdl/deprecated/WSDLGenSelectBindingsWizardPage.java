/*
 * Wizard page that lets the user choose a SOAP over HTTP or a SOAP over JMS binding and enter the
 * matching service, port, address and JNDI details. createControl builds both option panels inside
 * one stacked composite, and the radio buttons switch which panel is visible. Every text or combo
 * change comes back through modifyText, which for JMS first rebuilds the provider panel and
 * recomputes the provider URI, then revalidates. Validation copies field text into the name fields
 * and registers or removes service names in the owning WSDLGenWizard602 under code 202 (and 201
 * for removal). The getters read live widgets, so createControl must have run before any of them,
 * and getJmsAddressProvider turns the JMS fields into a JMSAddressProvider object.
 */
package com.ibm.etools.msg.generator.wizards.pages.wsdl.deprecated;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPluginMessages;
import com.ibm.etools.msg.generator.wizards.general.GeneratorViewerWizardPage;
import com.ibm.etools.msg.generator.wizards.general.IDefaultValuesWizardPage;
import com.ibm.etools.msg.generator.wizards.general.WSDLGenWizard602;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.wsdl.WSDLMSGModelConstants;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProvider;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderLdapCtxFactory;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderRefFSContextFactory;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderWsnInitialContextFactory;
import com.ibm.etools.msg.wsdl.util.WSDLUtil;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Registered as the selection listener of both radio buttons and as the modify listener of the
 * editable text fields and combos, so widgetSelected and modifyText receive the user's edits.
 * setDefaults, from IDefaultValuesWizardPage, seeds the service names from outside.
 */
public class WSDLGenSelectBindingsWizardPage extends BaseWizardPage implements IMSGGenWizardsConstants,
		IDefaultValuesWizardPage {

	// Buttons
	private Button fSOAPJMSCheck;

	/**
	 * Shares a parent composite with fSOAPJMSCheck as a radio button, so a user click on one
	 * clears the other; createControl starts with HTTP selected.
	 */
	private Button fSOAPHttpCheck;

	// StackLayout composite
	protected Composite fBindingOpsComposite;

	// Composites

	protected Composite fJMSComposite;
	/**
	 * Recorded in createControl immediately after the panel is built, before the page is laid out.
	 */
	protected Point fJMSCompositeSize;
	/**
	 * Panel with the SOAP over HTTP fields, made visible while fSOAPHttpCheck is selected.
	 */
	protected Composite fHttpComposite;
	protected Point fHttpCompositeSize;

	// SOAP HTTP values

	private String fSOAPAction;

	/**
	 * Written by validateSOAPOverHttpOps and by setDefaults; it is assigned before the checks run,
	 * so it can hold a value that was rejected.
	 */
	private String fServiceName;

	private String fPortName;

	/**
	 * Read from fSOAPPortAddrText during validation and checked with
	 * MSGURIToPackageGeneratorHelper.isValidURI.
	 */
	private String fSOAPPortAddr;

	// SOAP HTTP text fields

	private Text fSOAPActionText;

	/**
	 * Starts empty; setDefaults fills it with the default name followed by SOAP_HTTP_Service.
	 */
	private Text fServiceNameText;

	private Text fPortNameText;

	private Text fSOAPPortAddrText;

	// default wizard flag
	private boolean isDefaultSet;

	// group for JNDI provider combo box and its properties
	private Group providerGroup;
	/**
	 * Composite inside providerGroup that holds the provider-specific fields. Each
	 * activateProvider call disposes it and builds a replacement, so only the widgets of the
	 * current provider type are live, and provider field references of other types may point to
	 * disposed widgets.
	 */
	private Composite activeProvProps;

	// JMS fields
	protected Text fDestStyleText;

	/**
	 * Read-only list of initial context factory class names. Changing it drives
	 * fJNDIProviderTypeCombo through handleEvent, and its selection index picks the
	 * JMSAddressProvider subclass in getJmsAddressProvider.
	 */
	protected Combo fInitCtxFactoryCombo;

	/**
	 * Defaults to the path derived from fTargetNamespace with jms/aQCF appended; blank or
	 * whitespace-only text fails validateSOAPOverJMSOps.
	 */
	protected Text fJNDIConnFactoryText;

	protected Text fJNDIDestNameText;

	/**
	 * Disabled, so the user cannot change it directly. Its text is set only by handleEvent from
	 * the factory choice, and its value decides which provider fields are built, validated and
	 * used for the URI.
	 */
	protected Combo fJNDIProviderTypeCombo;

	// properties of a JNDI provider
	protected Text fHostNameText;

	/**
	 * Exists only while the ldap fields are active; must be non-empty when the provider type is
	 * ldap.
	 */
	protected Text fLDAPContextNameText;

	/**
	 * Exists only while the iiop fields are active; optional, but it must parse as an int when it
	 * is non-blank.
	 */
	protected Text fPortNumberText;

	protected Text fTargetContextText;

	protected Text fFileNameText;

	/**
	 * Limited to one character when created; optional, but when present it must be a letter.
	 */
	protected Text fDriveLetterText;

	// JNDI provider URI
	protected Text fJNDIProviderURIText;

	/**
	 * Set only by the one-argument constructor; createSOAPJMSComposite derives the default JNDI
	 * connection factory and destination paths from it.
	 */
	private String fTargetNamespace;

	/**
	 * Replaced on each getJmsAddressProvider call, and keeps its previous value (initially null)
	 * when no factory index matches.
	 */
	private JMSAddressProvider fJMSAddressProvider;

	// JMS binding service
	protected Text fJMSServiceNameText;

	/**
	 * Created with getDefaultPortName() as its text, which subclasses can override.
	 */
	protected Text fJMSPortNameText;

	// JMS binding service name
	protected String fJMSServiceName;

	// JMS binding port name
	protected String fJMSPortName;

	/**
	 * Constructor for WSDLGenSelectBindingsWizardPage.
	 * 
	 * @param pageName
	 * @param selection
	 */
	public WSDLGenSelectBindingsWizardPage(String pageName, IStructuredSelection selection) {
		// Leaves fTargetNamespace unset, unlike the one-argument constructor.
		super(pageName, selection);
	}

	/**
	 * Constructor for WSDLGenSelectBindingsWizardPage.
	 * 
	 * @param pageName
	 */
	public WSDLGenSelectBindingsWizardPage(String pageName) {
		super(pageName);

		// Reads the message set name from the owning wizard and the namespace text from the page
		// registered as detailsPage602.id. getWizard must already return a WSDLGenWizard602
		// holding that page when this constructor runs.
		fTargetNamespace = WSDLUtil.getTargetNamespace(((WSDLGenWizard602) getWizard()).getMessageSetName(),
				((WSDLGenWSDLDetailsWizardPage) ((WSDLGenWizard602) getWizard()).getPage("detailsPage602.id"))
						.getWSDLNamespaceText());
	}

	public void createControl(Composite parent) {
		// Four-column page: a title spanning all columns, a row of spacer, HTTP radio, spacer and
		// JMS radio, and then the binding panel spanning all four columns.
		Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE, 1);
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		layout.horizontalSpacing = 25;
		composite.setLayout(layout);

		Label name = getWidgetFactory().createLabel(composite, NLS.bind(_UI_WSDL_GEN_SELECT_BINDINGS_LABEL, null));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 4;
		name.setLayoutData(gridData);
		// space for better formatting
		getWidgetFactory().createLabel(composite, "");

		// binding ops radio buttons
		String SOAPHttpLabel = NLS.bind(_UI_WSDL_GEN_SOAP_OVER_HTTP_LABEL, null);
		fSOAPHttpCheck = getWidgetFactory().createRadioButton(composite, SOAPHttpLabel);
		fSOAPHttpCheck.addSelectionListener(this);

		// space for better formatting
		getWidgetFactory().createLabel(composite, "");

		String SOAPJMSLabel = NLS.bind(_UI_WSDL_GEN_SOAP_OVER_JMS_LABEL, null);
		fSOAPJMSCheck = getWidgetFactory().createRadioButton(composite, SOAPJMSLabel);
		fSOAPJMSCheck.addSelectionListener(this);

		// by default SOAP HTTP radio button is selected
		fSOAPHttpCheck.setSelection(true);

		// SOAP stuff
		fBindingOpsComposite = getWidgetFactory().createComposite(composite, SWT.NONE);
		// Both binding panels share one cell. StackLayout shows the top control at first, and
		// afterwards updateBindingOpsComposite switches the panels by visibility.
		StackLayout bindingOpsStackLayout = new StackLayout();
		fBindingOpsComposite.setLayout(bindingOpsStackLayout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 4;
		fBindingOpsComposite.setLayoutData(data);

		createSOAPHttpComposite(fBindingOpsComposite);
		fHttpCompositeSize = fHttpComposite.getSize();
		createSOAPJMSComposite(fBindingOpsComposite);
		fJMSCompositeSize = fJMSComposite.getSize();

		// by default set this option only
		bindingOpsStackLayout.topControl = fHttpComposite;

		setControl(composite);
		// The page starts marked complete without running validation; modifyText recomputes
		// completeness after each edit.
		setPageComplete(true);
	}

	protected void createSOAPJMSComposite(Composite parent) {
		// Two-column JMS panel of label and field rows. Defaults are set before this page's modify
		// listeners are attached to each field, so building the panel does not run validation.
		fJMSComposite = getWidgetFactory().createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		fJMSComposite.setLayout(layout);

		// heading
		Label soapOverJMSLabel = getWidgetFactory().createLabel(fJMSComposite,
				NLS.bind(_UI_WSDL_GEN_SPECIFY_SOAP_JMS_BINDING_PROPS_DESC, null));
		GridData gd_1 = new GridData(GridData.FILL_HORIZONTAL);
		gd_1.horizontalSpan = 2;
		soapOverJMSLabel.setLayoutData(gd_1);

		// Destination style
		getWidgetFactory().createLabel(fJMSComposite,
				NLS.bind(_UI_WSDL_GEN_DESTINATION_STYLE_LABEL, null));
		fDestStyleText = getWidgetFactory().createText(fJMSComposite);
		// Destination style is fixed to queue and disabled, and nothing in this class changes it,
		// so getDestinationStyle returns queue.
		fDestStyleText.setText("queue"); //$NON-NLS-1$
		fDestStyleText.setEnabled(false);
		GridData gd_2 = new GridData(GridData.FILL_HORIZONTAL);
		fDestStyleText.setLayoutData(gd_2);

		// Initial context factory
		getWidgetFactory().createLabel(fJMSComposite,
				NLS.bind(_UI_WSDL_GEN_INITIAL_CONTEXT_FACTORY_LABEL, null));
		fInitCtxFactoryCombo = new Combo(fJMSComposite, SWT.SINGLE | SWT.BORDER | SWT.READ_ONLY | SWT.WRAP);
		GridData gd_3 = new GridData(GridData.FILL_HORIZONTAL);
		fInitCtxFactoryCombo.setLayoutData(gd_3);
		fInitCtxFactoryCombo.setItems(WSDLMSGModelConstants.JMS_ADDRESS_INITIAL_CONTEXT_FACTORY_ENUM);

		// JNDI connection factory
		getWidgetFactory().createLabel(fJMSComposite,
				NLS.bind(_UI_WSDL_GEN_JNDI_CONNECTION_FACTORY_LABEL, null));
		fJNDIConnFactoryText = getWidgetFactory().createText(fJMSComposite);
		GridData gd_4 = new GridData(GridData.FILL_HORIZONTAL);
		fJNDIConnFactoryText.setLayoutData(gd_4);
		// The default connection factory name is the namespace-derived path with jms/aQCF
		// appended; the destination name below appends jms/aQueue the same way.
		String jndiConnFactoryPathText = MSGURIToPackageGeneratorHelper.getPathFromNamespaceURI(fTargetNamespace)
				.append("jms/aQCF").toString();
		fJNDIConnFactoryText.setText(jndiConnFactoryPathText);
		fJNDIConnFactoryText.addModifyListener(this);

		// JNDI dest. name
		getWidgetFactory().createLabel(fJMSComposite,
				NLS.bind(_UI_WSDL_GEN_JNDI_DESTINATION_NAME_LABEL, null));
		fJNDIDestNameText = getWidgetFactory().createText(fJMSComposite);
		GridData gd_5 = new GridData(GridData.FILL_HORIZONTAL);
		fJNDIDestNameText.setLayoutData(gd_5);
		String jndiDestNamePathText = MSGURIToPackageGeneratorHelper.getPathFromNamespaceURI(fTargetNamespace)
				.append("jms/aQueue").toString();
		fJNDIDestNameText.setText(jndiDestNamePathText);
		fJNDIDestNameText.addModifyListener(this);

		// JNDI provider type
		getWidgetFactory().createLabel(fJMSComposite,
				NLS.bind(_UI_WSDL_GEN_JMS_PROVIDER_TYPE_LABEL, null));
		fJNDIProviderTypeCombo = getWidgetFactory().createCombo(fJMSComposite, SWT.READ_ONLY);
		GridData gd_6 = new GridData(GridData.FILL_HORIZONTAL);
		fJNDIProviderTypeCombo.setLayoutData(gd_6);
		fJNDIProviderTypeCombo.setItems(WSDLMSGModelConstants.JMS_ADRESS_PROVIDER_TYPES);
		// Disabled because it follows fInitCtxFactoryCombo through handleEvent.
		fJNDIProviderTypeCombo.setEnabled(false);

		// spacer
		getWidgetFactory().createLabel(fJMSComposite, "");
		getWidgetFactory().createLabel(fJMSComposite, "");

		// URI group
		providerGroup = getWidgetFactory().createGroupFillBoth(fJMSComposite,
				NLS.bind(_UI_WSDL_GEN_JNDI_PROVIDER_PROPS_LABEL, null), 2);
		GridData gd_9 = new GridData(GridData.FILL_BOTH);
		gd_9.horizontalSpan = 2;
		providerGroup.setLayoutData(gd_9);

		// initialize JNDI type combo box
		fInitCtxFactoryCombo.select(0);
		fJNDIProviderTypeCombo.select(0);

		// add modify listeners for initial context combo and provider type
		// combo
		fJNDIProviderTypeCombo.addModifyListener(this);
		fInitCtxFactoryCombo.addModifyListener(this);

		// initialize properties
		activateProviderIIOPProps(providerGroup);
		handleProviderPropsEvents(null);

		// space for better formatting
		getWidgetFactory().createLabel(fJMSComposite, ""); //$NON-NLS-1$
		getWidgetFactory().createLabel(fJMSComposite, ""); //$NON-NLS-1$

		// JMS service name field and label
		String serviceNameLabelText = NLS.bind(_UI_WSDL_GEN_SERVICE_NAME_LABEL, null);
		getWidgetFactory().createLabel(fJMSComposite, serviceNameLabelText);
		fJMSServiceNameText = getWidgetFactory().createText(fJMSComposite);
		fJMSServiceNameText.addModifyListener(this);
		GridData gd_11 = new GridData(GridData.FILL_HORIZONTAL);
		fJMSServiceNameText.setLayoutData(gd_11);

		// JMS port name field and label
		String portNameLabelText = NLS.bind(_UI_WSDL_GEN_PORT_NAME_LABEL, null);
		getWidgetFactory().createLabel(fJMSComposite, portNameLabelText);
		// The port default comes from getDefaultPortName, so subclasses can change it without
		// touching this method.
		fJMSPortNameText = getWidgetFactory().createText(fJMSComposite, getDefaultPortName());
		fJMSPortNameText.addModifyListener(this);
		GridData gd_12 = new GridData(GridData.FILL_HORIZONTAL);
		fJMSPortNameText.setLayoutData(gd_12);

	}

	protected void createSOAPHttpComposite(Composite parent) {

		// Two-column HTTP panel. Each field receives its default text at creation and the modify
		// listeners are attached only at the end, so the defaults trigger no validation.
		fHttpComposite = getWidgetFactory().createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		fHttpComposite.setLayout(layout);

		// heading
		Label soapOverHttpLabel = getWidgetFactory().createLabel(fHttpComposite,
				NLS.bind(_UI_WSDL_GEN_SPECIFY_SOAP_HTTP_BINDING_PROPS_DESC, null));
		GridData gd_1 = new GridData(GridData.FILL_HORIZONTAL);
		gd_1.horizontalSpan = 2;
		soapOverHttpLabel.setLayoutData(gd_1);

		String SOAPActionLabelText = NLS.bind(_UI_WSDL_GEN_SOAP_HTTP_ACTION_LABEL, null);
		getWidgetFactory().createLabel(fHttpComposite, SOAPActionLabelText);
		fSOAPActionText = getWidgetFactory().createText(fHttpComposite, ""); //$NON-NLS-1$
		GridData gd_3 = new GridData(GridData.FILL_HORIZONTAL);
		fSOAPActionText.setLayoutData(gd_3);

		String serviceNameLabelText = NLS.bind(_UI_WSDL_GEN_SERVICE_NAME_LABEL, null);
		getWidgetFactory().createLabel(fHttpComposite, serviceNameLabelText);
		fServiceNameText = getWidgetFactory().createText(fHttpComposite);
		GridData gd_2 = new GridData(GridData.FILL_HORIZONTAL);
		fServiceNameText.setLayoutData(gd_2);

		String portNameLabelText = NLS.bind(_UI_WSDL_GEN_PORT_NAME_LABEL, null);
		getWidgetFactory().createLabel(fHttpComposite, portNameLabelText);
		fPortNameText = getWidgetFactory().createText(fHttpComposite, "SOAP_HTTP_Port");
		GridData gd_2_1 = new GridData(GridData.FILL_HORIZONTAL);
		fPortNameText.setLayoutData(gd_2_1);

		String SOAPPortAddrLabelText = NLS.bind(_UI_WSDL_GEN_SOAP_HTTP_PORT_ADDRESS_LABEL, null);
		getWidgetFactory().createLabel(fHttpComposite, SOAPPortAddrLabelText);
		fSOAPPortAddrText = getWidgetFactory().createText(fHttpComposite, "http://localhost:7800/");
		GridData gd_4 = new GridData(GridData.FILL_HORIZONTAL);
		fSOAPPortAddrText.setLayoutData(gd_4);

		fSOAPActionText.addModifyListener(this);
		fServiceNameText.addModifyListener(this);
		fPortNameText.addModifyListener(this);
		fSOAPPortAddrText.addModifyListener(this);

	}

	public void widgetSelected(SelectionEvent e) {

		// Runs for either radio button. The panel switch happens first, so the visible panel
		// matches the binding that validatePage then checks.
		updateBindingOpsComposite();

		validatePage();

	}

	protected void updateBindingOpsComposite() {
		// Switches panels by visibility rather than by the StackLayout top control; layout()
		// repositions the children of the newly shown panel. If neither radio is selected, nothing
		// changes.
		if (getSelectSOAPHttp()) {
			fJMSComposite.setVisible(false);
			fHttpComposite.setVisible(true);
			fHttpComposite.layout();
		} else if (getSelectSOAPJMS()) {
			fHttpComposite.setVisible(false);
			fJMSComposite.setVisible(true);
			fJMSComposite.layout();
		}
	}

	/**
	 * Validates the information on this page.
	 * 
	 * @see com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage#validatePage()
	 */

	public boolean validatePage() {

		// Entries for the binding that is not selected are removed from the wizard's name map
		// under codes 201 and 202 first. When HTTP is not selected, the entries under the JMS text
		// message label are removed as well.
		WSDLGenWizard602 wizard = (WSDLGenWizard602) this.getWizard();
		if (!getSelectSOAPJMS()) {
			wizard.removeNameFromMap(NLS.bind(_UI_WSDL_GEN_SOAP_OVER_JMS_LABEL, null), 201);
			wizard.removeNameFromMap(NLS.bind(_UI_WSDL_GEN_SOAP_OVER_JMS_LABEL, null), 202);

		}
		if (!getSelectSOAPHttp()) {
			wizard.removeNameFromMap(NLS.bind(_UI_WSDL_GEN_SOAP_OVER_HTTP_LABEL, null), 201);
			wizard.removeNameFromMap(NLS.bind(_UI_WSDL_GEN_SOAP_OVER_HTTP_LABEL, null), 202);
			wizard.removeNameFromMap(NLS.bind(_UI_WSDL_GEN_JMS_TEXTMESSAGE_LABEL, null), 201);
			wizard.removeNameFromMap(NLS.bind(_UI_WSDL_GEN_JMS_TEXTMESSAGE_LABEL, null), 202);
		}

		// Only the selected binding is checked; for JMS, both the binding properties and the
		// service and port names are checked. These calls report problems through the page's
		// message area, and their return values are not used here.
		if (getSelectSOAPJMS()) {
			validateSOAPOverJMSOps();

			validateSOAPOverJMSServiceOps();
		} else if (getSelectSOAPHttp()) {
			validateSOAPOverHttpOps();
		}

		// The result depends only on whether one of the radio buttons is selected.
		if (getSelectSOAPJMS() || getSelectSOAPHttp()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Validates the settings for the SOAP over HTTP service, port and related
	 * fields on this page.
	 * 
	 * @return true if the page is complete, or false otherwise
	 */

	public boolean validateSOAPOverHttpOps() {
		// Checks run in a fixed order and stop at the first failure: service name present and a
		// valid NCName, port name present and a valid NCName, address present and a valid URI,
		// then the service name not already used by another type under code 202. Only when all
		// checks pass is the name registered with addNameToMap. The SOAP action is read but not
		// checked.
		XMLUtilityValidation instance = XMLUtilityValidation.getInstance();

		// ---------------------------------------------------------
		// 1) Check for Non-blank (ie null or empty) values
		// ---------------------------------------------------------

		String errorMessage = null;
		setErrorMessage(null);

		// Fields are assigned before any check, so the getters return the latest text even when it
		// was rejected. A null from GeneratorViewerWizardPage.getText is reported as a missing
		// value.
		fServiceName = GeneratorViewerWizardPage.getText(fServiceNameText);
		fPortName = GeneratorViewerWizardPage.getText(fPortNameText);

		// none of service, port or address can be blank
		fSOAPPortAddr = GeneratorViewerWizardPage.getText(fSOAPPortAddrText);
		fSOAPAction = GeneratorViewerWizardPage.getText(fSOAPActionText);

		if (fServiceName == null) {
			errorMessage = NLS.bind(_UI_WSDL_GEN_MISSING_JMS_PROVIDER_VALUE_MSG, new String[] {
					_UI_WSDL_GEN_SERVICE_NAME_LABEL, _UI_WSDL_GEN_SOAP_OVER_HTTP_LABEL });
			setErrorMessage(errorMessage);
			return false;
		}

		if (!instance.isValidNCName(fServiceName)) {
			errorMessage = NLS.bind(_UI_WSDL_GEN_INVALID_NC_NAME_MSG, new String[] { fServiceName,
					NLS.bind(_UI_WSDL_GEN_SERVICE_NAME_LABEL, null) });
			setErrorMessage(errorMessage);
			return false;
		}

		if (fPortName == null) {
			errorMessage = NLS.bind(_UI_WSDL_GEN_MISSING_JMS_PROVIDER_VALUE_MSG, new String[] {
					_UI_WSDL_GEN_PORT_NAME_LABEL, NLS.bind(_UI_WSDL_GEN_SOAP_OVER_HTTP_LABEL, null) });
			setErrorMessage(errorMessage);
			return false;
		}

		if (!instance.isValidNCName(fPortName)) {
			errorMessage = NLS.bind(_UI_WSDL_GEN_INVALID_NC_NAME_MSG, new String[] { fPortName,
					_UI_WSDL_GEN_PORT_NAME_LABEL });
			setErrorMessage(errorMessage);
			return false;
		}

		if (fSOAPPortAddr == null) {
			errorMessage = NLS.bind(_UI_WSDL_GEN_MISSING_JMS_PROVIDER_VALUE_MSG, new String[] {
					_UI_WSDL_GEN_SOAP_HTTP_PORT_ADDRESS_LABEL,
					NLS.bind(_UI_WSDL_GEN_SOAP_OVER_HTTP_LABEL, null) });
			setErrorMessage(errorMessage);
			return false;
		}

		if (!MSGURIToPackageGeneratorHelper.isValidURI(fSOAPPortAddr)) {
			errorMessage = NLS.bind(_UI_WSDL_GEN_INVALID_URI_MSG, new String[] { fSOAPPortAddr,
					_UI_WSDL_GEN_SOAP_HTTP_PORT_ADDRESS_LABEL });
			setErrorMessage(errorMessage);
			return false;
		}

		// checkBindingOrServiceName returns the type that already uses this service name, or null
		// when the name is free; a non-null result becomes the duplicate-name error.
		String nameInitializedInType = ((WSDLGenWizard602) getWizard()).checkBindingOrServiceName(fServiceName,
				_UI_WSDL_GEN_SOAP_OVER_HTTP_LABEL, 202);

		if (nameInitializedInType != null) {
			errorMessage = NLS.bind(_UI_WSDL_GEN_DUPLICATE_SERVICE_NAME_MSG,
					new String[] { fServiceName, nameInitializedInType });
			setErrorMessage(errorMessage);
			return false;
		}

		((WSDLGenWizard602) getWizard()).addNameToMap(fServiceName, NLS.bind(_UI_WSDL_GEN_SOAP_OVER_HTTP_LABEL, null),
				202);

		return true;

	}

	/**
	 * Returns the fSOAPAction.
	 * 
	 * @return String
	 */
	public String getSOAPAction() {
		// Value as of the last validateSOAPOverHttpOps call; null before the first one.
		return fSOAPAction;
	}

	/**
	 * Returns the fPortName.
	 * 
	 * @return String
	 */
	public String getPortName() {
		return fPortName;
	}

	/**
	 * Returns the fServiceName.
	 * 
	 * @return String
	 */
	public String getServiceName() {
		// Also set by setDefaults without validation.
		return fServiceName;
	}

	/**
	 * Returns the fSOAPPortAddr.
	 * 
	 * @return String
	 */
	public String getSOAPPortAddr() {
		return fSOAPPortAddr;
	}

	/**
	 * Returns the isDefaultSet.
	 * 
	 * @return boolean
	 */
	public boolean isDefaultSet() {
		return isDefaultSet;
	}

	/**
	 * Sets the default service names derived from the given name.
	 * 
	 * @param defaultName
	 *            the base name for the services
	 */
	public void setDefaults(String defaultName) {
		// Requires createControl to have run, since it writes into the text widgets. Example:
		// defaultName Orders gives OrdersSOAP_HTTP_Service and, with the default postfix,
		// OrdersSOAP_JMS_Service. Both setText calls fire modifyText, which revalidates the page.
		isDefaultSet = true;

		// only the names of the services are set here
		String serviceName = defaultName + "SOAP_HTTP_Service";
		fServiceNameText.setText(serviceName);
		fServiceName = serviceName;
		fJMSServiceNameText.setText(defaultName + getServiceNamePostfix());
		fJMSServiceName = fJMSServiceNameText.getText();
	}

	/**
	 * Validates the settings for the SOAP over JMS service and port on this
	 * page.
	 * 
	 * @return true if this page is complete, or false otherwise
	 */

	public boolean validateSOAPOverJMSServiceOps() {
		// Follows the same pattern as the HTTP check, but for the JMS service and port. getType()
		// is the binding label, so a subclass registers its names under its own type. It stops at
		// the first failing check and registers the service name under code 202 only on success.
		XMLUtilityValidation instance = XMLUtilityValidation.getInstance();

		// ---------------------------------------------------------
		// 1) Check for Non-blank (ie null or empty) values
		// ---------------------------------------------------------

		String errorMessage = null;
		setErrorMessage(null);

		// neither service nor port can be blank
		fJMSServiceName = GeneratorViewerWizardPage.getText(fJMSServiceNameText);
		fJMSPortName = GeneratorViewerWizardPage.getText(fJMSPortNameText);
		if (fJMSServiceName == null) {
			errorMessage = NLS.bind(_UI_WSDL_GEN_MISSING_JMS_PROVIDER_VALUE_MSG, new String[] {
					_UI_WSDL_GEN_SERVICE_NAME_LABEL, getType() });
			setErrorMessage(errorMessage);
			return false;
		}

		if (!instance.isValidNCName(fJMSServiceName)) {
			errorMessage = NLS.bind(_UI_WSDL_GEN_INVALID_NC_NAME_MSG, new String[] { fJMSServiceName,
					_UI_WSDL_GEN_SERVICE_NAME_LABEL });
			setErrorMessage(errorMessage);
			return false;
		}

		if (fJMSPortName == null) {
			errorMessage = NLS.bind(_UI_WSDL_GEN_MISSING_JMS_PROVIDER_VALUE_MSG, new String[] {
					_UI_WSDL_GEN_PORT_NAME_LABEL, getType() });
			setErrorMessage(errorMessage);
			return false;

		}

		if (!instance.isValidNCName(fJMSPortName)) {
			errorMessage = NLS.bind(_UI_WSDL_GEN_INVALID_NC_NAME_MSG, new String[] { fJMSPortName,
					_UI_WSDL_GEN_PORT_NAME_LABEL });
			setErrorMessage(errorMessage);
			return false;
		}

		String nameInitializedInType = ((WSDLGenWizard602) getWizard()).checkBindingOrServiceName(fJMSServiceName,
				getType(), 202);

		if (nameInitializedInType != null) {
			errorMessage = NLS.bind(_UI_WSDL_GEN_DUPLICATE_SERVICE_NAME_MSG, new String[] { fJMSServiceName,
					nameInitializedInType });
			setErrorMessage(errorMessage);
			return false;
		}

		((WSDLGenWizard602) getWizard()).addNameToMap(fJMSServiceName, getType(), 202);

		return true;
	}

	/**
	 * Returns the fJMSPortName.
	 * 
	 * @return String
	 */
	public String getJMSPortName() {
		return fJMSPortName;
	}

	/**
	 * Returns the fJMSServiceName.
	 * 
	 * @return String
	 */
	public String getJMSServiceName() {
		return fJMSServiceName;
	}

	/**
	 * Overridable binding label, used in the JMS error messages and passed to the wizard's name
	 * map for this page's JMS service name.
	 */
	protected String getType() {
		return NLS.bind(_UI_WSDL_GEN_SOAP_OVER_JMS_LABEL, null);
	}

	protected String getServiceNamePostfix() {
		return "SOAP_JMS_Service";
	}

	protected String getDefaultPortName() {
		return "JMSSOAPPort";
	}

	/**
	 * Validates the SOAP over JMS binding properties on this page.
	 * 
	 * @return true if this page is complete, or false otherwise
	 */

	public boolean validateSOAPOverJMSOps() {
		/* ---------------------------------------------------------- 
		 *  1) Check JMS binding properties
		 * ----------------------------------------------------------*/

		// deprecation warning
		String errorMessage = null;
		// The deprecation warning is set on every call, so it shows whenever JMS is validated;
		// setErrorMessage then clears any older error.
		setMessage(MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Specify_SOAP_JMS_deprecated_warning,
				IMessageProvider.WARNING);

		setErrorMessage(null);

		// 2) check if JNDI properties values have been set
		String JNDIConnFactoryText = fJNDIConnFactoryText.getText();
		String JNDIDestNameText = fJNDIDestNameText.getText();

		if ((JNDIConnFactoryText == null) || JNDIConnFactoryText.trim().equals("")) {
			errorMessage = NLS.bind(_UI_WSDL_GEN_MISSING_ATTR_MSG,
					new String[] { _UI_WSDL_GEN_JNDI_CONNECTION_FACTORY_LABEL });
			setErrorMessage(errorMessage);
			return false;
		}

		if ((JNDIDestNameText == null) || JNDIDestNameText.trim().equals("")) {
			errorMessage = NLS.bind(_UI_WSDL_GEN_MISSING_ATTR_MSG,
					new String[] { _UI_WSDL_GEN_JNDI_DESTINATION_NAME_LABEL });
			setErrorMessage(errorMessage);
			return false;
		}

		// check JNDI provider properties
		String providerType = fJNDIProviderTypeCombo.getText();
		String hostNameText, portNumText, driveLetter, fileName, ldapContextName;

		// Only the fields of the current provider type are checked, matching the widgets that
		// handleEvent built for that type. The LDAP host and context are compared untrimmed, so a
		// value made only of spaces passes.
		if (providerType.equals("ldap")) {
			hostNameText = fHostNameText.getText();
			ldapContextName = fLDAPContextNameText.getText();

			if ((hostNameText == null) || hostNameText.equals("")) {
				errorMessage = NLS.bind(_UI_WSDL_GEN_MISSING_ATTR_MSG,
						new String[] { _UI_WSDL_GEN_HOST_NAME_LABEL });
				setErrorMessage(errorMessage);
				return false;
			}

			if ((ldapContextName == null) || ldapContextName.equals("")) {
				errorMessage = NLS.bind(_UI_WSDL_GEN_MISSING_ATTR_MSG,
						new String[] { _UI_WSDL_GEN_LDAP_CONTEXT_NAME_LABEL });
				setErrorMessage(errorMessage);
				return false;
			}

		} else if (providerType.equals("iiop")) {
			hostNameText = fHostNameText.getText();
			portNumText = fPortNumberText.getText();
			if ((hostNameText == null) || hostNameText.equals("")) {
				errorMessage = NLS.bind(_UI_WSDL_GEN_MISSING_ATTR_MSG,
						new String[] { _UI_WSDL_GEN_HOST_NAME_LABEL });
				setErrorMessage(errorMessage);
				return false;
			}

			// The port is optional; when present, only parsing is checked. 7800 passes, while 78a0
			// fails, and so does " 7800", because only the emptiness test trims.
			if ((portNumText != null) && (!portNumText.trim().equals(""))) {
				try {
					Integer.parseInt(portNumText);
				} catch (NumberFormatException e) {
					errorMessage = NLS.bind(_UI_WSDL_GEN_INVALID_PORT_NUMBER_MSG,
							new String[] { portNumText });
					setErrorMessage(errorMessage);
					return false;
				}
			}

		} else if (providerType.equals("file")) {
			fileName = fFileNameText.getText();
			driveLetter = fDriveLetterText.getText();
			if ((fileName == null) || fileName.equals("")) {
				errorMessage = NLS.bind(_UI_WSDL_GEN_MISSING_ATTR_MSG,
						new String[] { _UI_WSDL_GEN_PROPS_FILE_PATH_LABEL });
				setErrorMessage(errorMessage);
				return false;
			}

			// The drive letter is optional; when present, its first character must be a letter,
			// and the field's one-character limit makes that the whole value.
			if ((driveLetter != null) && (!driveLetter.trim().equals("")) && (!Character.isLetter(driveLetter.charAt(0)))) {
				errorMessage = NLS.bind(_UI_WSDL_GEN_INVALID_DRIVE_LETTER,
						new String[] { driveLetter });
				setErrorMessage(errorMessage);
				return false;
			}
		}

		return true;
	}

	/*----------------------------------------------------------------------------
	 * 
	 * Method: modifyText 
	 * 
	 * Usage: 
	 * - Handles modifyText events generated in the the name 
	 *   fields, and updates relevant fields
	 * - Handle JNDI provider events triggered in the 
	 *   SOAP over JMS bindings info
	 * 
	 * Parameter Names: 
	 * [in] event ModifyEvent - details of event
	 * 
	 * Return Code(s): None 
	 * 
	 ----------------------------------------------------------------------------*/
	public void modifyText(ModifyEvent event) {
		// Provider handling runs only while JMS is selected; page completeness is recomputed for
		// every change on either panel.
		if (fSOAPJMSCheck.getSelection()) {
			// the provider widgets are (re)created first, so that the
			// provider URI is then built from the current text fields
			handleEvent(event.widget);
			handleProviderPropsEvents(event.widget);

		}
		setPageComplete(validatePage());
	}

	/**
	 * @param widget
	 */
	private void handleEvent(Widget widget) {
		// if init context combo box is selected, set provider type combo
		// appropriately
		if (widget == fInitCtxFactoryCombo) {
			// Maps the chosen factory class to a provider type: WsnInitialContextFactory gives
			// iiop, RefFSContextFactory gives file, and any other entry gives ldap. Setting the
			// provider combo's text raises its own modify event, which comes back through
			// modifyText with fJNDIProviderTypeCombo as the widget and rebuilds the provider
			// fields.
			String type = fInitCtxFactoryCombo.getText();
			if (type.equals("com.ibm.websphere.naming.WsnInitialContextFactory")) {
				fJNDIProviderTypeCombo.setText("iiop");
			} else if (type.equals("com.sun.jndi.fscontext.RefFSContextFactory")) {
				fJNDIProviderTypeCombo.setText("file");
			} else {
				fJNDIProviderTypeCombo.setText("ldap");
			}
		} else if (widget == fJNDIProviderTypeCombo) {
			// if provider type combo box is changed, update the details
			// presented
			String type = fJNDIProviderTypeCombo.getText();

			// An unrecognised type leaves the current provider fields in place.
			if (type.equals("ldap")) {
				activateProviderLDAPProps(providerGroup);
			} else if (type.equals("iiop")) {
				activateProviderIIOPProps(providerGroup);
			} else if (type.equals("file")) {
				activateProviderFileProps(providerGroup);
			}
		}

	}

	private void handleProviderPropsEvents(Widget widget) {

		// Null until the first activateProvider call creates the URI field, so before then nothing
		// happens. Otherwise the URI is rebuilt from the current fields of the active type.
		if (fJNDIProviderURIText != null) {
			String type = fJNDIProviderTypeCombo.getText();

			if (type.equals("ldap")) {
				String host = fHostNameText.getText();
				String ctxName = fLDAPContextNameText.getText();

				fJNDIProviderURIText.setText("ldap://" + host + "/" + ctxName);
			} else if (type.equals("iiop")) {
				String host = fHostNameText.getText();
				String port = fPortNumberText.getText();
				String ctxName = fTargetContextText.getText();

				StringBuffer buf = new StringBuffer("iiop://");
				buf.append(host);

				if ((port != null) && (!port.trim().equals("")))

				{
					buf.append(":");
					buf.append(port);
				}

				if ((ctxName != null) && (!ctxName.trim().equals("")))

				{
					buf.append("/?TargetContext=");
					buf.append(ctxName);
				}
				fJNDIProviderURIText.setText(buf.toString());
			} else if (type.equals("file")) {
				String filePath = fFileNameText.getText();
				String driveLetter = fDriveLetterText.getText();

				// The drive letter and a colon go before the path only when a letter is entered:
				// drive C and path /dir give file:C:/dir, and no drive gives file:/dir.
				StringBuffer buf = new StringBuffer("file:");
				if ((driveLetter != null) && (!driveLetter.trim().equals(""))) {
					buf.append(driveLetter);
					buf.append(":");
				}

				buf.append(filePath);
				fJNDIProviderURIText.setText(buf.toString());
			}

		}

	}

	public void activateProviderLDAPProps(Composite parent) {

		// Disposes the previous provider composite so only one set of provider fields exists; the
		// host, context and URI fields are then replaced by new widgets.
		if (activeProvProps != null) {
			activeProvProps.dispose();
		}

		activeProvProps = getWidgetFactory().createComposite(parent, SWT.NONE, 2);

		GridData gData = new GridData(GridData.FILL_BOTH);
		activeProvProps.setLayoutData(gData);

		getWidgetFactory().createLabel(activeProvProps,
				NLS.bind(_UI_WSDL_GEN_HOST_NAME_LABEL, null));
		fHostNameText = getWidgetFactory().createText(activeProvProps);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		fHostNameText.setLayoutData(gridData);
		fHostNameText.addModifyListener(this);

		String ctxLabelText = NLS.bind(_UI_WSDL_GEN_LDAP_CONTEXT_NAME_LABEL, null);
		getWidgetFactory().createLabel(activeProvProps, ctxLabelText);
		fLDAPContextNameText = getWidgetFactory().createText(activeProvProps);
		GridData gridData1 = new GridData(GridData.FILL_HORIZONTAL);
		fLDAPContextNameText.setLayoutData(gridData1);
		fLDAPContextNameText.addModifyListener(this);

		String URILabelText = NLS.bind(_UI_WSDL_GEN_JNDI_PROVIDER_URL_LABEL, null);
		getWidgetFactory().createLabel(activeProvProps, URILabelText);
		fJNDIProviderURIText = getWidgetFactory().createText(activeProvProps);
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		fJNDIProviderURIText.setLayoutData(gridData2);
		fJNDIProviderURIText.setEnabled(false);

		// The listeners are already attached, so these defaults fire modifyText, which recomputes
		// the URI from the new fields.
		fHostNameText.setText("localhost");
		fLDAPContextNameText.setText("contextname");

		// providerGroup is laid out, not parent, so callers are expected to pass providerGroup.
		providerGroup.layout();
	}

	public void activateProviderIIOPProps(Composite parent) {

		if (activeProvProps != null) {
			activeProvProps.dispose();
		}

		activeProvProps = getWidgetFactory().createComposite(parent, SWT.NONE, 2);

		GridData gData = new GridData(GridData.FILL_BOTH);
		activeProvProps.setLayoutData(gData);

		getWidgetFactory().createLabel(activeProvProps,
				NLS.bind(_UI_WSDL_GEN_HOST_NAME_LABEL, null));
		fHostNameText = getWidgetFactory().createText(activeProvProps);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		fHostNameText.setLayoutData(gridData);

		String fPortNumberLabelText = NLS.bind(_UI_WSDL_GEN_PORT_NUMBER_LABEL, null);
		getWidgetFactory().createLabel(activeProvProps, fPortNumberLabelText);
		fPortNumberText = getWidgetFactory().createText(activeProvProps);
		GridData gridData1 = new GridData(GridData.FILL_HORIZONTAL);
		fPortNumberText.setLayoutData(gridData1);

		String fTargetContextLabelText = NLS.bind(_UI_WSDL_GEN_TARGET_CONTEXT_LABEL, null);
		getWidgetFactory().createLabel(activeProvProps, fTargetContextLabelText);
		fTargetContextText = getWidgetFactory().createText(activeProvProps);
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		fTargetContextText.setLayoutData(gridData2);

		String fProviderUrlLabelText = NLS.bind(_UI_WSDL_GEN_JNDI_PROVIDER_URL_LABEL, null);
		getWidgetFactory().createLabel(activeProvProps, fProviderUrlLabelText);
		fJNDIProviderURIText = getWidgetFactory().createText(activeProvProps);
		GridData gridData3 = new GridData(GridData.FILL_HORIZONTAL);
		fJNDIProviderURIText.setLayoutData(gridData3);

		// The host default is set before the listeners are attached, so it fires no event. Callers
		// fill the URI afterwards: createSOAPJMSComposite calls handleProviderPropsEvents
		// directly, and modifyText calls it after handleEvent.
		fHostNameText.setText("localhost");
		fHostNameText.addModifyListener(this);
		fPortNumberText.addModifyListener(this);
		fTargetContextText.addModifyListener(this);
		fJNDIProviderURIText.setEnabled(false);

		providerGroup.layout();
	}

	public void activateProviderFileProps(Composite parent) {

		if (activeProvProps != null) {
			activeProvProps.dispose();
		}

		// Get a composite to put stuff in
		activeProvProps = getWidgetFactory().createComposite(parent, SWT.NONE, 2);

		GridData gData = new GridData(GridData.FILL_BOTH);
		activeProvProps.setLayoutData(gData);

		// put file name label and text
		String fileNameLabelText = NLS.bind(_UI_WSDL_GEN_PROPS_FILE_PATH_LABEL, null);
		getWidgetFactory().createLabel(activeProvProps, fileNameLabelText);
		fFileNameText = getWidgetFactory().createText(activeProvProps);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		fFileNameText.setLayoutData(gridData);
		// The listener is attached before the file name default is set below, so that default
		// fires modifyText and recomputes the URI.
		fFileNameText.addModifyListener(this);

		// put drive letter label and text
		String driveLetterLabelText = NLS.bind(_UI_WSDL_GEN_DRIVE_LETTER_LABEL, null);
		getWidgetFactory().createLabel(activeProvProps, driveLetterLabelText);
		fDriveLetterText = getWidgetFactory().createText(activeProvProps);
		GridData gridData1 = new GridData(GridData.FILL_HORIZONTAL);
		fDriveLetterText.setLayoutData(gridData1);
		fDriveLetterText.setTextLimit(1);
		fDriveLetterText.addModifyListener(this);

		// put JNDI provider URL text label and text
		String providerUrlLabel = NLS.bind(_UI_WSDL_GEN_JNDI_PROVIDER_URL_LABEL, null);
		getWidgetFactory().createLabel(activeProvProps, providerUrlLabel);
		fJNDIProviderURIText = getWidgetFactory().createText(activeProvProps);
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		fJNDIProviderURIText.setLayoutData(gridData2);
		fJNDIProviderURIText.setEnabled(false);

		// set defaults
		fFileNameText.setText("filename");

		providerGroup.layout();
	}

	public String getDestinationStyle() {
		return fDestStyleText.getText();
	}

	public String getInitCtxFactoryText() {
		return fInitCtxFactoryCombo.getText();
	}

	public String getJNDIConnFactoryText() {
		return fJNDIConnFactoryText.getText();
	}

	public String getJNDIDestNameText() {
		return fJNDIDestNameText.getText();
	}

	public String getJNDIProviderType() {
		return fJNDIProviderTypeCombo.getText();
	}

	/**
	 * The host field exists for ldap and iiop; after the file fields replace them, this still
	 * refers to the disposed host widget.
	 */
	public String getHostNameText() {
		return fHostNameText.getText();
	}

	public String getPortNumberText() {
		return fPortNumberText.getText();
	}

	public String getTargetContextText() {
		return fTargetContextText.getText();
	}

	public String getJNDIProviderURLText() {
		return fJNDIProviderURIText.getText();
	}

	public String getLDAPContextNameText() {
		return fLDAPContextNameText.getText();
	}

	public String getFileNameText() {
		return fFileNameText.getText();
	}

	public String getDriveLetterText() {
		return fDriveLetterText.getText();
	}

	/**
	 * Reads the same widget as getFileNameText.
	 */
	public String getPathText() {
		return fFileNameText.getText();
	}

	public JMSAddressProvider getJmsAddressProvider() {

		// the selection index follows the order of the initial context factory combo items
		if (fInitCtxFactoryCombo.getSelectionIndex() == 0) {
			// Index 0 builds the Wsn provider from the iiop fields (host, port, target context),
			// index 1 the LDAP provider from host and context name, and index 2 the file-system
			// provider from file name, drive letter and path. Each also receives the message set
			// name, company domain, destination style, factory, JNDI names, provider type and URI.
			// These getters read the provider widgets, so the active provider fields must match
			// the chosen factory.
			fJMSAddressProvider = new JMSAddressProviderWsnInitialContextFactory(((WSDLGenWizard602) getWizard())
					.getMessageSetName(), ((WSDLGenWizard602) getWizard()).getCompanyDomainName(),
					getDestinationStyle(), getInitCtxFactoryText(), getJNDIConnFactoryText(), getJNDIDestNameText(),
					getJNDIProviderType(), getHostNameText(), getPortNumberText(), getTargetContextText(),
					getJNDIProviderURLText());
		} else if (fInitCtxFactoryCombo.getSelectionIndex() == 1) {
			fJMSAddressProvider = new JMSAddressProviderLdapCtxFactory(((WSDLGenWizard602) getWizard())
					.getMessageSetName(), ((WSDLGenWizard602) getWizard()).getCompanyDomainName(),
					getDestinationStyle(), getInitCtxFactoryText(), getJNDIConnFactoryText(), getJNDIDestNameText(),
					getJNDIProviderType(), getHostNameText(), getLDAPContextNameText(), getJNDIProviderURLText());
		} else if (fInitCtxFactoryCombo.getSelectionIndex() == 2) {
			// The file name is passed twice, through getFileNameText and getPathText, since both
			// read fFileNameText.
			fJMSAddressProvider = new JMSAddressProviderRefFSContextFactory(((WSDLGenWizard602) getWizard())
					.getMessageSetName(), ((WSDLGenWizard602) getWizard()).getCompanyDomainName(),
					getDestinationStyle(), getInitCtxFactoryText(), getJNDIConnFactoryText(), getJNDIDestNameText(),
					getJNDIProviderType(), getFileNameText(), getDriveLetterText(), getPathText(),
					getJNDIProviderURLText());
		}

		// When no selection index matches, the provider from an earlier call, or null, is
		// returned.
		return fJMSAddressProvider;
	}

	public boolean getSelectSOAPJMS() {
		// Reads the radio button directly, so it is valid only after createControl.
		return fSOAPJMSCheck.getSelection();
	}

	public boolean getSelectSOAPHttp() {
		return fSOAPHttpCheck.getSelection();
	}

}
