package com.ibm.etools.multicore.tuning.views.invocations.actions;

import com.ibm.etools.multicore.tuning.views.invocations.view.CgEditor;

import org.eclipse.jface.action.Action;

/**
 * The Sort By Time Spent in Target Function action.
 * 
 */
public class CgActionSortByTimeSpent extends Action {

	/** The CallGraph editor */
	protected CgEditor _editor = null;
	
	/**
	 * Constructor.
	 * 
	 * @param editor The CallGraph editor.
	 */
	public CgActionSortByTimeSpent(CgEditor editor) {
		// Starts out unchecked because sort by name is the initial choice.
		super.setChecked(false);
		_editor = editor;
	} 
	
	/**
	 * Sort by Time Spent in Target Function
	 */
	public void run() {
		// Sorting uses the timing data of the target function, through the editor.
		_editor.doActionSortByTimingData();
	}
}
