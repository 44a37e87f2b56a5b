/*
 * Holds substitutions in a map sorted by variable name, so adding one with an existing name
 * replaces the old entry and the array view lists them in ascending name order.
 */
package com.ibm.etools.varsubstitution;

import java.util.TreeMap;

public class VariableSubstitutionContainer {

	private TreeMap<String,VariableSubstitution> variableSubstitutions = new TreeMap<String,VariableSubstitution>();

	public VariableSubstitution[] getVariableSubstitutions() {
		return variableSubstitutions.values().toArray(new VariableSubstitution[variableSubstitutions.size()]);
	}

	public void setVariableSubstitutions(TreeMap<String, VariableSubstitution> variableSubstitutions) {
		// Stores the caller's map itself rather than copying it, so later changes through either
		// reference affect both.
		this.variableSubstitutions = variableSubstitutions;
	}
	
	public void addSubstitution(VariableSubstitution substitution) {
		// A null variable name makes the sorted map throw NullPointerException.
		variableSubstitutions.put(substitution.getVariable(), substitution);
	}
	
	public VariableSubstitution getSubstitution(String variable) {
		return variableSubstitutions.get(variable);
	}

	public void clearSubstitutions() {
		variableSubstitutions.clear();
	}

}
