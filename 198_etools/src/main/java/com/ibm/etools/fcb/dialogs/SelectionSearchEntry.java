package com.ibm.etools.fcb.dialogs;

/**
 *	SelectionSearchEntry is an object to hold items to be selected
 */
public class SelectionSearchEntry {
	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The no-argument constructor leaves name null, and refreshList would then throw on getName.
	 */
	private String 	name	= null;
	private Object	fObject	= null;
	
	public SelectionSearchEntry(){
	}

	public SelectionSearchEntry ( String name, Object object) {
		this.name 	= name;
		this.fObject 	= object;	
	}
	
	public String getName() {
		return name;	
	}

	/**
	 * Returns the object.
	 * @return Object
	 */
	public Object getObject() {
		return fObject;
	}


}
