/*
 * Opens the COBOL introduction cheat sheet at most once, as judged by a boolean in the plug-in
 * preference store. On the UI thread it reads that flag and, if it is unset, opens the intro
 * editor in the active page, but only when that page shows the remote systems perspective or the
 * COBOL perspective.
 */
package com.ibm.etools.unix.cobol.ui.intro;

import com.ibm.etools.unix.cobol.projects.Activator;

import java.net.URL;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.UIJob;

/**
 * DisplayCOBOLIntroductionJob displays the intro page only if it has not already been displayed.
 *
 */
public class DisplayCOBOLIntroductionJob extends UIJob
{
	
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$
	  
	public DisplayCOBOLIntroductionJob() {
		super(""); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.progress.UIJob#runInUIThread(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus runInUIThread(IProgressMonitor monitor) {
		boolean hasIntroBeenDisplayed = Activator.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.unix.cobol.projects.ui.preferences.hasCOBOLIntroDisplayed"); //$NON-NLS-1$
		if (hasIntroBeenDisplayed)
			return Status.OK_STATUS;
		
		IWorkbenchWindow wbWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
				
		if (wbWindow != null)
		{
			IWorkbenchPage page = wbWindow.getActivePage();
			// With any other perspective, or no window or page, nothing opens and the flag stays
			// false, so a later run can try again.
			if (page != null && page.getPerspective() != null && 
					(page.getPerspective().getId().equals("org.eclipse.rse.ui.view.SystemPerspective") //$NON-NLS-1$
					|| page.getPerspective().getId().equals("com.ibm.etools.unix.cobol.perspective"))) //$NON-NLS-1$
			{	
				URL introUrl = DisplayIntroductionPageAction.getIntroPage();
				if (introUrl != null)
				{
					try
					{
						// The false argument opens the editor without activating it.
						page.openEditor(new COBOLIntroEditorInput(DisplayIntroductionPageAction.getIntroPage()),
								COBOLIntroEditor.ID,
								false);					
						// Set only after openEditor returns, so a failed open is retried on a
						// later run.
						Activator.getDefault().getPreferenceStore().setValue("com.ibm.etools.unix.cobol.projects.ui.preferences.hasCOBOLIntroDisplayed", true); //$NON-NLS-1$
					}
					catch (Exception e) {
						Activator.logError("Error opening COBOL introduction file", e); //$NON-NLS-1$
					} 
				}
				else
				{
					Activator.logError("COBOL introduction file intro.html not found"); //$NON-NLS-1$
				}		
			}
		}
		// Errors are logged rather than reported, so the job always ends with OK.
		return Status.OK_STATUS;
	}
}
