/*
 * Callback that receives the form page reported as selected.
 */
package com.ibm.etools.webfacing.editor.stats.forms;

/**
 * Form Selection Listener.
 */
public interface IFormSelectionListener {
	public void formSelected(IFormPage formPage);
}
