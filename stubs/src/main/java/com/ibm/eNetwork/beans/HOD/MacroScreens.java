// Stand-in for Host On-Demand's macro bean MacroScreens (com.ibm.eNetwork.beans.HOD.MacroScreens): the screens of a
// macro, found by name.
package com.ibm.eNetwork.beans.HOD;

import java.util.Enumeration;
import java.util.Vector;

public class MacroScreens extends Vector {
	private static final long serialVersionUID = 1L;

	private String name;

	/** The name of the macro these screens belong to. */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public MacroScreens() {
		super();
	}

	public MacroScreens(Vector screens) {
		super(screens == null ? new Vector() : screens);
	}

	/** The screens in order. */
	public Enumeration screens() {
		return elements();
	}

	/** The screen with that name, or null. */
	public MacroScreen getByName(String name) {
		for (int i = 0; i < size(); i++) {
			Object o = elementAt(i);
			if (o instanceof MacroScreen && name != null && name.equals(((MacroScreen) o).getName())) return (MacroScreen) o;
		}
		return null;
	}
}
