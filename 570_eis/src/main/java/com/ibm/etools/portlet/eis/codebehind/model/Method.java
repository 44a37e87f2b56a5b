package com.ibm.etools.portlet.eis.codebehind.model;

import com.ibm.etools.javamodel.model.JavaDocInfo;

/**
 * Value object for the EIS access "model"
 */
public class Method {

	/** Constants for doclet type */
	public static final short DOCLETTYPE_ACTION = 0;
	/**
	 * Matches the docletType values; any other value is not one of these doclet types.
	 */
	public static final short DOCLETTYPE_DATA = 1;	

	public String modifier;
	public String returnType;
	public String name;
	public String[] parameterTypes; 
	public String[] exceptionTypes;
	public String bodySource;
	public JavaDocInfo javadoc; 
	public short docletType; // ACTION - 0, DATA - 1
}
