package com.ibm.etools.multicore.tuning.views.invocations.actions;

import com.ibm.etools.multicore.tuning.views.invocations.view.CgEditor;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;

/**
 * The Show Target-Function Timing Data action.
 * 
 */
public class CgActionShowTimingData extends Action {

	/** The CallGraph editor */
	protected CgEditor _editor = null;
	
	/**
	 * Constructor.
	 * 
	 * @param editor The CallGraph editor.
	 */
	public CgActionShowTimingData(CgEditor editor) {
		// A check-box style action; the editor is expected to keep its checked state in step with
		// the graph.
		super(Messages.NL_CgActionShowTimingData_showTiming, Action.AS_CHECK_BOX);
		_editor = editor;
	}
	
	/**
	 * Show/hide Target-Function Timing data.
	 */
	public void run() {
		// The call flips visibility, which is why CgActionRecoverState calls it only when the
		// state must change.
		_editor.doActionShowTimingData();
	}	
}
