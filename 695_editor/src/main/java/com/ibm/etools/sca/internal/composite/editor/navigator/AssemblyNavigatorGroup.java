package com.ibm.etools.sca.internal.composite.editor.navigator;

/**
 * A navigator node that groups other nodes (such as a diagram's links) under a name and an icon of
 * this plug-in.
 */
public class AssemblyNavigatorGroup extends AssemblyAbstractNavigatorItem {

	private final String myGroupName;

	private final String myIcon;

	public AssemblyNavigatorGroup(String groupName, String icon, Object parent) {
		super(parent);
		myGroupName = groupName;
		myIcon = icon;
	}

	public String getGroupName() {
		return myGroupName;
	}

	/** The path of the group's icon in this plug-in. */
	public String getIcon() {
		return myIcon;
	}
}
