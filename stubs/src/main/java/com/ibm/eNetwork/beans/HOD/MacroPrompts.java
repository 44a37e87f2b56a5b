// Stand-in for Host On-Demand's macro bean MacroPrompts (com.ibm.eNetwork.beans.HOD.MacroPrompts): the prompts the
// macro runtime asks the user to fill in, in order.
package com.ibm.eNetwork.beans.HOD;

import java.util.Vector;

public class MacroPrompts {
	private final Vector prompts = new Vector();

	public void add(MacroActionPrompt p) { prompts.addElement(p); }
	public MacroActionPrompt get(int i) { return (MacroActionPrompt) prompts.elementAt(i); }
	public int size() { return prompts.size(); }
}
