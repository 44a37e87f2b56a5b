package com.ibm.etools.webtools.customtag.support.common;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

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
		IEditorPart editor = getActiveEditor();
		return editor == null ? null : editor.getAdapter(IPageDataModel.class);
	}

	/** The active editor of the workbench, or null when there is none. */
	private static IEditorPart getActiveEditor() {
		IWorkbenchWindow window = PlatformUI.isWorkbenchRunning() ? PlatformUI.getWorkbench().getActiveWorkbenchWindow() : null;
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		return page == null ? null : page.getActiveEditor();
	}

	/** The edit domain of the page editor that is active, or null when the active editor is no page editor. */
	public static HTMLEditDomain getDomain() {
		IEditorPart editor = getActiveEditor();
		return editor == null ? null : editor.getAdapter(HTMLEditDomain.class);
	}

	/** Whether the model is a JSP page or fragment, where tag libraries such as the JSTL can be used. */
	public static boolean isJSPEnabled(IStructuredModel model) {
		String type = model == null ? null : model.getContentTypeIdentifier();
		return type != null && type.startsWith("org.eclipse.jst.jsp.core.jsp"); //$NON-NLS-1$
	}

	/** The project of the file open in the active editor, or null. */
	public static IProject getProject() {
		IEditorPart editor = getActiveEditor();
		IResource file = editor == null ? null : editor.getEditorInput().getAdapter(IResource.class);
		return file == null ? null : file.getProject();
	}
}
