/*
 * Stand-in for the maker's decision service model (com.ibm.wmb.rulesmodel, the bound classes of a
 * decision service .rules document), which no registry serves. Plain beans holding the values; only
 * the members the project calls are present.
 */
package com.ibm.wmb.rulesmodel;

public class RuleSet {

	protected String name;
	protected String _package;
	protected Parameters parameters;
	protected Rules rules;

	public String getName() { return name; }
	public void setName(String value) { this.name = value; }
	public String getPackage() { return _package; }
	public void setPackage(String value) { this._package = value; }
	public Parameters getParameters() { return parameters; }
	public void setParameters(Parameters value) { this.parameters = value; }
	public Rules getRules() { return rules; }
	public void setRules(Rules value) { this.rules = value; }
}
