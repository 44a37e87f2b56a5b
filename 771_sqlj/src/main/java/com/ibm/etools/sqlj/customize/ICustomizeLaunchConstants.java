package com.ibm.etools.sqlj.customize;

/**
 * The ICustomizeLaunchConstants lists the interface to all
 * Launch constants of the Run/Debug -> Customize section
 * this is used to check for the launch types as well as
 * the attributes of that launch type
 */

public interface ICustomizeLaunchConstants {
	
	/**
	 * All attribute keys below are built from this id, so changing it changes every key saved in
	 * existing launch configurations.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.sqlj" ; //$NON-NLS-1$
	/**
	 * The launch group
	 */
	public static final String ID_CUSTOMIZE_LAUNCH_GROUP = PLUGIN_ID + ".customize.launchGroup";		//$NON-NLS-1$
	public static final String ID_CUSTOMIZE_LAUNCH_CONFIGURATION_TYPE = PLUGIN_ID + ".CustomizeLaunchConfigurationType";	//$NON-NLS-1$
	public static final String ID_CUSTOMIZE_LAUNCH_LAUNCH_CATEGORY = PLUGIN_ID;	//$NON-NLS-1$

	/** 
	 * Launch configuration attribute - command
	 */
	public static final String ATTR_CUSTOMIZE_COMMAND = PLUGIN_ID + ".ATTR_CUSTOMIZE_COMMAND" ;

	/** 
	 * Launch configuration attribute - project
	 */
	public static final String ATTR_CUSTOMIZE_PROJECT = PLUGIN_ID + ".ATTR_CUSTOMIZE_PROJECT" ;
	
	/** 
	 * Launch configuration attribute - packages
	 */
	public static final String ATTR_CUSTOMIZE_PACKAGES = PLUGIN_ID + ".ATTR_CUSTOMIZE_PACKAGES" ;

	/** 
	 * Launch configuration attribute - serdir
	 */
	public static final String ATTR_CUSTOMIZE_SERDIR = PLUGIN_ID + "ATTR_CUSTOMIZE_SERDIR" ;

	/** 
	 * Launch configuration attribute - databases
	 */
	public static final String ATTR_CUSTOMIZE_DATABASES = PLUGIN_ID + ".sATTR_CUSTOMIZE_DATABASES" ;

	/** 
	 * Launch configuration attribute - options that need to be applied to the whole project.
	 */
	public static final String ATTR_CUSTOMIZE_PROJECT_OPTIONS = PLUGIN_ID + ".ATTR_CUSTOMIZE_PROJECT_OPTIONS" ;
	
	/**
	 * Launch configuration attribute - long package name
	 */
	public static final String ATTR_CUSTOMIZE_LONGPKGNAME = PLUGIN_ID + ".ATTR_CUSTOMIZE_LONGPKGNAME" ;

	/** 
	 * Launch configuration attribute - script file
	 */
	public static final String ATTR_CUSTOMIZE_SCRIPTFILE = PLUGIN_ID + ".ATTR_CUSTOMIZE_SCRIPTFILE" ;
	/**
	 * The key text ends in TARGET without an S, though the constant is named TARGETS; the stored
	 * key is what counts.
	 */
	public static final String ATTR_CUSTOMIZE_TARGETS = PLUGIN_ID + ".ATTR_CUSTOMIZE_TARGET" ;

	/**
	 * Values of ATTR_CUSTOMIZE_COMMAND.
	 */
	public final static String COMMAND_CUSTOMIZE = "customize"; //$NON-NLS-1$
	public final static String COMMAND_BIND = "bind" ; //$NON-NLS-1$

	/**
	 * String used to separate targets in ATTR_CUSTOMIZE_TARGET 
	 */
	public final static String TARGET_SEPARATOR = ",";
	
	/**
	 * A space followed by a double quote, used to split option text.
	 */
	public final static String OPTIONS_ATTRIBUTE_SEPARATOR = " \"" ;

}
