/*
 * An Eclipse action that removes the SQLJ nature from the selected project. selectionChanged
 * records the project from the first selected element when that element is a JavaProject or a
 * workspace Project. run wraps removeSupport in a workspace operation and logs any failure.
 * removeSupport drops the nature id, asks the workspace to validate the remaining set, and writes
 * the project description back only if validation passes.
 */
package com.ibm.etools.sqlj.build;

import com.ibm.etools.sqlj.SQLJPlugin;

import java.util.Iterator;

import org.eclipse.core.internal.resources.Project;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.internal.core.JavaProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class RemoveSQLJSupportAction implements IActionDelegate {

  /**
   * Changes only when the first selected element is a JavaProject or a Project; any other
   * selection keeps the previous value, which is null before a project has ever been selected.
   */
  protected IProject selectedProject;

  /* (non-Javadoc)
   * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
   */
  public void run(IAction action) {

    WorkspaceModifyOperation deleteOperation = new WorkspaceModifyOperation() {
        protected void execute(IProgressMonitor pm) throws CoreException {
          removeSupport(this);
        }
      };

    try {
    	// Exceptions are logged and swallowed, including the CoreException from a failed nature
    	// validation.
    	deleteOperation.run(new NullProgressMonitor());
    } catch (Exception e) {
         SQLJPlugin.getDefault().writeLog(IStatus.ERROR, 0, "###Error..RemoveSQLJSupportAction:run()..Exception..", e);
    }

  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
   */
  public void selectionChanged(IAction action, ISelection selection) {
   	Object selected = getSelection(selection);
   	if (selected instanceof JavaProject) 
 	  selectedProject = ((JavaProject)selected).getProject();
   	else if (selected instanceof Project)
 	  selectedProject = (Project)selected;
  }

  
  /**
   * Remove the sqljnature from the project
   *
   * @param un - the running operation
   */
  final void removeSupport(IRunnableWithProgress un) throws CoreException {

    IProjectDescription pmod = selectedProject.getProject().getDescription();
    String[] natures = pmod.getNatureIds();

    // The new array is one slot shorter than the old one. Example: natures {java, sqljnature} give
    // {java}. The j bound keeps every write inside the shorter array.
    String[] newNatures = new String[natures.length -1];
    int i, j;
    for (i = j = 0; i < natures.length; i++) {
      if (!natures[i].equals("com.ibm.etools.sqlj.sqljnature") && j < newNatures.length) //$NON-NLS-1$
        newNatures[j++] = natures[i];
    }

    // The workspace checks that the reduced set is consistent, for example that no remaining
    // nature is missing a nature it requires.
    IStatus status = ResourcesPlugin.getWorkspace().validateNatureSet(newNatures);

    if (!status.isOK()) {
      SQLJPlugin.getDefault().writeLog(IStatus.ERROR, 0, "###Error..com.ibm.etools.sqlj.RemoveSQLJSupportAction.removeSupport - Can't remove sqlj NATURE", null);
      throw new CoreException(status);
    }
    
        
    pmod.setNatureIds(newNatures);
    // The description is persisted only after validation succeeds, so an invalid set is never
    // written.
    selectedProject.setDescription(pmod, null);

  }


  /**
   * Returns the first element of a structured selection, or null.
   */
  protected static Object getSelection(ISelection selection) {
    if (selection == null) return null;
    Object selected = null;
    
    if (selection instanceof IStructuredSelection){
      IStructuredSelection ss = (IStructuredSelection) selection;
      Iterator i = ss.iterator();
        while (i.hasNext()) {
          selected= i.next();
          break;
    }
    }
    
    return selected;
  }

}
