package com.ibm.etools.webtools.model.util;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.model.api.WebPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Access to the page editor's edit domain of a web page file, and to the file of a page's structured model.
 */
public class ModelUtil {

	/**
	 * The edit domain of the page editor open on the file (its editor adapts to HTMLEditDomain).
	 * Throws when no workbench runs or no page editor is open on the file.
	 */
	public static HTMLEditDomain getEditDomain(IFile file) throws WebModelCreationException {
		if (file != null && PlatformUI.isWorkbenchRunning()) {
			FileEditorInput input = new FileEditorInput(file);
			for (IWorkbenchWindow window : PlatformUI.getWorkbench().getWorkbenchWindows()) {
				for (IWorkbenchPage page : window.getPages()) {
					for (IEditorReference ref : page.getEditorReferences()) {
						try {
							if (!input.equals(ref.getEditorInput())) continue;
						} catch (PartInitException e) {
							continue;
						}
						IEditorPart editor = ref.getEditor(true);
						Object domain = editor == null ? null : editor.getAdapter(HTMLEditDomain.class);
						if (domain instanceof HTMLEditDomain) return (HTMLEditDomain) domain;
					}
				}
			}
		}
		throw new WebModelCreationException("No page editor edit domain for " + file); //$NON-NLS-1$
	}

	/** The edit domain of the page editor open on the page's file, as getEditDomain(IFile). */
	public static HTMLEditDomain getEditDomain(WebPage page) throws WebModelCreationException {
		return getEditDomain(page == null ? null : page.getFile());
	}

	/** The workspace file a structured model was read from (its base location is the file's full path), or null. */
	public static IFile getFileFor(IStructuredModel model) {
		String location = model == null ? null : model.getBaseLocation();
		if (location == null || location.length() == 0 || !Path.ROOT.isValidPath(location))
			return null;
		return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(location));
	}

	/**
	 * Ends the use of a domain from getEditDomain: the open editor owns its model and its saving,
	 * so nothing is released here.
	 */
	public static void releaseAndSaveIfNecessaryEditDomain(HTMLEditDomain domain) {
	}
}
