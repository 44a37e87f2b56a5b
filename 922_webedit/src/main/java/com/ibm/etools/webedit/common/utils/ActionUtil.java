/*
 * Finds the active workbench page, then that page's active editor, and from the editor either
 * checks what kind of input it shows or asks it for an HTMLEditDomain adapter. Each step returns
 * null (or false) as soon as one link in the workbench, window, page and editor chain is missing,
 * so callers must handle null. The adapter class is looked up once by name and cached in a static
 * field.
 */
package com.ibm.etools.webedit.common.utils;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Helpers for reaching the active workbench page, editor and HTML edit domain.
 */
public class ActionUtil {
	/**
	 * Holds the cached HTMLEditDomain class. It is filled on the first call to
	 * getActiveHTMLEditDomain and reused after that.
	 */
	static Class htmlEditDomainClass;

	public static IWorkbenchPage getActiveWorkbenchPage() {
		IWorkbench bench = PlatformUI.getWorkbench();
		if (bench == null) { return null; }
		IWorkbenchWindow win = bench.getActiveWorkbenchWindow();
		if (win == null) { return null; }
		IWorkbenchPage page = win.getActivePage();
		return page;
	}

	public static IEditorPart getActiveEditorPart() {
		IWorkbenchPage page = getActiveWorkbenchPage();
		if (page == null) { return null; }
		IEditorPart editorPart = page.getActiveEditor();
		return editorPart;
	}

	/** Whether the active editor shows a file revision (a stored version, not a workspace file). */
	public static boolean isFileRevisionEditor() {
		if (!PlatformUI.isWorkbenchRunning()) { return false; }
		IEditorPart editor = getActiveEditorPart();
		if (editor == null) { return false; }
		org.eclipse.ui.IEditorInput input = editor.getEditorInput();
		return input instanceof org.eclipse.ui.IStorageEditorInput && !(input instanceof org.eclipse.ui.IFileEditorInput);
	}

	public static HTMLEditDomain getActiveHTMLEditDomain() {
		IEditorPart editor = getActiveEditorPart();
		if (editor == null) { return null; }
		// Returns null when the editor offers no adapter of this type.
		return (HTMLEditDomain) editor.getAdapter((htmlEditDomainClass == null ? (htmlEditDomainClass = loadClass("com.ibm.etools.webedit.common.editdomain.HTMLEditDomain")) : htmlEditDomainClass));
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// A missing class is rethrown as an Error, so callers that catch only Exception will
			// not see it.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
}
