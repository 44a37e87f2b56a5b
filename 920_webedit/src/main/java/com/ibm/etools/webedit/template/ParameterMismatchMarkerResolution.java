/*
 * Quick fix for a page-template mismatch marker that works on the marked file. If an editor for
 * the file is already open, it brings that editor forward and sets the validated flag of the
 * editor's UnmatchValidationAdapter to false. Otherwise it opens the file in the HTML editor. A
 * CoreException is swallowed, so a failed open ends the fix silently.
 */
package com.ibm.etools.webedit.template;

import com.ibm.etools.webedit.editor.ResourceHandler;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class ParameterMismatchMarkerResolution implements IMarkerResolution {
	/**
	 * @see org.eclipse.ui.IMarkerResolution#getLabel()
	 */
	public String getLabel() {
		return ResourceHandler.getString("_UI_Fix_unmatched_content_area_of_page_template..._1");
	}

	/**
	 * @see org.eclipse.ui.IMarkerResolution#run(org.eclipse.core.resources.IMarker)
	 */
	public void run(IMarker marker) {
		try {
			IResource resource = marker.getResource();
			// Markers on folders, projects or with no resource do nothing.
			if (resource != null && resource.getType() == IResource.FILE) {
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				IEditorPart editor = (IEditorPart) page.findEditor(new FileEditorInput((IFile) resource));
				if (editor != null) {
					page.activate(editor);
					// The adapter class is resolved by name on first use and kept in the static
					// field; if the editor returns no adapter, the flag is left alone.
					UnmatchValidationAdapter adapter = (UnmatchValidationAdapter) ((IAdaptable) editor).getAdapter(unmatchValidationAdapterClass == null ? (unmatchValidationAdapterClass = loadClass("com.ibm.etools.webedit.template.UnmatchValidationAdapter")) : unmatchValidationAdapterClass);
					if (adapter != null) adapter.setValidated(false);
				}
				else {
					// Only reached when no editor for the file is open; the HTML editor is
					// requested by its id.
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(new FileEditorInput((IFile) resource), "com.ibm.etools.webedit.editor.HTMLEditor");
				}
			}
		} catch (CoreException e) {
		}
	}

	static Class unmatchValidationAdapterClass;
	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, an Error that run's CoreException
	 * handler does not catch.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}
}
