// Stand-in for Host On-Demand's macro bean MacroAction (com.ibm.eNetwork.beans.HOD.MacroAction): one action a macro
// performs on a screen (input, prompt, extract, pause ...). Only what the terminal tools call.
package com.ibm.eNetwork.beans.HOD;

public abstract class MacroAction implements Cloneable {
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
}
