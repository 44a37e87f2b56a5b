// Stand-in for Host On-Demand's macro bean MacroActions (com.ibm.eNetwork.beans.HOD.MacroActions): the ordered actions
// of a macro screen.
package com.ibm.eNetwork.beans.HOD;

import java.util.Vector;

public class MacroActions extends Vector {
	private static final long serialVersionUID = 1L;

	public MacroActions() {
		super();
	}

	public MacroActions(Vector actions) {
		super(actions == null ? new Vector() : actions);
	}

	private boolean promptAll;

	/** The actions in order. */
	public java.util.Enumeration actions() {
		return elements();
	}

	/** Whether all prompts of the screen are asked together before its actions run. */
	public boolean isPromptAll() {
		return promptAll;
	}

	public void setPromptAll(boolean b) {
		promptAll = b;
	}
}
