/*
 * Stand-in for the maker's z/OS property group UI (com.ibm.ftt.ui.properties), which no registry
 * serves. Only the members the project calls are present.
 */
package com.ibm.ftt.ui.properties;

/** Texts of the property group UI. */
public class PropertyUIResources {
	public static String PropertySetManager_Name = "Name"; //$NON-NLS-1$
	public static String PropertySetManager_Description = "Description"; //$NON-NLS-1$
}
