package com.ibm.etools.multicore.tuning.views.invocations.actions;

import com.ibm.etools.multicore.tuning.views.invocations.view.CgEditor;

import org.eclipse.jface.action.Action;

/**
 * The show magnification control action.
 */
public class CgActionShowMagnificationControl extends Action {

	/** The CallGraph editor */ 
	protected CgEditor _editor = null;
	
	/**
	 * Constructor.
	 * 
	 * @param editor The CallGraph editor.
	 */
	public CgActionShowMagnificationControl(CgEditor editor) {
		// The editor is stored as given; run() dereferences it without a null check.
		_editor = editor;
	}
	
	/**
	 * Show/hide the magnification control.
	 */
	public void run() {
		// Each run toggles the control; showing or hiding it is left to the editor.
		_editor.doActionShowMagnificationControl();
	}
}
