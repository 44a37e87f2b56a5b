package com.ibm.etools.systems.application.visual.editor.editparts;

import org.eclipse.ui.IEditorPart;

/**
 * The root edit part of the application model diagram: it knows its editor.
 */
public interface ISystemRootEditPart {

	public IEditorPart getEditor();

	public void setEditor(IEditorPart editor);
}
