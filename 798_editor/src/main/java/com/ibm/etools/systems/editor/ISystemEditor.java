package com.ibm.etools.systems.editor;

import org.eclipse.rse.files.ui.resources.ISystemTextEditor;

/** An editor part that wraps a system text editor (a multi-page editor, for one). */
public interface ISystemEditor {

	public ISystemTextEditor getSystemTextEditor();

	/** Shows the editor's dirty state again (after the file was saved or changed outside). */
	public void updateDirtyIndicator();

	/** Makes the editor read-only or editable. */
	public void setReadOnly(boolean readOnly);

	/** Gives the editor a new input (the file was downloaded again). */
	public void setEditorInput(org.eclipse.ui.IEditorInput input);
}
