/*
 * Keeps one project and web-page context per workbench window, creating it on first use for the
 * active window, and routes the static getters and setters to that context. When there is no
 * workbench or no active window, one shared default context is used instead.
 */
package com.ibm.etools.portlet.cheatsheet;

import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Manages context for portlet apps, one per workbench window.
 */
public class CreatePortletAppCheatSheetContextManager
{
	/**
	 * Keyed by IWorkbenchWindow; each value is the context created for that window, which also
	 * registers itself as a workspace and part listener.
	 */
	private static HashMap contextMap = new HashMap(5);
	private static CreatePortletAppCheatSheetContext defaultContext =
		new CreatePortletAppCheatSheetContext(null);

	private static CreatePortletAppCheatSheetContext getCurrentContext() {
		if (PlatformUI.getWorkbench() != null) {
			IWorkbenchWindow window =
				PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if (window != null) {
				CreatePortletAppCheatSheetContext context =
					(CreatePortletAppCheatSheetContext) contextMap.get(window);
				if (context == null) {
					context = new CreatePortletAppCheatSheetContext(window);
					contextMap.put(window, context);
				}
				return context;
			}
		}
		return defaultContext;
	}

	public static IProject getProjectContext() {
		return getCurrentContext().getProjectContext();
	}

	public static void setProjectContext(IProject project) {
		getCurrentContext().setProjectContext(project);
	}
	
	public static void setWebPageContext(IFile file) {
		getCurrentContext().setWebPageContext(file);
	}
	
	public static IFile getWebPageContext() {
		return getCurrentContext().getWebPageContext();
	}
	
}
