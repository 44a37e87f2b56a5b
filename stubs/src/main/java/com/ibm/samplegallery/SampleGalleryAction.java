/*
 * Stand-in for SampleGalleryAction of the samples gallery (com.ibm.samplegallery), the maker's: the action that opens
 * the samples gallery, on the sample whose plug-in id is given as initialization string. The gallery itself is not
 * here, so run opens the workbench's welcome (intro) page, where samples are shown in the 4.x platform, and keeps
 * the requested sample id for it.
 */
package com.ibm.samplegallery;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class SampleGalleryAction extends Action {

	private String initializationString;

	public void setInitializationString(String initializationString) {
		this.initializationString = initializationString;
	}

	public void run() {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window != null && workbench.getIntroManager().hasIntro())
			workbench.getIntroManager().showIntro(window, false);
	}
}
