/*
 * Inserts a person menu extension, a hidden element that describes a person action.
 * getCommandForExec sets up a PersonMenuUtil with the page's module and model and hands it to the
 * wizard through the data model. On OK it reads the wizard fields, puts the show-if and action
 * values into javascript: form, and builds the insert command. postRun then uses the same util and
 * target to add a script tag when the wizard chose an external JavaScript file. isEnabled turns
 * the action off for projects with the jsr.was facet or JSF 2.0.
 */
package com.ibm.etools.portlet.persontagging.actions;

import com.ibm.etools.portlet.designtime.actions.InsertPortletAPIAction;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.persontagging.commands.InsertPersonMenuCommand;
import com.ibm.etools.portlet.persontagging.commands.PersonMenuExtensionFactory;
import com.ibm.etools.portlet.persontagging.internal.utils.InsertPMEScriptTagUtil;
import com.ibm.etools.portlet.persontagging.internal.utils.PersonMenuUtil;
import com.ibm.etools.portlet.persontagging.nls.PersonTaggingUI;
import com.ibm.etools.portlet.persontagging.wizard.InsertPersonMenuExtensionWizard;
import com.ibm.etools.portlet.persontagging.wizard.PersonMenuExtensionDataModelProvider;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

public class InsertPersonMenuExtensionAction extends InsertPortletAPIAction {
	
    /**
     * Built lazily by getCommandForUpdate with an all-null factory and reused after that.
     */
    private Command commandForUpdate;
    private boolean isWASProject;
	private boolean isJSF20Project;
    /**
     * Placeholder appended by getCorrectActionURL to action URLs that lack an argument list.
     */
    private static final String parameter = "(@@@ARGS@@@)";
    private static final String startJavascript = "javascript:";
    /**
     * Created on each exec and read in postRun; stays null until getCommandForExec first gets past
     * the enablement check.
     */
    PersonMenuUtil util;
	/**
	 * Set by getCommandForExec and read by postRun; isEnabled uses a local of the same name
	 * instead.
	 */
	HTMLEditDomain target;
    /**
     * Assigned only in postRun.
     */
    private IStructuredDocument doc;
	/*
	 * Provides implementation for Person Menu Extension Action
	 */
	
    public InsertPersonMenuExtensionAction() {
        // PERSONMENUEXTENSION is the id that PersonMenuFeedbackContributor also matches.
        super(PersonMenuActionConstant.PERSONMENUEXTENSION,
                PersonTaggingUI._UI_Insert_a_person_menu_extension, null, null);
    }
    
	protected Command getCommandForExec() {
		
	 
		 // Stored in the field rather than a local so that postRun later uses the same domain.
		 target = domain != null ? domain : getTarget();
        if (target == null) {
            return null;
        }    
        if (!isEnabled()) {
            Display d = Display.getCurrent();
            if(d == null)
                d = Display.getDefault();
           
            return null;
        }
        // isEnabled has already returned early when this lookup gave null.
        IVirtualComponent module = DesignTimeUtil.getContainingModule(target.getModel());
        util = new PersonMenuUtil();
        util.setModule(module);
        util.setIDOMModel(target.getModel());
        // Gather the necessary data by launching the appropriate wizard.
        PersonMenuExtensionDataModelProvider dataModelProvider = new PersonMenuExtensionDataModelProvider();
        final IDataModel dataModel = DataModelFactory.createDataModel(dataModelProvider);        
        // The wizard gets this util; postRun later asks the same instance whether an external
        // script was chosen.
        dataModel.setProperty("ICooperativeDataModelProperties.personWizardUtil",util);
  
        
        final InsertPersonMenuExtensionWizard wizard = new InsertPersonMenuExtensionWizard(dataModel);
        final WizardDialog dialog = new WizardDialog(
                                                     target.getDialogParent(), 
                                                     wizard
                                                     );
        if (dialog.open() == Dialog.OK) {
        	String actionid = dataModel.getStringProperty("IPersonMenuDataModelProperties.personMenuActionId");
        	String actionImpl = dataModel.getStringProperty("IPersonMenuDataModelProperties.personMenuActionImpl");
        	// The action context is always "person"; the wizard cannot change it.
        	String actioncontext = "person";
        	String label = dataModel.getStringProperty("IPersonMenuDataModelProperties.personMenuLabel");
        	String description = dataModel.getStringProperty("IPersonMenuDataModelProperties.personMenuDescription");
        	String actionShowIf = dataModel.getStringProperty("IPersonMenuDataModelProperties.personMenuActionShowIf");
        	// A show-if of "isVisible()" becomes "javascript:isVisible()".
        	actionShowIf = prependJavascript(actionShowIf);
        	String actionurl = dataModel.getStringProperty("IPersonMenuDataModelProperties.personMenuAction");
        	// The URL gets its argument placeholder before the prefix, so "openProfile()" becomes
        	// "openProfile(@@@ARGS@@@)" and then "javascript:openProfile(@@@ARGS@@@)".
        	actionurl = getCorrectActionURL(actionurl);
        	actionurl = prependJavascript(actionurl);
 
        	PersonMenuExtensionFactory factory = new PersonMenuExtensionFactory(actionid,actionImpl,actioncontext,label,description,actionShowIf,actionurl,util);
            factory.pushAttribute("class", "com.ibm.portal.action");
            // The element is hidden from page rendering with display:none.
            factory.pushAttribute("style", "display:none");

            Command cmd = new InsertPersonMenuCommand(factory);
            return cmd; 
        }
        return null;
    }
    
 
    /*
     * 
     * Returns an Action URL with "(@@@ARGS@@@)" at the end.
     * If the intial String is null or empty do nothing to it and return it
     * If it already ends with the parameter, return it as is.
     * If it contains no "(", return it with "(@@@ARGS@@@)" concatenated to the end.
     * If it ends with "()", replace everything from the first "()" on with "(@@@ARGS@@@)".
     * Otherwise return the initial string unchanged. 
     */
    private String getCorrectActionURL(String actionurl)
    {
    	// Examples: "doIt" becomes "doIt(@@@ARGS@@@)". "a()b()" ends with "()" and is cut at its
    	// first "()", giving "a(@@@ARGS@@@)". "doIt(x)" is returned unchanged.
    	String correctedactionurl = actionurl;
    	if((correctedactionurl!=null)&&(correctedactionurl.length() >0))
    	{
    		if(correctedactionurl.endsWith(parameter))
    			return correctedactionurl;
    		if((correctedactionurl.lastIndexOf("(")<0))
    			correctedactionurl = correctedactionurl + parameter;
    		else if (correctedactionurl.endsWith("()"))
    			correctedactionurl = correctedactionurl.substring(0,correctedactionurl.indexOf("()"))+parameter;
    	}
    	return correctedactionurl;
    }

    
    /**
     * null and empty values are returned as given. The prefix check is case-sensitive, so
     * "JavaScript:f()" still gets "javascript:" added in front.
     */
    private String prependJavascript(String methodName)
    {
    	String updatedmethodname = methodName;
    	if((updatedmethodname!=null)&&(updatedmethodname.length()>0))
    	{
    		if(updatedmethodname.startsWith(startJavascript))
    			return updatedmethodname;
    		updatedmethodname = startJavascript + updatedmethodname;
    	}
    	return updatedmethodname;
    }
    
    protected Command getCommandForUpdate(){

        if (commandForUpdate ==null ) {
            PersonMenuExtensionFactory factory = new PersonMenuExtensionFactory(null,null,null,null,null,null,null,null);
            commandForUpdate = new InsertPersonMenuCommand(factory);
        }
        return commandForUpdate;
    }
    
    /**
     * Stricter than the person menu action: either the jsr.was facet or JSF 2.0 alone disables it.
     * A null module returns false without calling setEnabled.
     */
    public boolean isEnabled() {
        boolean enable = super.isEnabled();
        if (enable) {
            HTMLEditDomain target = domain != null ? domain : getTarget();
            if (target == null) {
                setEnabled(false);
                return false;
            }
            
            IVirtualComponent module = DesignTimeUtil.getContainingModule(target.getModel());
            if (module == null) {
                return false;
            }
            
            IProject project = null;
            
            project = module.getProject();    			
            
            this.isWASProject = false;
           
            if (project != null)
            {
            	 this.isWASProject = this.isWAS(project);
            	 this.isJSF20Project = this.isJSF20Project(project);
                 enable = !isWASProject && !isJSF20Project;
            }
            
            setEnabled(enable);
        }
        return enable;
    }
    
    /**
     * A CoreException is printed, and the project is treated as lacking the facet.
     */
    private boolean isWAS(IProject project) {
    	try {
            if (project == null)
                return false;
            IFacetedProject fProject= ProjectFacetsManager.create(project);
            return fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.was"));
        } catch (CoreException e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Runs after the superclass step and only when getCommandForExec has created util and util
     * reports an external script with a path. The path gets a leading slash, so
     * WebContent/js/pme.js is inserted as /WebContent/js/pme.js into the active model's document.
     */
    @Override
    protected void postRun() {
    	super.postRun();
    	if((util!=null) && (util.isExternaljs()) && (util.getJavascriptPath()!=null))
		{
			IPath path = util.getJavascriptPath();
			String value = "/" + path.toString();
	        doc= target.getActiveModel().getStructuredDocument();
	        
			if(doc!=null)
			{
				InsertPMEScriptTagUtil.insertInitialExternalJSSource(target, doc, value);
			}				
		}
    }

    /**
     * Scans every installed facet version for id jst.jsf with version string exactly "2.0". A
     * CoreException is printed and leaves the result false.
     */
    public static boolean isJSF20Project(IProject project) {
		boolean ret = false;
		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			Set<IProjectFacetVersion> existingFacets = facetedProject.getProjectFacets();
			for (Iterator iterator = existingFacets.iterator(); iterator.hasNext();) {
				IProjectFacetVersion iter = (IProjectFacetVersion) iterator.next();
				if (iter.getProjectFacet().getId().equals("jst.jsf") && iter.getVersionString().equals("2.0")){
					ret = true;
					break;
					}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return ret;
	}
    
}
