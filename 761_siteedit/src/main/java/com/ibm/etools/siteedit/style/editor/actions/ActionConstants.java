package com.ibm.etools.siteedit.style.editor.actions;

/**
 * Ids of the actions used by the style editor
 */

public interface ActionConstants
{
	/**
	 * Key under which the preferences action is registered and looked up; the action's id and its
	 * request type must both match this string.
	 */
	public static final String	PREFERENCES				= "edit.preferences";
   
}
