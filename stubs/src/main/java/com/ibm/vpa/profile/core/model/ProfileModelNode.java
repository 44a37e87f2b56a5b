/*
 * Stand-in for the maker's profile library's ProfileModelNode (not served): a node of a read profile,
 * holding the profile object (process, thread, module, symbol) it stands for and the ticks it was built with.
 */
package com.ibm.vpa.profile.core.model;

public class ProfileModelNode {
	private final Object profileObject;
	private final ITicks ticks;

	public ProfileModelNode(Object profileObject) { this(profileObject, null); }

	public ProfileModelNode(Object profileObject, ITicks ticks) {
		this.profileObject = profileObject;
		this.ticks = ticks;
	}

	public Object getProfileObject() { return profileObject; }

	/** The ticks recorded for this node's profile object (null when built without). */
	public ITicks getTicksObject() { return ticks; }
}
