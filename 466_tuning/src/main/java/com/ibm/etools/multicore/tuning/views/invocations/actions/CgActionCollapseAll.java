package com.ibm.etools.multicore.tuning.views.invocations.actions;

import com.ibm.etools.multicore.tuning.views.invocations.view.CgEditor;

import org.eclipse.jface.action.Action;

/**
 * The collapse-all action.
 */
public class CgActionCollapseAll extends Action {

	/** The CallGraph editor */ 
	protected CgEditor _editor = null;
	
	/**
	 * Constructor.
	 * 
	 * @param editor The CallGraph editor.
	 */
	public CgActionCollapseAll(CgEditor editor) {
		// The editor is stored as given and is not checked here, so a null editor fails only when
		// the action runs.
		_editor = editor;
	}
	
	/**
	 * Collapse the entire graph.
	 */
	public void run() {
		// All collapse work is delegated to the editor; this action keeps no state of its own.
		_editor.doActionCollapseAll();
	}
}
