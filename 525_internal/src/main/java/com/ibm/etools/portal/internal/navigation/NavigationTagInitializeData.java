package com.ibm.etools.portal.internal.navigation;

/**
 * The levels and flags parsed from a navigation tag's attributes, used to register the tag with
 * the NavigationTagManager the first time it is rendered.
 */
public class NavigationTagInitializeData {

	public int start;
	public int stop;
	public boolean policy;
	public boolean sideNav;
	public String scopeUniqueName;
}
