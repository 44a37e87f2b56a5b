package com.ibm.etools.systems.editor;

/** Answers an editor's adapters for its language (a parser implements it). */
public interface ISystemTextEditorAdapterContributor {

	public Object getAdapter(SystemTextEditor editor, Class required);
}
