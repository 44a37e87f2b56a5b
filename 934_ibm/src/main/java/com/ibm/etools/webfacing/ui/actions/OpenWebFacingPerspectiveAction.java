/*
 * Brings a given perspective to the front of the active workbench window and reports whether it
 * succeeded. run() passes one fixed perspective id to openInNewPage, which checks the active page
 * first, then the window's other pages, and only then asks the workbench to show the perspective.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.WFTrace;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

public class OpenWebFacingPerspectiveAction extends Action {

	public static final String copyright= "(c) Copyright IBM Corporation 2001.";

	public OpenWebFacingPerspectiveAction() {
		super();
	}
	
	/**
	 * @see Action#run()
	 */
	public void run() {
        try {
        	openInNewPage("com.ibm.etools.webfacing.WebFacingPerspective");	

        } catch (Exception e) {
    		// Exceptions are logged, not rethrown; a false return is ignored.
    		WFTrace.logError("OpenWebFacingPerspectiveAction.run()", e);
        }
	}
	public static boolean openInNewPage(String perspectiveId) {
		boolean result = false;
		IPerspectiveDescriptor currentPerspective = getActivePerspective();
		// With no active window or page there is nothing to switch, so false is returned.
		if (currentPerspective == null)
			return result;
		if (currentPerspective.getId().equals(perspectiveId))
			return true;
		
		IWorkbenchWindow window= getActiveWindow();
		IWorkbenchPage[] wbPages= window.getPages();

		// Pages without a perspective are skipped; the first matching page is activated.
		for (int i= 0; i < wbPages.length; i++) {
			IPerspectiveDescriptor perspDesc= wbPages[i].getPerspective();
			if (perspDesc != null) {
				if (perspDesc.getId().equals(perspectiveId)) {
					window.setActivePage(wbPages[i]);
					return true;
				}
			}
		}

		try {
			// Reached only when no page already shows the perspective; a WorkbenchException leaves
			// result false.
			window.getWorkbench().showPerspective(perspectiveId, window);
			result = true;
		}
		catch (WorkbenchException e) {
			// perspective could not be shown; result stays false
		}
		
		return result;
	}
	
	public static IPerspectiveDescriptor getActivePerspective() {
		IWorkbenchWindow activeWin = getActiveWindow();
		if (activeWin != null) {
			IWorkbenchPage page = activeWin.getActivePage();
			if (page != null) {
				return page.getPerspective();
			}
		}
		// Null when there is no active window or it has no active page.
		return null;
	}
	
	public static IWorkbenchWindow getActiveWindow() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	}	
}
