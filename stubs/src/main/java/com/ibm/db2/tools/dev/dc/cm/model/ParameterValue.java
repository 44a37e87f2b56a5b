/*
 * Stand-in for the development center's ParameterValue (DB2 development center library, not served): the value a
 * user gave a routine's input parameter for a run, as text, and whether it is SQL NULL.
 */
package com.ibm.db2.tools.dev.dc.cm.model;

public class ParameterValue {
	private String inString;
	private boolean isNull;

	public ParameterValue(String inString) {
		this.inString = inString;
	}

	public String getInString() {
		return inString;
	}

	public void setNull(boolean isNull) {
		this.isNull = isNull;
	}

	public boolean isNull() {
		return isNull;
	}
}
