// Stand-in for Host On-Demand's macro bean MacroScreen (com.ibm.eNetwork.beans.HOD.MacroScreen): one screen of a macro
// with its actions and the screens that may follow it.
package com.ibm.eNetwork.beans.HOD;

public class MacroScreen implements Cloneable {
	protected String name;
	protected String description;
	protected MacroActions actions;
	protected MacroNextScreens nextScreens;
	protected int maxOccurrences;

	public MacroScreen() {
		this("", "", new MacroActions(), new MacroNextScreens(), 0); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public MacroScreen(String name, String description, MacroActions actions, MacroNextScreens nextScreens, int max) {
		this.name = name;
		this.description = description;
		this.actions = actions;
		this.nextScreens = nextScreens;
		this.maxOccurrences = max;
	}

	public String getName() { return name; }
	public void setName(String s) { name = s; }
	public String getDescription() { return description; }
	public void setDescription(String s) { description = s; }
	public MacroActions getActions() { return actions; }
	public void setActions(MacroActions a) { actions = a; }
	public MacroNextScreens getNextScreens() { return nextScreens; }
	public void setNextScreens(MacroNextScreens n) { nextScreens = n; }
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
