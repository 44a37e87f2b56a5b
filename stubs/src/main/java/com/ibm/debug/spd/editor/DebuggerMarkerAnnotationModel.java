/*
 * Stand-in for the stored procedure debugger's editor annotation model (the maker's debugger plug-in, not served):
 * the markers of a routine's file, breakpoints among them, as the annotations of the editor that shows it under
 * the name it is made with.
 */
package com.ibm.debug.spd.editor;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.texteditor.ResourceMarkerAnnotationModel;

public class DebuggerMarkerAnnotationModel extends ResourceMarkerAnnotationModel {
	private final String name;

	public DebuggerMarkerAnnotationModel(IFile file, String name) {
		super(file);
		this.name = name;
	}

	/** The name of the routine file the model is shown for. */
	public String getName() {
		return name;
	}
}
