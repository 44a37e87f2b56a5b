// Stand-in for Host On-Demand's macro bean MacroNextScreens (com.ibm.eNetwork.beans.HOD.MacroNextScreens): the screens
// (by name) that may follow a macro screen.
package com.ibm.eNetwork.beans.HOD;

import java.util.Vector;

public class MacroNextScreens extends Vector {
	private static final long serialVersionUID = 1L;

	public MacroNextScreens() {
		super();
	}

	/** The next screens in order. */
	public java.util.Enumeration nextScreens() {
		return elements();
	}
}
