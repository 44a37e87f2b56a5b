package org.eclipse.ve.internal.cde.core;

/**
 * Stand-in for the visual editor's edit domain (not served): the editor session a data source
 * wizard works in.
 */
public class EditDomain extends org.eclipse.gef.DefaultEditDomain {

	public EditDomain(org.eclipse.ui.IEditorPart editorPart) {
		super(editorPart);
	}
}
