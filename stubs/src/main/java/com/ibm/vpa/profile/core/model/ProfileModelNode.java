/*
 * Stand-in for the maker's profile library's ProfileModelNode (not served): a node of a read profile,
 * holding the profile object (process, thread, module, symbol) it stands for.
 */
package com.ibm.vpa.profile.core.model;

public class ProfileModelNode {
	private final Object profileObject;

	public ProfileModelNode(Object profileObject) { this.profileObject = profileObject; }

	public Object getProfileObject() { return profileObject; }
}
