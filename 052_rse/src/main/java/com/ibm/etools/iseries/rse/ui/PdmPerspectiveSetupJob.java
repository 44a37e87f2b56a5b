/*
 * Minimizes the RSE system view once, the first time the PDM table perspective is seen active, and
 * records this in the pdmPerspectiveSetup preference so later runs return at once. If the
 * perspective is not active when the job runs, a perspective listener on the active window waits
 * for it to be activated, does the same work, and then unregisters itself.
 */
package com.ibm.etools.iseries.rse.ui;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.UIJob;

;


public class PdmPerspectiveSetupJob extends UIJob {

  public PdmPerspectiveSetupJob() {
    super("Setup PDM Perspective"); //$NON-NLS-1$
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.progress.UIJob#runInUIThread(org.eclipse.core.runtime.IProgressMonitor)
   */
  public IStatus runInUIThread(IProgressMonitor monitor) {

    // The preference acts as a done-once flag. It is set only after the system view was actually
    // found and minimized.
    if (IBMiRSEPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.iseries.rse.ui.preferences.pdmPerspectiveSetup")) { //$NON-NLS-1$
        return Status.OK_STATUS;
    }
    
    boolean done = false;
    IWorkbenchWindow wbWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    if(wbWindow != null) {
        IWorkbenchPage page = wbWindow.getActivePage();
        if ((page != null) && (page.getPerspective() != null) && page.getPerspective().getId().equals(PDMTablePerspective.PDM_PERSPECTIVE_ID)) {
            IWorkbenchPartReference view = page.findViewReference("org.eclipse.rse.ui.view.systemView"); //$NON-NLS-1$
            if (view != null) {
               page.setPartState(view, IWorkbenchPage.STATE_MINIMIZED);
               done = true;
               IBMiRSEPlugin.getDefault().getPreferenceStore().setValue("com.ibm.etools.iseries.rse.ui.preferences.pdmPerspectiveSetup", true); //$NON-NLS-1$
            }
        }
    }

    // This branch is also reached when the PDM perspective is active but the system view is
    // absent, so the listener retries on later activations.
    if (!done) {
        PlatformUI.getWorkbench().getActiveWorkbenchWindow().addPerspectiveListener(new IPerspectiveListener() {
            public void perspectiveChanged(IWorkbenchPage page, IPerspectiveDescriptor perspective, String changeId) {
                // do nothing
            }
            
            public void perspectiveActivated(IWorkbenchPage page, IPerspectiveDescriptor perspective) {
                if ((page != null) && (page.getPerspective() != null) && page.getPerspective().getId().equals(PDMTablePerspective.PDM_PERSPECTIVE_ID)) {
                    IWorkbenchPartReference view = page.findViewReference("org.eclipse.rse.ui.view.systemView"); //$NON-NLS-1$
                    // When the view is missing, the listener stays registered, so each further
                    // activation of the perspective tries again.
                    if (view != null) {
                 	   page.setPartState(view, IWorkbenchPage.STATE_MINIMIZED);
                 	   IBMiRSEPlugin.getDefault().getPreferenceStore().setValue("com.ibm.etools.iseries.rse.ui.preferences.pdmPerspectiveSetup", true); //$NON-NLS-1$
                 	   // Removing the listener after success keeps later activations from
                 	   // minimizing a view again after the user may have restored it.
                 	   PlatformUI.getWorkbench().getActiveWorkbenchWindow().removePerspectiveListener(this);
                    }
                }
            }
        });
     }
    
    return Status.OK_STATUS;
  }
}
