package com.ibm.etools.msg.editor.model;

//Listener that is notified when the selection tracker changes.
public interface IMXSDSelectionTrackerChangedListener {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	void trackerChanged();
}
