package com.ibm.etools.model2.diagram.web.ui.internal.ide;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.util.DiagramFileCreator;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

/**
 * Creates web diagram files for the diagram operations and wizards (in no part: written from its
 * callers). The initial diagram content is what the caller passes; the diagram model framework
 * that would fill it (kind, contributed wizard pages, saveDiagram) is in no part.
 */
public class WebEditorUtil {

	/**
	 * Creates containerPath/fileName (the creator's extension appended) with the initial contents,
	 * unless it exists, and opens it in the window's active page when openEditor is set.
	 */
	public static IFile createAndOpenWebDiagram(DiagramFileCreator creator, IPath containerPath, String fileName,
			InputStream initialContents, String kind, final IWorkbenchWindow window, IProgressMonitor monitor,
			boolean openEditor, boolean saveDiagram, Collection pages) throws CoreException, IOException {
		IPath path = containerPath.append(creator.appendExtensionToFileName(fileName));
		final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		if (!file.exists()) {
			file.create(initialContents, false, monitor);
		}
		if (openEditor && window != null) {
			window.getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					IWorkbenchPage page = window.getActivePage();
					try {
						if (page != null) {
							IDE.openEditor(page, file);
						}
					} catch (PartInitException e) {
						// the file stays created; the editor just does not open
					}
				}
			});
		}
		return file;
	}
}
