/*
 * An Eclipse action that opens a wizard to convert the selected project into an SQLJ project.
 * selectionChanged stores the first selected element in selectedProject, and replaces a
 * JavaProject with its underlying project. run later reads that field, so it depends on an earlier
 * selection event. The wizard opens inside a workspace operation, and any exception from that
 * operation is logged rather than rethrown.
 */
package com.ibm.etools.sqlj.build;

import com.ibm.etools.sqlj.SQLJPlugin;
import com.ibm.etools.sqlj.wizard.ConvertedProjectWizard;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.internal.core.JavaProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class AddSQLJSupportAction implements IActionDelegate {


  // the selected SQLJ project
  protected Object selectedProject;

  
  /** (non-Javadoc)
   * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
   */
  public void run(IAction action) {

    // The operation passes itself to addSupport as the runnable argument, and addSupport does not
    // use it.
    WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
      protected void execute(IProgressMonitor pm) {
        addSupport(this);
      }
    };

    try {
      // A NullProgressMonitor shows no progress, and the catch logs every exception, including
      // interruption, without passing it to the caller.
      op.run(new NullProgressMonitor());
    }
       catch (Exception e) {
         SQLJPlugin.getDefault().writeLog(IStatus.ERROR, 0, "###Error..AddSQLJSupportAction:run()..Exception..", e);
       }
    
  }

  /** (non-Javadoc)
   * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
   */
  public void selectionChanged(IAction action, ISelection selection) {
    // Holds null when the selection is empty or not structured; element types other than
    // JavaProject are stored unchanged.
    selectedProject = getSelection (selection);
    if (selectedProject instanceof JavaProject)
    	selectedProject = ((JavaProject)selectedProject).getProject();
  }

  
  /**
   * Start wizard to convert a Java project to an SQLJ project
   *
   * @param pm - the running operation
   */
  final void addSupport(IRunnableWithProgress pm) {
 	  Object project=null;
 	  Vector projectSelections=new Vector();
      
      projectSelections.add(selectedProject);
      //Configure Java Project to SQLJ project
      ConvertedProjectWizard convProject=new ConvertedProjectWizard(projectSelections);
      // Display.getCurrent() is null off the UI thread, so this must run on the UI thread.
      WizardDialog wd1 = new WizardDialog(Display.getCurrent().getActiveShell(), convProject);
	  wd1.create();
      wd1.open();
  }


  /**
   * Returns the first element of a structured selection, or null.
   */
  protected static Object getSelection(ISelection selection) {
    if (selection == null) return null;
    Object selected = null;
    
    if (selection instanceof IStructuredSelection){
      IStructuredSelection ss = (IStructuredSelection)selection;
      // The loop reads only the first element and then breaks, so an empty selection returns null.
      for (Iterator i = ss.iterator(); i.hasNext();) {
          selected = i.next();
          break;
      }
    }
    return selected;
  }
}
