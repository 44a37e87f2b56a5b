package com.ibm.etools.iseries.core;

import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Workbench helpers the IBM i actions call (written gap: in no part).
 */
public class CoreUiUtil {

	/**
	 * Opens the view with the given id in the active page (or brings it forward).
	 * @return the view, or null when there is no active page or the view can't be opened
	 */
	public static IViewPart showView(String viewId) {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		if (page == null) return null;
		try {
			return page.showView(viewId);
		} catch (PartInitException e) {
			SystemBasePlugin.logError("CoreUiUtil.showView: " + viewId, e); //$NON-NLS-1$
			return null;
		}
	}
}
