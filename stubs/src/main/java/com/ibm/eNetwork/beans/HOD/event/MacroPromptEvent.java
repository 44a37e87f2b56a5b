// Stand-in for Host On-Demand's macro event MacroPromptEvent (com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent): the
// macro runtime asks for prompt values; the listener fills them in and hands them back, or cancels.
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventObject;

import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroPrompts;

public class MacroPromptEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	private MacroPrompts prompts;
	private boolean cancel;

	public MacroPromptEvent(Object source, MacroPrompts prompts) {
		super(source);
		this.prompts = prompts;
	}

	public MacroPrompts getPrompts() { return prompts; }

	/** Hands the answered prompts back; they must be as many as were asked. */
	public void setPrompts(MacroPrompts answered) throws MacroException {
		if (answered == null || (prompts != null && answered.size() != prompts.size()))
			throw new MacroException("The answered prompts do not match the prompts asked");
		prompts = answered;
	}

	public boolean isCancel() { return cancel; }
	public void setCancel(boolean b) { cancel = b; }
}
