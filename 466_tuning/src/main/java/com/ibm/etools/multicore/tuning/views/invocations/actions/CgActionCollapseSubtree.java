package com.ibm.etools.multicore.tuning.views.invocations.actions;

import com.ibm.etools.multicore.tuning.views.invocations.view.CgEditor;

import org.eclipse.jface.action.Action;

/**
 * The collapse-subtree action.
 */
public class CgActionCollapseSubtree extends Action {

	/** The CallGraph editor */ 
	protected CgEditor _editor = null;
	
	/**
	 * Constructor.
	 * 
	 * @param editor The CallGraph editor.
	 */
	public CgActionCollapseSubtree(CgEditor editor) {
		// The editor is stored as given; run() dereferences it without a null check.
		_editor = editor;
	}
	
	/**
	 * Collapse the subtree of the selected node.
	 */
	public void run() {
		// Which node counts as selected is decided by the editor, not by this action.
		_editor.doActionCollapseSubtree();
	}
}
