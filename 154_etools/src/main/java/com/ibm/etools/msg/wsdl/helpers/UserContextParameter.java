package com.ibm.etools.msg.wsdl.helpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Written (no part holds it): one user context parameter of a SOAP/JMS port's JMS URI, an
 * extended URI property beyond those WSDL defines or JMS uses (SOAPJMSHelper.getUserContextParameters
 * makes them, by the property's name and value). The user context parameters table of the SOAP
 * nodes' property editor shows one row per parameter: its name and its value.
 */
public class UserContextParameter {

	private final String fName;
	private final String fValue;

	public UserContextParameter(String name, String value) {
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
