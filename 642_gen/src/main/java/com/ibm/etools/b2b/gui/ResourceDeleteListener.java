package com.ibm.etools.b2b.gui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Closes the open editors of the registered editor classes whose file is deleted from the
 * workspace (written: no part holds it; the plug-ins of the relational editors register it as a
 * workspace listener and add their editor classes).
 */
public class ResourceDeleteListener implements IResourceChangeListener, IResourceDeltaVisitor {

	private final List editorPartClasses = new ArrayList();

	/** Editors of this class (or a subclass) are closed when their file is deleted. */
	public void addEditorPartClass(Class editorPartClass) {
		if (editorPartClass != null && !editorPartClasses.contains(editorPartClass))
			editorPartClasses.add(editorPartClass);
	}

	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		if (delta == null || editorPartClasses.isEmpty())
			return;
		try {
			delta.accept(this);
		} catch (CoreException e) {
			// the delta could not be walked: nothing is closed
		}
	}

	public boolean visit(IResourceDelta delta) {
		IResource resource = delta.getResource();
		if (delta.getKind() == IResourceDelta.REMOVED && resource.getType() == IResource.FILE
				&& (delta.getFlags() & IResourceDelta.MOVED_TO) == 0)
			closeEditorsOf((IFile) resource);
		return true;
	}

	/** True when the editor is of a registered class. */
	protected boolean isRecognized(IEditorPart editor) {
		for (int i = 0; i < editorPartClasses.size(); i++)
			if (((Class) editorPartClasses.get(i)).isInstance(editor))
				return true;
		return false;
	}

	private void closeEditorsOf(final IFile file) {
		if (!PlatformUI.isWorkbenchRunning())
			return;
		final IWorkbench workbench = PlatformUI.getWorkbench();
		Display display = workbench.getDisplay();
		if (display == null || display.isDisposed())
			return;
		display.asyncExec(new Runnable() {
			public void run() {
				IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();
				for (int i = 0; i < windows.length; i++) {
					IWorkbenchPage[] pages = windows[i].getPages();
					for (int j = 0; j < pages.length; j++) {
						IEditorReference[] references = pages[j].getEditorReferences();
						for (int k = 0; k < references.length; k++) {
							IEditorPart editor = references[k].getEditor(false);
							if (editor == null || !isRecognized(editor))
								continue;
							IEditorInput input = editor.getEditorInput();
							if (input instanceof IFileEditorInput && file.equals(((IFileEditorInput) input).getFile()))
								pages[j].closeEditor(editor, false);
						}
					}
				}
			}
		});
	}
}
