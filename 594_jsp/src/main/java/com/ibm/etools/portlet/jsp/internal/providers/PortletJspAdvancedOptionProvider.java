/*
 * Builds the advanced-options panel of the portlet JSP page wizard and binds its widgets to the
 * shared IDataModel. getContents is the entry point. It adds type and initial-page controls when
 * the project has a faces facet, then sorts the project by its facets into an API and a portlet
 * type. Only for a portal project outside the IBM API does it add the Web2 group. That group shows
 * summaries of the Web2 and device settings, and its two buttons open dialogs; an OK from either
 * dialog updates the model and then the summary, and widgetSelected routes both clicks.
 */
package com.ibm.etools.portlet.jsp.internal.providers;

import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.designtime.utils.UIPartsUtil;
import com.ibm.etools.portlet.jsp.internal.nls.PortletJspUI;
import com.ibm.etools.portlet.jsp.ui.DevicesSupportedSettingsDialog;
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

public class PortletJspAdvancedOptionProvider extends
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
	/**
	 * Parent shell for both dialogs. It is set only in getContents, so the button handlers rely on
	 * getContents having run first.
	 */
	private Shell shell;
	/**
	 * Stays "JSR" unless getProjectAPIandType finds an ibmportlet facet, which makes it "IBM".
	 * isWeb20Enabled, isASAEnabled and setWeb20text all test it.
	 */
	private String api="JSR";
	/**
	 * Stays "empty" until getProjectAPIandType sees jsr.base ("basic"), and then jsr.faces as well
	 * ("faces"). isASAEnabled accepts only those two values.
	 */
	private String portlettype="empty";
	private boolean isPortalProject=false;
	private IProject project=null;


	
	/**
	 * Uses a three-column grid. Each summary spans two columns with a 400-pixel width hint so it
	 * wraps, and its button sits in the third column at the bottom-right.
	 */
	protected Control createWeb2Group(final Composite baseComposite) {
		Group web2Group = new Group(baseComposite, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.verticalIndent =2;
		web2Group.setLayout(new GridLayout(3, false));
		web2Group.setLayoutData(data);
		web2Group.setText(WizardUI.PortletCreationWizardBasePage_Web2);
        web20Text=new Text(web2Group, SWT.LEFT | SWT.WRAP | SWT.READ_ONLY);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan =2;
		data.widthHint=400;
        web20Text.setLayoutData(data);
    	web2Group.pack();
        web20Button=new Button(web2Group,SWT.PUSH);
        data= new GridData(SWT.END, SWT.END,false,false);
        web20Button.setLayoutData(data);
        web20Button.setText(WizardUI.PortletComponentCreationPage_ModifyWeb2);
        web20Button.setEnabled(isWeb20Enabled());
    	web20Button.addSelectionListener(this);
        // This call must come after web20Button is created, because its early-return branches call
        // toggleWeb20Support, which uses that button.
        setWeb20text();
        
        spLabel = new Label(web2Group, SWT.LEFT | SWT.WRAP);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		gd.widthHint = 400;
		spLabel.setLayoutData(gd);
		

		devicesButton = new Button(web2Group, SWT.PUSH);
		gd = new GridData(
				SWT.END,
				SWT.END,
				false, false);
		devicesButton.setLayoutData(gd);
		devicesButton.setText(WizardUI.PortletComponent_DevicesSupport);
		devicesButton.setEnabled(true);
		devicesButton.addSelectionListener(this);
		// Likewise placed after devicesButton exists, since setSmartphoneText enables or disables
		// it.
		setSmartphoneText();
		return web2Group;
	}
	
	/**
	 * Disabling also clears the mobile, tablet and user-agent settings, so the model keeps no
	 * device choices the user can no longer edit.
	 */
	private void toggleDevicesSupport(boolean support){
		devicesButton.setEnabled(support);
		if (!support) {
			model.setBooleanProperty("IPortletJspDataModelProperties.MOBILE", false); //$NON-NLS-1$
			model.setBooleanProperty("IPortletJspDataModelProperties.TABLET", false); //$NON-NLS-1$
			model.setProperty(
					"IPortletJspDataModelProperties.USER_AGENT_SUPPORT_LIST", //$NON-NLS-1$
					new String [] {});
		}
	}
	/**
	 * Rebuilds the devices summary from the model. With MOBILE and TABLET both true, the label
	 * reads the Devices_Support prefix, ": ", a space, then "SmartPhone, Tablet"; with both false,
	 * Devices_None follows the prefix.
	 */
	private void setSmartphoneText(){
		StringBuffer text = new StringBuffer(
				WizardUI.Devices_Support + ": ");
		List<String> smartphoneList = new ArrayList<String>();
		
		IProject project = (IProject)model.getProperty(
				"IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
		IVirtualComponent module = ComponentCore.createComponent(project);
		// For a module that DesignTimeUtil reports as a WP portlet project, the label shows the
		// API message and device support is switched off before any list is built.
		boolean isIBM = DesignTimeUtil.isWPPortletProject(module);
		if(isIBM){
			text.append(WizardUI.Devices_PortletAPIMessage);
			spLabel.setText(text.toString());
			toggleDevicesSupport(false);
			return;
		} else{
			toggleDevicesSupport(true);
		}
				
		if(model.getBooleanProperty(
				"IPortletJspDataModelProperties.MOBILE")){ //$NON-NLS-1$
			smartphoneList.add("SmartPhone"); //$NON-NLS-1$
		}
		if(model.getBooleanProperty(
				"IPortletJspDataModelProperties.TABLET")){ //$NON-NLS-1$
			smartphoneList.add("Tablet"); //$NON-NLS-1$
		}
		if(smartphoneList.size() > 0){
			text.append(" "); //$NON-NLS-1$
		} else {
			text.append(WizardUI.Devices_None);
		}
		
		Iterator<String> i = smartphoneList.iterator();
		while(i.hasNext()){
			text.append(i.next());
			if(i.hasNext())
				text.append(", "); //$NON-NLS-1$
		}
		
		
		spLabel.setText(text.toString());
		
	}
	
	private void setWeb20text()
	{
		// Needed because web20Text exists only once createWeb2Group has run.
		if(web20Text !=null)
		{
		StringBuffer text = new StringBuffer(WizardUI.PortletComponentCreationPage_Web2 +":");		
		List<String> web20List = new ArrayList<String>();
	
	    if(api.equals("IBM")){
	    	text.append(" ");
			text.append(WizardUI.Devices_PortletAPIMessage);
			web20Text.setText(text.toString());
			toggleWeb20Support(false);
			return;
		} 
	    if (!PortalversionUtil.isPortalProject(project)){
	    	text.append(" ");
	    	text.append(WizardUI.PortletComponentCreationPage_Web2NotSupported);
	    	web20Text.setText(text.toString());
	    	toggleWeb20Support(false);
			return;
	    }
	    
		if(model.getBooleanProperty("IPortletJspDataModelProperties.WEB2_ENABLE")){ //$NON-NLS-1$
			web20List.add(WizardUI.PortletComponentCreationPage_ClientSideCapabilitiesText);
		}
		// ASA_ENABLE is listed only while isASAEnabled holds, so a stored ASA value is ignored for
		// a project that fails that test.
		if(isASAEnabled()){
		if(model.getBooleanProperty("IPortletJspDataModelProperties.ASA_ENABLE")){ //$NON-NLS-1$
			web20List.add(WizardUI.PortletComponentCreationPage_ASAText);
		}
		}
		
		// With WEB2_ENABLE true and ASA listed, the text becomes "<Web2 label>: <client-side
		// text>, <ASA text>"; an empty list shows the not-enabled message instead.
		text.append(" ");
		if(web20List.size() <= 0)
			text.append(WizardUI.PortletComponentCreationPage_Web2NotEnabled);
		
		Iterator<String> i = web20List.iterator();
		while(i.hasNext()){
			text.append(i.next());
			if(i.hasNext())
				text.append(", ");
		}
		
		
		web20Text.setText(text.toString());
	}
	}

	/**
	 * True only for a portal project whose facets did not set api to "IBM". Both fields come from
	 * getProjectAPIandType, so this returns false before that method runs.
	 */
	public boolean isWeb20Enabled()
		{	
	    	if(isPortalProject && !api.equals("IBM"))
			return true;
		
		else
			return false;
		}
	/**
	 * Requires everything isWeb20Enabled does, plus a "basic" or "faces" portlet type and a
	 * project that PortalversionUtil does not report as Portal 6.1.
	 */
	public boolean isASAEnabled()
	{
		if(isPortalProject && !api.equals("IBM"))
		{
			if(!portlettype.equals("faces") && !portlettype.equals("basic"))
			{
				return false;
			}
		return !PortalversionUtil.isPortal61Project(project);
	}
		return false;
	}
	/**
	 * Reads the project straight from the model and returns true as soon as an installed facet is
	 * jsr.faces or ibmportlet.faces. A CoreException while reading facets is printed and yields
	 * false.
	 */
	public boolean isInitialEnabled()
	{
		IProject project =null;
		project = (IProject) model.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
		try {
			Set installedFacets = ProjectFacetsManager.create(project)
					.getProjectFacets();
			Iterator iter = installedFacets.iterator();
			while (iter.hasNext()) {
				IProjectFacet facet = ((IProjectFacetVersion)iter.next()).getProjectFacet();
				if(facet.equals(ProjectFacetsManager.getProjectFacet("jsr.faces")) //$NON-NLS-1$
						|| facet.equals(ProjectFacetsManager.getProjectFacet("ibmportlet.faces"))) //$NON-NLS-1$
				{
					if(project != null)
					return true;
				}
			}
		} catch (CoreException ce) {
			ce.printStackTrace();
		}
			
		return false;
	}
	public Composite getContents(Composite parent) {
		shell =parent.getShell();
		
		Composite baseComposite = UIPartsUtil.createComposite(parent, 2, 1, false);
		// The type combo and the initial-page group appear only for projects with a faces facet.
		boolean isenabled =isInitialEnabled();
		if(isenabled)
		{	
		this.label = UIPartsUtil.createLabel(baseComposite, PortletJspUI.PortletJspAdvancedOptionProvider_Select_Type, 1);
		type = UIPartsUtil.createCombo(baseComposite, SWT.READ_ONLY, 1);
	    synchHelper.synchCombo(type, "IPortletJspDataModelProperties.TYPE", null); //$NON-NLS-1$
	 

		initialGroup = UIPartsUtil.createGroup(baseComposite, 2, 2, false, PortletJspUI.PortletJspAdvancedOptionProvider_Initial_Page);
		Button initialPageButton = UIPartsUtil.createCheckBox(initialGroup, PortletJspUI.PortletJspAdvancedOptionProvider_Initial_Page, null, 2);
		synchHelper.synchCheckbox(initialPageButton, "IPortletJspDataModelProperties.INITIAL_PAGE", null); //$NON-NLS-1$
	    UIPartsUtil.createLabel(initialGroup, PortletJspUI.PortletJspAdvancedOptionProvider_mode, 1);
		Combo mode = UIPartsUtil.createCombo(initialGroup, SWT.READ_ONLY, 1);
	    synchHelper.synchCombo(mode, "IPortletJspDataModelProperties.MODE", null); //$NON-NLS-1$
	    UIPartsUtil.createLabel(initialGroup, PortletJspUI.PortletJspAdvancedOptionProvider_portlet, 1);
		Combo portlet = UIPartsUtil.createCombo(initialGroup, SWT.READ_ONLY, 1);
	    synchHelper.synchCombo(portlet, "IPortletJspDataModelProperties.PORTLET_ID", null); //$NON-NLS-1$
	    
		}
	
		// Must run before isWeb20Enabled: until it does, isPortalProject is false and the Web2
		// group is never built.
		getProjectAPIandType();
		
		if(isWeb20Enabled())

			createWeb2Group(baseComposite);
		
		return baseComposite;	
	}
	
	/**
	 * Stores the model's project, then makes up to three passes over its installed facets to set
	 * api and portlettype.
	 */
	private void getProjectAPIandType(){
		project =(IProject)model.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
	
		if(project!=null)
			isPortalProject = PortalversionUtil.isPortalProject(project);
		
	    // Facets are read only for portal projects; any other project keeps the defaults "JSR" and
	    // "empty".
	    if(isPortalProject){
			try {
				Set installedFacets = ProjectFacetsManager.create(project)
						.getProjectFacets();
				 Iterator iter = installedFacets.iterator();
				 
				  while (iter.hasNext()) {
					  IProjectFacet facet = ((IProjectFacetVersion)iter.next()).getProjectFacet();
					  if(facet.equals(ProjectFacetsManager.getProjectFacet("ibmportlet.faces")) //$NON-NLS-1$
								|| facet.equals(ProjectFacetsManager.getProjectFacet("ibmportlet.base"))){ //$NON-NLS-1$
					    api="IBM"; //$NON-NLS-1$
						  break;  
					  }
				 }
					 Iterator iter1 = installedFacets.iterator();

					  while (iter1.hasNext()) {
						  IProjectFacet facet = ((IProjectFacetVersion)iter1.next()).getProjectFacet();
						  if(facet.equals(ProjectFacetsManager.getProjectFacet("jsr.base"))){
								portlettype="basic"; //$NON-NLS-1$
							  break;  
						  }
					 }
					   // This pass runs only after jsr.base has set "basic", so a project with
					   // jsr.faces but no jsr.base stays "empty".
					   Iterator iter2 = installedFacets.iterator();

					  while (portlettype.equals("basic") && iter2.hasNext()) {
						  IProjectFacet facet = ((IProjectFacetVersion)iter2.next()).getProjectFacet();
						  if(facet.equals(ProjectFacetsManager.getProjectFacet("jsr.faces"))){
								portlettype="faces"; //$NON-NLS-1$
							  break;  
						  }
					 }
					  
					  
			} catch (CoreException e) {
				
			}
		
		}
		
		
	}

	/**
	 * Builds a new list on each call, naming the portlet-id and type properties.
	 */
	public List getPropertyNames() {
		List propNames = new ArrayList();
		propNames.add("IPortletJspDataModelProperties.PORTLET_ID"); //$NON-NLS-1$
		propNames.add("IPortletJspDataModelProperties.TYPE"); //$NON-NLS-1$
		return propNames;
	}

	public void doDispose() {
	}
	protected void handleDevicesButtonSelection() {
		launchDevicesSettingsDialog();
	}
	
	private void launchDevicesSettingsDialog(){
		final DevicesSupportedSettingsDialog smartPhoneDialog = new DevicesSupportedSettingsDialog(
				shell, model);
		// Only OK refreshes the label. The dialog is given the model itself, so the new summary is
		// read back from it.
		if(smartPhoneDialog.open() == Window.OK){
			setSmartphoneText();
		}
	}
	

	/**
	 * Shows the panel only when the page type is "DYNAMIC" and the chosen template's ID is the
	 * basic portlet JSP template; any other template hides it.
	 */
	public boolean shouldShow(IDataModel model){
		boolean shouldShow = false;
		String pageType = model.getStringProperty("IWebPageDataModelProperties.PAGE_TYPE"); //$NON-NLS-1$
		shouldShow = "DYNAMIC".equals(pageType); //$NON-NLS-1$
		ITemplateDescriptor desc = (ITemplateDescriptor) model
				.getProperty("IWebPageDataModelProperties.TEMPLATE"); //$NON-NLS-1$
		if(!desc.getID().equals("com.ibm.etools.portlet.jsp.BasicPortletJSPTemplate"))
		{
			shouldShow = false;
		}
		return shouldShow;
	}
	public void widgetDefaultSelected(SelectionEvent e) {
	
}

/**
 * Compares the event source with each button, so this one listener serves both buttons.
 */
public void widgetSelected(SelectionEvent e) {
	if(e.widget == web20Button){
		handleweb20ButtonSelection();
	}
	if(e.widget == devicesButton){
		handleDevicesButtonSelection();
	}
	
	
}
protected void handleweb20ButtonSelection(){
	launchWeb20Features();
}

private void launchWeb20Features()
{
	// The dialog receives the current results of isWeb20Enabled and isASAEnabled along with the
	// model.
	final Web20BasicFeaturesJspDialog web20dialog= new Web20BasicFeaturesJspDialog(
		shell, isWeb20Enabled(), isASAEnabled(), model);
	// On OK, the dialog's client-side and ASA choices overwrite WEB2_ENABLE and ASA_ENABLE before
	// the summary is rebuilt. On cancel the model is left as it was.
	if(web20dialog.open() == Window.OK){
	model.setBooleanProperty("IPortletJspDataModelProperties.WEB2_ENABLE", //$NON-NLS-1$
			web20dialog.getClientSide());
	model.setBooleanProperty("IPortletJspDataModelProperties.ASA_ENABLE", //$NON-NLS-1$
			web20dialog.getASA());
	setWeb20text();
	}
	
	}

/**
 * Only the modify button changes here; the caller sets the summary text.
 */
private void toggleWeb20Support(boolean support){
	web20Button.setEnabled(support);
	}

}
