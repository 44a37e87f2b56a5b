/*
 * Workbench context-menu action that opens a wizard on a single selected project. selectionChanged
 * stores the project and disables the action when the project already has the pushable nature, and
 * run builds the wizard dialog for that stored project.
 */
package com.ibm.etools.pushable.ui.action;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class EnablePushAction implements IObjectActionDelegate {

	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2007 All Rights Reserved"; //$NON-NLS-1$
	
	protected IWorkbenchPart targetPart;
	protected IProject tProject;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		this.targetPart = targetPart;
	}

	public void run(IAction action) {
		
		
		// tProject is null whenever the latest selection was not exactly one project, so run then
		// does nothing.
		if( tProject == null)
			return;
		

		Shell shell = new Shell();
		EnablePushWizard wizard = new EnablePushWizard(tProject);
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.open();
		
	}

	public void selectionChanged(IAction action, ISelection selection) {
		// Cleared first, so a multi-item or non-project selection leaves no earlier project
		// behind.
		tProject = null;

		if(selection instanceof IStructuredSelection){
			IStructuredSelection sel = (IStructuredSelection)selection;
			if( (sel.size() == 1) && (sel.getFirstElement() instanceof IProject) ){
				// Enabled before the nature check, so if hasNature throws, the action stays
				// enabled.
				action.setEnabled(true);
				tProject = (IProject)sel.getFirstElement();
				try {
					if(tProject.hasNature("com.ibm.etools.pushable.PushableNature")) // this is a pushable project, disable this option
						action.setEnabled(false);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		}
		
	}

}//end class
