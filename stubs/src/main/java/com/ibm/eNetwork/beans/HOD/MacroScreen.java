// Stand-in for Host On-Demand's macro bean MacroScreen (com.ibm.eNetwork.beans.HOD.MacroScreen): one screen of a macro
// with its actions and the screens that may follow it.
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLScreenDesc;

public class MacroScreen implements Cloneable {
	protected String name;
	protected ECLScreenDesc description;
	protected MacroActions actions;
	protected MacroNextScreens nextScreens;
	protected int maxOccurrences;

	public MacroScreen() {
		this("", null, new MacroActions(), new MacroNextScreens(), 0); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public MacroScreen(String name, ECLScreenDesc description, MacroActions actions, MacroNextScreens nextScreens, int max) {
		this.name = name;
		this.description = description;
		this.actions = actions;
		this.nextScreens = nextScreens;
		this.maxOccurrences = max;
	}

	public String getName() { return name; }
	public void setName(String s) { name = s; }
	public ECLScreenDesc getDescription() { return description; }
	public void setDescription(ECLScreenDesc d) { description = d; }
	public MacroActions getActions() { return actions; }
	public void setActions(MacroActions a) { actions = a; }
	public MacroNextScreens getNextScreens() { return nextScreens; }
	public void setNextScreens(MacroNextScreens n) { nextScreens = n; }
	/** Adds a screen that may follow this one. */
	public void addNextScreen(MacroScreen next) { nextScreens.addElement(next); }
	public int getMaxOccurrences() { return maxOccurrences; }
	public void setMaxOccurrences(int m) { maxOccurrences = m; }

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
}
