/*
 * Holds a qualified name and value pair for an operation argument, as built by the factory's
 * createParameter methods. The class and style arguments those methods receive are not kept.
 */
package com.ibm.etools.webservice.rt.framework.jsr109;

import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.logger.WORFLogger;

import javax.xml.namespace.QName;

/****************************************************************
 * JSR109Parameter represents an argument to an Operation.
 */
public class JSR109Parameter extends Parameter {

	public static final String copyright = "(c) Copyright Example Vendor 2000, 2002.";

	private QName name = null;
	private Object value = null;
	

	/**********************************************************
	 * Constructor.
	 */
	public JSR109Parameter(QName name, Object value) {
		WORFLogger.getLogger().log((short) 4, this, "JSR109Parameter(QName, Class, Object, String)", "trace entry");
		this.name = name;
		this.value = value;

		
	}

	/*******************************************************
	 * Returns the name of the Parameter
	 */
	public String getName() {
		// Only the local part is returned, so the namespace of the name is lost to callers. A null
		// name throws a NullPointerException here.
		return this.name.getLocalPart();
	}
	/**********************************************************
	 * Returns the object value of the Parameter.
	 */
	public Object getValue() {
		return this.value;
	}
	/****************************************************************
	 * Not Supported - Returns null.
	 */
	public Object getEngineParameter() {
		// No engine-native form exists for this parameter, so every call returns null.
		WORFLogger.getLogger().log((short) 4, this, "getEngineParameter()", "trace entry");
		return null;

	}

}
