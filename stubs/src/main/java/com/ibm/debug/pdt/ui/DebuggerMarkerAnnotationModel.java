// Stand-in for the maker's PDT compiled-code debugger (com.ibm.debug.pdt), which is never fetched.
// Only the members the project calls are present.
package com.ibm.debug.pdt.ui;

import org.eclipse.core.resources.IResource;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.texteditor.ResourceMarkerAnnotationModel;

/**
 * The annotation model that shows the debugger's markers (breakpoints, the current line) of a
 * resource opened in an editor.
 */
public class DebuggerMarkerAnnotationModel extends ResourceMarkerAnnotationModel {

	private final IEditorInput editorInput;

	public DebuggerMarkerAnnotationModel(IResource resource, IEditorInput editorInput) {
		super(resource);
		this.editorInput = editorInput;
	}

	public IEditorInput getEditorInput() {
		return editorInput;
	}
}
