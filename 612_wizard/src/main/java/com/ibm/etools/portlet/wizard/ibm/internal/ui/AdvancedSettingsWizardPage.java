/*
 * Builds a wizard page of advanced portlet options in four groups (the SSO, BP, cache and Web2
 * groups) plus a notice label, and binds each option widget to an
 * IPortletAPIExtensionDataModelProperties entry of the page's IDataModel. createTopLevelComposite
 * creates every widget once, but the bindings are made in syncControls, which runs only when
 * setVisible(true) is called. On each showing, setVisible asks the DisplayController which groups
 * apply to the current model, hides the others, reorders a hidden SSO or BP group to the end and
 * lays the page out again. The controller can be swapped through setDisplayController, and the new
 * rules apply from the next showing.
 */
package com.ibm.etools.portlet.wizard.ibm.internal.ui;

import com.ibm.etools.portlet.wizard.ibm.nls.WizardUI;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class AdvancedSettingsWizardPage extends DataModelWizardPage {

	/**
	 * Decides, for a given data model, which groups setVisible shows; each method is asked again
	 * every time the page becomes visible, so its answer can follow changes made on earlier pages.
	 */
	public interface DisplayController {
		boolean isCVEnabled(IDataModel model);

		boolean isBPEnabled(IDataModel model);

		boolean isCacheEnabled(IDataModel model);

		boolean isWeb2Enabled(IDataModel model);
	}

	/**
	 * Shown only when the BP, CV and cache checks all return false; the Web2 check plays no part
	 * in it.
	 */
	private Label noSupport;

	/**
	 * Kept as fields so setVisible can show or hide each group and sortControls can reorder them
	 * after creation.
	 */
	private Group ssoGroup;

	private Group bpGroup;

	private Group cacheGroup;

	private Group web2Group;

	/**
	 * Widgets kept as fields because syncControls binds them to data-model properties after
	 * createTopLevelComposite has built them.
	 */
	private Button ssoEnableButton;

	private Button bpEnableButton;

	private Button cacheEnableButton;

	private Button showPasswordButton;

	private Button taskButton;

	private Button procInitButton;

	private Button web2EnableButton;

	private Text templateName;

	private Text slotName;

	private Label slotNameLabel;

	private Label templateNameLabel;

	/**
	 * Holds the default rules set in the constructor until setDisplayController replaces it; only
	 * setVisible consults it.
	 */
	private DisplayController controller;

	public AdvancedSettingsWizardPage(IDataModel model, String pageID) {
		super(model, pageID);
		setTitle(WizardUI.AdvancedSettingsWizardPage_0);
		setDescription(WizardUI.AdvancedSettingsWizardPage_1);
		setImageDescriptor(null);
		// Default rules: the BP and CV groups are always shown; the cache and Web2 groups depend
		// on the selected portlet API and, for Web2, the target runtime.
		this.controller = new DisplayController() {
			public boolean isBPEnabled(IDataModel model) {
				return true;
			}

			public boolean isCVEnabled(IDataModel model) {
				return true;
			}
			public boolean isCacheEnabled(IDataModel model) {
				// For example, an API of "JSR286" gives true, while null or any other string gives
				// false.
				String portletAPI = PortletDataModelUtil.getStringProperty(model, "IPortletCreationDataModelProperties.SELECTED_PORTLET_API");				
				if(portletAPI != null && (portletAPI.equals("JSR168") || portletAPI.equals("JSR286")))
					return true;
				return false;
			}
			
			public boolean isWeb2Enabled(IDataModel model) {
				IRuntime runtime = PortletDataModelUtil.getTargetRuntime(model);
				String portletAPI = PortletDataModelUtil.getStringProperty(model, "IPortletCreationDataModelProperties.SELECTED_PORTLET_API");			
				// Checks run in order: a runtime that is not a portal project gives false before
				// the API is looked at; a portal runtime for which isPortal61Project is false
				// gives false; a portal 6.1 runtime with API "JSR168" gives true.
				if (PortalversionUtil.isPortalProject(runtime)) {
					boolean isPortal61Project = PortalversionUtil.isPortal61Project(runtime); 
					boolean JSR168PortletAPI = "JSR168".equals(portletAPI);
					boolean JSR286PortletAPI = "JSR286".equals(portletAPI);
					if (!isPortal61Project)
						return false;
					if (!(JSR168PortletAPI || JSR286PortletAPI))
						return false;
					
					return true;
				}
				else{
					return false;
				}
			}
		};

	}

	public void setDisplayController(DisplayController controller) {
		this.controller = controller;
	}

	public DisplayController getDisplayController() {
		return this.controller;
	}

	/**
	 * Names of the two properties the base page validates for this page: the slot name and the BP
	 * template.
	 */
	protected String[] getValidationPropertyNames() {
		return new String[] {
				"IPortletAPIExtensionDataModelProperties.CV_SLOT_NAME",
				"IPortletAPIExtensionDataModelProperties.BP_TEMPLATE" };
	}

	/**
	 * Creates the notice label and the groups in this order, which is their first top-to-bottom
	 * order in the GridLayout; all start visible until setVisible runs, and the help context id
	 * attaches page help to the whole composite.
	 */
	protected Composite createTopLevelComposite(Composite parent) {

		Composite parentComposite = new Composite(parent, SWT.NONE);
		parentComposite.setLayout(new GridLayout());

		parentComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		this.noSupport = new Label(parentComposite, SWT.NONE);
		noSupport.setText(WizardUI.AdvancedSettingsWizardPage_2);
		noSupport.setLayoutData(new GridData());

		this.createSingleSignOnGroup(parentComposite);

		this.createBusinessProcessGroup(parentComposite);

		this.createCacheGroup(parentComposite);
		
		this.createWeb2Group(parentComposite);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(parentComposite,
				"com.ibm.etools.portlet.wizard.advancedSettings");

		parentComposite.setFocus();
		return parentComposite;
	}

	/**
	 * Everything below the enable checkbox starts disabled: four radios that write CV_SLOT_TYPE,
	 * the slot-name row and the show-password checkbox.
	 */
	protected Control createSingleSignOnGroup(Composite parent) {
		this.ssoGroup = new Group(parent, SWT.NONE);
		this.ssoGroup.setLayout(new GridLayout());

		this.ssoGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.ssoGroup.setText(WizardUI.AdvancedSettingsWizardPage_SSO);

		this.ssoEnableButton = new Button(this.ssoGroup, SWT.CHECK);
		this.ssoEnableButton.setText(WizardUI.AdvancedSettingsWizardPage_EnableSSO);
		this.ssoEnableButton.setLayoutData(new GridData());

		Composite ssoComp = new Composite(this.ssoGroup, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// The 20-pixel indent sets the options under the enable checkbox.
		data.horizontalIndent = 20;

		ssoComp.setLayoutData(data);
		ssoComp.setLayout(new GridLayout());

		final Button privateButton = new Button(ssoComp, SWT.RADIO);
		privateButton.setText(WizardUI.AdvancedSettingsWizardPage_PrivateSlot);
		privateButton.setLayoutData(new GridData());
		// The private radio starts selected, but nothing is written to the model until a selection
		// event fires.
		privateButton.setSelection(true);
		privateButton.setEnabled(false);
		privateButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Each radio writes its own slot-type code: private 0, shared 1, admin 2, system
				// 3; clicking shared, for example, sets CV_SLOT_TYPE to 1.
				PortletDataModelUtil.setIntProperty(getDataModel(),
						"IPortletAPIExtensionDataModelProperties.CV_SLOT_TYPE",
						0);
			}
		});

		final Button sharedButton = new Button(ssoComp, SWT.RADIO);
		sharedButton.setText(WizardUI.AdvancedSettingsWizardPage_SharedSlot);
		sharedButton.setLayoutData(new GridData());
		sharedButton.setEnabled(false);
		sharedButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				PortletDataModelUtil.setIntProperty(getDataModel(),
						"IPortletAPIExtensionDataModelProperties.CV_SLOT_TYPE",
						1);
			}
		});

		final Button adminButton = new Button(ssoComp, SWT.RADIO);
		adminButton.setText(WizardUI.AdvancedSettingsWizardPage_AdminSlot);
		adminButton.setLayoutData(new GridData());
		adminButton.setEnabled(false);
		adminButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				PortletDataModelUtil.setIntProperty(getDataModel(),
						"IPortletAPIExtensionDataModelProperties.CV_SLOT_TYPE",
						2);
			}
		});

		final Button systemButton = new Button(ssoComp, SWT.RADIO);
		systemButton.setText(WizardUI.AdvancedSettingsWizardPage_SystemSlot);
		systemButton.setLayoutData(new GridData());
		systemButton.setEnabled(false);
		systemButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				PortletDataModelUtil.setIntProperty(getDataModel(),
						"IPortletAPIExtensionDataModelProperties.CV_SLOT_TYPE",
						3);
			}
		});

		Composite slotNameComp = new Composite(ssoComp, SWT.NONE);
		slotNameComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		slotNameComp.setLayout(new GridLayout(2, false));

		this.slotNameLabel = new Label(slotNameComp, SWT.NONE);
		this.slotNameLabel
				.setText(WizardUI.AdvancedSettingsWizardPage_SlotName);
		this.slotNameLabel.setLayoutData(new GridData());
		this.slotNameLabel.setEnabled(false);

		this.slotName = new Text(slotNameComp, SWT.SINGLE | SWT.BORDER);
		this.slotName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.slotName.setEnabled(false);

		this.showPasswordButton = new Button(ssoComp, SWT.CHECK);
		this.showPasswordButton
				.setText(WizardUI.AdvancedSettingsWizardPage_ShowPassword);
		this.showPasswordButton.setLayoutData(new GridData());
		this.showPasswordButton.setEnabled(false);
		// This listener is added last because its anonymous class uses the four radio locals,
		// which must already be declared; toggling the checkbox enables or disables only those
		// radios.
		this.ssoEnableButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				boolean ssoEnabled = ssoEnableButton.getSelection();
				privateButton.setEnabled(ssoEnabled);
				sharedButton.setEnabled(ssoEnabled);
				adminButton.setEnabled(ssoEnabled);
				systemButton.setEnabled(ssoEnabled);
			}
		});
		return this.ssoGroup;
	}

	/**
	 * The BP group has an enable checkbox, task and process-init radios with task preselected, and
	 * an indented template-name row; all but the checkbox start disabled, and the radios and text
	 * are bound in syncControls rather than through listeners here.
	 */
	protected Control createBusinessProcessGroup(Composite parent) {
		this.bpGroup = new Group(parent, SWT.NONE);
		this.bpGroup.setLayout(new GridLayout());

		this.bpGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.bpGroup.setText(WizardUI.AdvancedSettingsWizardPage_BP);

		this.bpEnableButton = new Button(bpGroup, SWT.CHECK);
		this.bpEnableButton
				.setText(WizardUI.AdvancedSettingsWizardPage_EnableBP);
		GridData data = new GridData();
		this.bpEnableButton.setLayoutData(data);

		Composite bpComp = new Composite(this.bpGroup, SWT.NONE);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = 20;
		bpComp.setLayoutData(data);
		bpComp.setLayout(new GridLayout());

		this.taskButton = new Button(bpComp, SWT.RADIO);
		this.taskButton.setText(WizardUI.AdvancedSettingsWizardPage_TaskProc);
		data = new GridData();
		this.taskButton.setLayoutData(data);
		this.taskButton.setSelection(true);
		this.taskButton.setEnabled(false);

		this.procInitButton = new Button(bpComp, SWT.RADIO);
		this.procInitButton
				.setText(WizardUI.AdvancedSettingsWizardPage_ProcessInit);
		data = new GridData();
		this.procInitButton.setLayoutData(data);
		this.procInitButton.setEnabled(false);

		Composite templateNameComp = new Composite(bpComp, SWT.NONE);

		data = new GridData(GridData.FILL_HORIZONTAL);
		// A second 20-pixel indent nests the template row beneath the radios.
		data.horizontalIndent = 20;
		templateNameComp.setLayoutData(data);

		templateNameComp.setLayout(new GridLayout(2, false));

		this.templateNameLabel = new Label(templateNameComp, SWT.NONE);
		this.templateNameLabel
				.setText(WizardUI.AdvancedSettingsWizardPage_TemplateName);
		this.templateNameLabel.setLayoutData(new GridData());
		this.templateNameLabel.setEnabled(false);

		this.templateName = new Text(templateNameComp, SWT.SINGLE | SWT.BORDER);
		this.templateName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.templateName.setEnabled(false);

		return this.bpGroup;
	}

	/**
	 * The cache group, like the Web2 group below, holds only an enable checkbox, which
	 * syncControls binds.
	 */
	protected Control createCacheGroup(Composite parent) {
		this.cacheGroup = new Group(parent, SWT.NONE);
		this.cacheGroup.setLayout(new GridLayout());

		this.cacheGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.cacheGroup.setText(WizardUI.AdvancedSettingsWizardPage_Cache);

		this.cacheEnableButton = new Button(cacheGroup, SWT.CHECK);
		this.cacheEnableButton
				.setText(WizardUI.AdvancedSettingsWizardPage_EnableCache);
		GridData data = new GridData();
		this.cacheEnableButton.setLayoutData(data);

		return this.cacheGroup;
	}
	protected Control createWeb2Group(Composite parent) {
		this.web2Group = new Group(parent, SWT.NONE);
		this.web2Group.setLayout(new GridLayout());

		this.web2Group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.web2Group.setText(WizardUI.AdvancedSettingsWizardPage_Web2);

		this.web2EnableButton = new Button(web2Group, SWT.CHECK);
		this.web2EnableButton
				.setText(WizardUI.AdvancedSettingsWizardPage_EnableWeb2);
		GridData data = new GridData();
		this.web2EnableButton.setLayoutData(data);

		return this.web2Group;
	}
	/**
	 * Binds each widget to its property through the base page's synchHelper, so edits reach the
	 * data model and model values fill the widgets; each label passed in an array becomes a
	 * dependent control of its text field.
	 */
	private void syncControls() {
		synchHelper.synchCheckbox(this.ssoEnableButton,
				"IPortletAPIExtensionDataModelProperties.CV_ENABLE", null);
		synchHelper.synchText(this.slotName,
				"IPortletAPIExtensionDataModelProperties.CV_SLOT_NAME",
				new Control[] { this.slotNameLabel });
		synchHelper
				.synchCheckbox(this.showPasswordButton,
						"IPortletAPIExtensionDataModelProperties.CV_SHOW_PASSWORD",
						null);
		synchHelper.synchCheckbox(this.bpEnableButton,
				"IPortletAPIExtensionDataModelProperties.BP_ENABLE", null);
		synchHelper.synchRadio(this.taskButton,
				"IPortletAPIExtensionDataModelProperties.BP_TASK", null);
		synchHelper.synchRadio(this.procInitButton,
				"IPortletAPIExtensionDataModelProperties.BP_INIT", null);
		synchHelper.synchText(this.templateName,
				"IPortletAPIExtensionDataModelProperties.BP_TEMPLATE",
				new Control[] { this.templateNameLabel });
		synchHelper.synchCheckbox(this.cacheEnableButton,
				"IPortletAPIExtensionDataModelProperties.CACHE_ENABLE", null);
		synchHelper.synchCheckbox(this.web2EnableButton,
				"IPortletAPIExtensionDataModelProperties.WEB2_ENABLE", null);
	}

	/**
	 * Binding comes first so the widgets show model values; then visibility is set from the
	 * controller, the order is fixed and layout() recomputes positions, since changing visibility
	 * or child order alone does not move the widgets.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			this.syncControls();
			boolean bp = this.controller.isBPEnabled(getDataModel());
			boolean cv = this.controller.isCVEnabled(getDataModel());
			boolean cache = this.controller.isCacheEnabled(getDataModel());
			boolean web2= this.controller.isWeb2Enabled(getDataModel());
			// Under the default controller BP and CV are always true, so the notice stays hidden
			// even when cache is false for a non-JSR API.
			this.noSupport.setVisible(!bp && !cv && !cache);
			
			this.bpGroup.setVisible(bp);
			this.ssoGroup.setVisible(cv);
			this.cacheGroup.setVisible(cache);
			this.web2Group.setVisible(web2);
			this.sortControls();
			((Composite) getControl()).layout();
		}
	}

	/**
	 * Runs only when SSO or BP is hidden: the hidden one of the two (SSO when both are hidden) is
	 * moved last among the parent's children, so GridLayout places its empty slot after the shown
	 * groups instead of between them.
	 */
	private void sortControls() {
		if (!this.ssoGroup.getVisible() || !this.bpGroup.getVisible()) {
			if (this.ssoGroup.getVisible())
				this.bpGroup.moveBelow(null);
			else
				this.ssoGroup.moveBelow(null);
		}
	}
}
