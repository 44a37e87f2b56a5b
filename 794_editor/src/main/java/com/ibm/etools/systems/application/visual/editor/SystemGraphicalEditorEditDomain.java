package com.ibm.etools.systems.application.visual.editor;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.ui.IEditorPart;

/**
 * Extension to {@link DefaultEditDomain} used by the system graphical editor.
 */
public class SystemGraphicalEditorEditDomain extends DefaultEditDomain {

	/**
	 * Creates a new EditDomain
	 * @param editorPart The EditorPart using this EditDomain
	 */
	public SystemGraphicalEditorEditDomain(IEditorPart editorPart) {
		// Binds the edit domain to its editor, so commands and tools run within that editor.
		super(editorPart);
	}
}
