package com.ibm.etools.multicore.tuning.views.invocations.actions;

import com.ibm.etools.multicore.tuning.views.invocations.view.CgEditor;

import org.eclipse.jface.action.Action;

/**
 * The Sort By Name action.
 * 
 */
public class CgActionSortByName extends Action {

	/** The CallGraph editor */
	protected CgEditor _editor = null;
	
	/**
	 * Constructor.
	 * 
	 * @param editor The CallGraph editor.
	 */
	public CgActionSortByName(CgEditor editor) {
		// Starts out checked, marking sort by name as the initial choice alongside the unchecked
		// sort-by-time action.
		super.setChecked(true);
		_editor = editor;
	} 
	
	/**
	 * Sort by Function Name
	 */
	public void run() {
		// Updating the checked states of the two sort actions is left to the editor.
		_editor.doActionSortByName();
	}
}
