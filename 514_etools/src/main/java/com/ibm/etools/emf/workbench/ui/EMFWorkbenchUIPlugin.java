package com.ibm.etools.emf.workbench.ui;

import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/** The EMF workbench UI helpers the portlet editor calls (no part holds that plug-in). */
public final class EMFWorkbenchUIPlugin {

	private EMFWorkbenchUIPlugin() {
	}

	/** The active workbench window, or null when the workbench is not running or no window is active. */
	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		if (!PlatformUI.isWorkbenchRunning())
			return null;
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	}
}
