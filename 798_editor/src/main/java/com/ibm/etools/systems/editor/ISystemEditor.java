package com.ibm.etools.systems.editor;

import org.eclipse.rse.files.ui.resources.ISystemTextEditor;

/** An editor part that wraps a system text editor (a multi-page editor, for one). */
public interface ISystemEditor {

	public ISystemTextEditor getSystemTextEditor();
}
