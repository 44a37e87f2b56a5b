/*
 * Runnable for a progress-monitor run. It asks the user whether to import a library only when the
 * subclass's isImportNeeded returns true, and calls doImport on Yes. Project and shell come from
 * the constructor. The J2EE web nature runtime is looked up once there, so later setProject calls
 * do not refresh it. A Cancel answer aborts the run by throwing InterruptedException.
 */
package com.ibm.etools.webtools.wdotags.feature;

import com.ibm.etools.webtools.wdotags.actions.WDOActionConsts;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public abstract class ImportWDOFeature implements IRunnableWithProgress
{
  private Shell fShell;
  private IProject fProject;
  private J2EEWebNatureRuntime fJ2EEWebNature;
  
  protected abstract boolean isImportNeeded();
  protected abstract void doImport(IProgressMonitor progressMonitor);
  
  public ImportWDOFeature(IProject project, Shell shell)
  {
    fProject = project;
    fShell = shell;
    
    // Uses getProject, so fProject must be assigned before this lookup.
    fJ2EEWebNature = WebNatureRuntimeUtilities.getJ2EERuntime(getProject());    
  }

  protected IProject getProject()
  {      
      return fProject;    
  }

  protected Shell getShell()
  {
    return fShell;
  }

  protected void setProject(IProject project)
  {
    fProject = project;
  }  
  
  protected void setShell(Shell shell)
  {
    fShell = shell;
  }
  
  public void run(IProgressMonitor progressMonitor) throws InvocationTargetException, InterruptedException
  {
     // Starts at YES so that, when no import is needed, run ends without a prompt and without
     // throwing.
     int result = SWT.YES;
     
     if (isImportNeeded())
     {
         // Prompt user if they want to import the library.
         MessageBox dialog = new MessageBox(getShell(), SWT.YES | SWT.NO | SWT.CANCEL);
         // Creating and opening the MessageBox is SWT widget work, so run must execute on the
         // display thread that owns the shell.
         dialog.setMessage(WDOActionConsts.IMPORT_LIB_QUESTION);
         
         // Yes leads to doImport, No ends quietly, and Cancel reaches the InterruptedException
         // below.
         result = dialog.open();
         
         // if user pressed yes then import the library
         if (result == SWT.YES)
         {
             doImport(progressMonitor);
         }
     }

     // if user pressed cancel throw an exception
     if (result == SWT.CANCEL)
         throw new InterruptedException(WDOFeatureConstants.CANCEL_PRESSED);
  }
  public J2EEWebNatureRuntime getJ2EEWebNature() {
    return fJ2EEWebNature;
  }
  public void setJ2EEWebNature(J2EEWebNatureRuntime natureRuntime) {
    fJ2EEWebNature = natureRuntime;
  }
}
