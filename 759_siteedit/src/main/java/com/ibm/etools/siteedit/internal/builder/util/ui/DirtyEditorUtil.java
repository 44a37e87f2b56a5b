package com.ibm.etools.siteedit.internal.builder.util.ui;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.ResourceUtil;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Finds the open editors that hold unsaved changes of a file. Editors not yet restored are not
 * created; without a workbench there are none.
 */
public class DirtyEditorUtil {

	public static class Factory {
		public static DirtyEditorUtil create() {
			return new DirtyEditorUtil();
		}
	}

	/**
	 * The first open editor on the file that has unsaved changes, or null.
	 */
	public IAdaptable getDirtyEditor(IFile file) {
		if (file == null || !PlatformUI.isWorkbenchRunning())
			return null;
		IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
		for (int i = 0; i < windows.length; i++) {
			IWorkbenchPage[] pages = windows[i].getPages();
			for (int j = 0; j < pages.length; j++) {
				IEditorReference[] editorRefs = pages[j].getEditorReferences();
				for (int k = 0; k < editorRefs.length; k++) {
					IEditorPart editor = editorRefs[k].getEditor(false);
					if (editor != null && editor.isDirty() && file.equals(ResourceUtil.getFile(editor.getEditorInput())))
						return editor;
				}
			}
		}
		return null;
	}

	/**
	 * The document, unsaved changes included, of the dirty editor on the file; null when the file
	 * has no dirty editor or that editor is not a text editor.
	 */
	public IDocument getDirtyDocument(IFile file) {
		IEditorPart editor = (IEditorPart) getDirtyEditor(file);
		if (editor == null)
			return null;
		ITextEditor textEditor = (editor instanceof ITextEditor) ? (ITextEditor) editor : (ITextEditor) editor.getAdapter(ITextEditor.class);
		if (textEditor == null || textEditor.getDocumentProvider() == null)
			return null;
		return textEditor.getDocumentProvider().getDocument(textEditor.getEditorInput());
	}
}
