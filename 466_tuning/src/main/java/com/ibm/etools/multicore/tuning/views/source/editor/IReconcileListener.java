package com.ibm.etools.multicore.tuning.views.source.editor;

/**
 * Told when the performance editor's document has been reconciled after lines changed.
 */
public interface IReconcileListener {

	/**
	 * @param startLine the first line affected
	 * @param lines the number of lines affected
	 * @param added true if the lines were added, false if removed
	 */
	public void reconciled(int startLine, int lines, boolean added);
}
