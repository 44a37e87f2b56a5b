package com.ibm.etools.multicore.tuning.views.invocations.actions;

import com.ibm.etools.multicore.tuning.views.invocations.view.CgEditor;

import org.eclipse.jface.action.Action;

/**
 * The reset-to-summary-mode action.
 *
 */
public class CgActionResetToSummaryMode extends Action {

	/** The CallGraph editor */ 
	protected CgEditor _editor = null;
	
	/**
	 * Constructor.
	 * 
	 * @param editor The CallGraph editor.
	 */
	public CgActionResetToSummaryMode(CgEditor editor) {
		// The editor is stored as given; run() dereferences it without a null check.
		_editor = editor;
	}
	
	/**
	 * Restore the graph to a summary mode.
	 */
	public void run() {
		// What summary mode resets is decided entirely by the editor.
		_editor.doActionResetToSummaryMode();
	}
}
