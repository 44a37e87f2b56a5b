/*
 * Wizard page where the user picks a data source and maps one or more data sets for an RDB model,
 * and which then controls page completion and the wizard's finish state. It builds RDB-specific
 * source and dataset composites and listens for MdlEvent messages from them. Each message string
 * becomes page-complete, error-message, selected-node and setIsFinished calls. modifyText checks
 * the project name in newApplicationName and accepts an existing workspace project only if
 * getProjects lists it.
 */
package com.ibm.etools.mdl.egl.rdb.multids.ui;

import com.ibm.etools.egl.internal.ui.dialogs.StatusInfo;
import com.ibm.etools.egl.internal.ui.wizards.NewWizardMessages;
import com.ibm.etools.mdl.egl.rdb.MdlRDBPlugin;
import com.ibm.etools.mdl.egl.rdb.RDBModelTool;
import com.ibm.etools.mdl.egl.rdb.ui.ContextIds;
import com.ibm.etools.mdl.egl.rdb.ui.RDBTechnologySourceComposite;
import com.ibm.etools.mdl.egl.ui.MdlEvent;
import com.ibm.etools.mdl.egl.ui.MdlListener;
import com.ibm.etools.mdl.egl.ui.MdlWizard;
import com.ibm.etools.mdl.egl.ui.dataset.DataNodePage;
import com.ibm.etools.mdl.egl.ui.dataset.DatasetComposite;
import com.ibm.etools.mdl.egl.ui.dataset.TechnologySourceComposite;
import com.ibm.etools.mdl.model.DataSet;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

public class RDBDataMultiDSPage extends DataNodePage implements MdlListener, ContextIds {

	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	/**
	 * Set when a "number of datasets changed" event arrives; only setChangedDatasets clears it.
	 */
	private boolean bChangedDatasets = false;
	/**
	 * Reused by modifyText on every edit: reset to OK, then changed to a warning or error.
	 */
	private StatusInfo status; /* status */
	
	/**
	 * Constructor for RDBDataMultiDSPage
	 * 
	 */
	public RDBDataMultiDSPage(String pageName, String label, String description) {

		super(pageName,label,description);		
		
		status = new StatusInfo();
	}
	
	
	/**
	 * Factory hooks called by DataNodePage that swap in RDB-specific composites; handleMdlEvent
	 * later casts datasetComposite back to RDBDatasetMultiDSComposite.
	 */
	protected TechnologySourceComposite createTechnologySourceComposite(Composite parent,Shell contextShell) {
		return new RDBTechnologySourceComposite(parent, contextShell);
	}
	protected DatasetComposite createDatasetComposite(Composite parent, int select, DataSet dataset) {
		return new RDBDatasetMultiDSComposite(parent, select, dataset);
	}

  	/**
  	 * Next is enabled only when the base page allows it and an event or modifyText has marked this
  	 * page complete.
  	 */
  	public boolean canFlipToNextPage() {
		return super.canFlipToNextPage() && isPageComplete(); 
  	}
    

	public RDBModelTool getRDBModel() {
		return (RDBModelTool)getModel();
	}

	
	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}
	
	
	public void handleMdlEvent(MdlEvent event) {

		// Clears any earlier message first, so only the two error branches below leave text on the
		// page.
		setErrorMessage(null);
		
		// Handled by its own if, so none of the later branches match this string; completion
		// follows whether every data set is mapped.
		if (event.getMessage().equals("mapped data set")) {
			setPageComplete(((RDBModelTool)getModel()).checkAllDatasetsMappings());
		}
		if (event.getMessage().equals("not mapped data set")) {
			setPageComplete(false);

			// An unmapped data set drops the selected node, and the wizard is blocked from
			// finishing.
			setSelectedNode(null);
			
			((MdlWizard)getWizard()).setIsFinished(false);
		} else if (event.getMessage().equals("data source selected")) {
			datasetComposite.setVisible(true);
			datasetComposite.resetEditorData(true);
		} else if (event.getMessage().equals("data source from dataset")) {
			
			datasetComposite.setVisible(true);
			// Unlike the "data source selected" case, editor data is reset with false here, and a
			// MultiDSNode for this page becomes the selection.
			datasetComposite.resetEditorData(false);
			
			setSelectedNode(new MultiDSNode(this));
		} else if (event.getMessage().equals("data source not selected")) {
			datasetComposite.setVisible(false);
			setPageComplete(false);
		} else if (event.getMessage().equals("multi dataset mapped with no key")) {
			// A mapping without key fields completes the page but keeps finish disabled; the next
			// branch enables finish only if every data set has key fields.
			setPageComplete(true);
			setSelectedNode(new MultiDSNode(this));
			((MdlWizard)getWizard()).setIsFinished(false);
		} else if (event.getMessage().equals("dataset mapped with key")) {
			((MdlWizard)getWizard()).setIsFinished(((RDBModelTool)getModel()).checkAllDatasetsKeyFields());
			setPageComplete(true);
			setSelectedNode(new MultiDSNode(this));
		} else if (event.getMessage().equals("number of datasets changed")) {
			// Marks the change for hasChangedDatasets, then derives completion (all mapped) and
			// finish (all keyed) again from the model.
			bChangedDatasets=true;
			setPageComplete(((RDBModelTool)getModel()).checkAllDatasetsMappings());
			((MdlWizard)getWizard()).setIsFinished(((RDBModelTool)getModel()).checkAllDatasetsKeyFields());
			setSelectedNode(new MultiDSNode(this));
		} else if (event.getMessage().equals("record name error in dataset")) {
			setErrorMessage(MdlRDBPlugin.getResourceString("_RECORD_NAME_ERROR"));
			setPageComplete(false);
		} else if (event.getMessage().equals("egl file error in dataset")) {
			// report the file status of the mapping composite
			StatusInfo fileStatus =  ((RDBDatasetMultiDSComposite)datasetComposite).getMappingComposite().getFileStatus();
			// The mapping composite's file status decides both the message shown and whether the
			// page is complete.
			setErrorMessage(fileStatus.getMessage());
			setPageComplete(fileStatus.isOK());
		}
	}
	
	public boolean hasChangedDatasets() {
		return bChangedDatasets;
	}
	public void setChangedDatasets(boolean changed) {
		bChangedDatasets=changed;
	}
	protected Object[] getProjects()
	{
		Object[] objs = null;
		// In multi-data-set mode every workspace project is a candidate; otherwise the base page's
		// list is filtered.
		if (((RDBModelTool)getModel()).isMultiDatasets()) {
			objs=ResourcesPlugin.getWorkspace().getRoot().getProjects();
			
		} else {
			objs = super.getProjects();
		}
		IProject project = null;
		List retval = new ArrayList();
		
		// only add EGL projects
		for (int i=0; i < objs.length; i++) {
		    project = (IProject)objs[i];
	  		try {
				// Keeps only projects with the EGL nature; a project whose nature lookup throws,
				// or returns null, is left out.
				Object nature = project.getNature( "com.ibm.etools.egl.core.EGLNature" );
			  	if( nature != null ) {
					retval.add(project);
			  	}
		 	}catch(Exception e){
	  		} 			
		}
		return retval.toArray();		
	}

	public void modifyText(ModifyEvent e) {
		// Each validation starts from OK so a message from the previous edit does not linger.
		status.setOK(); /* assume OK */
		String name = newApplicationName.getText();
		if (name.length() == 0) {
			status.setError(IDEWorkbenchMessages
				.getString("WizardNewProjectCreationPage.projectNameEmpty"));
		} else {
	
			/* validate the name */
			IStatus validName =
				ResourcesPlugin.getWorkspace().validateName(
					name,
					IResource.PROJECT);
			// The dash warning is set whenever workspace validation is not an error; for example,
			// "my-app" passing validation gets the dash warning.
			if (validName.getSeverity() != IStatus.ERROR) {
				if (name.indexOf("-") != -1) {
					status.setWarning(NewWizardMessages
						.getString("NewProjectCreationWizardPage.warning.namecontainsdash"));
				}				
			}
			if (validName.isOK()) {
	
				IProject[] projects =
					ResourcesPlugin.getWorkspace().getRoot().getProjects();
				for (int i = 0; i < projects.length; i++) {
					// An existing project name is accepted only if getProjects also offers it; a
					// non-EGL project with that name makes the inner loop run to the end.
					if (projects[i].getName().equals(newApplicationName.getText())) {
													
						// an existing project is only accepted if it is one of the offered EGL projects
						Object[] nsProjects = getProjects();
						int j = 0;
						for (j = 0; j < nsProjects.length; j++) {
							if (((IProject)nsProjects[j]).getName().equals(newApplicationName.getText())) {
								break;
							}
						}
						// j equals the length only when the inner loop found no match and never
						// broke.
						if (j==nsProjects.length) {						
							status.setError(MdlRDBPlugin.getResourceString("_PROJECT_NAME_ERROR"));
						}
						break;
					}
				}
			} else {
				// For an invalid name, the validation message replaces any status set above, as an
				// error or a warning according to its severity.
				if (validName.getSeverity() == IStatus.ERROR) {
		  				status.setError(validName.getMessage());
	  			} else if (validName.getSeverity() == IStatus.WARNING) {
		  				status.setWarning(validName.getMessage());
	  			}
			}
		}
		
		// Page message and completion follow the final status before the base class handles the
		// event.
		setErrorMessage(status.getMessage());
		setPageComplete(status.isOK());
		
		super.modifyText(e);
	}
	public void dispose()
	{
		super.dispose();
	}
}
