/*
 * Builds the wizard page where the user picks a relational data source, maps one data set and
 * names the target project. The two factory overrides supply RDB-specific composites for the data
 * source and for each data set notebook. Those composites report changes as MdlEvent messages, and
 * handleMdlEvent turns them into the notebook's visibility, the page's error text and completion,
 * and the wizard's finish flag. modifyText checks the typed project name against workspace naming
 * rules and against the EGL projects from getProjects, then hands the event to the superclass.
 */
package com.ibm.etools.mdl.egl.rdb.oneds.ui;

import com.ibm.etools.egl.internal.ui.dialogs.StatusInfo;
import com.ibm.etools.egl.internal.ui.wizards.NewWizardMessages;
import com.ibm.etools.mdl.egl.rdb.MdlRDBPlugin;
import com.ibm.etools.mdl.egl.rdb.RDBModelTool;
import com.ibm.etools.mdl.egl.rdb.ui.ContextIds;
import com.ibm.etools.mdl.egl.rdb.ui.RDBTechnologySourceComposite;
import com.ibm.etools.mdl.egl.ui.MdlComposite;
import com.ibm.etools.mdl.egl.ui.MdlEvent;
import com.ibm.etools.mdl.egl.ui.MdlListener;
import com.ibm.etools.mdl.egl.ui.MdlWizard;
import com.ibm.etools.mdl.egl.ui.dataset.DataPage;
import com.ibm.etools.mdl.egl.ui.dataset.TechnologySourceComposite;
import com.ibm.etools.mdl.model.DataSet;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

public class RDBDataOneDSPage extends DataPage implements MdlListener, ContextIds {
    public static final String copyright = "(c) Copyright IBM Corporation 2003.";
    /**
     * Holds the result of the latest project name check; modifyText resets it to OK at the start
     * of each call, so an earlier error never carries over.
     */
    private StatusInfo status			= new StatusInfo();

    /**
     * Constructor for RDBDataOneDSPage.
     * 
     * @param pageName
     */
    public RDBDataOneDSPage(String pageName, String title, ImageDescriptor titleImage, String desc) {
        super(pageName, title, titleImage, desc);
    }

    /**
     * Supplies the RDB composite for choosing the data source in place of the superclass's generic
     * one.
     */
    protected TechnologySourceComposite createTechnologySourceComposite(Composite parent, Shell shell) {
        return  new RDBTechnologySourceComposite(parent, shell);
    }

    /**
     * Composites made here are what handleMdlEvent later casts to RDBDatasetOneDSComposite when it
     * reads file status.
     */
    protected MdlComposite createDataNotebookComposite(Composite parent, int cols, DataSet ds) {
        return new RDBDatasetOneDSComposite(parent, cols, ds);
    }

    /*
     * @see IDialogPage#setVisible(boolean)
     */
    public void setVisible(boolean visible) { 
    	// Messages are cleared on each notebook composite only when the page is being shown,
    	// before the superclass makes it visible.
    	if (visible)
    		for (int i=0; i<dataNotebookComposite.length; i++) {
    			dataNotebookComposite[i].resetMessages();
    		}
    		
       	super.setVisible(visible);    	
    }

	public void handleMdlEvent(MdlEvent event) {
		// Any earlier error text is cleared first; only the two file-status cases below set it
		// again.
		setErrorMessage(null);
		// This test stands apart from the else-if chain that follows, so after marking the page
		// complete it still runs through the later tests, none of which match this message.
		if (event.getMessage().equals("mapped data set")) 
			setPageComplete(true);			
		
		if (event.getMessage().equals("not mapped data set"))
			setPageComplete(false);
		else if (event.getMessage().equals("data source selected")) {	
			// A selected source shows the notebook and resets each composite's editor data with
			// true, while a source taken from the data set passes false and also completes the
			// page.
			notebookComposite.setVisible(true);			
			for (int i=0; i<dataNotebookComposite.length; i++) {
				dataNotebookComposite[i].resetEditorData(true);
			}
		}	
		else if (event.getMessage().equals("data source from dataset")) {	
			notebookComposite.setVisible(true);			
			for (int i=0; i<dataNotebookComposite.length; i++) {
				dataNotebookComposite[i].resetEditorData(false);
			}
			setPageComplete(true);			
		}									
		else if (event.getMessage().equals("data source not selected")) {
	        // Hiding the notebook and marking the page incomplete stops the user going on without
	        // a source.
	        notebookComposite.setVisible(false);
			setPageComplete(false);	
		}
		else if (event.getMessage().equals("data set name fields changed"))
			setPageComplete(true);				
		else if (event.getMessage().equals("error data set name fields"))
			setPageComplete(false);						
		else if (event.getMessage().equals("dataset mapped with no key")) {
			((MdlWizard)getWizard()).setIsFinished(false);
			// The page completes while the wizard's finish flag is false, which allows Next but
			// not Finish, since RDBMdlOneDSWizard.canFinish needs the flag; the keyed case below
			// sets it to true.
			setPageComplete(true);					
		}
	    else if (event.getMessage().equals("dataset mapped with key")) { //if key field then Finish
	    	((MdlWizard)getWizard()).setIsFinished(true);
	        setPageComplete(true);
	    }

	    else if (event.getMessage().equals("record name error in dataset")) {
			// Each mapping composite's file status is copied into the page's error text and
			// completion, stopping at the first status that is not OK so that error stays shown.
			for (int i = 0; i < dataNotebookComposite.length; i++) {
				StatusInfo status = ((RDBDatasetOneDSComposite)dataNotebookComposite[i]).getMappingComposite().getFileStatus();
				setErrorMessage(status.getMessage());				
				setPageComplete(status.isOK());
				if (!status.isOK())
			    	return;
			}
		}
		else if (event.getMessage().equals("egl file error in dataset")) {
			// Handled the same way as the record name error above.
			for (int i = 0; i < dataNotebookComposite.length; i++) {
				StatusInfo status = ((RDBDatasetOneDSComposite)dataNotebookComposite[i]).getMappingComposite().getFileStatus();
				setErrorMessage(status.getMessage());				
				setPageComplete(status.isOK());
				if (!status.isOK())
			   		return;
			}
		}

	}

    /**
     * Returns the EGL projects that may be chosen: taken from the whole
     * workspace when multiple datasets are used, otherwise from the superclass.
     * 
     * @return Object[] is the list of projects that may be chosen.
     */
    protected Object[] getProjects(){
    	Object[] projects;
    	if (((RDBModelTool)getModel()).isMultiDatasets())
    		projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
    	else 	
    		projects = super.getProjects();
    	// Only projects with the EGL nature are kept; any exception from getNature drops that
    	// project.
    	List eglProjects = new ArrayList();
    	for (int i = 0; i < projects.length; i++) {
    		// The cast sits outside the try, so every element of the project array must be an
    		// IProject.
    		IProject aProject = (IProject)projects[i];
    		try {
    			if (aProject.getNature("com.ibm.etools.egl.core.EGLNature") != null)
    				eglProjects.add(aProject);
    		} catch(Exception e) {
    			
    		}
    	}    
    	return eglProjects.toArray();
    }   
    
    /**
     * string modified 
     */

    public void modifyText(ModifyEvent e)
    {
        // Resetting here makes each keystroke be judged afresh.
        status.setOK();

        String newName = newApplicationName.getText();
        // An empty name is an error at once, and no workspace checks run.
        if (newName.length() == 0) {
            status.setError(IDEWorkbenchMessages.getString("WizardNewProjectCreationPage.projectNameEmpty")); //$NON-NLS-1$
        } else {
            IStatus nameStatus = 
            ResourcesPlugin.getWorkspace().validateName(newName, IResource.PROJECT);
            // A name that fails validation gets nothing here and is reported further down;
            // otherwise a dash adds a warning, so "my-app" warns and "myapp" does not.
            if (nameStatus.getSeverity() == IStatus.ERROR)
            	;
            else //warn when the name contains a dash
            if (newName.indexOf("-") != -1)
            	status.setWarning(NewWizardMessages.getString("NewProjectCreationWizardPage.warning.namecontainsdash")); //$NON-NLS-1$            
            // Only a fully valid name is compared with existing projects; a name matching no
            // project keeps status as is, either OK or the dash warning.
            if (nameStatus.isOK()) {
                IProject[] projects = ResourcesPlugin.getWorkspace().getRoot()
                        .getProjects();
                for (int i = 0; i < projects.length; i++) {
                  if (((IProject) projects[i]).getName().equals(
                      newApplicationName.getText())) {
                  	Object[] egl = getProjects();
                	int index = 0;
                	// The index reaches egl.length only when no EGL project matched, which is the
                	// test just below.
                	for (index = 0; index < egl.length; index++) {
                	     IProject prj = (IProject)egl[index];
                	     if (prj.getName().equals(newApplicationName.getText())) 
                	     	break;
                	}
                	if (index == egl.length)
                	    status.setError(MdlRDBPlugin.getResourceString("_PROJECT_NAME_ERROR"));
                    setErrorMessage(status.getMessage());
                    setPageComplete(status.isOK());
                    // An existing project is accepted only if getProjects also lists it; the early
                    // return skips the generic reporting below.
                    super.modifyText(e);
                   
                    return;  
                  }
                }
                
            }
            else if (nameStatus.getSeverity() == IStatus.ERROR) {
                // Names with an error or warning from validation never reach the existing project
                // check.
                status.setError(nameStatus.getMessage());
            } else if (nameStatus.getSeverity() == IStatus.WARNING) {
                status.setWarning(nameStatus.getMessage());                        		
            }
        }
        // The page completes only if status.isOK(), and the superclass still receives the event.
        setErrorMessage(status.getMessage());
        setPageComplete(status.isOK());
        super.modifyText(e);
    }

    public void dispose() {
        super.dispose();
    }

}
