/*
 * Lets the user edit the CL commands of an existing WebFacing project and hands the changes to a
 * background process-control operation when the wizard finishes. projectData must be called before
 * init, because init calls createPages and the single CLCommandPage is built from that project and
 * its definition. On finish the page applies its state to the project definition. Only if the page
 * then reports added, deleted or complete commands is an operation configured as a CL change and
 * run in the wizard container.
 */
package com.ibm.etools.webfacing.wizard;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.core.WebFacingProcessControl;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.wizard.project.CLCommandPage;
import com.ibm.etools.webfacing.wizard.util.WFImages;

import java.io.PrintWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class AddCLCommandsWizard extends Wizard implements IExecutableExtension, INewWizard
{
	
	private static final String copyRight = new String(
			"(C) Copyright Sample Vendor 1999-2003 all rights reserved");

	private PrintWriter txtOut;

	private IStructuredSelection selection;
	
	private IWebFacingProject fWebfacingProject;
	
	private IFile configFile;

    private CLCommandPage clCommandPage = null;
    private IWorkbench fWorkbench;

	private static ImageDescriptor wizardImage = null;

    public AddCLCommandsWizard() 
    {
		super();
		// The container needs a progress monitor because executeOperation runs the operation
		// through getContainer().run with the progress window shown.
		setNeedsProgressMonitor(true);
	}
	
	protected void createPages() {
  	  trace("add pages");
    	 // The page is built only on the first call, so a later createPages reuses the same page
    	 // and its state.
    	 if(clCommandPage == null)
    	 {
     		clCommandPage = new CLCommandPage(fWebfacingProject, fWebfacingProject.getDefinition());  
     	 }
         addPage(clCommandPage);
         WFTrace.logInfo("AddCLCommand.createPages");
  		trace("pages added"); 	
    }
    
	/**
	 * The operation runs forked and can be cancelled. A cancel returns false, while any other
	 * exception falls through and the method returns true.
	 */
	protected boolean executeOperation( WebFacingProcessControl op ) {
        try {
            getContainer().run(true, true, op); // showing the progress window
        } catch (OperationCanceledException e) {
            return false;
        } catch (Exception e) {
        }
        return true;
	}	//executeOperation
	   
	protected boolean finish() {
        try {
			WebFacingProjectDefinition wDef = fWebfacingProject.getDefinition();
			// processDone must run before the added, deleted and complete lists are read, because
			// it is the call that receives the definition from the page.
			clCommandPage.mainComp.processDone(wDef);
			// For example, with zero added, zero deleted and zero complete commands the wizard
			// closes without building or running an operation.
			if(clCommandPage.mainComp.getAddedCL().size() == 0 &&
					clCommandPage.mainComp.getDeletedCL().size() == 0 &&
					clCommandPage.mainComp.getCompleteCL().size() == 0)
				return(true);
			
			WebFacingProcessControl wfC = new WebFacingProcessControl();
	        wfC.setProject(fWebfacingProject);
	        // The false flag marks this as a change to an existing project rather than a project
	        // creation.
	        wfC.setProjectCreation(false);
	        wfC.setChgCL(true);
	        wfC.setDataObject(wDef);
	        wfC.setAddedCL(clCommandPage.mainComp.getAddedCL());
	        wfC.setDeletedCL(clCommandPage.mainComp.getDeletedCL());

	        executeOperation(wfC);

		}
		catch(Exception e)
		{
			WFTrace.logError("AddCLCommandsWizard.finish()", e);
		}
		// Returns true even after a logged exception, so the wizard closes either way.
		return(true);
	}	//finish
	 
	public ImageDescriptor getWizardTitleImage() {
        WFTrace.logInfo("wizard image =" + wizardImage);
        return wizardImage;
	}	// getWizardTitleImage

	public void init(IWorkbench workbench, IStructuredSelection fSelection) {
        WFTrace.logInfo("AddDisplayFilesWizard.init");
		this.fWorkbench = workbench;
		this.selection = fSelection;

		setWindowTitle(WFResourceBundle.ADD_CL_WIZARD_TITLE);
		WFImages.loadImages();
        wizardImage = ImageDescriptor.createFromURL(WebFacingImagePlugin
                .makeIconFileName("create_project.gif"));
		// Pages are created here, so fWebfacingProject must already be set by projectData or the
		// page constructor call dereferences null.
		createPages();	
	}	// init
	
	public void projectData(IWebFacingProject prj)
	   { 
         fWebfacingProject = prj;
  	 }

	//IExecutableExtension
	public void setInitializationData(IConfigurationElement config,
			String propertyName, Object data) throws CoreException {
	}

	private void trace(String str) {
	}

	/**
	 * The result of finish is ignored, and true is returned so the dialog always closes.
	 */
	public boolean performFinish() 
    {
		finish();
		return (true);
	}
}
