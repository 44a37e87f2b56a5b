/*
 * Callback through which a stats editor pushes a model to its registered sections.
 */
package com.ibm.etools.webfacing.editor.stats;

public interface IModelListener {
	public void initialize(Object model);
}
