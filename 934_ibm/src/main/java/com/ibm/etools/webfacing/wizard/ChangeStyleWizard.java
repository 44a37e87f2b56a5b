/*
 * Applies a newly chosen style to one or more WebFacing projects through a single StylePage. The
 * page's project type comes from the first project in the vector: "iSeriesIBMPortlet" when the
 * "portlet.webfacing" facet is installed, otherwise "iSeriesWeb". On finish, each project in the
 * vector in turn gets the page's state written into its definition. An operation flagged only as a
 * style change, carrying the previous style name, then runs in the container without cancel.
 * createPages and finish read the vector, and the single-project constructor fills only wfProject.
 */
package com.ibm.etools.webfacing.wizard;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.core.WebFacingProcessControl;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.model.impl.WebFacingProject;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.wizard.project.StylePage;
import com.ibm.etools.webfacing.wizard.util.ProjectFacetUtil;
import com.ibm.etools.webfacing.wizard.util.WFImages;

import java.io.PrintWriter;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class ChangeStyleWizard extends Wizard implements 
      IExecutableExtension, INewWizard
{
	public static final String copyRight = 
		new String("(C) Copyright Sample Vendor 1999-2012 all rights reserved");	

   	private PrintWriter txtOut;
	
	private IStructuredSelection selection;
	
	private IFile configFile;
	
	private StylePage stylePage = null;
	
    private IWorkbench fWorkbench;

	private static ImageDescriptor wizardImage = null;

	private WebFacingProject wfProject = null;
	private Vector prjs = null;
	
	/**
     * ChangeStyleWizard constructor.
     */
	public ChangeStyleWizard(Vector _prjs) 
	{
		super();
		setNeedsProgressMonitor(true);
		// The vector supplied here is what createPages and finish iterate and inspect.
		prjs = _prjs;
 	}

	/**
     * ChangeStyleWizard constructor.
     */
	public ChangeStyleWizard(IWebFacingProject _project) 
	{
		super();
		setNeedsProgressMonitor(true);
		// The cast means the argument must be a WebFacingProject implementation.
		wfProject = (WebFacingProject)_project;
 	}

    protected void createPages()
    {
    	WebFacingProject wfPrj = null;
    	if(prjs != null && prjs.size() > 0) {
    		// Only the first project in the vector decides the page's project type.
    		wfPrj = (WebFacingProject)prjs.elementAt(0);
    	}
    	// A non-null facet version means the portlet facet is installed on that project.
    	IProjectFacetVersion webfacingfacet = ProjectFacetUtil.getInstalledFacetVersion(wfPrj.getProject(),
				"portlet.webfacing");	
		String projectType = "iSeriesWeb";  // default to regular web project
		if ( webfacingfacet != null ) {		// if ibm web facing portlet
			projectType = "iSeriesIBMPortlet";
		}
		
    	 if(stylePage == null)
    	 {
    		 stylePage = new StylePage(projectType);
    	 }
    	 // Before adding, the page list is searched so the style page is added at most once when
    	 // createPages runs again.
    	 IWizardPage[] pgs = getPages();
    	 if(pgs != null) {
    		 boolean found = false;
    		 for(int i =0; i < pgs.length; i++) {
    			 if(pgs[i].equals(stylePage)) {
    				 found = true;
    				 break;
    			 }
    		 }
    		 if(!found)
    			 addPage(stylePage);
    		 return;
    	 }
         addPage(stylePage);
    }
    
	protected boolean executeOperation( WebFacingProcessControl op ) {
        try {
            // Runs forked but not cancellable, so the progress window offers no cancel.
            getContainer().run(true, false, op); 
        } catch (OperationCanceledException e) {
            return false;
        } catch (Exception e) {
         }
        return true;
	}	//executeOperation
	   
	protected boolean finish() 
    {
		// Projects are processed in vector order. An exception for one project is logged and the
		// loop moves on to the next.
		for(int i =0; i < prjs.size(); i++) {
			IWebFacingProject fWebfacingProject = (IWebFacingProject)prjs.elementAt(i);
			try 
			{          
				 WebFacingProjectDefinition wDef = fWebfacingProject.getDefinition();
				 // The same page state is applied to each project's own definition.
				 stylePage.mainComp.processDone(wDef);
				  
				 WebFacingProcessControl wfC = new WebFacingProcessControl();
				 wfC.setProject(fWebfacingProject); 
				 wfC.setProjectCreation(false);
					
 				 // CL and DDS changes are switched off, so the operation handles only the style
 				 // change.
 				 wfC.setChgCL(false);
				 wfC.setChgDDS(false);
				 wfC.setChgStyle(true);
				 // The previous style name comes from the page, not from the project.
				 wfC.setProjectPreviousStyleName(stylePage.mainComp.getPreviousStyleName());
				 
				 wfC.setDataObject(wDef); 
				
				 executeOperation(wfC); 

			}
			catch(Exception e)
			{
				 WFTrace.logError("ChangeStyleWizard.finish()", e); 
			}
		}
		// Returns true after all projects, whatever failures were logged.
		return(true);
	}	//finish
	 
 
	public ImageDescriptor getWizardTitleImage() {
        WFTrace.logInfo("wizard image =" + wizardImage);
        return wizardImage;
	}	// getWizardTitleImage

	public void init(IWorkbench workbench, IStructuredSelection fSelection) {
        WFTrace.logInfo("ChangeStyleWizard.init");
		this.fWorkbench = workbench;
		this.selection = fSelection;

		setWindowTitle(WFResourceBundle.BASIC_TITLE);
		WFImages.loadImages();
        wizardImage = ImageDescriptor.createFromURL(WebFacingImagePlugin
                .makeIconFileName("create_project.gif"));
        
        // Builds the style page, and with the vector constructor it needs a non-empty vector for
        // the facet lookup.
        createPages();	
	}	// init
	
	//IExecutableExtension
	public void setInitializationData(IConfigurationElement config,
			String propertyName, Object data) throws CoreException {
	}
	
	/**
	 * The finish result is ignored, and true always closes the dialog.
	 */
	public boolean performFinish() 
    {
		finish();
		return (true);
	}
}
