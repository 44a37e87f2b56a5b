/*
 * Adds UIM panel-group source members to an existing WebFacing project, with an optional immediate
 * conversion. The project comes from projectData, which must be called before init, because init
 * builds a source selection page limited to PNLGRP members and a FinishCreationPage for that
 * project. On finish the selection page updates the project definition. The new members are passed
 * to a process-control operation flagged as a UIM change, and conversion is requested only if the
 * finish page asks for it and at least one member was added. After such a conversion, any open
 * manifest editor for the project is closed and the log view action is run on the selection stored
 * by init.
 */
package com.ibm.etools.webfacing.wizard;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.WebFacingProcessControl;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.editor.stats.manifest.ManifestEditor;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.actions.ViewLogAction;
import com.ibm.etools.webfacing.wizard.project.FinishCreationPage;
import com.ibm.etools.webfacing.wizard.project.SourceSelectionPage;
import com.ibm.etools.webfacing.wizard.util.WFImages;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;

public class AddUIMFilesWizard extends Wizard implements 
      IExecutableExtension, INewWizard
{
	public static final String copyRight = 
		new String("(C) Copyright Sample Vendor 1999-2004 all rights reserved");	
	
	private IStructuredSelection selection;
	
	private IWebFacingProject fWebfacingProject;
	
	private SourceSelectionPage uimSourceSelectionPage = null;
	
	private FinishCreationPage finishCreationPage = null;
    private IWorkbench fWorkbench;

	private static ImageDescriptor wizardImage = null;

	/**
     * AddUIMFilesWizard constructor.
     */
	public AddUIMFilesWizard() 
	{
		super();
		// A progress monitor is required because executeOperation runs the operation with the
		// container's progress window.
		setNeedsProgressMonitor(true);
 	}

    protected void createPages()
    {
  	  trace("add pages");
    	 // Both pages are created only once, so later calls reuse the existing instances.
    	 if(uimSourceSelectionPage == null)
    	 {
     		// A single member type filter is handed to the shared source selection page.
     		String [] mbrTypes = new String [1];
     		mbrTypes[0] = "PNLGRP";
     		uimSourceSelectionPage = new SourceSelectionPage(fWebfacingProject, mbrTypes);
     		uimSourceSelectionPage.setProjectName(fWebfacingProject.getProject().getName());
     		uimSourceSelectionPage.setTitle(WFResourceBundle.UIM_SELECTION_TITLE);
     		 	
     	 }
         addPage(uimSourceSelectionPage);
         WFTrace.logInfo("AddUIMWizard.createPages");
  		if(finishCreationPage == null)
		{
			finishCreationPage = new FinishCreationPage(true, fWebfacingProject);
		}
		addPage(finishCreationPage);
  		trace("pages added"); 	
    }
    
	/**
	 * The operation is forked and cancellable. A cancel returns false, and any other exception is
	 * swallowed with true returned.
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
	   
	protected boolean finish() 
    {
        try 
        {
			WebFacingProjectDefinition wDef = fWebfacingProject.getDefinition();
			wDef.getUIMFiles();
			
			// The page applies its UIM selection to the definition before getNewUIM is read, so
			// the vector reflects this update.
			uimSourceSelectionPage.mainComp.processDoneUIM(wDef);
			
			
			WebFacingProcessControl wfC = new WebFacingProcessControl();
	        wfC.setProject(fWebfacingProject);
	        wfC.setProjectCreation(false);
	        wfC.setChgUIM(true);
	        wfC.setDataObject(wDef);
	        Vector newUIM = uimSourceSelectionPage.mainComp.getNewUIM();
	        wfC.setUIMFiles(newUIM);
		       // Logs the finish page's convert-now setting before it decides whether to convert.
		       WFTrace.logInfo("finish convertNow? =" + 
		        		finishCreationPage.mainComp.getConvertNow());	
	        // For example, convert-now checked with one new member sets conversion, while the same
	        // setting with an empty vector leaves it off.
	        if(finishCreationPage.mainComp.getConvertNow() &&
	 	           newUIM.size() > 0)
	        {
	        	wfC.setConvertNow(true);
	        }

	        executeOperation(wfC);
	        // The condition is evaluated again after the run, so the log view opens only when
	        // conversion was requested for at least one member.
	        if(finishCreationPage.mainComp.getConvertNow() &&
	       	           newUIM.size() > 0)
	        {
	        	// Closes without saving any manifest editor for this project before the log action
	        	// runs.
	        	checkAndCloseLogViewer();
	        	ViewLogAction va = new ViewLogAction();
	            	va.selectionChanged(selection);   	
	        	va.run();
	        }

		}
		catch(Exception e)
		{
			WFTrace.logError("AddUIMFilesWizard.finish()", e);
		}
		// true is returned even when an exception was logged.
		return(true);
	}	//finish
	
	/**
	 * Scans the editors of the active workbench page and closes each ManifestEditor whose
	 * statistics project has exactly this project's name, without saving. The result is true if
	 * any editor was closed, and false if there is no active page.
	 */
	private boolean checkAndCloseLogViewer() {
		IWorkbenchPage p = 
			WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getActivePage();
		boolean rc = false;
		if ( p != null ) {
			IEditorPart[] editors = p.getEditors(); 
			for (int i = 0; editors != null && i < editors.length; i++) {
				if ( !(editors[i] instanceof ManifestEditor) ) continue;
				ManifestEditor me = (ManifestEditor)editors[i];
		  	 	IProject prj = me.getStats().getStatInfo().getProject();
		  	 	// The names are compared case-sensitively, and only an exact match closes the
		  	 	// editor.
		  	 	if ( prj.getName().compareTo(fWebfacingProject.getProject().getName()) == 0 ) {
					p.closeEditor(me, false);
					rc = true;
		  	 	}
			}
		}
		return rc;
	}

	/**
	 * Returns the descriptor set by init, which is null before init.
	 */
	public ImageDescriptor getWizardImage() {
        WFTrace.logInfo("wizard image =" + wizardImage);
        return wizardImage;
	}	// getWizardImage

	public void init(IWorkbench workbench, IStructuredSelection fSelection) {
        WFTrace.logInfo("AddUIMFilesWizard.init");
		this.fWorkbench = workbench;
		this.selection = fSelection;

		setWindowTitle(WFResourceBundle.UIM_SELECTION_WIZARD_TITLE);
		WFImages.loadImages();
        wizardImage = ImageDescriptor.createFromURL(WebFacingImagePlugin
                .makeIconFileName("create_project.gif"));
		// createPages uses fWebfacingProject, so projectData must already have been called.
		createPages();	
	}	// init
	
	//IExecutableExtension
	public void setInitializationData(IConfigurationElement config,
			String propertyName, Object data) throws CoreException {
	}

	
	public void projectData(IWebFacingProject prj)
	   { 
         fWebfacingProject = prj;
  	 }

	private void trace(String str) {
	}

	/**
	 * The same empty string is returned for any path.
	 */
	public String queryOverwrite(String pathString) {
		return "";
	}

	/**
	 * The finish result is ignored, so true always closes the dialog.
	 */
	public boolean performFinish() 
    {
		finish();
		return (true);
	}
}
