package com.ibm.etools.portal.internal.actions;

import java.util.Locale;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Written for the build (in no part): the member of the portal editor's action utilities that the
 * built page selection dialog calls.
 */
public class ActionUtil {

	/** The virtual component of the project whose file the active editor edits; null if none. */
	public static IVirtualComponent getComponentForActiveEditor() {
		if (!PlatformUI.isWorkbenchRunning()) {
			return null;
		}
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window != null ? window.getActivePage() : null;
		IEditorPart editor = page != null ? page.getActiveEditor() : null;
		IFile file = editor != null ? (IFile) editor.getEditorInput().getAdapter(IFile.class) : null;
		return file != null ? ComponentCore.createComponent(file.getProject()) : null;
	}

	/** the locale the editor shows and writes titles in: the studio's (default) locale */
	public static Locale getDisplayLocale() {
		return Locale.getDefault();
	}
}
