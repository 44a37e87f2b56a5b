/*
 * Opens the tutorials gallery editor with a blank TutorialManagerEditorInput and zooms it to fill
 * the page. It can run as a workbench window action or as an intro page action. The window action
 * opens the editor directly on the active page. The intro action first closes the welcome intro,
 * then opens the editor later on the UI thread. Failures on either path are logged to the plug-in
 * log.
 */
package com.ibm.etools.mft.tutorials.views;

import com.ibm.etools.mft.tutorials.Activator;

import java.util.Properties;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.util.OpenStrategy;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.intro.IIntroManager;
import org.eclipse.ui.intro.IIntroPart;
import org.eclipse.ui.intro.IIntroSite;
import org.eclipse.ui.intro.config.IIntroAction;

public class OpenTutorialsGallery implements IWorkbenchWindowActionDelegate, IIntroAction {

	/**
	 * Set by init for the window action and replaced on the intro path by the active window.
	 */
	private IWorkbenchWindow window;

	public void run(IAction action) {
		IEditorInput input = new TutorialManagerEditorInput("", ""); //$NON-NLS-1$ //$NON-NLS-2$
    	IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    	try {
    		IEditorPart editor = IDE.openEditor(activePage, input, "com.ibm.etools.mft.tutorials.editor", OpenStrategy.activateOnOpen()); //$NON-NLS-1$
    		editor.setFocus();
    		// findEditors matches by editor ID only, and its first match is the editor that gets
    		// zoomed.
    		activePage.toggleZoom(activePage.findEditors(input, "com.ibm.etools.mft.tutorials.editor", IWorkbenchPage.MATCH_ID)[0]); //$NON-NLS-1$
		} catch (Exception e) {
			Activator.getDefault().getLog().log(
					  new Status(
							  IStatus.ERROR, "com.ibm.etools.mft.tutorials", e.getMessage())); //$NON-NLS-1$
		}  
	}		
	
	/**
	 * Selection changes and disposal need no handling; no state depends on them.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// not used
	}

	public void dispose() {
		// not used
	}

	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	public void run(IIntroSite site, Properties params) {
		// On this path the window is taken from the workbench, not from init.
		window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IIntroManager introManager = window.getWorkbench().getIntroManager();
		IIntroPart intro = introManager.getIntro();
		if (intro != null)
			window.getWorkbench().getIntroManager().closeIntro(intro);
		// Open the editor from a job, asynchronously on the UI thread
		Job openJob = new Job("Open Tutorials") { //$NON-NLS-1$
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
				    	IEditorInput input = new TutorialManagerEditorInput("", ""); //$NON-NLS-1$ //$NON-NLS-2$
				    	IWorkbenchPage activePage = window.getActivePage();
				    	try {
				    		IEditorPart editor = IDE.openEditor(activePage, input, "com.ibm.etools.mft.tutorials.editor", OpenStrategy.activateOnOpen()); //$NON-NLS-1$
				    		editor.setFocus();		    		
				    		activePage.toggleZoom(activePage.findEditors(input, "com.ibm.etools.mft.tutorials.editor", IWorkbenchPage.MATCH_ID)[0]); //$NON-NLS-1$
						} catch (Exception e) {
							Activator.getDefault().getLog().log(
									  new Status(
											  IStatus.ERROR, "com.ibm.etools.mft.tutorials", e.getMessage())); //$NON-NLS-1$
						}		
					}
				});
				return Status.OK_STATUS;
			}
		};
		openJob.schedule();
	} 

}
