/*
 * Runs a one-page wizard that migrates a project. Finishing starts processItems, which runs a
 * migrator in the container's progress dialog, stamps the project definition with the current
 * version and release, saves it to the project's configuration file, and then refreshes the
 * workspace model. Failures are logged, and the wizard still closes.
 */
package com.ibm.etools.webfacing.wizard.migration;

import com.ibm.as400ad.webfacing.common.Version;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.WebfacingModelManager;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.definition.WebFacingXMLParser;
import com.ibm.etools.webfacing.editor.stats.model.RuntimeInfo;
import com.ibm.etools.webfacing.messages.WebFacingView;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;

public class MigrationWizard extends Wizard {
	
    IWebFacingProject project;    
	
	public MigrationWizard(IWebFacingProject project) {
	    super();
	    // Needed because processItems runs its work through getContainer().run, which reports to
	    // the container's progress monitor.
	    setNeedsProgressMonitor(true);
	    setDialogSettings(WebFacingPlugin.getPlugin().getDialogSettings());
	    setWindowTitle(WebFacingView.WebFacing_Migration_Title);
	    this.project = project;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
	    // Returns true even when migration failed, because processItems logs its errors instead of
	    // throwing them, so the wizard always closes.
	    processItems();   
	    return true;
	}
	/**
	 * Empty: the project to migrate comes in through the constructor, and the selection passed
	 * here is ignored.
	 */
	public void init(IWorkbench fWorkbench, IStructuredSelection tree) {
    }

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
	    MigrationWizardPage1 page1 = new MigrationWizardPage1("PAGE1", project.isHATSEnabled()); //$NON-NLS-1$
		page1.setTitle(WebFacingView.WebFacing_Migration_Description);
		page1.setDescription(WebFacingView.WebFacing_Migration_Subtitle);
		page1.setWizard(this);
		addPage(page1);
	}
   
    
    
    /**
     * Get the current selection from the workbench
     * @return IStructuredSelection
     */
	protected IStructuredSelection getCurrentSelection() {
        IStructuredSelection fSelection = null;
        
        IWorkbench fWorkbench = WebFacingPlugin.getPlugin().getWorkbench();
        IWorkbenchWindow window = fWorkbench.getActiveWorkbenchWindow();
        if (window != null) {
        	ISelection selection = window.getSelectionService().getSelection();
            if ((selection != null) && (selection instanceof IStructuredSelection)) {
            	fSelection = (IStructuredSelection) selection;
            }
        }
        
        return fSelection;
    }
	
	private void processItems() {
		try {
			// fork=true runs the migration on a separate thread and cancelable=false disables
			// Cancel; exceptions thrown inside come back as InvocationTargetException.
			getContainer().run(true, false, new IRunnableWithProgress(){
	        	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
	        		
	        		// create the migrator
	        		MigrateProject mp;
	        		// Portlet projects get the portlet migrator, which must be a subtype of
	        		// MigrateProject to fit mp; all other project types use the base migrator.
	        		if (project.getDefinition().getProjectType().equals("iSeriesIBMPortlet")) {
		        		mp = new WebFacingPortletMigration(project);
	        		} else {
		        		mp = new MigrateProject(project);
	        		}
	        		// migrate the project files
	        		mp.updateOldProjects(monitor);
	        					
	        		// update the XML
	        		WebFacingProjectDefinition data = project.getDefinition();
	        		// Files are migrated first and the stamps are set afterwards, so the saved
	        		// definition records the new level only once updateOldProjects has returned.
	        		data.setProjectVersion(Version.getDTStamp());
	        		data.setProjectRelease(RuntimeInfo.getFullPcVersion());
	    
	    			WebFacingXMLParser xmlParser = new WebFacingXMLParser();
	    			xmlParser.saveProjectDefinition(null, project.getCfgFile(),data,monitor);
	        	
	        	}
	        });
		
			// refresh the model
			WebfacingModelManager.getWebfacingModelManager().refreshWorkspace(WebFacingPlugin.getPluginWorkspace(), true);
			IWorkbench fWorkbench = WebFacingPlugin.getPlugin().getWorkbench();

		} catch (InvocationTargetException e) {
			// Both failure kinds are only logged, with the same message, and no dialog is shown.
			WFTrace.logError("Project migration error.", e);
		} catch (InterruptedException e) {
			WFTrace.logError("Project migration error.", e);
		}
	}
}
