package com.ibm.etools.systems.editor;

/** Told when an editor's contents were replaced (reloaded from its file). */
public interface ISystemTextEditorContentsReplacedListener {

	public void editorContentsReplaced(SystemTextEditor editor);
}
