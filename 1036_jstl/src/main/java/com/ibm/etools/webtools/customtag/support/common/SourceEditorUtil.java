package com.ibm.etools.webtools.customtag.support.common;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Access to the page open in the active editor.
 */
public class SourceEditorUtil {

	/** The page data of the page in the active editor, or null when the editor has none. */
	public static IPageDataModel getPageDataModel() {
		IWorkbenchWindow window = PlatformUI.isWorkbenchRunning() ? PlatformUI.getWorkbench().getActiveWorkbenchWindow() : null;
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		IEditorPart editor = page == null ? null : page.getActiveEditor();
		return editor == null ? null : editor.getAdapter(IPageDataModel.class);
	}
}
