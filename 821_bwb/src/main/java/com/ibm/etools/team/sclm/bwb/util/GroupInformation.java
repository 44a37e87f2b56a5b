package com.ibm.etools.team.sclm.bwb.util;

import java.io.Serializable;

/**
 * Contains all information related to a group.
 */
public class GroupInformation implements Serializable{

	private String groupName;        // name of the group
	private String [] authcodes;     // Authcodes related to this group
	private String parent;			// Parent name of the group
	private String [] children;		// children of the group
	public static final String copyright = "Licensed Materials - Property of Example Software Ltd. 5724-T07(C) Copyright Example Software Ltd. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd.";

/**
 * Starts with empty arrays and an empty parent so that hasAuthcodes and hasChildren can read the
 * arrays' length without a null check.
 */
public GroupInformation( String groupName) {
	super();
	this.groupName = groupName;
	authcodes = new String[0];
	parent = "";
	children = new String[0];
}

public GroupInformation( String groupName,
		  						ProjectInformation projInfo) {
							
	super();
	this.groupName = groupName;
	// Both arrays are looked up by this group's name; if the project holds no entry for it they
	// become null, and hasAuthcodes or hasChildren would then throw.
	this.authcodes = (String[]) projInfo.getAuthcodes().get(groupName);
	// The parent is taken from the project as a whole and is not looked up by group name.
	this.parent = projInfo.getParent();
	this.children = (String[]) projInfo.getChildren().get(groupName);
	
}

/**
 * 
 * String representation of an object.
 * 
 * @return A string
 * */
public String toString() {
	// Only the group name is printed; authcodes, parent and children are left out.
	StringBuilder buffer = new StringBuilder();
	buffer.append("groupName = [");
	buffer.append(groupName);
	buffer.append("]");
	return buffer.toString();
}

/**
 * Throws NullPointerException if authcodes was set to null, either by the setter or by the project
 * constructor.
 */
public boolean hasAuthcodes() {
	if(authcodes.length>0) return true;
	else return false;
}

public boolean hasChildren() {
	if(this.children.length>0) return true;
	else return false;
}

/**
 * Returns the authcodes.
 * @return String[]
 */
public String[] getAuthcodes() {
	return authcodes;
}

/**
 * Sets the authcodes.
 * @param authcodes The authcodes to set
 */
public void setAuthcodes(String[] authcodes) {
	this.authcodes = authcodes;
}

/**
 * Returns the children.
 * @return String[]
 */
public String[] getChildren() {
	return children;
}

/**
 * Sets the children.
 * @param children The children to set
 */
public void setChildren(String[] children) {
	this.children = children;
}

/**
 * Returns the groupName.
 * @return String
 */
public String getGroupName() {
	return groupName;
}

/**
 * Sets the groupName.
 * @param groupName The groupName to set
 */
public void setGroupName(String groupName) {
	this.groupName = groupName;
}

/**
 * Returns the parent.
 * @return String
 */
public String getParent() {
	return parent;
}

/**
 * Sets the parent.
 * @param parent The parent to set
 */
public void setParent(String parent) {
	this.parent = parent;
}

}
