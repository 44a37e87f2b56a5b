package com.ibm.etools.multicore.tuning.views.invocations.actions;

import com.ibm.etools.multicore.tuning.views.invocations.view.CgEditor;

import org.eclipse.jface.action.Action;

/**
 * The expand-all action.
 */
public class CgActionExpandAll extends Action {

	/** The CallGraph editor */ 
	protected CgEditor _editor = null;
	
	/**
	 * Constructor.
	 * 
	 * @param editor The CallGraph editor.
	 */
	public CgActionExpandAll(CgEditor editor) {
		// The editor is stored as given; run() dereferences it without a null check.
		_editor = editor;
	}
	
	/**
	 * Expand the entire graph.
	 */
	public void run() {
		// All expand work is delegated to the editor; this action keeps no state of its own.
		_editor.doActionExpandAll();
	}
}
