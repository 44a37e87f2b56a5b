/*
 * Toggles pause on flow playback. run requires the controller to hold a FlowBuilder and a
 * FlowPlayer, then pauses the player while the controller is playing (state 3) and resumes it
 * while pausing (state 5). pauseLock is held for the whole of run, so concurrent runs of this
 * action cannot interleave their state check with the pause or unpause call.
 */
package com.ibm.etools.terminal.actions;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.FlowBuilder;
import com.ibm.etools.terminal.FlowPlayer;
import com.ibm.etools.terminal.TerminalEditor;

import org.eclipse.ui.IEditorPart;

public class TerminalFlowPauseAction extends EditorAction {
	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private TerminalEditor editor;
	private FlowPlayer player = null;
	private Object pauseLock = new Object();
	
	public TerminalFlowPauseAction(TerminalEditor parent) {
		super("Pause Flow", "Macro");		
		editor = parent;
		setTextValue("TipMacPlay");
		setEnabled(false);
		setImage("icons/playflow.gif");
		setActiveEditor(parent);
		setSubMenu(false);
	}	
	public void setActivePage(IEditorPart par) {
		super.setActivePage(par);
		if (par instanceof TerminalEditor) editor = (TerminalEditor) par;
	}	
	public void run() {
		synchronized(pauseLock) {
			// Each precondition returns silently, with a trace only when debugging, so outside
			// flow playback the action does nothing.
			if (editor.getTerminalController().getBuilder() == null) {
				if (Ras.debug) Ras.trace(769, "TerminalFlowPauseAction", "run", "no builder");
				return;
			}
			if (!(editor.getTerminalController().getBuilder() instanceof FlowBuilder)) {
				if (Ras.debug) Ras.trace(769, "TerminalFlowPauseAction", "run", "need a FlowBuilder to play back a flow!");
				return;
			}
			if (!(editor.getTerminalController().getPlayer() instanceof FlowPlayer)) {
				if (Ras.debug) Ras.trace(769, "TerminalFlowPauseAction", "run", "need a FlowPlayer to pause a flow!");
				return;
			}
			
			// controller states: 3 playing, 5 pausing
			FlowPlayer flowPlayer = (FlowPlayer) editor.getTerminalController().getPlayer();
			if (editor.getTerminalController().getState() == 3) {
				flowPlayer.pause();
			} else if (editor.getTerminalController().getState() == 5) {
				flowPlayer.unpause();
			} else {
				// Any other controller state leaves the player untouched.
				if (Ras.debug) Ras.trace(769, "TerminalFlowPauseAction", "run", "not in PLAYING or PAUSING state!");
			}
		}
	}
}
