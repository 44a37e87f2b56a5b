/*
 * Quick fix for content-area mismatch markers, which brings the marked file into an editor. If an
 * editor already has the file open, it is activated and its UnmatchValidationAdapter is reset to
 * not validated, so the mismatch check can run again. Otherwise the file is opened in the HTML
 * editor. A CoreException leaves the workbench as it was.
 */
package com.ibm.etools.webpage.template.editor.internal;

import com.ibm.etools.webedit.internal.editorinput.EditorInputFactory;
import com.ibm.etools.webpage.template.editor.ResourceHandler;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ParameterMismatchMarkerResolution implements IMarkerResolution {

	public String getLabel() {
		return ResourceHandler._UI_Fix_unmatched_content_area_of_page_template____1; 
	}

	public void run(IMarker marker) {
		try {
			IResource resource = marker.getResource();
			// Markers on resources that are not files are ignored.
			if (resource != null && resource.getType() == IResource.FILE) {
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				IEditorPart part = page.findEditor(EditorInputFactory.createEditorInput(resource));
				if (part != null) {
					page.activate(part);
					UnmatchValidationAdapter adapter = (UnmatchValidationAdapter)part.getAdapter(UnmatchValidationAdapter.class);
					if (adapter != null) {
						adapter.setValidated(false);
					}
				}
				else {
					// A new editor is opened by its editor id on an input created from the
					// resource.
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(EditorInputFactory.createEditorInput(resource), "com.ibm.etools.webedit.editor.HTMLEditor");	 //$NON-NLS-1$
				}
			}
		} catch (CoreException e) {
		}
	}

}
