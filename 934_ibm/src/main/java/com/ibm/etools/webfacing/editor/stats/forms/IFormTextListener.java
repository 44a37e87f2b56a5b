/*
 * Callbacks that receive a FormText when it becomes dirty or its value changes.
 */
package com.ibm.etools.webfacing.editor.stats.forms;

/**
 * Form Text Listener.
 */
public interface IFormTextListener {

	public void textDirty(FormText formText);

	public void textValueChanged(FormText formText);

}
