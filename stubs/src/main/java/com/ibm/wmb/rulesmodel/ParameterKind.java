/*
 * Stand-in for the maker's decision service model (com.ibm.wmb.rulesmodel, the bound classes of a
 * decision service .rules document), which no registry serves. Plain beans holding the values; only
 * the members the project calls are present.
 */
package com.ibm.wmb.rulesmodel;

/** Direction of a rule set parameter. */
public enum ParameterKind {

	IN, OUT, INOUT;

	public String value() { return name(); }

	public static ParameterKind fromValue(String v) { return valueOf(v); }
}
