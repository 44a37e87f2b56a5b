/*
 * A wizard page where the user picks a web service type and a client proxy type and sets
 * generation options, with widgets kept in step with a WebServiceElement model and the wizard's
 * ResourceContext. The lifecycle is addControls, which builds the widgets, then internalize, which
 * copies model and context values into them, then externalize, which writes them back. In between,
 * handleEvent pushes combo choices into the model, re-derives which checkboxes are enabled and
 * revalidates through getPageStatus. The server-scenario widgets exist only when serverScenario_
 * is true, so every later method null-checks them. The nested task reads the page's chosen type
 * and initial selection to run that type's selection processing.
 */
package com.ibm.etools.webservice.consumption.ui.wizard;

import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.ui.plugin.Log;
import com.ibm.etools.webservice.context.ResourceContext;

import java.io.OutputStream;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Listener;
import com.ibm.etools.webservice.consumption.ui.help.DialogPageContextComputer;
import com.ibm.etools.webservice.consumption.ui.help.WorkbenchHelp;

public class WebServiceProjectPage extends WebServicePage implements
		Listener {
	public static final String copyright = "(c) Copyright Example Corporation 2000, 2002.";

	/**
	 * Help context IDs like this one are bound to widgets through DialogPageContextComputer in
	 * addControls; the tooltip keys are passed to getMessage there.
	 */
	private static final String INFOPOP_PWPR_PAGE = "com.ibm.etools.webservice.consumption.ui.PWPR0001";

	private static final String TOOLTIP_PWPR_PAGE = "%TOOLTIP_PWPR_PAGE";

	private Composite projectGroup_;
	private Label typeLabel_;
	private Combo typeCombo_;
	private static final String INFOPOP_PWPR_COMBO_TYPE = "com.ibm.etools.webservice.consumption.ui.PWPR0010";

	private static final String TOOLTIP_PWPR_COMBO_TYPE = "%TOOLTIP_PWPR_COMBO_TYPE";

	private Button overwriteFilesCheckbox_;
	private static final String INFOPOP_PWPR_CHECKBOX_OVERWRITE_FILES = "com.ibm.etools.webservice.consumption.ui.PWPR0003";

	private static final String TOOLTIP_PWPR_CHECKBOX_OVERWRITE_FILES = "%TOOLTIP_PWPR_CHECKBOX_OVERWRITE_FILES";

	private Button createFoldersCheckbox_;
	private static final String INFOPOP_PWPR_CHECKBOX_CREATE_FOLDERS = "com.ibm.etools.webservice.consumption.ui.PWPR0004";

	private static final String TOOLTIP_PWPR_CHECKBOX_CREATE_FOLDERS = "%TOOLTIP_PWPR_CHECKBOX_CREATE_FOLDERS";
	
	private Button checkoutFilesCheckbox_;
	private static final String INFOPOP_PWPR_CHECKBOX_CHECKOUT_FILES = "com.ibm.etools.webservice.consumption.ui.PWPR0015";
	
	private static final String TOOLTIP_PWPR_CHECKBOX_CHECKOUT_FILES = "%TOOLTIP_PWPR_CHECKBOX_CHECKOUT_FILES";

	private Group scenarioGroup_;
	private static final String INFOPOP_PWPR_GROUP_SCENARIO_SERVICE = "com.ibm.etools.webservice.consumption.ui.PWPR0011";

	private static final String TOOLTIP_PWPR_GROUP_SCENARIO_SERVICE = "%TOOLTIP_PWPR_GROUP_SCENARIO_SERVICE";
	private Button generateProxyCheckbox_;
	private static final String INFOPOP_PWPR_CHECKBOX_GENERATE_PROXY = "com.ibm.etools.webservice.consumption.ui.PWPR0005";

	private static final String TOOLTIP_PWPR_CHECKBOX_GENERATE_PROXY = "%TOOLTIP_PWPR_CHECKBOX_GENERATE_PROXY";

	private Button testProxyCheckbox_;
	private static final String INFOPOP_PWPR_CHECKBOX_TEST_PROXY = "com.ibm.etools.webservice.consumption.ui.PWPR0006";

	private static final String TOOLTIP_PWPR_CHECKBOX_TEST_PROXY = "%TOOLTIP_PWPR_CHECKBOX_TEST_PROXY";

	private Button startWebProjectCheckbox_;
	private static final String INFOPOP_PWPR_CHECKBOX_START_WEB_PROJECT = "com.ibm.etools.webservice.consumption.ui.PWPR0009";

	private static final String TOOLTIP_PWPR_CHECKBOX_START_WEB_PROJECT = "%TOOLTIP_PWPR_CHECKBOX_START_WEB_PROJECT";

	private Button launchUDDICheckbox_;
	private static final String INFOPOP_PWPR_CHECKBOX_LAUNCH_WS = "com.ibm.etools.webservice.consumption.ui.PWPR0012";

	private static final String TOOLTIP_PWPR_CHECKBOX_LAUNCH_WS = "%TOOLTIP_PWPB_CHECKBOX_WS_LAUNCH";

	private static final String INFOPOP_PWPR_GROUP_SCENARIO_CLIENT = "com.ibm.etools.webservice.consumption.ui.PWPR0013";

	private static final String TOOLTIP_PWPR_GROUP_SCENARIO_CLIENT = "%TOOLTIP_PWPR_GROUP_SCENARIO_CLIENT";

	private Combo clientTypeCombo_;
	private static final String INFOPOP_PWPR_COMBO_CLIENTTYPE = "com.ibm.etools.webservice.consumption.ui.PWPR0014";
	private static final String TOOLTIP_PWPR_COMBO_CLIENTTYPE = "%TOOLTIP_PWPR_COMBO_CLIENTTYPE";

	/**
	 * Stays null when the hosting wizard is not a WebServiceWizard; it drives type inference,
	 * canFinish and the nested task.
	 */
	private IStructuredSelection initialSelection_; // set through wizard

	/**
	 * Filled once, lazily, from the initial selection and kept across later internalize calls; its
	 * first entry is the fallback type when the model names none.
	 */
	private String[] initialSupportedTypes_;

	/** The target application type selected by the user */
	private IWebServiceType webServiceType_;

	/**
	 * Null until internalize fetches it from the TaskWizard, so externalize must not run before
	 * internalize.
	 */
	private ResourceContext resourceContext_;

	/** Holds value of property serverScenario. */
	private boolean serverScenario_ = true;

	/**
	 * Create a new instance of this page for the server scenario.
	 *  
	 */
	public WebServiceProjectPage() {
		// The no-argument form always builds the server scenario with all widgets.
		this(true);
	}

	/**
	 * With serverScenario false, only the client group and the file checkboxes are built, and
	 * externalize forces proxy generation on.
	 */
	public WebServiceProjectPage(boolean serverScenario) {
		super("WebServiceProjectPage", getMessage("%PAGE_TITLE_WS_PROJECT"),
				getMessage("%PAGE_DESC_WS_PROJECT"));
		serverScenario_ = serverScenario;
	}

	/**
	 * Combos report Modify and the scenario checkboxes report Selection to handleEvent. The
	 * overwrite, create-folder and checkout checkboxes get no listener because they are only read
	 * in externalize.
	 */
	public void addControls(Composite parent) {
		// Help
		parent.setToolTipText(getMessage("%TOOLTIP_PWPR_PAGE"));
		WorkbenchHelp.setHelp(parent, new DialogPageContextComputer(this,
				INFOPOP_PWPR_PAGE));
		// Everything in this block is skipped for the client scenario, leaving typeCombo_,
		// generateProxyCheckbox_, startWebProjectCheckbox_ and launchUDDICheckbox_ null.
		if (serverScenario_) {
			scenarioGroup_ = new Group(parent, SWT.NONE);
			Layout layout = new GridLayout();
			scenarioGroup_.setLayout(layout);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			scenarioGroup_.setText(getMessage("%GROUP_SCENARIO_SERVICE"));
			scenarioGroup_.setLayoutData(gd);
			scenarioGroup_
					.setToolTipText(getMessage("%TOOLTIP_PWPR_GROUP_SCENARIO_SERVICE"));
			WorkbenchHelp.setHelp(scenarioGroup_,
					new DialogPageContextComputer(this,
							INFOPOP_PWPR_GROUP_SCENARIO_SERVICE));
			// Two columns place the type label beside its combo.
			Composite comboComposite = new Composite(scenarioGroup_, SWT.NONE);
			GridLayout comboLayout = new GridLayout();
			comboLayout.numColumns = 2;
			comboComposite.setLayout(comboLayout);
			comboComposite.setLayoutData(new GridData(
					GridData.FILL_HORIZONTAL));

			typeLabel_ = new Label(comboComposite, SWT.WRAP);
			typeLabel_.setText(getMessage("%LABEL_WEBSERVICETYPE"));
			typeLabel_
					.setToolTipText(getMessage("%TOOLTIP_PWPR_COMBO_TYPE"));

			typeCombo_ = new Combo(comboComposite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			// A width hint keeps the combo at a usable minimum width even when its items are
			// short.
			gd.widthHint = 256;
			typeCombo_.setLayoutData(gd);
			typeCombo_.addListener(SWT.Modify, this);
			typeCombo_.setToolTipText(getMessage("%TOOLTIP_PWPR_COMBO_TYPE"));
			WorkbenchHelp.setHelp(typeCombo_, new DialogPageContextComputer(
					this, INFOPOP_PWPR_COMBO_TYPE));
			WebServiceServerRuntimeTypeRegistry registryService = WebServiceServerRuntimeTypeRegistry
					.getInstance();
			// Items are labels; refreshTypeCombo and processTypeComboSelection translate between
			// these labels and type IDs through the same registry.
			typeCombo_.setItems(registryService.getWebServiceTypeNames());

			Composite startComposite = new Composite(scenarioGroup_, SWT.NONE);
			GridLayout startLayout = new GridLayout();
			startComposite.setLayout(startLayout);
			startComposite.setLayoutData(new GridData(
					GridData.FILL_HORIZONTAL));

			startWebProjectCheckbox_ = new Button(startComposite, SWT.CHECK);
			startWebProjectCheckbox_
					.setText(getMessage("%BUTTON_START_WEB_PROJECT"));
			startWebProjectCheckbox_.addListener(SWT.Selection, this);
			startWebProjectCheckbox_
					.setToolTipText(getMessage("%TOOLTIP_PWPR_CHECKBOX_START_WEB_PROJECT"));
			WorkbenchHelp
					.setHelp(startWebProjectCheckbox_,
							new DialogPageContextComputer(
									this,
									INFOPOP_PWPR_CHECKBOX_START_WEB_PROJECT));

			launchUDDICheckbox_ = new Button(startComposite, SWT.CHECK);
			launchUDDICheckbox_
					.setText(getMessage("%BUTTON_WS_PUBLISH"));
			launchUDDICheckbox_.addListener(SWT.Selection, this);
			launchUDDICheckbox_
					.setToolTipText(getMessage("%TOOLTIP_PWPB_CHECKBOX_WS_LAUNCH"));
			WorkbenchHelp.setHelp(launchUDDICheckbox_,
					new DialogPageContextComputer(this,
							INFOPOP_PWPR_CHECKBOX_LAUNCH_WS));

			// checkbox group - generate proxy related
			Composite proxyGenerationCheckboxComposite = new Composite(parent,
					SWT.NONE);
			// This composite hangs off parent rather than scenarioGroup_, so the generate-proxy
			// checkbox sits outside the scenario group.
			proxyGenerationCheckboxComposite.setLayout(new GridLayout());
			GridData d1 = new GridData(GridData.FILL_HORIZONTAL);
			proxyGenerationCheckboxComposite.setLayoutData(d1);

			// checkbox - generate client proxy
			generateProxyCheckbox_ = new Button(
					proxyGenerationCheckboxComposite, SWT.CHECK);
			generateProxyCheckbox_
					.setText(getMessage("%BUTTON_GENERATE_PROXY"));
			generateProxyCheckbox_.addListener(SWT.Selection, this);
			generateProxyCheckbox_
					.setToolTipText(getMessage("%TOOLTIP_PWPR_CHECKBOX_GENERATE_PROXY"));
			WorkbenchHelp.setHelp(generateProxyCheckbox_,
					new DialogPageContextComputer(this,
							INFOPOP_PWPR_CHECKBOX_GENERATE_PROXY));
		}
		Group clientGroup = new Group(parent, SWT.NONE);
		Layout clientLayout = new GridLayout();
		clientGroup.setLayout(clientLayout);
		GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
		clientGroup.setText(getMessage("%GROUP_SCENARIO_CLIENT"));
		clientGroup.setLayoutData(gd1);
		clientGroup
				.setToolTipText(getMessage("%TOOLTIP_PWPR_GROUP_SCENARIO_CLIENT"));
		WorkbenchHelp.setHelp(clientGroup, new DialogPageContextComputer(this,
				INFOPOP_PWPR_GROUP_SCENARIO_CLIENT));

		Composite clientComposite = new Composite(clientGroup, SWT.NONE);
		// Zero margins let the nested label and combo line up with the group's other contents.
		Layout clientCompositeLayout = new GridLayout();
		((GridLayout) clientCompositeLayout).marginHeight = 0;
		((GridLayout) clientCompositeLayout).marginWidth = 0;
		((GridLayout) clientCompositeLayout).numColumns = 2;
		clientComposite.setLayout(clientCompositeLayout);
		clientComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Label clientTypeLabel = new Label(clientComposite, SWT.WRAP);
		clientTypeLabel.setText(getMessage("%LABEL_WEBSERVICECLIENTTYPE"));
		clientTypeLabel.setToolTipText(getMessage("%TOOLTIP_PWPR_COMBO_CLIENTTYPE"));
		clientTypeCombo_ = new Combo(clientComposite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 256;
		clientTypeCombo_.setLayoutData(gd);
		clientTypeCombo_.addListener(SWT.Modify, this);
		clientTypeCombo_.setToolTipText(getMessage("%TOOLTIP_PWPR_COMBO_CLIENTTYPE"));
		WorkbenchHelp.setHelp(clientTypeCombo_, new DialogPageContextComputer(this, INFOPOP_PWPR_COMBO_CLIENTTYPE));
		WebServiceClientTypeRegistry clientTypeRegistryService =  WebServiceClientTypeRegistry.getInstance(); 
		// Selection among these names happens in refreshTypeCombo, from the model's proxySelected
		// value or the Java client default.
		clientTypeCombo_.setItems(clientTypeRegistryService.getWebServiceClientTypeNames());
		
		Composite testProxyCheckboxComposite = new Composite(clientGroup,
				SWT.NONE);
		testProxyCheckboxComposite.setLayout(new GridLayout());
		testProxyCheckboxComposite.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		// checkbox - test proxy
		testProxyCheckbox_ = new Button(testProxyCheckboxComposite, SWT.CHECK);
		testProxyCheckbox_.setText(getMessage("%BUTTON_TEST_PROXY"));
		// This default and the two that follow hold only until internalize overwrites them from
		// the model or resource context.
		testProxyCheckbox_.setSelection(false);
		testProxyCheckbox_.addListener(SWT.Selection, this);
		testProxyCheckbox_
				.setToolTipText(getMessage("%TOOLTIP_PWPR_CHECKBOX_TEST_PROXY"));
		WorkbenchHelp.setHelp(testProxyCheckbox_,
				new DialogPageContextComputer(this,
						INFOPOP_PWPR_CHECKBOX_TEST_PROXY));

		// checkbox group
		Composite checkboxComposite = new Composite(parent, SWT.NONE);
		checkboxComposite.setLayout(new GridLayout());
		checkboxComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// checkbox - overwrite files
		overwriteFilesCheckbox_ = new Button(checkboxComposite, SWT.CHECK);
		overwriteFilesCheckbox_.setText(getMessage("%BUTTON_OVERWRITE_FILES"));
		overwriteFilesCheckbox_.setSelection(false);
		overwriteFilesCheckbox_
				.setToolTipText(getMessage("%TOOLTIP_PWPR_CHECKBOX_OVERWRITE_FILES"));
		WorkbenchHelp.setHelp(overwriteFilesCheckbox_,
				new DialogPageContextComputer(this,
						INFOPOP_PWPR_CHECKBOX_OVERWRITE_FILES));

		// checkbox - create folders
		createFoldersCheckbox_ = new Button(checkboxComposite, SWT.CHECK);
		createFoldersCheckbox_.setText(getMessage("%BUTTON_CREATE_FOLDERS"));
		createFoldersCheckbox_.setSelection(true);
		createFoldersCheckbox_
				.setToolTipText(getMessage("%TOOLTIP_PWPR_CHECKBOX_CREATE_FOLDERS"));
		WorkbenchHelp.setHelp(createFoldersCheckbox_,
				new DialogPageContextComputer(this,
						INFOPOP_PWPR_CHECKBOX_CREATE_FOLDERS));
		
		// checkbox - checkout files
		checkoutFilesCheckbox_ = new Button(checkboxComposite, SWT.CHECK);
		checkoutFilesCheckbox_
				.setText(getMessage("%BUTTON_CHECKOUT_FILES"));
		checkoutFilesCheckbox_.setSelection(false);
		checkoutFilesCheckbox_
				.setToolTipText(getMessage("%TOOLTIP_PWPR_CHECKBOX_CHECKOUT_FILES"));
		WorkbenchHelp.setHelp(checkoutFilesCheckbox_,
				new DialogPageContextComputer(this,
						INFOPOP_PWPR_CHECKBOX_CHECKOUT_FILES));
	}

	/**
	 * Order matters: the initial selection must be captured before refreshTypeCombo, which infers
	 * a type from it and sets webServiceType_; refreshCheckboxStates must follow the checkbox
	 * loads because enablement depends on their selections; the last block needs webServiceType_
	 * already resolved.
	 */
	public void internalize() {

		Log.write(this, "internalize", 0, "");
		WebServiceElement model = WebServiceElement
				.getWebServiceElement(getModel());
		initialSelection_ = null;
		IWizard wizard = getWizard();
		// Any other wizard type leaves initialSelection_ null, so type inference then has nothing
		// to go on.
		if (wizard instanceof WebServiceWizard)
			initialSelection_ = ((WebServiceWizard) wizard).getSelection();
		refreshTypeCombo();
		if (typeCombo_ != null) {
			String webservicename = getMessage("%WEBSERVICETYPE_NAME_WSDL");
			// A WSDL URL in the model forces the combo onto the WSDL type label, overriding
			// whatever refreshTypeCombo chose.
			String wsdlUrl = model.getUDDILaunchWSWizardWsdlUrl();
			if (wsdlUrl != null) {
				String items[] = typeCombo_.getItems();

				for (int i = 0; i < items.length; i++) {
					if (items[i].equals(webservicename)) {
						typeCombo_.select(i);
						break;
					}

				}
			}
		}

		testProxyCheckbox_.setSelection(model.isTestProxyEnabled());
		if (generateProxyCheckbox_ != null)
			generateProxyCheckbox_.setSelection(model.isProxyCodegenEnabled());
		if (startWebProjectCheckbox_ != null) {
			startWebProjectCheckbox_.setSelection(model
					.isWebProjectStartupRequested());
		}

		if (launchUDDICheckbox_ != null) {
			launchUDDICheckbox_.setSelection(model.isUddiLaunchEnabled());
		}

		refreshCheckboxStates();

		// The wizard must be a TaskWizard for this cast to succeed.
		resourceContext_ = ((TaskWizard) getWizard())
				.getResourceContext();

		overwriteFilesCheckbox_
				.setSelection(resourceContext_.isOverwriteFilesEnabled());
		createFoldersCheckbox_.setSelection(resourceContext_
				.isCreateFoldersEnabled());
		
		checkoutFilesCheckbox_.setSelection(resourceContext_
				.isCheckoutFilesEnabled());

		// When the model has no server type ID, the registry default for the chosen type is used;
		// that ID is paired with the type's default runtime and the model's type ID to look up a
		// runtime type name, which is stored back in the model.
		if (typeCombo_ != null && webServiceType_ != null) {
			WebServiceServerRuntimeTypeRegistry registryService = WebServiceServerRuntimeTypeRegistry
					.getInstance();
			String serverTypeID = model.getServiceServerTypeID();
			if (serverTypeID == null)
				serverTypeID = registryService
						.getDefaultServerValueFor(webServiceType_.getId());

			model
					.setWebServiceServerRuntimeType(registryService
							.getWebServiceServerRuntimeTypeName(serverTypeID,
									registryService
											.getDefaultRuntimeValueFor(webServiceType_
													.getId()), model
											.getWebServiceType()));
		}
	}

	/**
	 * Proxy generation, test proxy and the launch checkbox are stored ANDed with their enabled
	 * state, so a checked but disabled box counts as false. For example, with start web project
	 * unchecked, generate proxy is disabled and the model gets proxy codegen false even if it is
	 * ticked.
	 */
	public void externalize() {

		Log.write(this, "externalize", 0, "");
		WebServiceElement model = WebServiceElement
				.getWebServiceElement(getModel());

		// No resolved type writes a null type ID rather than keeping the model's previous one.
		model.setWebServiceType(webServiceType_ == null ? null : webServiceType_.getId());
		model
				.setTestProxyEnabled(testProxyCheckbox_.getEnabled()
						&& testProxyCheckbox_.getSelection());

		// The file-handling options go to the shared resource context, not the model.
		resourceContext_.setOverwriteFilesEnabled(overwriteFilesCheckbox_
				.getSelection());
		resourceContext_.setCreateFoldersEnabled(createFoldersCheckbox_
				.getSelection());
		resourceContext_.setCheckoutFilesEnabled(checkoutFilesCheckbox_
				.getSelection());

		if (generateProxyCheckbox_ != null) {
			model
					.setProxyCodegenEnabled(generateProxyCheckbox_
							.getEnabled()
							&& generateProxyCheckbox_.getSelection());
		} else if (!serverScenario_) {
			// the client scenario always generates the proxy
			model.setProxyCodegenEnabled(true);
		}

		// Stored as is because this page never disables this checkbox.
		if (startWebProjectCheckbox_ != null) {
			model.setWebProjectStartupRequested(startWebProjectCheckbox_
					.getSelection());
		}

		if (launchUDDICheckbox_ != null) {
			model.setUddiLaunchEnabled(launchUDDICheckbox_.getEnabled()
					&& launchUDDICheckbox_.getSelection());
		}

	}

	/**
	 * The type label is chosen by priority: the model's type ID converted to its label, else the
	 * first type supported by the initial selection, else none, which clears the combo. The client
	 * combo takes the model's proxySelected label or the Java client default. The final call then
	 * syncs both combos back into the model.
	 */
	private void refreshTypeCombo() {

		WebServiceElement model = WebServiceElement
				.getWebServiceElement(getModel());

		if (typeCombo_ != null) {
			WebServiceServerRuntimeTypeRegistry registryService = WebServiceServerRuntimeTypeRegistry
					.getInstance();
			String modelTypeLabel = model.getWebServiceType();
			// The model holds a type ID while the combo holds labels, so the ID is converted
			// through the registry.
			if (modelTypeLabel != null)
				modelTypeLabel = registryService.getWebServiceTypeById(
						model.getWebServiceType()).getLabel();
			if (initialSupportedTypes_ == null)
				initialSupportedTypes_ = registryService
						.getWebServiceTypeBySelection(initialSelection_);
			if (modelTypeLabel == null || modelTypeLabel.equals("")) {
				// Only index 0 of the supported types is used as the default.
				modelTypeLabel = initialSupportedTypes_ == null ? null
						: registryService.getWebServiceTypeById(
								initialSupportedTypes_[0]).getLabel();
			}
			if (modelTypeLabel != null && !modelTypeLabel.equals("")) {
				// If the label is not among the items, indexOf gives -1, which Combo.select
				// ignores, leaving the current selection in place.
				int selIdx = typeCombo_.indexOf(modelTypeLabel);
				typeCombo_.select(selIdx);
			} else {
				// no type known - clear the combo text
				typeCombo_.setText("");
			}

		}
		//sync up proxy client type combo with the model
		if (clientTypeCombo_ != null) {
			String modelClientTypeLabel = model.getProxySelected();
			if (modelClientTypeLabel != null && !modelClientTypeLabel.equals("")) {
				int selIdx = clientTypeCombo_.indexOf(modelClientTypeLabel);
				clientTypeCombo_.select(selIdx);
			} else {
				// Java is the default client type when the model names none.
				int selIdx = clientTypeCombo_.indexOf(getMessage("%WEBSERVICECLIENTTYPE_NAME_JAVA"));
				clientTypeCombo_.select(selIdx);
			}
		}

		processTypeComboSelection();
	}

	/**
	 * The type is resolved from the combo's visible label; an unknown label makes webServiceType_
	 * null and leaves the model's type unchanged. The client combo text is always copied to
	 * proxySelected, even when empty.
	 */
	private void processTypeComboSelection() {
		WebServiceElement model = WebServiceElement
		.getWebServiceElement(getModel());
		
		if (typeCombo_ != null) {
			WebServiceServerRuntimeTypeRegistry registryService = WebServiceServerRuntimeTypeRegistry
				.getInstance();
			webServiceType_ = registryService.getWebServiceTypeByLabel(typeCombo_
						.getText());
				
			if (webServiceType_ != null) {
				model.setWebServiceType(typeCombo_.getText() == null ? null : webServiceType_.getId());	
			} 
		}
		
		model.setProxySelected(clientTypeCombo_.getText());
	}

	/**
	 * Only combo changes need a model sync; every event, including checkbox clicks, re-derives
	 * enablement and revalidates so the page status tracks the widgets.
	 */
	public void handleEvent(Event e) {
		if ((typeCombo_ != null && typeCombo_ == e.widget)
				|| (clientTypeCombo_ != null && clientTypeCombo_ == e.widget)) {
			processTypeComboSelection();
		}

		refreshCheckboxStates();

		validatePageToStatus();
	}

	/**
	 * Enablement forms a chain: start web project enables generate proxy and the launch checkbox,
	 * and start plus generate enables test proxy and the client combo. Example: start checked and
	 * generate unchecked enables generate and launch but disables test and the client combo. In
	 * the client scenario, test proxy and the client combo are always enabled.
	 */
	private void refreshCheckboxStates() {
		if (startWebProjectCheckbox_ != null) {
			boolean selected = startWebProjectCheckbox_.getSelection();
			generateProxyCheckbox_.setEnabled(selected);
			launchUDDICheckbox_.setEnabled(selected);

			selected = selected && generateProxyCheckbox_.getSelection();
			testProxyCheckbox_.setEnabled(selected);
			clientTypeCombo_.setEnabled(selected);
		} else {
			testProxyCheckbox_.setEnabled(true);
			clientTypeCombo_.setEnabled(true);
		}
	}

	/**
	 * Checks run in order: a server scenario with no resolved type fails with an empty message; a
	 * client type is then required whenever a proxy will be generated, which the client scenario
	 * always does; otherwise the status is OK.
	 */
	protected IStatus getPageStatus() {
		if (serverScenario_ && webServiceType_ == null) {
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption.ui", 0, "", null);
		}

		if (((generateProxyCheckbox_ != null && generateProxyCheckbox_.getSelection()) || !serverScenario_) && 
				"".equals(clientTypeCombo_.getText())) {
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption.ui", 0, 
					getMessage("%PROXY_NOT_SELECTED"), null);
		}
		
		return new Status(IStatus.OK, "com.ibm.etools.webservice.consumption.ui", 0, "", null);
	}

	/**
	 * Together with cachedResult_, remembers the last registry validity answer so canFinish can
	 * return it without asking again when the key matches.
	 */
	private String cachedWebServiceType_;

	private boolean cachedResult_;

	/**
	 * Returns false without a resolved type, when the type itself cannot finish, or when the model
	 * has no service project; otherwise the answer is whether the registry accepts the initial
	 * selection for the chosen type ID.
	 */
	public boolean canFinish() {
		if (webServiceType_ == null || !webServiceType_.getCanFinish()) {
			return false;
		}

		WebServiceElement originalModel = WebServiceElement
				.getWebServiceElement(getModel());

		if (originalModel.getServiceProject() == null) {
			return false;
		}

		if (cachedWebServiceType_ != null
				&& cachedWebServiceType_.equals(webServiceType_.getId())) {
			return cachedResult_;
		}

		cachedWebServiceType_ = webServiceType_.getLabel();
		WebServiceServerRuntimeTypeRegistry registryService = WebServiceServerRuntimeTypeRegistry
				.getInstance();
		cachedResult_ = registryService
				.isInitialSelectionValidForChosenType(initialSelection_,
						webServiceType_.getId());

		return cachedResult_;
	}

	/**
	 * Task that processes the web selection for this wizard.
	 */
	public static class WebServiceTypeProcessorTask extends Task {

		/**
		 * Being nested, the task reads the page's private webServiceType_ and initialSelection_
		 * directly, at execution time rather than at construction.
		 */
		private final WebServiceProjectPage page;

		/**
		 * Construct a new instance based on the page passed in.
		 * 
		 * @param p
		 *            The page.
		 */
		public WebServiceTypeProcessorTask(WebServiceProjectPage p) {
			// The task is created with an empty name and description.
			super("", "");
			page = p;
		}

		/**
		 * @see com.ibm.etools.webservice.command.Task#execute()
		 */
		public void execute() {

			// Nothing happens when no type is resolved. The runtime type is built from the
			// registry's default server and runtime for the type, not from the server type stored
			// in the model by internalize.
			IWebServiceType wt = page.webServiceType_;
			WebServiceServerRuntimeTypeRegistry registryService = WebServiceServerRuntimeTypeRegistry
					.getInstance();

			if (wt != null) {
				WebServiceServerRuntimeType wssrt = registryService.getWebServiceServerRuntimeType(
						registryService.getDefaultServerValueFor(wt.getId()),
						registryService.getDefaultRuntimeValueFor(wt.getId()),
						wt.getId());
				IStructuredSelection selection = page.initialSelection_;
				Log.write(this, "execute", 0, "wssrt=" + wssrt);
				// The status from processSelection is reported only when the runtime type supplies
				// no handler task; when it does, the handler task runs instead and this status is
				// not reported.
				IStatus status = wssrt.processSelection(selection);

				Task taskResult = wssrt.getSelectionHandlerTask(selection);
				if (taskResult == null) {
					getStatusMonitor().reportStatus(status);
				} else {
					executeTask(taskResult);
				}
			}

		}

		/**
		 * This task offers no command-line form, and writeCommandLine accordingly writes nothing.
		 */
		public boolean hasCommandLine() {
			return false;
		}

		public void writeCommandLine(OutputStream out) {
		}

	}

}
