package com.ibm.etools.msg.wsdl.helpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Written (no part holds it): one JNDI context parameter of a SOAP/JMS port's JMS URI, that is a
 * URI property named "jndi-" + name (SOAPJMSHelper.getJNDIContextParameters makes them with the
 * prefix taken off). The JNDI context parameters table of the SOAP nodes' property editor shows
 * one row per parameter: its name and its value.
 */
public class JNDIContextParameter {

	private final String fName;
	private final String fValue;

	public JNDIContextParameter(String name, String value) {
		fName = name;
		fValue = value;
	}

	public String getName() {
		return fName;
	}

	public String getValue() {
		return fValue;
	}

	/** The cells of the parameter's table row: the name, then the value. */
	public List getRowValuesForTable() {
		List row = new ArrayList(2);
		row.add(fName);
		row.add(fValue);
		return row;
	}
}
