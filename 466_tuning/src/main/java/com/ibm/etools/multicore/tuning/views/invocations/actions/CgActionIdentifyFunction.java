package com.ibm.etools.multicore.tuning.views.invocations.actions;

import com.ibm.etools.multicore.tuning.views.invocations.view.CgEditor;

import org.eclipse.jface.action.Action;

/**
 * The identify-target-function action.
 */
public class CgActionIdentifyFunction extends Action {

	/** The CallGraph editor */ 
	protected CgEditor _editor = null;
	
	/**
	 * Constructor.
	 * 
	 * @param editor The CallGraph editor.
	 */
	public CgActionIdentifyFunction(CgEditor editor) {
		// The editor is stored as given; run() dereferences it without a null check.
		_editor = editor;
	}
	
	/**
	 * Identify the target function of current interest.
	 */
	public void run() {
		// How the target function is chosen and shown is left to the editor.
		_editor.doActionIdentifyFunction();
	}
}
