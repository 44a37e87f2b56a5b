/*
 * Builds the first page of a new portlet project wizard: a scrollable page holding the inherited
 * project controls, a portlet settings group and an Advanced button. The group shows read-only
 * summary lines for the portlet configuration, the Web 2.0 features and device support, each next
 * to a button that opens a dialog. The dialogs and the facets dialog write into the shared
 * IDataModel and the faceted project working copy. After each dialog closes, the page pushes the
 * model flags into project facets, or facets into flags, and then rebuilds the summary lines. The
 * summaries read both the model and the working copy, so facet changes have to be applied before
 * the text refresh methods run.
 */
package com.ibm.etools.portlet.wizard.internal.newcomp;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;
import com.ibm.etools.portlet.wizard.internal.PortletFeaturesUtil;
import com.ibm.etools.portlet.wizard.internal.util.WASUtil;
import com.ibm.etools.portlet.wizard.nls.WizardMsg;
import com.ibm.etools.portlet.wizard.nls.WizardUI;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jst.servlet.ui.project.facet.WebProjectFirstPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.ui.dialogs.WorkingSetGroup;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.ui.internal.FacetsSelectionDialog;
import org.eclipse.wst.server.core.ServerCore;

/**
 * The page is its own SelectionListener for its push buttons; widgetSelected dispatches by
 * comparing the event widget with each button field.
 */
public class PortletComponentCreationPage extends WebProjectFirstPage implements SelectionListener {

	private Button CreatePortletButton;

	private Text portletNameTextbox;

	private Button advanced;

	private Button portletSettingsButton;

	private Button web20Button;

	private Text portletSettingsText;

	private Text web20Text;
	/**
	 * Scratch values overwritten by setConfigtext and setSmartphoneText: after setConfigtext they
	 * hold display labels, after setSmartphoneText the raw model values.
	 */
	String api ;
	String type;
	/**
	 * Feature support flags recomputed from the model by setWeb20text and by the runtime combo
	 * listener each time they run.
	 */
	boolean isClient;
	boolean isASA;
	boolean isAjaxDojo;
	String bridge;

	/**
	 * Working copy handed in by the wizard; this page adds and removes facets on it directly, and
	 * setWeb20text reads facet presence from it.
	 */
	private IFacetedProjectWorkingCopy fProjectWorkingCopy;
	private Text smartphoneText;
	private Button devicesButton;
	private Link helpLink;
	private boolean isStartServerLibertyRuntime;
	
	
	
	/**
	 * Only the reference to the working copy is stored, so facet edits made here act on the
	 * wizard's own working copy.
	 */
	public PortletComponentCreationPage(IDataModel model, String pageName, IFacetedProjectWorkingCopy facetedProjectWorkingCopy) {
		super(model, pageName);
		setTitle(WizardUI.PortletComponentCreationPage_ProjectSettingsTitle);
		setDescription(WizardUI.PortletComponentCreationPage_ProjectSettingsDesc);
		setImageDescriptor(PortletWizardPlugin.getImageDescriptor("icons/full/wizban/newpprj_wiz.gif")); //$NON-NLS-1$

		this.fProjectWorkingCopy = facetedProjectWorkingCopy;
	}

	
	/**
	 * Wraps the parent page's composite in a ScrolledComposite so the added group can scroll. The
	 * inherited controls are created as the scroller's child, then the portlet group and the
	 * Advanced button are appended. setSize runs last so the computed minimum size includes every
	 * child. The scroller, not the inner composite, is returned to the caller.
	 */
	protected Composite createTopLevelComposite(Composite parent) {
		ScrolledComposite sc = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		sc.setLayoutData(new GridData(GridData.FILL_BOTH));
		final Composite ret = super.createTopLevelComposite(sc);
		
		createPortletSettingsGroup(ret);
		
		createAdvancedButton(ret);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(ret,
		"com.ibm.etools.portlet.wizard.projectCreationBase"); //$NON-NLS-1$
		
		sc.setContent(ret);
		setSize(ret);
		
		return sc;
	}

	/**
	 * The minimum size is the content's preferred size, so scroll bars appear only when the window
	 * is smaller than that. The expand flags let the content stretch when the window is larger. A
	 * null composite is ignored.
	 */
	private void setSize(Composite composite) {
		if(composite != null) {
			Point minSize = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			composite.setSize(minSize);
			if(composite.getParent() instanceof ScrolledComposite) {
				ScrolledComposite sc = ((ScrolledComposite)composite.getParent());
				sc.setMinSize(minSize);
				sc.setExpandHorizontal(true);
				sc.setExpandVertical(true);
			}
		}
	}

	/**
	 * The empty label fills the first grid cell so the wrapping link starts in the next one.
	 * Clicking the link opens the fixed help address in an external browser.
	 */
	private void createLibertyHelpLink(Composite parent) {
		@SuppressWarnings("unused")
		Label spacerS = new Label(parent, SWT.NONE);
		helpLink = new Link(parent, SWT.WRAP);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		helpLink.setLayoutData(gd);
		helpLink.setText(WizardUI.PortletComponentCreationPage_LibertyHelp);
		
		helpLink.addListener(SWT.Selection, new Listener() {
			
			public void handleEvent(Event event) {
				String linkHref = "http://help.example/portlet/install_portlet_container_serving_features.html";
				openHelpLink(linkHref);
			}
		});
	}

	/**
	 * Failures to build the URL or to open the external browser are only logged; the user sees no
	 * message.
	 */
	private void openHelpLink(String linkHref) {
		IWorkbenchBrowserSupport browserSupport = null;
		browserSupport = PlatformUI.getWorkbench().getBrowserSupport();
		try {
			IWebBrowser iWebBrowser = browserSupport.getExternalBrowser();
			iWebBrowser.openURL(new URL(encodeUrlForSpaces(linkHref.toCharArray())));
		} catch (MalformedURLException e) {
			PortletWizardPlugin.getLogger().logError(e);
		} catch (PartInitException e) {
			PortletWizardPlugin.getLogger().logError(e);
		}
	}

	/**
	 * Replaces each space with %20 and copies every other character unchanged, for example "a b"
	 * becomes "a%20b". The buffer starts at the input length and grows as encodings are added.
	 */
	private String encodeUrlForSpaces(char inputHref[]) {
		StringBuffer sBuffer = new StringBuffer(inputHref.length);
		for(int i = 0; i<inputHref.length; i++) {
			if(inputHref[i] != ' ') {
				sBuffer.append(inputHref[i]);
			} else {
				sBuffer.append("%20");
			}
		}
		return sBuffer.toString();
	}

	/**
	 * Empty override, so this page adds nothing where the parent would build its preset panel.
	 */
	protected void createPresetPanel(Composite top) {
	}

	/**
	 * Returns false until createAdvancedButton has created the button.
	 */
	public boolean isUseAdvanced() {
		if (advanced != null) {
			return advanced.getSelection();
		}
		return false;
	}

	/**
	 * @param area the area to add the advanced button
	 */
	private void createAdvancedButton(Composite area) {
		// A push button whose clicks reach widgetSelected and then handleAdvancedSelection.
		advanced = new Button(area, SWT.PUSH);
		GridData data = new GridData(SWT.LEFT, SWT.END, false, false);
		data.horizontalIndent=10;
		advanced.setLayoutData(data);
		
		advanced.setText(WizardUI.PortletComponentCreationPage_ShowAdvanced);
		advanced.addSelectionListener(this);
	}


	/**
	 * In the group's three-column grid the label takes one column and the text takes two, so the
	 * pair fills one row. synchText binds the text to the PORTLET_BASE property, with the label
	 * passed as a dependent control.
	 */
	protected void createNameGroup(Composite parent) {
		
		Label portletNameLabel = new Label(parent, SWT.NONE);
		portletNameLabel.setText(WizardUI.PortletComponentCreationPage_PortletName);
		GridData gd = new GridData();
		gd.horizontalSpan = 1;
		portletNameLabel.setLayoutData(gd);
		
		portletNameTextbox = new Text(parent, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL, SWT.END, true, false);
		gd.horizontalSpan = 2;
		portletNameTextbox.setLayoutData(gd);
		
		synchHelper.synchText(portletNameTextbox, "IPortletCreationDataModelProperties.PORTLET_BASE", new Control[]{portletNameLabel});
		
	}
	
	/**
	 * Next stays disabled whenever CREATE_PORTLET is false, however complete the page is;
	 * propertyChanged refreshes the buttons when that flag changes.
	 */
	public boolean canFlipToNextPage() {
		boolean createPortlet = model.getBooleanProperty("IPortletComponentCreationDataModelProperties.CREATE_PORTLET");
		if (!createPortlet) {
			return false;
		}
		return isPageComplete();
	}

	
	/**
	 * Returning null means no standard advanced section is built; the Advanced button and the
	 * facets dialog take its place.
	 */
	protected Composite createAdvancedComposite(Composite parent) {
		// We don't want to show the standard Advanced section
		return null;
	}
	/**
	 * Page validation covers these model properties, including the portlet name, API, type and
	 * runtime.
	 */
	protected String [] getValidationPropertyNames() {
		return new String[] {
				"IPortletCreationDataModelProperties.PORTLET_MODULE",
				"IPortletCreationDataModelProperties.PORTLET_BASE",
				"IPortletCreationDataModelProperties.SELECTED_PORTLET_API",
				"IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE",
				"IPortletCreationDataModelProperties.JSF_BRIDGE_LOCATION",
				"IProjectCreationPropertiesNew.PROJECT_NAME",
				"IProjectCreationPropertiesNew.PROJECT_LOCATION",
				"IFacetProjectCreationDataModelProperties.FACETED_PROJECT_WORKING_COPY",
				"IFacetProjectCreationDataModelProperties.FACET_RUNTIME",
				"IPortletComponentCreationDataModelProperties.CONTEXT_ROOT_PORTLET"

		};
	}
	
	
	/**
	 * canFlipToNextPage depends on CREATE_PORTLET, so the wizard buttons are refreshed before
	 * normal handling continues in super.
	 */
	public void propertyChanged(DataModelEvent event) {
		if (event.getPropertyName().equals("IPortletComponentCreationDataModelProperties.CREATE_PORTLET")) {					
			getWizard().getContainer().updateButtons();				
		}
		super.propertyChanged(event);
	}

	/**
	 * The checks are independent, but an event carries one widget, so at most one handler runs.
	 */
	public void widgetSelected(SelectionEvent e) {
		if(e.widget == portletSettingsButton){
			handleportletSettingsButtonSelection();
		}
		if( e.widget == web20Button){
			handleweb20ButtonSelection();
		}
		if( e.widget == advanced){
			handleAdvancedSelection();
		}
		if( e.widget == devicesButton) {
			handleDevicesButtonSelection();
		}
	}
	
	/**
	 * Inverts COMMIT instead of setting a fixed value, so every call changes the property and two
	 * calls restore the original value; callers use the call as a signal, not as a state.
	 */
	private void commitSelectedModel() {
		boolean value = getDataModel().getBooleanProperty("IPortletCreationDataModelProperties.COMMIT");
		getDataModel().setBooleanProperty("IPortletCreationDataModelProperties.COMMIT", !value);
	}

	/**
	 * Signals a commit, opens the facets dialog on the working copy, then mirrors the resulting
	 * facets back into the model flags. For example, removing the ajax.proxy facet in the dialog
	 * sets AJAX_ENABLE to false. setWeb20text reads facet presence directly, so it already
	 * reflects the dialog's changes before the flags below are synced.
	 */
	protected void handleAdvancedSelection(){
		commitSelectedModel();
		FacetsSelectionDialog.openDialog(getShell(), fProjectWorkingCopy);
        getWizard().getContainer().updateButtons();
        setWeb20text();
        //check for ajax, RPC and jQuery facets to sync the model
        boolean ajax = fProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("ajax.proxy")); //$NON-NLS-1$
        boolean rpc = fProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("web2featurepack")); //$NON-NLS-1$
        boolean jQuery = fProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("portlet.jQuery")); //$NON-NLS-1$
		boolean jsrFacesCurrent = fProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.faces")); //$NON-NLS-1$
		// sync CDI enablement with the CDI facet
		boolean cdiFacet = fProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("com.ibm.etools.javaee.cdi")); //$NON-NLS-1$
		// CDI_ENABLED follows the CDI facet in both directions, on or off.
		model.setBooleanProperty("IPortletCreationDataModelProperties.CDI_ENABLED", cdiFacet);
		setAjaxDojoRpc("ajax.proxy", ajax);
		setAjaxDojoRpc("web2featurepack", rpc);
		setAjaxDojoRpc("portlet.jQuery", jQuery);
		String portletType = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
		// JSR_FACES_ENABLE is synced only for the two faces portlet types; for any other type it
		// is left as it was.
		if (portletType != null && (portletType.equals("jsr168.faces") || portletType.equals("jsr286.faces"))) { //$NON-NLS-1$ //$NON-NLS-2$
			model.setBooleanProperty("IPortletCreationDataModelProperties.JSR_FACES_ENABLE", jsrFacesCurrent);
		}
	}
	
	protected void handleportletSettingsButtonSelection(){
		launchPortletSettingsDialog();
	}
	protected void handleweb20ButtonSelection(){
		launchWeb20Features();
	}
	
	protected void handleDevicesButtonSelection() {
		launchDevicesSettingsDialog();
	}	

	/**
	 * Default selection, such as Enter, triggers nothing on this page.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {

	}

	
	/**
	 * Empty, so this page builds no primary facet composite.
	 */
	protected void createPrimaryFacetComposite(Composite top) {
		
	}

	/**
	 * Acts only when dialog settings exist and no runtime has been chosen yet. It then picks the
	 * first valid runtime descriptor; with no valid descriptors the runtime stays unset.
	 */
	public void restoreDefaultSettings() {

		IDialogSettings settings = getDialogSettings();

		if (settings != null) {
			// if no runtime has been set, default to the first valid one
			if (! model.isPropertySet("IFacetProjectCreationDataModelProperties.FACET_RUNTIME")) {
				DataModelPropertyDescriptor[] descriptors = model.getValidPropertyDescriptors("IFacetProjectCreationDataModelProperties.FACET_RUNTIME");
				if (descriptors.length > 0)
					model.setProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME", descriptors[0].getPropertyValue());
			}
		}
	}
	
	
	/**
	 * Returning null means the page shows no working set group.
	 */
	protected WorkingSetGroup createWorkingSetGroupPanel(Composite composite,String[] workingSetTypes) {
		return null;
	}
	
	/**
	 * Rows of a three-column grid: the checkbox spans all three columns, the name row follows,
	 * then each summary text spans two columns with its button in the third. Texts and buttons
	 * must be created in alternating order so each button lands on its own text's row.
	 */
	protected Composite createPortletSettingsGroup(Composite parent) {
		Group portletArea = new Group(parent, SWT.NONE);
		portletArea.setLayout(new GridLayout(3, false));
		GridData portletArea_LData = new GridData(SWT.FILL, SWT.FILL, true, true);
		portletArea.setLayoutData(portletArea_LData);
		portletArea.setText(WizardUI.PortletComponentCreationPage_PortletSettings);
		
		//Create the checkbox for the create portlet
		CreatePortletButton = new Button(portletArea, SWT.CHECK);
		CreatePortletButton.setText(WizardUI.Create_a_portlet);
		// Checked before synchCheckbox binds it to CREATE_PORTLET.
		CreatePortletButton.setSelection(true);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		CreatePortletButton.setLayoutData(gd);
		synchHelper.synchCheckbox(CreatePortletButton,
				"IPortletComponentCreationDataModelProperties.CREATE_PORTLET", null); //$NON-NLS-1$
		
		//Create the Portlet Name textbox
		createNameGroup(portletArea);
		
		//Create the Portlet Settings Button and text box
		//Show all the details about the selected portlet
		portletSettingsText = new Text(portletArea, SWT.READ_ONLY | SWT.LEFT);
		// Must run after portletSettingsText exists, since it writes the summary into that
		// control.
		setConfigtext();
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		portletSettingsText.setLayoutData(gd);
		
		portletSettingsButton = new Button(portletArea, SWT.PUSH);
		GridData data = new GridData(SWT.END, SWT.END, false, false);
		portletSettingsButton.setLayoutData(data);
		portletSettingsButton.setText(WizardUI.PortletComponentCreationPage_Modify);
		portletSettingsButton.addSelectionListener(this);
		
		web20Text = new Text(portletArea, SWT.READ_ONLY | SWT.WRAP | SWT.LEFT);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		web20Text.setLayoutData(gd);
		setWeb20text();
		portletArea.pack();
		
		web20Button = new Button(portletArea, SWT.PUSH);
		GridData data2 = new GridData(SWT.END, SWT.END, false, false);
		web20Button.setLayoutData(data2);
		web20Button.setText(WizardUI.PortletComponentCreationPage_ModifyWeb2);
		// Enabled only when the model reports client-side, Ajax/Dojo or ASA support.
		web20Button.setEnabled(PortletFeaturesUtil.isClientSideCapabilitiesEnabled(model)
				|| PortletFeaturesUtil.isAjaxDojoEnabled(model) || PortletFeaturesUtil.isASAEnabled(model));
		web20Button.addSelectionListener(this);
		
		// Create Devices Support text and button
		smartphoneText = new Text(portletArea, SWT.READ_ONLY | SWT.WRAP | SWT.LEFT);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		smartphoneText.setLayoutData(gd);
		
		devicesButton = new Button(portletArea, SWT.PUSH);
		GridData data3 = new GridData(SWT.END, SWT.END, false, false);
		devicesButton.setLayoutData(data3);
		devicesButton.setText(WizardUI.PortletComponent_DevicesSupport);
		
		//On page initial load smartphone options are always enabled. 
		//They get disabled if the API is WP4 or the type is empty
		devicesButton.setEnabled(true);
		
		devicesButton.addSelectionListener(this);
		setSmartphoneText();

		 // Add listener for server runtime combo to enable/disable Web 2.0 button dynamically
		super.serverTargetCombo.addSelectionListener(new SelectionAdapter() {

					@Override
					public void widgetSelected(SelectionEvent e) {
						isClient = PortletFeaturesUtil.isClientSideCapabilitiesEnabled(model);
						isASA = PortletFeaturesUtil.isASAEnabled(model);
						isAjaxDojo = PortletFeaturesUtil.isAjaxDojoEnabled(model);
						boolean isJaxRsandAjaxProxyEnabled = PortletFeaturesUtil.isJAXRSAndAjaxProxyEnabled(model);
						web20Button.setEnabled(isClient || isAjaxDojo || isASA || isJaxRsandAjaxProxyEnabled);
						model.setBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE", isClient);
						model.setBooleanProperty("IPortletCreationDataModelProperties.AJAX_ENABLE", false);
						model.setBooleanProperty("IPortletCreationDataModelProperties.DOJO_ENABLE", false);
						model.setBooleanProperty("IPortletCreationDataModelProperties.RPC_ENABLE", false);
						model.setBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE", false);
						model.setBooleanProperty("IPortletCreationDataModelProperties.JS_ENABLE", false);
						model.setBooleanProperty("IPortletCreationDataModelProperties.JAXRS_ENABLE", false);
						model.setBooleanProperty("IPortletCreationDataModelProperties.JQUERY_ENABLE", false);
						
						// Reset the devices supported options
						setSmartphoneText();
						setConfigtext();
						setWeb20text();
					}
				});		
		
		return portletArea;
	}
	
	/**
	 * Maps the raw API id to its label; an id not listed is shown as it is. The type is chosen by
	 * suffix. For example, API JSR286 with a type ending in faces and CDI on gives the Config
	 * label, the JSR286 label, a space, the faces label and ", JCDI". An empty type leaves only
	 * the trailing space.
	 */
	private void setConfigtext() {
		//Put a string with all the details
		 api = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
		if(api.equals("WP4")){ //$NON-NLS-1$
			api = WizardUI.PortletCreationWizardBasePage_ConfigApiIBM;
		}else if(api.equals("JSR168")){ //$NON-NLS-1$
			api = WizardUI.PortletCreationWizardBasePage_ConfigApiJSR168;
		}else if(api.equals("JSR286")){ //$NON-NLS-1$
			api = WizardUI.PortletCreationWizardBasePage_ConfigApiJSR286;
		}
		type = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
		if(type != null && type.length()!=0){
			if(type.endsWith("faces")){ //$NON-NLS-1$
				type = WizardUI.PortletCreationWizardBasePage_ConfigTypeFaces;
				boolean cdi = model.getBooleanProperty("IPortletCreationDataModelProperties.CDI_ENABLED");
				if(cdi){
					type+=", JCDI"; //$NON-NLS-1$
				}
			}else if(type.endsWith("basic")){ //$NON-NLS-1$
				type = WizardUI.PortletCreationWizardBasePage_ConfigTypeBasic;
			}else if(type.endsWith("empty")){ //$NON-NLS-1$
				type = WizardUI.PortletCreationWizardBasePage_ConfigTypeEmpty;
			}else if(type.endsWith("html")){ //$NON-NLS-1$
				type = WizardUI.PortletCreationWizardBasePage_ConfigTypeScriptBased;
			}
		}
				
		portletSettingsText.setText( WizardUI.PortletComponentCreationPage_Config + api + " " + type); //$NON-NLS-1$
	}
	
	/**
	 * Builds "Devices support: ..." from the MOBILE and TABLET flags, joined by ", ". For example,
	 * both flags on give "SmartPhone, Tablet", and neither gives the Devices_None text. A WP4 API
	 * or a type ending in empty shows its reason instead, disables the button, clears both flags
	 * and returns early.
	 */
	private void setSmartphoneText()
	{
		StringBuffer text = new StringBuffer(WizardUI.Devices_Support + ": "); //$NON-NLS-1$
		
		api = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
		type = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
		// An empty, non-null API sets the runtime error message, but building the text still
		// continues.
		if (api != null && api.length() <= 0) {
			this.setErrorMessage(WizardMsg.Runtime_invalid);
		}
		
		//Devices support is not available for the WP4 API or empty portlets
		if (api != null && api.equals("WP4")) {
			text.append(WizardUI.Devices_PortletAPIMessage);
			smartphoneText.setText(text.toString());
			toggleDevicesSupport(false);
			return;
		}	
			
		if (type != null && type.endsWith("empty")) {
			text.append(WizardUI.Devices_PortletTypeMessage);
			smartphoneText.setText(text.toString());
			toggleDevicesSupport(false);
			return;
		}		
		
		toggleDevicesSupport(true);
			
		List<String> smartphoneList = new ArrayList<String>();
		if (model.getBooleanProperty("IPortletCreationDataModelProperties.MOBILE")){
			smartphoneList.add("SmartPhone");	 //$NON-NLS-1$
		}
		
		if (model.getBooleanProperty("IPortletCreationDataModelProperties.TABLET")){
			smartphoneList.add("Tablet");	 //$NON-NLS-1$
		}
	
		if (smartphoneList.size()==0){
			text.append(WizardUI.Devices_None);
		}
		
		Iterator<String> i = smartphoneList.iterator();

		//comma delimited list of all the devices supported
		while (i.hasNext()){
			text.append(i.next());
			if(i.hasNext()){
				text.append(", "); //$NON-NLS-1$
			}
		}
		smartphoneText.setText(text.toString());
	}
	
	/**
	 * If no feature kind is supported, the line says Web 2.0 is not supported. Otherwise it
	 * appends enabled items after the prefix and colon. Client-side needs WEB2_ENABLE, the facet
	 * items are checked only when Ajax/Dojo is supported, and ASA needs ASA_ENABLE. Each item is
	 * preceded by ", " when the text already ends with an earlier label and by a space otherwise,
	 * e.g. client-side plus the ajax facet gives "Web2: ClientSide, Ajax".
	 */
	private void setWeb20text() {
		String text = WizardUI.PortletComponentCreationPage_Web2+":"; //$NON-NLS-1$
		
		isClient = PortletFeaturesUtil.isClientSideCapabilitiesEnabled(model);
		isAjaxDojo = PortletFeaturesUtil.isAjaxDojoEnabled(model);
		isASA= PortletFeaturesUtil.isASAEnabled(model);
		boolean  isJaxRsandAjaxProxyEnabled = PortletFeaturesUtil.isJAXRSAndAjaxProxyEnabled(model);
		if(!isClient && !isAjaxDojo && !isASA && !isJaxRsandAjaxProxyEnabled){
			web20Text.setText(WizardUI.PortletComponentCreationPage_Web2NotSupported);
		}else{
			
			if(isClient && model.getBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE")){
				text += " "+ WizardUI.PortletComponentCreationPage_ClientSideCapabilitiesText; //$NON-NLS-1$
			}
				
			if(isAjaxDojo){
				//if ajax proxy is selected
				if(fProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("ajax.proxy"))){ //$NON-NLS-1$
					//if client side capability is selected append a comma else append text
					if(text.endsWith(WizardUI.PortletComponentCreationPage_ClientSideCapabilitiesText)){
						text += ", "+WizardUI.PortletComponentCreationPage_AjaxText; //$NON-NLS-1$
					}else{
						text += " "+WizardUI.PortletComponentCreationPage_AjaxText; //$NON-NLS-1$
					}
				}
				
				if(fProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("web2featurepack"))){ //$NON-NLS-1$
					//if client side capability and ajax is selected append a comma else append text
					if(text.endsWith(WizardUI.PortletComponentCreationPage_ClientSideCapabilitiesText)||
							(text.endsWith(WizardUI.PortletComponentCreationPage_AjaxText)||
							(text.endsWith(WizardUI.PortletComponentCreationPage_DojoText)))){
						text += ", "+WizardUI.PortletComponentCreationPage_RPCText; //$NON-NLS-1$
					}else{
						text += " "+WizardUI.PortletComponentCreationPage_RPCText; //$NON-NLS-1$
					}
				}
				
				if(fProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jst.jaxrs"))){ //$NON-NLS-1$
					//if client side capability and ajax is selected append a comma else append text
					if(text.endsWith(WizardUI.PortletComponentCreationPage_ClientSideCapabilitiesText)||
							(text.endsWith(WizardUI.PortletComponentCreationPage_AjaxText)||
							(text.endsWith(WizardUI.PortletComponentCreationPage_DojoText))||
							(text.endsWith(WizardUI.PortletComponentCreationPage_RPCText)))){
						text += ", "+WizardUI.PortletComponentCreationPage_JAXRS; //$NON-NLS-1$
					}else{
						text += " "+WizardUI.PortletComponentCreationPage_JAXRS; //$NON-NLS-1$
					}
				}
				
				if(fProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("portlet.jQuery"))){ //$NON-NLS-1$
					//if client side capability and ajax is selected append a comma else append text
					if(text.endsWith(WizardUI.PortletComponentCreationPage_ClientSideCapabilitiesText)||
							(text.endsWith(WizardUI.PortletComponentCreationPage_AjaxText)||
							(text.endsWith(WizardUI.PortletComponentCreationPage_DojoText))||
							(text.endsWith(WizardUI.PortletComponentCreationPage_RPCText)) || (text.endsWith(WizardUI.PortletComponentCreationPage_JQueryText)))){
						text += ", "+WizardUI.PortletComponentCreationPage_JQueryText; //$NON-NLS-1$
					}else{
						text += " "+WizardUI.PortletComponentCreationPage_JQueryText; //$NON-NLS-1$
					}
				}
				
			}
			
			if(isASA && model.getBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE")){
				// A trailing colon means nothing has been appended yet, so ASA gets a space;
				// otherwise it gets a comma, whatever came before.
				if(text.endsWith(":")){ //$NON-NLS-1$
					text += " "+ WizardUI.PortletComponentCreationPage_ASAText; //$NON-NLS-1$
				}else{
					text += ", "+ WizardUI.PortletComponentCreationPage_ASAText; //$NON-NLS-1$
				}
			}
			
			// Text still equal to the bare prefix means no item was appended, so the not-enabled
			// note is shown.
			if(text.equals(WizardUI.PortletComponentCreationPage_Web2+":")){ //$NON-NLS-1$
				text += " "+WizardUI.PortletComponentCreationPage_Web2NotEnabled; //$NON-NLS-1$
			}
			web20Text.setText(text);
		}
	}
		
	/**
	 * The dialog edits the model directly, so the API, type and CDI values are captured first and
	 * compared afterwards. An API change resets the Web 2.0 options. A type change also clears ASA
	 * and, when moving to or from an html type while jQuery is installed, signals a commit. The
	 * CDI facet is then made to match CDI_ENABLED. On cancel only the CDI flag is restored.
	 */
	private void launchPortletSettingsDialog() {		
		DataModelPropertyDescriptor[] descriptors = model.getValidPropertyDescriptors("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
		String [] items = new String[descriptors.length];
		for(int i=0; i<descriptors.length; i++)
		{
			items[i] = descriptors[i].getPropertyDescription();
		}
		String api = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
		String type = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
	
		// remember the CDI state so it can be restored if the dialog is cancelled
		boolean cdiEarlierState = model.getBooleanProperty("IPortletCreationDataModelProperties.CDI_ENABLED");
		@SuppressWarnings("unused")
		String jsfBridge = model.getStringProperty("IPortletCreationDataModelProperties.JSF_BRIDGE_LOCATION");
		PortletConfigDialog portletSettingsDialog = new PortletConfigDialog(getShell(), model);
		
		if (portletSettingsDialog.open() == Dialog.OK) {
			if (!api.equals(model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API"))) {
				toggleWeb20Support();
			}
			if (!type.equals(model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE"))) {
				model.setBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE", false);
				String newType = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
				// Matches when either the old or the new type contains ".html", so switching into
				// or out of a script-based type both count.
				if((newType.contains(".html") || type.contains(".html")) && (fProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("portlet.jQuery")))) { //$NON-NLS-1$ //$NON-NLS-2$
					commitSelectedModel();
				}
				toggleWeb20Support();
			}
			IRuntime runtime = (IRuntime) model.getProperty( "IFacetProjectCreationDataModelProperties.FACET_RUNTIME" );
			// Runtimes matching any of these PortalversionUtil checks get the CDI facet's default
			// version; all others get version "1.0", both when adding and when removing.
			if (PortalversionUtil.isLibertyProject(runtime) || PortalversionUtil.isWAS9orHigher(runtime) || PortalversionUtil.isPortal9Project(runtime) || PortalversionUtil.isPortal95Project(runtime)) {
				if (model.getBooleanProperty("IPortletCreationDataModelProperties.CDI_ENABLED")) {
					if (fProjectWorkingCopy != null && !(fProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("com.ibm.etools.javaee.cdi")))) { //$NON-NLS-1$
						fProjectWorkingCopy.addProjectFacet(ProjectFacetsManager.getProjectFacet("com.ibm.etools.javaee.cdi").getDefaultVersion()); //$NON-NLS-1$
					}
				} else {
					if (fProjectWorkingCopy != null && fProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("com.ibm.etools.javaee.cdi"))) { //$NON-NLS-1$
						fProjectWorkingCopy.removeProjectFacet(ProjectFacetsManager.getProjectFacet("com.ibm.etools.javaee.cdi").getDefaultVersion()); //$NON-NLS-1$
					}
				}	
			} else {
				if (model.getBooleanProperty("IPortletCreationDataModelProperties.CDI_ENABLED")) {
					if (fProjectWorkingCopy != null && !(fProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("com.ibm.etools.javaee.cdi")))) { //$NON-NLS-1$
						fProjectWorkingCopy.addProjectFacet(ProjectFacetsManager.getProjectFacet("com.ibm.etools.javaee.cdi").getVersion("1.0")); //$NON-NLS-1$ //$NON-NLS-2$
					}
				} else {
					if (fProjectWorkingCopy != null && fProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("com.ibm.etools.javaee.cdi"))) { //$NON-NLS-1$
						fProjectWorkingCopy.removeProjectFacet(ProjectFacetsManager.getProjectFacet("com.ibm.etools.javaee.cdi").getVersion("1.0")); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}	
			}
			
			// All three summaries are rebuilt, since the dialog can change the API, the type and
			// CDI; setSmartphoneText may also disable the devices button.
			setConfigtext();
			setWeb20text();
			setSmartphoneText();
		} else {
			// CDI is restored only when close reports the dialog shell was closed.
			if (portletSettingsDialog.close()) {
				model.setBooleanProperty("IPortletCreationDataModelProperties.CDI_ENABLED", cdiEarlierState);
			}
		}
		
	}
	
	/**
	 * Facet presence is recorded before the dialog opens so setProjectFacet can add or remove a
	 * facet only when the user's choice differs. On OK, jQuery details are stored as a map with
	 * isExternal set to "Y" or "N". The jQuery facet follows the dialog only while JS_ENABLE is on
	 * and is removed otherwise. The summary is rebuilt last, after all facet changes.
	 */
	private void launchWeb20Features() {
        boolean ajax = fProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("ajax.proxy")); //$NON-NLS-1$
        boolean rpc = fProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("web2featurepack")); //$NON-NLS-1$
        boolean jaxrs = fProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jst.jaxrs")); //$NON-NLS-1$
        boolean jQuery = fProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("portlet.jQuery")); //$NON-NLS-1$
		Web20FeaturesDialog web20dialog = new Web20FeaturesDialog(getShell(),fProjectWorkingCopy,model);
		if (web20dialog.open() == Dialog.OK){
			if (web20dialog.getJQuery()) {
				Map<String, String> jQueryPropsMap = new HashMap<String,String>();
				String extJspFilePath = web20dialog.getJspFilePath();
				String namespace = web20dialog.getJsNamespace();
				jQueryPropsMap.put("extJspFilePath", extJspFilePath);					//$NON-NLS-1$
				jQueryPropsMap.put("namespace", namespace);				//$NON-NLS-1$		
				jQueryPropsMap.put("isExternal", ((web20dialog.isExternal()) ? "Y": "N"));		//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
				model.setProperty("IPortletCreationDataModelProperties.JQUERY_PROPS", jQueryPropsMap);
			}			
			model.setBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE", web20dialog.getClientSide());
			model.setBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE", web20dialog.getASA());
			model.setBooleanProperty("IPortletCreationDataModelProperties.JS_ENABLE", web20dialog.getJS());
			setProjectFacet("ajax.proxy",ajax,web20dialog.getAjax());
			if(model.getBooleanProperty("IPortletCreationDataModelProperties.JS_ENABLE")){
				setProjectFacet("portlet.jQuery",jQuery, web20dialog.getJQuery());
			}
			if(!model.getBooleanProperty("IPortletCreationDataModelProperties.JS_ENABLE")){
				setProjectFacet("portlet.jQuery",jQuery, false);
			}
			setProjectFacet("web2featurepack",rpc,web20dialog.getRpc());
			setProjectFacet("jst.jaxrs",jaxrs,web20dialog.getJaxrs());
			setWeb20text();
		}
    }
	
	/**
	 * The dialog edits MOBILE and TABLET in the model; the summary is rebuilt only when it closes
	 * with OK.
	 */
	private void launchDevicesSettingsDialog() {
		DevicesSupportedSettingsDialog smartPhoneDialog = new DevicesSupportedSettingsDialog(getShell(), model);
		if (smartPhoneDialog.open() == Dialog.OK) {
			setSmartphoneText();
		}
	}
	
	private void setProjectFacet(String name,boolean oldValue,boolean newValue){
		if(oldValue != newValue){
			if(newValue){
				if(name.equals("web2featurepack")){ //$NON-NLS-1$
					IRuntime runtime = fProjectWorkingCopy.getPrimaryRuntime();
					if(runtime != null) {
						String id = runtime.getProperty("id"); //$NON-NLS-1$
						org.eclipse.wst.server.core.IRuntime rt = ServerCore.findRuntime(id);
						if(rt != null) {
							WASUtil.isWeb20MobileFep(rt);
							boolean isWeb20Fep = WASUtil.isWeb20Fep(rt);
							String runtypeId = rt.getRuntimeType().getId();
							if (runtypeId != null && runtypeId.equals("com.ibm.ws.ast.st.runtime.v80.portal")) { //$NON-NLS-1$
								fProjectWorkingCopy.addProjectFacet(ProjectFacetsManager.getProjectFacet(name).getVersion("1.1.0")); //$NON-NLS-1$
							} else if (isWeb20Fep) {
								fProjectWorkingCopy.addProjectFacet(ProjectFacetsManager.getProjectFacet(name).getVersion("1.0.0.1")); //$NON-NLS-1$
							} else {
								fProjectWorkingCopy.addProjectFacet(ProjectFacetsManager.getProjectFacet(name).getDefaultVersion());
							}
						}
					} else {
						fProjectWorkingCopy.addProjectFacet(ProjectFacetsManager.getProjectFacet(name).getVersion("1.0.0.1")); //$NON-NLS-1$
					}
				} else {
					fProjectWorkingCopy.addProjectFacet(ProjectFacetsManager.getProjectFacet(name).getDefaultVersion());
				}
				setAjaxDojoRpc(name, true);
				commitSelectedModel();
			}else{
				if(name.equals("web2featurepack")){
					// The installed version is taken from the facet labelled "Server-side
					// technologies"; if none is found, version stays empty and nothing is removed.
					Set<IProjectFacetVersion> facets = fProjectWorkingCopy.getProjectFacets();
					String version = "";
					for(IProjectFacetVersion facet : facets){
						String facetName = facet.getProjectFacet().getLabel();
						if(facetName.equals("Server-side technologies")){
							version = facet.getVersionString();
							break;
						}
					}
					if(!version.equals("")){
						fProjectWorkingCopy.removeProjectFacet(ProjectFacetsManager.getProjectFacet(name).getVersion(version));
					}
				}else {
				fProjectWorkingCopy.removeProjectFacet(ProjectFacetsManager.getProjectFacet(name).getDefaultVersion());
				}
				setAjaxDojoRpc(name, false);
			}
		}
	}
	
	/**
	 * Maps a facet id to its model flag; any other name changes nothing.
	 */
	public void setAjaxDojoRpc(String name, boolean value){
		if(name.equals("ajax.proxy")){ //$NON-NLS-1$
			model.setBooleanProperty("IPortletCreationDataModelProperties.AJAX_ENABLE", value);
		} else if(name.equals("portlet.dojo")){ //$NON-NLS-1$
			model.setBooleanProperty("IPortletCreationDataModelProperties.DOJO_ENABLE", value);
		} else if(name.equals("web2featurepack")){ //$NON-NLS-1$
			model.setBooleanProperty("IPortletCreationDataModelProperties.RPC_ENABLE", value);
		} else if(name.equals("jst.jaxrs")){ //$NON-NLS-1$
			model.setBooleanProperty("IPortletCreationDataModelProperties.JAXRS_ENABLE", value);
		} else if(name.equals("portlet.jQuery")){ //$NON-NLS-1$
			model.setBooleanProperty("IPortletCreationDataModelProperties.JQUERY_ENABLE", value);
		}
	}
	
	/**
	 * Disabling also clears both device flags, so a disabled button never leaves a device
	 * selected; enabling leaves the flags as they are.
	 */
	private void toggleDevicesSupport(boolean support) {
		devicesButton.setEnabled(support);
		if (!support) {
			//Set both MOBILE and TABLET to false
			model.setBooleanProperty("IPortletCreationDataModelProperties.MOBILE", false);
			model.setBooleanProperty("IPortletCreationDataModelProperties.TABLET", false);
		}
	}
	
	/**
	 * Called after the portlet API or type changes in the settings dialog.
	 */
	private void toggleWeb20Support() {
		//Reset the web 2.0 options: client side capabilities follow the runtime, ASA is turned off
		model.setBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE", PortletFeaturesUtil.isClientSideCapabilitiesEnabled(model));
		model.setBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE", false);	
	}

	/**
	 * Only stores the flag in its field.
	 */
	public void isStartingRuntimeLiberty(boolean isStartServerLibertyRuntime) {
		this.isStartServerLibertyRuntime = isStartServerLibertyRuntime;
		
	}
}
