package com.ibm.etools.struts.cheatsheet;

import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Maintains one context per eclipse IWorkbenchWindow. Context includes 
 * information such as project context and web diagram context
 * 
 * @see org.eclipse.ui.IWorkbenchWindow
 */
public class StrutsCheatSheetContextManager {
	/**
	 * Keyed by window and never pruned, so a closed window's context stays mapped.
	 */
	private static HashMap<IWorkbenchWindow, StrutsCheatSheetContext> contextMap = new HashMap<IWorkbenchWindow, StrutsCheatSheetContext>(5);
	/**
	 * Fallback used when there is no workbench or no active window. It is shared by all such
	 * callers.
	 */
	private static StrutsCheatSheetContext defaultContext = new StrutsCheatSheetContext(null);

	/**
	 * @return the context associated with the current IWorkbenchWindow
	 */
	private static StrutsCheatSheetContext getCurrentContext() {
		// getActiveWorkbenchWindow returns null when no window has focus, for example while called
		// from a non-UI thread.
		if (PlatformUI.getWorkbench() != null) {
			//if there's no workbench window, return the default
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if(window != null){
				StrutsCheatSheetContext context = contextMap.get(window);
				if (context == null) {
					// Contexts are created lazily on first access for each window.
					context = new StrutsCheatSheetContext(window);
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

	public static IFile getWebDiagramContext() {
		return getCurrentContext().getWebDiagramContext();
	}

	public static void invalidateCurrentContext() {
		getCurrentContext().clearContext();
	}

	public static void setProjectContext(IProject project) {
		getCurrentContext().setProjectContext(project);
	}

	public static void setWebDiagramContext(IFile file) {
		getCurrentContext().setWebDiagramContext(file);
	}
}
