/*
 * Builds the advanced-options panel of a web page creation wizard for portlet facelet pages,
 * reading and writing wizard state through the inherited data model and sync helper. getContents
 * first checks the project's installed facets to decide whether to show the type combo and
 * initial-page group. It then calls getProjectAPIandType to fill the shared fields project,
 * isPortalProject, api and portlettype, which isWeb20Enabled and isASAEnabled read. The Web 2.0
 * group is built only when those fields allow it. Its two Modify buttons route through
 * widgetSelected to dialogs whose OK result updates model properties and refreshes the summary
 * texts.
 */
package com.ibm.etools.portlet.facelet.internal.providers;

import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.designtime.utils.UIPartsUtil;
import com.ibm.etools.portlet.facelet.internal.nls.PortletFaceletUI;
import com.ibm.etools.portlet.facelet.ui.DevicesSupportedSettingsDialog;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;
import com.ibm.etools.portlet.wizard.nls.WizardUI;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webtools.webpage.ui.AdvancedOptionCompositeProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Creates the advanced option composite
 * 
 *
 */
public class PortletFaceletAdvancedOptionProvider extends
		AdvancedOptionCompositeProvider implements SelectionListener {
	private Button web2enableButton;
	private Button devicesButton;
	private Label spLabel;
	private Label label;
	private Combo type;
	private Group initialGroup;
	private Group web2Group;
	private Group dojoGroup;
	private Button web20Button;
	private Text web20Text;
	private Shell shell;
	/**
	 * Starts as "JSR" and becomes "IBM" in getProjectAPIandType when an ibmportlet facet is
	 * installed; the "IBM" value turns off every Web 2.0 feature check.
	 */
	private String api = "JSR";
	/**
	 * Stays "empty" unless jsr.base is installed ("basic"), and moves on to "faces" when jsr.faces
	 * is also present; isASAEnabled accepts only those two values.
	 */
	private String portlettype = "empty";
	/**
	 * Set only by getProjectAPIandType, so isWeb20Enabled and isASAEnabled return false until
	 * getContents has run.
	 */
	private boolean isPortalProject = false;
	private IProject project = null;


	protected Control createWeb2Group(Composite baseComposite) {
		//create all button etc in the Web 2.0 group

		Group web2Group = new Group(baseComposite, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.verticalIndent = 2;
		// Three columns: each summary text spans two and its Modify button takes the third, so
		// every row pairs a summary with its button.
		web2Group.setLayout(new GridLayout(3, false));
		web2Group.setLayoutData(data);
		web2Group.setText(WizardUI.PortletCreationWizardBasePage_Web2);
		//create a text widget that will display enabled features
		web20Text = new Text(web2Group, SWT.LEFT | SWT.WRAP | SWT.READ_ONLY);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.widthHint = 400;
		web20Text.setLayoutData(data);
		web2Group.pack();
		// create the modify button
		web20Button = new Button(web2Group, SWT.PUSH);
		data = new GridData(SWT.END, SWT.END,
				false, false);
		web20Button.setLayoutData(data);
		web20Button.setText(WizardUI.PortletComponentCreationPage_ModifyWeb2);
		// setWeb20text below may disable the button again when api is "IBM" or the project is not
		// a portal project.
		web20Button.setEnabled(isWeb20Enabled());
		
		web20Button.addSelectionListener(this);
		// Must follow creation of web20Button, because the early-return paths in setWeb20text call
		// setEnabled on it.
		setWeb20text();
		
		// label and "Modify..." button for devices support
		spLabel = new Label(web2Group , SWT.LEFT | SWT.WRAP);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		gd.widthHint = 400;
		spLabel.setLayoutData(gd);
		
		
		devicesButton = new Button(web2Group, SWT.PUSH);
		gd = new GridData(SWT.END, SWT.END, false, false);
		devicesButton.setLayoutData(gd);
		devicesButton.setText(WizardUI.PortletComponent_DevicesSupport);
		devicesButton.setEnabled(true);
		devicesButton.addSelectionListener(this);
		// Must follow creation of devicesButton, since toggleDevicesSupport dereferences it.
		setSmartphoneText();
		
		return web2Group;
	}
	
	/**
	 * Convenience method to avoid repeating logic. Toggles the devices support group button on/off and sets the properties accordingly
	 * @param support
	 */
	private void toggleDevicesSupport(boolean support){
		devicesButton.setEnabled(support);
		
		// Clearing MOBILE, TABLET and the user agent list keeps earlier device choices from
		// staying in the model while the button is disabled.
		if (!support){
			// clear the properties, no support for devices if disabled
			model.setBooleanProperty("IPortletFaceletDataModelProperties.MOBILE", false);
			model.setBooleanProperty("IPortletFaceletDataModelProperties.TABLET", false);
			model.setProperty("IPortletFaceletDataModelProperties.USER_AGENT_SUPPORT_LIST", new String[]{});
		}
	}

	/**
	 * Builds the devices summary label. For a WP portlet project it shows the API message and
	 * disables device support; otherwise it lists the chosen devices. For example, MOBILE true and
	 * TABLET true append a space, then "SmartPhone, Tablet"; both false append Devices_None.
	 */
	private void setSmartphoneText(){
		
		StringBuffer text = new StringBuffer(WizardUI.Devices_Support + ": ");
		List<String> smartphoneList = new ArrayList<String>();
	
				
		IVirtualComponent module = ComponentCore
		.createComponent((IProject) model.getProperty("IWebPageCreationDataModelProperties.PROJECT"));
		// Device support is decided by this check on the project module, not by the api field that
		// setWeb20text uses.
		boolean isIBM = DesignTimeUtil.isWPPortletProject(module);
		
		if (isIBM) {
			text.append(WizardUI.Devices_PortletAPIMessage);
			spLabel.setText(text.toString());
			toggleDevicesSupport(false);
			return;
		}else{
			toggleDevicesSupport(true);
		}
		
		if (model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE")){
			smartphoneList.add("SmartPhone");
		}
		if (model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET")){
			smartphoneList.add("Tablet");
		}
		if (smartphoneList.size() > 0) {
			text.append(" ");
		} else {
			text.append(WizardUI.Devices_None);
		}

		Iterator<String> i = smartphoneList.iterator();
		while (i.hasNext()) {
			text.append(i.next());
			if (i.hasNext()) {
				text.append(", ");
			}
		}
		spLabel.setText(text.toString());
		
	}
	
	private void setWeb20text() {
		// The text widget exists only after createWeb2Group, so calls made before that do nothing.
		if (web20Text != null) {
		StringBuffer text = new StringBuffer(
				(WizardUI.PortletComponentCreationPage_Web2) + ":");
		List<String> web20List = new ArrayList<String>();
		// The IBM API case is tested before the portal check, so an IBM project shows the API
		// message even if it is also a portal project.
		if (api.equals("IBM")) {
			text.append(" ");
			text.append(WizardUI.Devices_PortletAPIMessage);
			web20Text.setText(text.toString());
			toggleWeb20Support(false);
			return;
		}
		
		if(!PortalversionUtil.isPortalProject(project)){
			text.append(" ");
			text.append(WizardUI.PortletComponentCreationPage_Web2NotSupported);
			web20Text.setText(text.toString());
			toggleWeb20Support(false);
			return;
		}
		
		if (model.getBooleanProperty("IPortletFaceletDataModelProperties.WEB2_ENABLE")) {
			web20List
					.add((WizardUI.PortletComponentCreationPage_ClientSideCapabilitiesText));
		}
		// ASA is listed only when ASA is currently allowed, so an ASA_ENABLE left true on a Portal
		// 6.1 project is not shown.
		if (isASAEnabled()&&model.getBooleanProperty("IPortletFaceletDataModelProperties.ASA_ENABLE")) {
			web20List.add((WizardUI.PortletComponentCreationPage_ASAText));
		}
		text.append(" ");
		// With entries, only the space precedes the comma-separated list; with none, the
		// not-enabled message follows the space.
		if (web20List.size() > 0) {

		} else {
			text.append(WizardUI.PortletComponentCreationPage_Web2NotEnabled);
		}

		Iterator<String> i = web20List.iterator();
		while (i.hasNext()) {
			text.append(i.next());
			if (i.hasNext()) {
				text.append(", ");
			}
		}
		web20Text.setText(text.toString());
		}
	}
	
	/**
	 * True only for a portal project whose api is not "IBM".
	 */
	public boolean isWeb20Enabled() {

		if (isPortalProject && !api.equals("IBM")) {
			return true;
		}
		return false;
	}
	
	public boolean isASAEnabled(){
		if (isPortalProject&&!api.equals("IBM")) {

			// ASA needs a portal project, a non-IBM api, a "basic" or "faces" type, and a project
			// that is not Portal 6.1. For example, jsr.base plus jsr.faces on a 6.1 project gives
			// false.
			if(portlettype.equals("faces")||portlettype.equals("basic")){
				if(PortalversionUtil.isPortal61Project(project)){
					return false;
				}else{
					return true;
				}	
			}
				
		}
		
		return false;
	}
	
	/**
	 * Returns true as soon as any installed facet is jsr.faces or ibmportlet.faces. The local
	 * project shadows the field, so this works before getProjectAPIandType has run. A
	 * CoreException is printed and gives false.
	 */
	public boolean isInitialEnabled() {
		IProject project = null;
		project = (IProject) model
				.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		try {
			Set installedFacets = ProjectFacetsManager.create(project)
					.getProjectFacets();
			Iterator iter = installedFacets.iterator();
			while (iter.hasNext()) {
				IProjectFacet facet = ((IProjectFacetVersion) iter.next())
						.getProjectFacet();
				if (facet.equals(ProjectFacetsManager
						.getProjectFacet("jsr.faces"))
						|| facet
								.equals(ProjectFacetsManager
										.getProjectFacet("ibmportlet.faces"))) {
					if (project != null) {
						return true;
					}
				}
			}

		} catch (CoreException ce) {
			ce.printStackTrace();
		}
		return false;
	}

	public Composite getContents(Composite parent) {
		shell = parent.getShell();
		Composite baseComposite = UIPartsUtil.createComposite(parent, 2, 1,
				false);
		// The type combo and initial page group appear only for projects with a faces facet.
		boolean isenabled = isInitialEnabled();
		if (isenabled) {
			label = UIPartsUtil
					.createLabel(
							baseComposite,
							PortletFaceletUI.PortletFaceletAdvancedOptionProvider_Select_Type,
							1);
			type = UIPartsUtil.createCombo(baseComposite, SWT.READ_ONLY, 1);
			// synchCombo binds the widget to the model property, so a user selection writes back
			// to the model without a listener here.
			synchHelper.synchCombo(type,
					"IPortletFaceletDataModelProperties.TYPE", null);
			initialGroup = UIPartsUtil
					.createGroup(
							baseComposite,
							2,
							2,
							false,
							PortletFaceletUI.PortletFaceletAdvancedOptionProvider_Initial_Page);
			Button initialPageButton = UIPartsUtil
					.createCheckBox(
							initialGroup,
							PortletFaceletUI.PortletFaceletAdvancedOptionProvider_Initial_Page,
							null, 2);
			synchHelper.synchCheckbox(initialPageButton,
					"IPortletFaceletDataModelProperties.INITIAL_PAGE", null);
			UIPartsUtil
					.createLabel(
							initialGroup,
							PortletFaceletUI.PortletFaceletAdvancedOptionProvider_mode,
							1);
			Combo mode = UIPartsUtil.createCombo(initialGroup, SWT.READ_ONLY, 1);
			synchHelper.synchCombo(mode,
					"IPortletFaceletDataModelProperties.MODE", null);
			UIPartsUtil
					.createLabel(
							initialGroup,
							PortletFaceletUI.PortletFaceletAdvancedOptionProvider_portlet,
							1);
			Combo portlet = UIPartsUtil
					.createCombo(initialGroup, SWT.READ_ONLY, 1);
			synchHelper.synchCombo(portlet,
					"IPortletFaceletDataModelProperties.PORTLET_ID", null);

		}
		// Must run before isWeb20Enabled, which reads the fields this call sets.
		getProjectAPIandType();
		if (isWeb20Enabled()){
			createWeb2Group(baseComposite);
		}
		return baseComposite;
	}

	/**
	 * Makes three passes over the facets: one sets api, one detects jsr.base, and one upgrades to
	 * faces. If project is null, the fields keep their earlier values. A CoreException is
	 * swallowed, which leaves whatever was set before it. For example, jsr.base and jsr.faces
	 * without ibmportlet facets give api "JSR" and portlettype "faces".
	 */
	private void getProjectAPIandType() {
		project = (IProject) model
				.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		if(project!=null){
			isPortalProject=PortalversionUtil.isPortalProject(project);
		}
		if (isPortalProject) {
			try {
				Set installedFacets = ProjectFacetsManager.create(project)
						.getProjectFacets();
				Iterator iter = installedFacets.iterator();
				while (iter.hasNext()) {
					IProjectFacet facet = ((IProjectFacetVersion) iter
							.next()).getProjectFacet();
					if (facet.equals(ProjectFacetsManager
							.getProjectFacet("ibmportlet.faces"))
							|| facet
									.equals(ProjectFacetsManager
											.getProjectFacet("ibmportlet.base"))) {
						api = "IBM";
						break;
					}
				}
				Iterator typeIter = installedFacets.iterator();
				while (typeIter.hasNext()) {
					IProjectFacet facet = ((IProjectFacetVersion) typeIter.next()).getProjectFacet();
					if (facet.equals(ProjectFacetsManager
							.getProjectFacet("jsr.base"))){
						portlettype = "basic"; 
						break;
					}
				}
				Iterator facesIter = installedFacets.iterator();
				// The loop stops at once unless jsr.base was found, so "faces" requires both
				// jsr.base and jsr.faces.
				while (portlettype.equals("basic")&&facesIter.hasNext()) {
					IProjectFacet facet = ((IProjectFacetVersion) facesIter.next()).getProjectFacet();
					if (facet.equals(ProjectFacetsManager
							.getProjectFacet("jsr.faces"))){
						portlettype = "faces"; 
						break;
					}
				}
					
			} catch (CoreException e) {

			}

		}	
	}

	/**
	 * Lists only PORTLET_ID and TYPE, although this panel also writes the initial page, mode and
	 * Web 2.0 properties.
	 */
	public List getPropertyNames() {
		List propNames = new ArrayList();
		propNames.add("IPortletFaceletDataModelProperties.PORTLET_ID");
		propNames.add("IPortletFaceletDataModelProperties.TYPE");
		return propNames;
	}

	public void doDispose() {
	}
	
	protected void handleDevicesButtonSelection(){
		launchDevicesSettingsDialog();
	}
	
	/**
	 * The dialog receives the shared model; only an OK result refreshes the devices label.
	 */
	private void launchDevicesSettingsDialog(){
		DevicesSupportedSettingsDialog smartPhoneDialog = new DevicesSupportedSettingsDialog(shell, model);
		if (smartPhoneDialog.open() == Window.OK){
			setSmartphoneText();
		}
	}


	/**
	 * True only when PAGE_TYPE is "STATIC" and the template ID is one of the two basic portlet
	 * templates. TEMPLATE must hold a descriptor, since getID is called on it directly.
	 */
	public boolean shouldShow(IDataModel model) {

		boolean shouldShow = false;
		String pageType = model
				.getStringProperty("IWebPageDataModelProperties.PAGE_TYPE");
		shouldShow = "STATIC".equals(pageType);
		ITemplateDescriptor desc = (ITemplateDescriptor) model
				.getProperty("IWebPageDataModelProperties.TEMPLATE");
		if (desc.getID().equals(
				"com.ibm.etools.portlet.facelet.BasicPortletJSPTemplate")
				|| desc
						.getID()
						.equals(
								"com.ibm.etools.portlet.facelet.BasicPortletFaceletTemplate")) {

		} else {
			shouldShow = false;
		}
		return shouldShow;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}// do nothing

	/**
	 * Both comparisons run independently; events from any other widget fall through with no
	 * effect.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == web20Button) {
			handleweb20ButtonSelection();
		}
		if (e.widget == devicesButton){
			handleDevicesButtonSelection();
		}
	}
	
	protected void handleweb20ButtonSelection() {
		launchWeb20Features();
	}

	private void launchWeb20Features() {

		// isWeb20Enabled is passed as the client-side flag, but Web20BasicFeaturesFaceletDialog
		// hands false to its superclass in that position.
		Web20BasicFeaturesFaceletDialog web20dialog = new Web20BasicFeaturesFaceletDialog(
				shell, isWeb20Enabled(), isASAEnabled(), model);
		// On OK the dialog's client-side and ASA choices overwrite WEB2_ENABLE and ASA_ENABLE
		// before the summary is rebuilt; cancel leaves the model unchanged.
		if (web20dialog.open() == Window.OK) {
			model.setBooleanProperty("IPortletFaceletDataModelProperties.WEB2_ENABLE",
					web20dialog.getClientSide());
			model.setBooleanProperty("IPortletFaceletDataModelProperties.ASA_ENABLE",
					web20dialog.getASA());
			setWeb20text();
		}
	}
	
	/**
	 * Changes only the button's state; the summary text is set separately by the caller.
	 */
	private void toggleWeb20Support(boolean support){
		web20Button.setEnabled(support);
	}
}
