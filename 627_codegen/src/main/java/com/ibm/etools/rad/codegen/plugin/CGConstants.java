/*
 * Shared string constants for the code generation plug-in, covering preference keys and values,
 * menu labels, comparison operator tokens and an image directory path.
 */
package com.ibm.etools.rad.codegen.plugin;

public interface CGConstants {

	public static final String PACKAGE = "Package Name";
	/**
	 * CGPlugin.initializeDefaultPreferences sets defaults for the keys GENERATOR, J2EE_LEVEL and
	 * LIST_VIEW, and OPTION2 is the default value for LIST_VIEW.
	 */
	public static final String GENERATOR = "Selected Generator";
	public static final String J2EE_LEVEL = "j2ee level";
	public static final String LIST_VIEW = "List View Style";
	public static final String OPTION1 = "Option1";
	public static final String OPTION2 = "Option2";
	public static final String OPTION3 = "Option3";
	/**
	 * Menu labels are resolved through CGPlugin.getResourceString when the interface's fields are
	 * initialized. If the bundle lacks a key, the key itself is returned; for example, FIRST_MENU
	 * becomes "FIRST_MENU".
	 */
	public static final String FIRST_MENU = CGPlugin.getResourceString("FIRST_MENU");
	public static final String SECOND_MENU = CGPlugin.
		getResourceString(
		"SECOND_MENU");
	public static final String THIRD_MENU = CGPlugin.
		getResourceString(
		"THIRD_MENU");
    public static final String FORTH_MENU = CGPlugin.
    		getResourceString(
    		"FORTH_MENU");
	
	public final static String EQUAL_OPERATOR = "="; //$NON-NLS-1$
	public final static String IN_OPERATOR = "@"; //$NON-NLS-1$
	public final static String GREATER_THAN_OPERATOR = "GT"; //$NON-NLS-1$
	public final static String LESS_THAN_OPERATOR = "LT"; //$NON-NLS-1$
	public final static String NOT_EQUAL_OPERATOR = "NE"; //$NON-NLS-1$
	public final static String LESS_EQUAL_OPERATOR = "LE"; //$NON-NLS-1$
	public final static String GREATER_EQUAL_OPERATOR = "GE"; //$NON-NLS-1$
	public final static String LIKE_OPERATOR = "LIKE"; //$NON-NLS-1$
    
	/**
	 * Relative directory path with no leading or trailing slash.
	 */
	public final static String RESOURCES_DIR = "resources/images";
}
