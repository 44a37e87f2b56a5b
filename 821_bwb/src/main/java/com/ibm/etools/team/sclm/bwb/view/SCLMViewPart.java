package com.ibm.etools.team.sclm.bwb.view;

import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.operations.SCLMOperation;

import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.progress.IWorkbenchSiteProgressService;

/**
 * A view of the SCLM plug-in: it runs SCLM operations with the workbench's progress reporting.
 */
public abstract class SCLMViewPart extends ViewPart {

	/** Runs an operation (see SCLMUIAction.executeOperation); true when it did not fail. */
	protected boolean executeOperation(SCLMOperation operation, boolean fork, boolean cancelable) {
		return SCLMUIAction.executeOperation(operation, fork, cancelable);
	}

	/** The active workbench window, where operations show their progress; null without one. */
	public static IRunnableContext getWorkbenchWindowContext() {
		if (!PlatformUI.isWorkbenchRunning()) {
			return null;
		}
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null && workbench.getWorkbenchWindowCount() > 0) {
			window = workbench.getWorkbenchWindows()[0];
		}
		return window != null ? window : workbench.getProgressService();
	}

	/**
	 * The progress service of an open SCLM view (or of the active view), to run jobs that show
	 * their progress there; null when there is none.
	 */
	public static IWorkbenchSiteProgressService getWorkbenchProgressService() {
		if (!PlatformUI.isWorkbenchRunning()) {
			return null;
		}
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		if (page == null) {
			return null;
		}
		IViewPart view = page.findView(SCLMView.class.getName());
		if (view == null && page.getActivePart() instanceof IViewPart) {
			view = (IViewPart) page.getActivePart();
		}
		if (view == null) {
			return null;
		}
		return (IWorkbenchSiteProgressService) view.getSite().getAdapter(IWorkbenchSiteProgressService.class);
	}
}
