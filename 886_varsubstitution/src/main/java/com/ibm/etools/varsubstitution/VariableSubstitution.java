package com.ibm.etools.varsubstitution;

/**
 * One substitution of a JCL variable: the variable's name, the value it is replaced by, and its
 * case flag ("U" forces the value to upper case, "M" keeps it mixed case; null when the
 * substitution data gave none).
 */
public class VariableSubstitution {

	private String variable;
	private String value;
	private String variableCase;

	public String getVariable() {
		return variable;
	}

	public void setVariable(String variable) {
		this.variable = variable;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getVariableCase() {
		return variableCase;
	}

	public void setVariableCase(String variableCase) {
		this.variableCase = variableCase;
	}
}
