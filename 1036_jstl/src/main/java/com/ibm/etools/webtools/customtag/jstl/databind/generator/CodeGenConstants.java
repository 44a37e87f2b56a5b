/*
 * Keys shared by the generators: one custom model property used as a flag, and the control ids
 * passed to template lookup.
 */
package com.ibm.etools.webtools.customtag.jstl.databind.generator;

public interface CodeGenConstants 
{
	public static final String CREATE_CLIENT = "createClient";
	public static final String JAVABEAN_SIMPLE_CLIENT = "javabeanSimpleClient";
	public static final String JAVABEAN_PROPERTIES_TABLE = "javabeanPropertiesTable";
	public static final String SET_PROPERTIES_FROM_PARAM = "setPropertiesFromParam";

}
