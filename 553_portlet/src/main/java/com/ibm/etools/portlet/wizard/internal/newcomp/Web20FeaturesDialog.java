/*
 * Shows the Web 2.0 feature choices for a new portlet: check boxes for ASA, the Ajax proxy,
 * client-side capabilities, RPC, JAX-RS and a JavaScript framework, plus a jQuery radio in its own
 * group. Initial states come from data model properties and from the facets on the project working
 * copy. The namespace and JSP file settings from the superclass are enabled only while both the
 * framework box and jQuery are selected. Choices are copied into boolean fields when the group is
 * built and again on close, so callers read them through the getters after the widgets are gone.
 */
package com.ibm.etools.portlet.wizard.internal.newcomp;

import com.ibm.etools.portlet.wizard.internal.PortletFeaturesUtil;
import com.ibm.etools.portlet.wizard.internal.newportlet.Web20BasicFeaturesDialog;
import com.ibm.etools.portlet.wizard.internal.util.WASUtil;
import com.ibm.etools.portlet.wizard.nls.WizardUI;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.ServerCore;

/**
 * Registers itself as the selection listener of the RPC, JAX-RS, framework and jQuery buttons, so
 * widgetSelected tells them apart by comparing the event widget.
 */
public class Web20FeaturesDialog extends Web20BasicFeaturesDialog implements SelectionListener {

	private IDataModel model;
	private IFacetedProjectWorkingCopy fProjectWorkingCopy;
	private boolean isAjaxDojoEnabled;
	
	
	/**
	 * Snapshots of the check boxes, so callers can still read them after close; a setter's value
	 * lasts only until the next close overwrites it.
	 */
	private boolean ajax, jQuery, rpc, jaxrs;
	private Button ajaxProxyButton;
	private Button rpcButton;
	private Button jaxRsButton;
	private Button jQueryButton;
	private Button jSFramework;
	/**
	 * Namespace text with each dot replaced by an underscore, for example "my.ns" becomes "my_ns";
	 * it stays null until handleDojoSelection first runs.
	 */
	private String initial_jQueryNamespace = null;

	
	public Web20FeaturesDialog(Shell parentShell, IFacetedProjectWorkingCopy fProjectWorkingCopy2, IDataModel model2) {
		// The client-side and ASA flags are read from the model before the superclass is built,
		// because the superclass takes them as constructor arguments.
		super(parentShell, PortletFeaturesUtil.isClientSideCapabilitiesEnabled(model2), PortletFeaturesUtil.isASAEnabled(model2), model2);

		// Adds SWT.RESIZE to the inherited style so the user can resize the dialog.
		setShellStyle(getShellStyle() | SWT.RESIZE);	
		
		
		// Read once; createWeb20Group uses it to decide whether the Ajax, RPC, JAX-RS and jQuery
		// controls start usable.
		isAjaxDojoEnabled=PortletFeaturesUtil.isAjaxDojoEnabled(model2);
		
		this.model = model2;
		this.fProjectWorkingCopy = fProjectWorkingCopy2;
	}
	
	@Override
	protected Composite createWeb20Group( Composite parent ){
		   Group web2Group = new Group( parent, SWT.NONE );
		   web2Group.setLayout(new GridLayout());
		    GridData webGd = new GridData(GridData.FILL_HORIZONTAL);
		    web2Group.setLayoutData(webGd);
		    web2Group.setVisible(true);
			// A portlet type ending in "html" leaves RPC disabled further down; a missing property
			// (null) leaves it enabled.
			String type = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
		    asaButton = new Button(web2Group, SWT.CHECK);
		    asaButton.setText(WizardUI.PortletComponentCreationPage_ASA);
		    ajaxProxyButton = new Button(web2Group, SWT.CHECK);
		    ajaxProxyButton.setText(WizardUI.PortletComponentCreationPage_Ajax);
		    clientEnableButton = new Button(web2Group, SWT.CHECK);
		    clientEnableButton.setText(WizardUI.PortletComponentCreationPage_ClientSideCapabilities);
		    if (isClientSideEnabled){
		    	clientEnableButton.setSelection(model.getBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE"));
		    	
		    }
		    else{
		    	clientEnableButton.setEnabled(false);
		    	clientEnableButton.setSelection(false);
		    }
		    rpcButton = new Button(web2Group, SWT.CHECK);
		    rpcButton.setText(WizardUI.PortletComponentCreationPage_Rpc);
		    rpcButton.addSelectionListener( this );
		    if((null != type) && (type.endsWith("html")))
		    {	
		    	rpcButton.setEnabled(false);
		    }

		    jaxRsButton = new  Button(web2Group, SWT.CHECK);
		    jaxRsButton.setText(WizardUI.PortletComponentCreationPage_JAXRS);
		    jaxRsButton.addSelectionListener( this );
		    
			jSFramework =  new Button(web2Group, SWT.CHECK);
			jSFramework.setText(WizardUI.PortletComponentCreationPage_JSText_Enable);
			jSFramework.setLayoutData(new GridData());
			jSFramework.addSelectionListener( this );
			
			Group jSGroup = new Group(web2Group, SWT.NONE);
			jSGroup.setLayout(new GridLayout());
			jSGroup.setText(WizardUI.PortletComponentCreationPage_JSText); 
			// Replaces the layout set just above with two unequal columns and 1 pixel spacing.
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			layout.makeColumnsEqualWidth = false; 
			layout.horizontalSpacing = 1;
			jSGroup.setLayout(layout);
			// Applied only to the jQuery radio, which starts at the left of its cell and takes
			// extra width.
			GridData data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
			data.horizontalIndent = 1;
			data.grabExcessHorizontalSpace = true;
			jSGroup.setVisible(true);

			jQueryButton = new Button(jSGroup, SWT.RADIO);
			jQueryButton.setText(WizardUI.PortletComponentCreationPage_JQueryText);
			jQueryButton.addSelectionListener( this );
			jQueryButton.setLayoutData(data);
			// Whether the project already has the jQuery facet drives both the framework box
			// default and the choice between initForjQuery and reset.
			boolean hasjQueryFacet = fProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("portlet.jQuery"));
			
			// Without Ajax/Dojo, these controls are disabled and cleared; the jQuery radio is only
			// cleared, and handlejSFrameworkSelected later disables it because the framework box
			// stays unchecked.
			if (!isAjaxDojoEnabled){
				ajaxProxyButton.setEnabled(false);
				ajaxProxyButton.setSelection(false);
				rpcButton.setEnabled(false);
				rpcButton.setSelection(false);
				jaxRsButton.setEnabled(false);
				jaxRsButton.setSelection(false);
				jQueryButton.setSelection(false);
			}
			else{
				// With no jQuery facet, JS_ENABLE is forced false, so the framework box below
				// starts unchecked.
				if (!hasjQueryFacet)
					model.setBooleanProperty("IPortletCreationDataModelProperties.JS_ENABLE", false);
				
				jSFramework.setSelection(model.getBooleanProperty("IPortletCreationDataModelProperties.JS_ENABLE"));
		    	// If JS_ENABLE is false, the box falls back to facet presence: checked when the
		    	// project has the jQuery facet, unchecked otherwise.
		    	if (!model.getBooleanProperty("IPortletCreationDataModelProperties.JS_ENABLE")){
		    		jSFramework.setSelection(hasjQueryFacet);
		    		
		    	}
		    	
				ajaxProxyButton.setSelection(fProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("ajax.proxy")));
			    rpcButton.setSelection(fProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("web2featurepack")));
			    jaxRsButton.setSelection(fProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jst.jaxrs")));
			    jQueryButton.setSelection(fProjectWorkingCopy.hasProjectFacet(ProjectFacetsManager.getProjectFacet("portlet.jQuery")));
			}
			if (!isASAEnabled){
				asaButton.setEnabled(false);
				asaButton.setSelection(false);
			}
			else
			{
				asaButton.setSelection(model.getBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE"));
			}

			// Initial snapshot, so the getters give the preselected values even before close
			// refreshes them.
			ajax = ajaxProxyButton.getSelection();
			rpc = rpcButton.getSelection();
			asa = asaButton.getSelection();
			jaxrs = jaxRsButton.getSelection();
			jQuery = jQueryButton.getSelection(); 		
		
			// Runs before initForjQuery or reset and before handlejSFrameworkSelected, which read
			// and switch the namespace and JSP path fields.
			createDojoSettings(jSGroup);
			
			
			if(hasjQueryFacet)
				initForjQuery(false);
			else reset();
			
			addEventListenerForDojoConfig();
			
			// Stores the dialog's OK button in the inherited btnOk field.
			btnOk = getButton(IDialogConstants.OK_ID);
			// Applies the initial framework selection to the jQuery radio and to the settings
			// widgets.
			handlejSFrameworkSelected();
	    return web2Group;
	}
	
   /**
    * When the framework box is checked, sets JS_ENABLE, selects jQuery and enables it unless the
    * server runtime is "wps.base.v70". When unchecked, clears JS_ENABLE and disables jQuery but
    * keeps its selection. Both paths end in handleDojoSelection, which enables or disables the
    * settings.
    */
   private void handlejSFrameworkSelected()
    {
	
    	if(jSFramework.getSelection()) {
			model.setBooleanProperty("IPortletCreationDataModelProperties.JS_ENABLE", true); 
			jSFrameworkSelected  = true;
			IRuntime runtime = fProjectWorkingCopy.getPrimaryRuntime();
			// The facet runtime's "id" property is used to look up the matching server runtime.
			String id = runtime.getProperty("id");
		   	org.eclipse.wst.server.core.IRuntime realRuntime = ServerCore.findRuntime(id);
			// If no server runtime matches, realRuntime is null and the jQuery radio stays
			// enabled.
			if (realRuntime!=null&&realRuntime.getId().equals("wps.base.v70")){
				jQueryButton.setEnabled(false);
			}
			else{
				jQueryButton.setEnabled(true);
			}
			// Selected even when disabled, so handleDojoSelection sees both selections and enables
			// the settings.
			jQueryButton.setSelection(true);
			handleDojoSelection();
		}
		else {
			jSFrameworkSelected  = false;
			model.setBooleanProperty("IPortletCreationDataModelProperties.JS_ENABLE", false); 
			jQueryButton.setEnabled(false);
			handleDojoSelection();
			
		}
    	

    }    

	/**
	 * 
	 * @return true if JaxRS was selected in the wizard
	 */
	public boolean getJaxrs()
	{
		return jaxrs;
	}
	
	public void setJaxrs(boolean jaxrs)
	{
		this.jaxrs = jaxrs;
	}
	
	public boolean getAjax()
	{
		return ajax;
	}
	
	public void setAjax(boolean set)
	{
		ajax = set;
	}
	
	public boolean getJQuery()
	{
		return jQuery;
	}
	
	public void setJQuery(boolean set)
	{
		this.jQuery = set;
	}
	
	public boolean getRpc()
	{
		return rpc;
	}
	
	public void setRpc(boolean set)
	{
		this.rpc = set;
	}
	
	@Override
	public boolean close() {
		// Re-reads four check boxes while the widgets still exist; super.close disposes them.
		ajax = ajaxProxyButton.getSelection();
		rpc = rpcButton.getSelection();
		jaxrs = jaxRsButton.getSelection();
		jQuery = jQueryButton.getSelection();
		return super.close();
	}
	
	/**
	 * Default selection, such as pressing Enter on a button, is ignored.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		
	}
	
	
	
	/**
	 * With both the framework box and jQuery selected, enables the settings widgets, copies the
	 * trimmed path and namespace into the inherited fields and validates. Otherwise it disables
	 * them and clears the status. In both cases it then stores the namespace with dots turned into
	 * underscores.
	 */
	private void handleDojoSelection(){

		if((jQueryButton.getSelection()&&jSFramework.getSelection())){	
			dojoNameSpaceSettingsGroup.setEnabled(true);
			dojoFileSelectionGroup.setEnabled(true);
			generateIntoExtJSPRadioButton.setEnabled(true);
			generateIntoPortletJSPButton.setEnabled(true);
			// The JSP path is editable only when output goes into an external JSP, not into the
			// portlet JSP.
			if(generateIntoExtJSPRadioButton.getSelection()) {
				jspFilePathText.setEnabled(true);
			}
			else jspFilePathText.setEnabled(false);
			namespaceText.setEnabled(true);
			//we now reflect UI state in text fields.
			jspFilePath = jspFilePathText.getText().trim();
			jsNamespace = namespaceText.getText().trim();
			dojoNameSpaceSettingsGroup.setEnabled(true);
			dojoFileSelectionGroup.setEnabled(true);
			dojoNameSpaceSettingsGroup.setEnabled(true);
			dojoNameSpaceSettingsGroupLabel1.setEnabled(true);
			dojoNameSpaceSettingsGroupLabel2.setEnabled(true);
			dojoNameSpaceSettingsGroupLabel3.setEnabled(true);
			dojoNameSpaceSettingsGroupLabel4.setEnabled(true);
			dojoFileSelectionGroupLabel.setEnabled(true);
			dojoFileSelectionGroupLabel1.setEnabled(true);
			
				addEventListenerForDojoConfig();
			

			//In JQuery case we want to validate
			validate(true);
		}
		else{
			dojoNameSpaceSettingsGroup.setEnabled(false);
			dojoFileSelectionGroup.setEnabled(false);
			generateIntoExtJSPRadioButton.setEnabled(false);
			generateIntoPortletJSPButton.setEnabled(false);
			jspFilePathText.setEnabled(false);
			namespaceText.setEnabled(false);
			dojoNameSpaceSettingsGroup.setEnabled(false);
			dojoFileSelectionGroup.setEnabled(false);
			dojoNameSpaceSettingsGroup.setEnabled(false);
			dojoNameSpaceSettingsGroupLabel1.setEnabled(false);
			dojoNameSpaceSettingsGroupLabel2.setEnabled(false);
			dojoNameSpaceSettingsGroupLabel3.setEnabled(false);
			dojoNameSpaceSettingsGroupLabel4.setEnabled(true);
			dojoFileSelectionGroupLabel.setEnabled(false);
			dojoFileSelectionGroupLabel1.setEnabled(false);
			
			//clear the status instead of validating
			clearStatus();
		}
		// For example, the text "com.acme" gives "com_acme"; it is written back to the field only
		// when jQuery is active.
		initial_jQueryNamespace = namespaceText.getText().replace(".", "_");
		
		if((jQueryButton.getSelection()&&jSFramework.getSelection())){
			//Jquery plugin support	
			namespaceText.setText(initial_jQueryNamespace);
		}
	}

	/**
	 * RPC and JAX-RS need the Web 2.0 feature pack; without it an error dialog opens and the box
	 * is unchecked again.
	 */
	public void widgetSelected(SelectionEvent e) {
		
		if (e.widget==jaxRsButton){
			if (!WASUtil.isWeb20FepInstalled(model)){
				MessageDialog.openError(Display.getDefault().getActiveShell(), WizardUI.JAXRS_WEB20FP_NOT_INSTALLED, WizardUI.JAXRS_WEB20FP_NOT_INSTALLED_MSG);
				jaxRsButton.setSelection(false); 
			}

		}
		else if (e.widget==rpcButton){
			if (!WASUtil.isWeb20FepInstalled(model)){
				MessageDialog.openError(Display.getDefault().getActiveShell(), WizardUI.RPC_WEB20FP_NOT_INSTALLED, WizardUI.RPC_WEB20FP_NOT_INSTALLED_MSG);
				rpcButton.setSelection(false); 
			}

		}
		else if (e.widget==jSFramework){
			handlejSFrameworkSelected();
		}
		else if (e.widget==jQueryButton){
			// Only a selected jQuery radio with the framework box checked is handled; deselection
			// events change nothing here.
			if(jQueryButton.getSelection()&&jSFramework.getSelection()){
				dojoNameSpaceSettingsGroup.setEnabled(true);	
				dojoFileSelectionGroup.setEnabled(true);
				generateIntoExtJSPRadioButton.setEnabled(true);
				generateIntoPortletJSPButton.setEnabled(true);
				jspFilePathText.setEnabled(true);
				namespaceText.setEnabled(true);
				// initial_jQueryNamespace is already set here, because createWeb20Group runs
				// handleDojoSelection through handlejSFrameworkSelected.
				namespaceText.setText(initial_jQueryNamespace);
				
				//we now reflect UI state in text fields.
				jspFilePath = jspFilePathText.getText().trim();
				jsNamespace = namespaceText.getText().trim();
				dojoNameSpaceSettingsGroup.setEnabled(true);
				dojoFileSelectionGroup.setEnabled(true);
				dojoNameSpaceSettingsGroup.setEnabled(true);
				dojoNameSpaceSettingsGroupLabel1.setEnabled(true);
				dojoNameSpaceSettingsGroupLabel2.setEnabled(true);
				dojoNameSpaceSettingsGroupLabel3.setEnabled(true);
				dojoNameSpaceSettingsGroupLabel4.setEnabled(true);
				dojoFileSelectionGroupLabel.setEnabled(true);
				dojoFileSelectionGroupLabel1.setEnabled(true);

				//In case portlet JSP file is selected.				
				if(generateIntoPortletJSPButton.getSelection())
					jspFilePathText.setEnabled(false);
				else
					jspFilePathText.setEnabled(true);
				
				addEventListenerForDojoConfig();
				//In JQuery case we want to validate
				validate(true);	
			}
		}

	}
	
	@Override
	protected void okPressed(){
		//finish off any settings specific to our settings
		
		jspFilePath = jspFilePathText.getText().trim();
		// The path field is enabled only for the external JSP option under jQuery, so isExternal
		// becomes true then; nothing here sets it back to false.
		if(jspFilePathText.getEnabled())
			isExternal = true;
		jsNamespace = namespaceText.getText().trim();
		
		//now call our super class to finish processing.
		super.okPressed();
	}
}
