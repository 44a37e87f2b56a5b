/*
 * Shared string keys that serve both as Properties view descriptor ids and as keys of the property
 * maps the sources read. A descriptor's id and the map key it is answered from are therefore the
 * same string.
 */
package com.ibm.etools.multicore.tuning.views.properties;

public class HotspotsEditorContants
{
	public static final String PROPERTY_PERCENT = "percent";
	public static final String PROPERTY_PID = "pid";
	public static final String PROPERTY_MODELNAME = "modelName";
	public static final String PROPERTY_CMD = "cmd";
	public static final String PROPERTY_CATEGORYNAME = "categoryName";
	public static final String PROPERTY_FUNCTIONNAME = "functionName";
	public static final String PROPERTY_COMPILEDFROM = "compiledFrom";
	public static final String PROPERTY_SCOPE = "scope";
}
