package com.ibm.etools.portal.internal.selection;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/** Written for the build (in no part): the selection manager of the active editor. */
public class PortalSelectionUtil {

	/** the active editor's PortalSelectionManager (itself or its adapter); null if it has none */
	public static PortalSelectionManager getActivePortalSelectionManager() {
		if (!PlatformUI.isWorkbenchRunning())
			return null;
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window != null ? window.getActivePage() : null;
		IEditorPart editor = page != null ? page.getActiveEditor() : null;
		if (editor instanceof PortalSelectionManager)
			return (PortalSelectionManager) editor;
		return editor != null ? (PortalSelectionManager) editor.getAdapter(PortalSelectionManager.class) : null;
	}
}
