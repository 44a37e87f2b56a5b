/*
 * Opens the migration wizard for a WebFacing project that needs migrating. selectionChanged
 * enables the action only for such a project, and createWizard rechecks the workbench's current
 * selection, warns the user and returns null when the project's release is below 5.1.2, when it
 * needs J2EE migration first, or when the selection is not a migratable project.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.messages.WebFacingView;
import com.ibm.etools.webfacing.wizard.migration.MigrationWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;

public class MigrateWizardAction extends AbstractOpenWizardAction implements IViewActionDelegate {

	public MigrateWizardAction() {
		super();
	}

	public MigrateWizardAction(String label) {
		super(label, true);
	}

	public MigrateWizardAction(String label, Class[] acceptedTypes) {
		super(label, acceptedTypes, true);
	}

	public void init(IViewPart view) {
		
	}

	/**
	 * Only the first selected element is considered, so a multi-selection is judged by its first
	 * item.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
 		IStructuredSelection sel = (IStructuredSelection) selection;
 		Object o = sel.getFirstElement();
 		if (o instanceof IWebFacingProject) {
 			IWebFacingProject project = (IWebFacingProject)o;
 			if (project.isMigrationRequired()) {
 				action.setEnabled(true);
 			}
 			else action.setEnabled(false);
 		}
 		else action.setEnabled(false);
 	}

    /**
     * Reads the active window's selection directly and gives null when no window is active or the
     * selection is not structured.
     */
    protected IStructuredSelection getCurrentSelection() {
       
    	IWorkbench fWorkbench = WebFacingPlugin.getPlugin().getWorkbench();
    	IWorkbenchWindow window = fWorkbench.getActiveWorkbenchWindow();
    	if (window != null) {
			ISelection selection = window.getSelectionService().getSelection();
			if (selection instanceof IStructuredSelection) {
				return (IStructuredSelection) selection;
			}
		}
		return null;
     }

    protected Wizard createWizard() {
    	IStructuredSelection selection = getCurrentSelection();
    	IWorkbench fWorkbench = WebFacingPlugin.getPlugin().getWorkbench();
    	Shell parent = fWorkbench.getActiveWorkbenchWindow().getShell();
    	Object obj = null;
    	if (selection != null) {
    		obj = selection.getFirstElement();
    		// test for simple selection existence
    		if (obj == null) return null;
    		IWebFacingProject project = null;
    		// Any element other than an IWebFacingProject leaves project null and falls through to
    		// the invalid-selection warning.
    		if (obj instanceof IWebFacingProject)
					project = (IWebFacingProject)obj;
    		// The release check comes before the J2EE check, so an old project gets the
    		// unsupported warning even when it also needs J2EE migration. compareToIgnoreCase
    		// compares the strings character by character: "5.1" sorts below "5.1.2", while "6.0"
    		// does not.
    		if (project != null && project.isMigrationRequired()) {
    			// projects with a release below 5.1.2 cannot be migrated
            if (project != null && project.getWebfacingProject().getDefinition().getProjectRelease().compareToIgnoreCase("5.1.2") < 0) {

    				String title = WebFacingView.WebFacing_Invalid_Title;
    				String message = WFResourceBundle.MIGRATION_NOT_SUPPORTED;
    				MessageDialog.openWarning(parent, title, message);
    				return null;
    			}
    			else if (project.isJ2EEMigrationRequired()) {
    				String title = WebFacingView.WebFacing_J2EERequired_Title; 
    				String message = WebFacingView.WebFacing_J2EERequired_Description;
    				MessageDialog.openWarning(parent, title, message);
    				return null;
    			}
    			else {
    				// The wizard is given the selected object itself, which has already passed the
    				// project type check above.
    				MigrationWizard mw = new MigrationWizard((IWebFacingProject)obj);
    				return mw;
    			}
    		}
    		else {
    			// Reached when the first element is not a project or its project needs no
    			// migration.
    			String title =  WebFacingView.WebFacing_Invalid_Title;
    			String message = WebFacingView.WebFacing_Invalid_Message;
    			MessageDialog.openWarning(parent, title, message);
    			return null;
    		}
    	} 	
    	return null;
    }
}
