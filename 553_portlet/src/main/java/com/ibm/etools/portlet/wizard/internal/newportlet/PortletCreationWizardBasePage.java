/*
 * Builds the first page of the new-portlet wizard: a project combo, a base-name field, the portlet
 * API and type groups, and a Web 2.0 group with two summary texts and two buttons that open
 * settings dialogs. Widgets are bound to data model properties through synchHelper. When the page
 * is built, Dojo and jQuery settings maps are written into the model, taken from the target
 * project's stored settings or from generated defaults. While the model is not committing, a
 * change of the selected portlet type reloads the project's ASA choice and rebuilds both
 * summaries, which may disable buttons and clear device flags.
 */
package com.ibm.etools.portlet.wizard.internal.newportlet;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.wizard.dojo.util.PortletDojoSettings;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;
import com.ibm.etools.portlet.wizard.internal.PortletFeaturesUtil;
import com.ibm.etools.portlet.wizard.internal.newcomp.DevicesSupportedSettingsDialog;
import com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard;
import com.ibm.etools.portlet.wizard.internal.ui.PortletAPISelectionGroup;
import com.ibm.etools.portlet.wizard.internal.ui.PortletTypeSelectionGroup;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.nls.WizardUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * The page is also the SelectionListener for the Web 2.0 and devices buttons; widgetSelected tells
 * them apart by comparing the event's widget with each field.
 */
public class PortletCreationWizardBasePage
	extends DataModelWizardPage
	implements SelectionListener {

	/**
	 * Bound to PORTLET_MODULE; initializeControls may preselect an entry from the workbench
	 * selection, and setVisible gives it focus each time the page is shown.
	 */
	private Combo moduleCombo;
	private Text baseText;
	/**
	 * Workbench selection given at construction, read only by initializeControls; null means no
	 * module is preselected.
	 */
	private ISelection selection;
	private PortletTypeSelectionGroup portletTypeSelectionGroup;

	/**
	 * Width hint in pixels, applied only to the module combo.
	 */
	private static final int TEXT_FIELD_SIZE = 300;
	/**
	 * Both maps use the keys "isExternal" ("Y" or "N"), "extJspFilePath" and "namespace", and are
	 * stored in the model under DOJO_PROPS and JQUERY_PROPS.
	 */
	Map<String,String> dojoPropsMap = new HashMap<String,String>();
	Map<String,String> jQueryPropsMap = new HashMap<String,String>();
	
	private Text smartphoneText;
	private Button web20Button;
	private Text web20Text;

	private Button devicesButton;

	public PortletCreationWizardBasePage(IDataModel model, String pageName,
			ISelection selection) {
		super(model, pageName);
		this.selection = selection;
	}

	/**
	 * Model properties whose validation status governs this page; canFlipToNextPage depends on
	 * them through isPageComplete.
	 */
	protected String[] getValidationPropertyNames() {
		return new String[] {
				"IPortletCreationDataModelProperties.PORTLET_MODULE",
				"IPortletCreationDataModelProperties.PORTLET_BASE",
				"IPortletCreationDataModelProperties.SELECTED_PORTLET_API",
				"IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE" };
	}

	/**
	 * Two-column grid in which each label and control pair fills one row. The Dojo and jQuery
	 * defaults are computed only after all controls are built, and the Dojo default reads the
	 * selected portlet type from the model.
	 */
	protected Composite createTopLevelComposite(Composite parent) {
		Composite top = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.verticalSpacing = 10;

		top.setLayout(layout);
		top.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL | GridData.FILL_BOTH));
		
		createProjectGroup(top);
		createTypeGroup(top);
		createWeb20Group(top);
		
		
		PlatformUI
			.getWorkbench()
			.getHelpSystem()
			.setHelp(top,
					"com.ibm.etools.portlet.wizard.portletCreationBase");
		
		initForDojo();
		
		initForjQuery();
		
		return top;
	}

	
	/**
	 * Reuses the target project's stored Dojo init file and namespace when both are present. If
	 * either is missing, if there is no project, or if any lookup throws, it falls through to the
	 * defaults below.
	 */
	private void initForDojo(){
		
		try {
			// See if existing project have dojo settings
			IProject project = null;
			try {
				if (model != null) {
					project = PortletDataModelUtil.getTargetProject(model);
				}
			} catch (Exception e) {
			}
			
			String extJspFilePath = null;
			String namespace = null;
			
			if (project != null) {
				extJspFilePath = PortletDojoSettings.getDojoInitJSP(project);
				namespace = PortletDojoSettings.getJSNamespace(project);
				boolean isExternal =  CodeGenUtil.isExternalJspf(extJspFilePath);
				if (extJspFilePath != null && namespace != null) {
					dojoPropsMap.put("isExternal", isExternal ? "Y" : "N");
					dojoPropsMap.put("extJspFilePath", extJspFilePath);
					dojoPropsMap.put("namespace", namespace);
					model.setProperty("IPortletCreationDataModelProperties.DOJO_PROPS", dojoPropsMap);
					return;
				}
			}

		} catch (Exception ex) {
		}

		/*
		 * if no existing settings defaults
		 */ 
		String path = new StringBuilder(String.valueOf('/')).
				append(CodeGenUtil.getWebContent()).append('/').append("js_init.jspf").toString(); //$NON-NLS-1$
		// Example: if getWebContent returns "WebContent" and the type ends with "html", the path
		// becomes "/WebContent/js_init.js"; any other type keeps "/WebContent/js_init.jspf".
		String type = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
		if(type != null && type.endsWith("html"))
			path = new StringBuilder(String.valueOf('/')).
			append(CodeGenUtil.getWebContent()).append('/').append("js_init.js").toString(); 
		
		dojoPropsMap.put("extJspFilePath",path);

		// Each default gets a fresh namespace from getUID with the prefix "portlet.namespace_",
		// and the file is marked external ("Y").
		String namespace = CodeGenUtil.getUID(
				"portlet.namespace_"); //$NON-NLS-1$
		dojoPropsMap.put("namespace", namespace);
		dojoPropsMap.put("isExternal", "Y");
		model.setProperty("IPortletCreationDataModelProperties.DOJO_PROPS",
				dojoPropsMap);
		
	}

	
	/**
	 * Same flow as initForDojo, except that the stored values are project persistent properties. A
	 * CoreException from getPersistentProperty lands in the outer catch and leads to the defaults.
	 * The default file here is always js_init.jspf, whatever the portlet type.
	 */
	private void initForjQuery(){
		
		try {
			// See if existing project have jQuery settings
			IProject project = null;
			try {
				if (model != null) {
					project = PortletDataModelUtil.getTargetProject(model);
				}
			} catch (Exception e) {
			}
			
			String extJspFilePath = null;
			String namespace = null;
			
			if (project != null) {
				
				extJspFilePath = project.getPersistentProperty(PortletComponentCreationWizard.JQUERY_SETTING_EXTERNAL_JSP);
				namespace =  project.getPersistentProperty(PortletComponentCreationWizard.JQUERY_SETTING_NAMESPACE);
				
				boolean isExternal =  CodeGenUtil.isExternalJspf(extJspFilePath);
				if (extJspFilePath != null && namespace != null) {
					jQueryPropsMap.put("isExternal", isExternal ? "Y" : "N");
					jQueryPropsMap.put("extJspFilePath", extJspFilePath);
					jQueryPropsMap.put("namespace", namespace);
					model.setProperty("IPortletCreationDataModelProperties.JQUERY_PROPS", jQueryPropsMap);
					return;
				}
			}

		} catch (Exception ex) {
		}

		String path = new StringBuilder(String.valueOf('/')).
				append(CodeGenUtil.getWebContent()).append('/').append("js_init.jspf").toString(); //$NON-NLS-1$
		jQueryPropsMap.put("extJspFilePath",path);

		String namespace = CodeGenUtil.getUID(
				"portlet.namespace_"); //$NON-NLS-1$
		jQueryPropsMap.put("namespace", namespace);
		jQueryPropsMap.put("isExternal", "Y");
		model.setProperty("IPortletCreationDataModelProperties.JQUERY_PROPS",
				jQueryPropsMap);
		
	}

	/**
	 * The module combo is bound before initializeControls runs, because that method looks for the
	 * selected module among the combo's items.
	 */
	private void createProjectGroup(Composite parent) {
		// init dialog controls
		Label moduleLabel = new Label(parent, SWT.NONE);
		moduleLabel.setText(WizardUI.PortletProject__UI_);
		moduleCombo = new Combo(parent, SWT.BORDER | SWT.READ_ONLY | SWT.DROP_DOWN);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = TEXT_FIELD_SIZE;
		moduleCombo.setLayoutData(gd);
		synchHelper.synchCombo(moduleCombo,
				"IPortletCreationDataModelProperties.PORTLET_MODULE", null);

		Label baseLabel = new Label(parent, SWT.NONE);
		baseLabel.setText(WizardUI.BaseName__UI_);
		baseText = new Text(parent, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		baseText.setLayoutData(gd);
		synchHelper.synchText(baseText,
				"IPortletCreationDataModelProperties.PORTLET_BASE", null);
		initializeControls();
	}

	/**
	 * Maps a single selected element to a virtual component. An IJavaProject becomes its IProject
	 * and is then handled as an IResource. A PortletAppModel yields its project's component. A
	 * resource yields its project's component only when that component is a valid portlet module.
	 * With more than one element selected, or no matching combo item, the combo is left as the
	 * binding set it. Example: a file in project "P" whose component name is "P", with combo items
	 * ["A","P"], selects index 1.
	 */
	private void initializeControls() {
		String initialModule = null;
		int initialPos = -1;
		if (selection != null && !selection.isEmpty()
				&& selection instanceof IStructuredSelection) {
			IStructuredSelection ssel = (IStructuredSelection) selection;
			if (ssel.size() > 1)
				return;
			Object obj = ssel.getFirstElement();
			if (obj instanceof IJavaProject)
				obj = ((IJavaProject) obj).getProject();
			if (obj instanceof PortletAppModel) {
				IProject project = ProjectUtilities
						.getProject((PortletAppModel) obj);
				obj = ComponentCore.createComponent(project);
			} else if (obj instanceof IResource) {
				IProject project = ((IResource) obj).getProject();
				IVirtualComponent module = ComponentCore
						.createComponent(project);
				if (PortletArtifactEdit.isValidPortletModule(module))
					obj = module;
			}
			if (obj instanceof IVirtualComponent)
				initialModule = ((IVirtualComponent) obj).getName();
		}
		if (initialModule != null) {
			String moduleNames[] = moduleCombo.getItems();
			for (int i = 0; i < moduleNames.length; i++)
				if (moduleNames[i].equals(initialModule)) {
					initialPos = i;
					break;
				}
		}
		if (initialPos >= 0) {
			moduleCombo.deselectAll();
			moduleCombo.select(initialPos);
		}
	}

	/**
	 * The type combo's listener uses web20Button, which is created later by createWeb20Group. It
	 * only runs on user selection, after createTopLevelComposite has finished.
	 */
	private void createTypeGroup(Composite parent) {

		// Build portlet API selection dialog controls
		new PortletAPISelectionGroup(parent, model, synchHelper, 2);

		// Build type selection dialog controls
		portletTypeSelectionGroup = new PortletTypeSelectionGroup(parent, model,
				synchHelper, 2, false);
		portletTypeSelectionGroup.getCombo().addSelectionListener(
				new SelectionAdapter() {

					/**
					 * @see SelectionAdapter#widgetSelected(SelectionEvent)
					 */
					public void widgetSelected(SelectionEvent e) {
						// The Web 2.0 settings are not available for HTML portlet types
						String type = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
						// HTML portlet types cannot use the Web 2.0 dialog, so its button is
						// disabled whenever the chosen type ends with "html".
						if(type != null && type.endsWith("html")){
							web20Button.setEnabled(false);
						}else{
							web20Button.setEnabled(true);
						}
							
					}

				});

	}
	
	/**
	 * Three-column group: each read-only text spans two columns and its button takes the third, so
	 * each summary sits on one row with its button.
	 */
	private void createWeb20Group(Composite parent){
		final Group web2Group = new Group(parent, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.verticalIndent = 2;
		web2Group.setLayout(new GridLayout(3, false));
		web2Group.setLayoutData(data);
		web2Group.setText(WizardUI.PortletCreationWizardBasePage_Web2);
		
		
		web20Text = new Text(web2Group, SWT.LEFT | SWT.WRAP | SWT.READ_ONLY);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.widthHint = 400;
		web20Text.setLayoutData(data);
		web2Group.pack();
		
		
		web20Button = new Button(web2Group, SWT.PUSH);
		data = new GridData(SWT.END, SWT.END,
				false, false);
		
		
		web20Button.setLayoutData(data);
		web20Button.setText(WizardUI.PortletComponentCreationPage_ModifyWeb2);
		//Initiate Web20 radio selection based on pre-existing model 
		String type = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
		// Initial state: disabled for HTML types; otherwise enabled only when client-side
		// capabilities or ASA are available. setWeb20text may then disable it again.
		if(type != null && type.endsWith("html")){
			web20Button.setEnabled(false);
		}else{
			web20Button.setEnabled(PortletFeaturesUtil.isClientSideCapabilitiesEnabled(model)
					|| PortletFeaturesUtil.isASAEnabled(model));
		}
		web20Button.addSelectionListener(this);
		setWeb20text();
		
		smartphoneText = new Text(web2Group, SWT.LEFT | SWT.WRAP | SWT.READ_ONLY);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		gd.widthHint = 400;
		smartphoneText.setLayoutData(gd);
		
		
		devicesButton = new Button(web2Group, SWT.PUSH);
		gd = new GridData(SWT.END, SWT.END,
				false, false);
		
		
		devicesButton.setLayoutData(gd);
		devicesButton.setText(WizardUI.PortletComponent_DevicesSupport);
		// Starts enabled; setSmartphoneText, called below, disables it for WP4 or "empty" types.
		devicesButton.setEnabled(true);
		devicesButton.addSelectionListener(this);		
		setSmartphoneText();
		
	}

	
	/**
	 * Display Web2.0 feature setting in the Text at the bottom of the page
	 */
	private void setWeb20text() {
		// Runs only after the summary text exists. It is also called from propertyChanged and
		// after the Web 2.0 dialog closes.
		if(web20Text != null){
			StringBuffer text = new StringBuffer(WizardUI.PortletComponentCreationPage_Web2 + ":");
			List<String> web20List = new ArrayList();
			String selectedPortletType = PortletDataModelUtil.getStringProperty(model, "IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
			String selectedPortletAPI = PortletDataModelUtil.getStringProperty(model, "IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
			IRuntime runtime = PortletDataModelUtil.getTargetRuntime(model);
	
			// For the WP4 API or a non-portal runtime, it shows an explanatory message, disables
			// the button and returns without changing WEB2_ENABLE.
			if (selectedPortletAPI.equals("WP4")) {
				text.append(" ");
				text.append(WizardUI.Devices_PortletAPIMessage);
				web20Text.setText(text.toString());
				toggleWeb20Support(false);
				return;
			}else if(!PortalversionUtil.isPortalProject(runtime)){
				text.append(" ");
				text.append(WizardUI.PortletCreationPage_Web2NotSupported);
				web20Text.setText(text.toString());
				toggleWeb20Support(false);
				return;
			}
			
			// Look up the JSF facet version
			String facetName = "";
			String version = "";
			Set<IProjectFacetVersion> facets = null;
			if(facets!=null){
				for(Iterator iterator = facets.iterator(); iterator.hasNext();)
				{
					IProjectFacetVersion facet = (IProjectFacetVersion)iterator.next();
					facetName = facet.getProjectFacet().getId();
					if(facetName.equals("jst.jsf")){
						version = facet.getVersionString();
						break;
					}
				}
			}
			String type = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
			// WEB2_ENABLE becomes false for a faces type on Portal 8.0 (or 8.0 on WAS 8.5 and
			// higher) when the JSF version is "" or "2.0", and on Portal 7.0 when it is "2.0".
			// Otherwise it is false only for HTML types. version stays "" unless the loop above
			// found a jst.jsf facet. Example: Portal 7.0, faces type, version "" gives true.
			if(((PortalversionUtil.isPortal80Project(runtime)||PortalversionUtil.isPortal80WAS85AndHigherProject(runtime))
						&&selectedPortletType.contains("faces") && (version.equals("")||version.equals("2.0")))
				|| (PortalversionUtil.isPortal70Project(runtime) && selectedPortletType.contains("faces") && version.equals("2.0") )){
				model.setBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE", false);
			}else{
				if( type != null && type.endsWith("html")){
					model.setBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE", false);
				}else{
					model.setBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE", true);
				}
			}
			if(model.getBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE")){
				web20List.add(WizardUI.PortletComponentCreationPage_ClientSideCapabilitiesText);	
			}
			
			// ASA is listed only when the feature is available and the model flag is also set.
			if((PortletFeaturesUtil.isASAEnabled(model))&&model.getBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE")){
				web20List.add(WizardUI.PortletComponentCreationPage_ASAText);				
			}
			
			// The result is the label, ":", a space, then either the not-enabled message or the
			// enabled items joined by ", ". Example: both enabled gives "label: clientText,
			// asaText".
			text.append(" ");
			if (web20List.size() <= 0) {
				text.append(WizardUI.PortletComponentCreationPage_Web2NotEnabled);
			}
			Iterator<String> i = web20List.iterator();
			while (i.hasNext()) {
				text.append(i.next());
				if (i.hasNext()) text.append(", ");
			}
			web20Text.setText(text.toString());
			
			}
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Relies on createTopLevelComposite having built the combo before the page is first shown.
		moduleCombo.setFocus();
	}

	public boolean canFlipToNextPage() {
		// Next is offered only when the page is complete, so validation errors block it.
		return isPageComplete();
	}

	protected boolean showValidationErrorsOnEnter() {
		return true;
	}

	public void propertyChanged(DataModelEvent event) {
		
		// Reacts only to a change of the portlet type, and only while COMMIT is false. The ASA
		// flag is reset first so that setWeb20text reads the project's stored choice. super runs
		// last, for every event, so the base class still handles all other properties.
		if (false == model
				.getBooleanProperty("IPortletCreationDataModelProperties.COMMIT")
				&& event
						.getPropertyName()
						.equals(
								"IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE")){
			resetASAProperty();
			setWeb20text();
			setSmartphoneText();
		}
		super.propertyChanged(event);
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		
	}

	public void widgetSelected(SelectionEvent e) {
		if (e.widget == devicesButton) {			
			handleDevicesButtonSelection();
		}
		// Two separate checks, because a single event comes from only one widget.
		if(e.widget == web20Button){
			handleweb20ButtonSelection();
		}
		
	}
	
	protected void handleweb20ButtonSelection(){
		launchWeb20Features();
	}
	
	/**
	 * On OK, resolves the Dojo settings. If the project stores neither path nor namespace, the
	 * dialog's values are used. Without a project, the dialog supplies the path, namespace and
	 * external flag. The dialog's client-side and ASA choices are then written to the model and
	 * the summary is rebuilt. Cancel leaves the model untouched.
	 */
	private void launchWeb20Features() {
		Web20BasicFeaturesDialog web20dialog = new Web20BasicFeaturesDialog(getShell(), PortletFeaturesUtil.isClientSideCapabilitiesEnabled(model),
				PortletFeaturesUtil.isASAEnabled(model), model ); 
		int retVal = web20dialog.open();
		if (retVal == Window.OK) {
			try {
				// See if existing project have dojo settings
				IProject project = null;
				// A failed project lookup leaves project null, so the dialog's values are used.
				try {
					 project = PortletDataModelUtil.getTargetProject(model);
				} catch (Exception e) {
				}

				String extJspFilePath = null;
				String namespace = null;

				if (project != null) {
					extJspFilePath = PortletDojoSettings.getDojoInitJSP(project);
					namespace = PortletDojoSettings.getJSNamespace(project);
					boolean isExternal = CodeGenUtil.isExternalJspf(extJspFilePath);
					if (extJspFilePath == null && namespace == null){
						namespace = web20dialog.getJsNamespace();
						extJspFilePath = web20dialog.getJspFilePath();
						dojoPropsMap.put("isExternal", web20dialog.isExternal() ? "Y" : "N");
					}
					dojoPropsMap.put("isExternal", isExternal ? "Y" : "N");
				} else {
					extJspFilePath = web20dialog.getJspFilePath();
					namespace = web20dialog.getJsNamespace();
					dojoPropsMap.put("isExternal", web20dialog.isExternal() ? "Y" : "N");
				}
				
				dojoPropsMap.put("extJspFilePath", extJspFilePath);
				dojoPropsMap.put("namespace", namespace);
				model.setProperty("IPortletCreationDataModelProperties.JQUERY_PROPS",
						dojoPropsMap);
			} catch (Exception ex) {
			}
			// This runs even if the settings block above threw, because that exception is
			// swallowed.
			model.setBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE",
					web20dialog.getClientSide());
			
			model.setBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE",
					web20dialog.getASA());
			setWeb20text();
		}
	}

	protected void handleDevicesButtonSelection() {
		launchDevicesSettingsDialog();
	}

	/**
	 * The dialog receives the model itself. The summary is rebuilt only when the dialog is closed
	 * with OK.
	 */
	private void launchDevicesSettingsDialog() {
		DevicesSupportedSettingsDialog smartPhoneDialog = new DevicesSupportedSettingsDialog(
				getShell(), model);
		int retVal = smartPhoneDialog.open();
		if (retVal == Window.OK) {
			setSmartphoneText();
		}
	}
	
	/**
	 * Display the supported devices setting in the Text at the bottom of the page
	 */
	private void setSmartphoneText() {
			// For the WP4 API or a type ending with "empty", it shows a message, disables the
			// button and clears MOBILE and TABLET through toggleDevicesSupport. Otherwise it lists
			// the enabled devices.
			StringBuffer text = new StringBuffer(WizardUI.Devices_Support + ": ");
			List<String> smartphoneList = new ArrayList();
			String selectedPortletType = PortletDataModelUtil.getStringProperty(model, "IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
			String selectedPortletAPI = PortletDataModelUtil.getStringProperty(model, "IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
	
			if (selectedPortletAPI.equals("WP4")) {
				text.append(WizardUI.Devices_PortletAPIMessage);
				if (smartphoneText != null){
					smartphoneText.setText(text.toString());
				}
				toggleDevicesSupport(false);
				return;
			}else if (selectedPortletType.endsWith("empty")) {
				text.append(WizardUI.Devices_PortletTypeMessage);
				if (smartphoneText != null){
					smartphoneText.setText(text.toString());
				}
				toggleDevicesSupport(false);
				return;
			}
				// Reached only for supported API and type pairs; enabling the button leaves the
				// stored device flags unchanged.
				toggleDevicesSupport(true);
	
			if (model.getBooleanProperty("IPortletCreationDataModelProperties.MOBILE")){
				smartphoneList.add("SmartPhone");
			}
			if (model.getBooleanProperty("IPortletCreationDataModelProperties.TABLET")){
				smartphoneList.add("Tablet");
			}
			// The prefix already ends with ": ", so no devices gives "label:  None" with two
			// spaces. MOBILE alone gives "label: SmartPhone", and both give "label: SmartPhone,
			// Tablet".
			if (smartphoneList.size() > 0) {
				text.append(" ");
			} else {
				text.append(" None");
			}
			Iterator<String> i = smartphoneList.iterator();
			while (i.hasNext()) {
				text.append(i.next());
				if (i.hasNext()) text.append(", ");
			}
			// Null-guarded like the earlier branches, so this method can run before the summary
			// text is created.
			if(smartphoneText != null){
				smartphoneText.setText(text.toString());
			}
				
		
	}
	
	/**
	 * Disabling also clears MOBILE and TABLET, so choices made while the button was enabled are
	 * not carried to an unsupported API or type. Enabling leaves both flags unchanged.
	 */
	private void toggleDevicesSupport(boolean support){
		if(devicesButton != null){
			devicesButton.setEnabled(support);
		}
		if(!support){
			model.setBooleanProperty("IPortletCreationDataModelProperties.MOBILE",
					false);
			model.setBooleanProperty("IPortletCreationDataModelProperties.TABLET",
					false);
		}
	}
	
	/**
	 * Changes only the button state; unlike toggleDevicesSupport it does not alter any model flag.
	 */
	private void toggleWeb20Support(boolean support){
		web20Button.setEnabled(support);
	}
	

	
	/**
	 * Restores ASA_ENABLE from the project's stored setting. Boolean.valueOf yields true only for
	 * "true", ignoring case, and false for any other text. If nothing is stored, or the read
	 * throws and choice stays null, the model flag keeps its current value.
	 */
	private void resetASAProperty(){
		IProject project = PortletDataModelUtil.getTargetProject(model);
		String choice = null;
		
		try {
			choice = project.getPersistentProperty(PortletComponentCreationWizard.ASA_ENABLE_SETTING);
		} catch (CoreException e) {
			e.printStackTrace();
		
		}
		
		if (choice != null)
			model.setBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE",
				Boolean.valueOf(choice));
	}

}
