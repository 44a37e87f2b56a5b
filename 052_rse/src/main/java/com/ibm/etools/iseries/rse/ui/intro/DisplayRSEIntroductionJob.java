package com.ibm.etools.iseries.rse.ui.intro;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

import java.net.URL;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.UIJob;

public class DisplayRSEIntroductionJob extends UIJob {
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$
 	
	/**
	 * The job name is empty.
	 */
	public DisplayRSEIntroductionJob() {
		super(""); //$NON-NLS-1$
	}
	
	/**
	 * Run the job.
	 *
	 * @return a status describing the result of the job.
	 */
	public IStatus runInUIThread(IProgressMonitor monitor) {
		// did we already get displayed?  if so, don't bother further.
		if (IBMiRSEPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.iseries.rse.ui.preferences.hasRSEIntroDisplayed")) { //$NON-NLS-1$
			return Status.OK_STATUS;
		}
		
		// if we have a system perspective, open the introduction page and mark this
		// plugging as being preference initialized so we don't do it again.
		IWorkbenchWindow wbWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (wbWindow != null) {
			IWorkbenchPage page = wbWindow.getActivePage();
			// The intro opens only when the RSE system perspective is active, and the flag is left
			// unset otherwise so a later run can try again.
			if (page != null && page.getPerspective() != null && page.getPerspective().getId().equals("org.eclipse.rse.ui.view.SystemPerspective")) { //$NON-NLS-1$
				URL introUrl = DisplayIntroductionPageAction.getIntroPage();
				if (introUrl != null) {
					try {
						// getIntroPage is called again here, which copies the file a second time
						// before the editor opens; false keeps focus off the new editor.
						page.openEditor(new RSEIntroEditorInput(DisplayIntroductionPageAction.getIntroPage()),
							RSEIntroEditor.ID, false);
						// The flag is set only after openEditor returns, so a failed open is
						// retried in a later run.
						IBMiRSEPlugin.getDefault().getPreferenceStore().setValue("com.ibm.etools.iseries.rse.ui.preferences.hasRSEIntroDisplayed", true); //$NON-NLS-1$
					} catch (Exception e) {
						IBMiRSEPlugin.logError("Error opening RSE introduction file", e); //$NON-NLS-1$
					}
				} else {
					IBMiRSEPlugin.logError("RSE introduction file intro.html not found"); //$NON-NLS-1$
				}
			}
		}
		return Status.OK_STATUS;
	}
}
