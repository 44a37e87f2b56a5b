/*
 * Stand-in for the maker's decision service model (com.ibm.wmb.rulesmodel, the bound classes of a
 * decision service .rules document), which no registry serves. Plain beans holding the values; only
 * the members the project calls are present.
 */
package com.ibm.wmb.rulesmodel;

/** How a decision service holds its rules: written in the toolkit, or imported from an ODM rule application jar. */
public enum DecisionServiceKind {

	ODM_EMBEDDED, ODM_RULE_APPLICATION_JAR;

	public String value() { return name(); }

	public static DecisionServiceKind fromValue(String v) { return valueOf(v); }
}
