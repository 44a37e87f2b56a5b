package com.ibm.etools.systems.editor;

/** Answers properties of an editor's input by name (SystemTextEditor.PROP_*). */
public interface ISystemTextEditorInputPropertyAdapter {

	public Object getInputProperty(String propertyName);
}
