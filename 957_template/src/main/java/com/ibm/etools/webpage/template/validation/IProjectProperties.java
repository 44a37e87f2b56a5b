package com.ibm.etools.webpage.template.validation;

/**
 *  property names of the project which instance page belongs to.
 */
public interface IProjectProperties {
	
	/**
	 * Key under which the project the instance page belongs to is looked up, as opposed to
	 * project.type for its kind.
	 */
	String PROJECT	= "project"; //$NON-NLS-1$
	
	/**
	 * project type value is "static" or "dynamic".
	 */
	String TYPE		= "project.type"; //$NON-NLS-1$
	/**
	 * project type "dynamic" value.
	 */
	public static String VALUE_DYNAMIC = "dynamic"; //$NON-NLS-1$
	/**
	 * project type "static" value.
	 */
	public static String VALUE_STATIC = "static"; //$NON-NLS-1$
}
