/*
 * Pairs a TerminalDialog with the MacroActions it plays; matches compares the actions by reference
 * identity, not equals.
 */
package com.ibm.etools.terminal;

import com.ibm.etools.terminal.model.ibmterminal.MacroActions;

class PlayData {
	TerminalDialog dialog;
	MacroActions actions;
	PlayData(TerminalDialog dialog, MacroActions actions) {
		this.dialog = dialog;
		this.actions = actions;
	}
	boolean matches(MacroActions actions) {
		return (this.actions == actions);
	}
}
