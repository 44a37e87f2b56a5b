package com.ibm.etools.multicore.tuning.views.invocations.actions;

import com.ibm.etools.multicore.tuning.views.invocations.view.CgEditor;

import org.eclipse.jface.action.Action;

/**
 * The clear-target-function action.
 */
public class CgActionIdentifyFunctionClear extends Action {

	/** The CallGraph editor */ 
	protected CgEditor _editor = null;
	
	/**
	 * Constructor.
	 * 
	 * @param editor The CallGraph editor.
	 */
	public CgActionIdentifyFunctionClear(CgEditor editor) {
		// The editor is stored as given; run() dereferences it without a null check.
		_editor = editor;
	}
	
	/**
	 * Clears the target function, if any.
	 */
	public void run() {
		// The editor handles the case where no target function is set.
		_editor.doActionIdentifyFunctionClear();		
	}
}
