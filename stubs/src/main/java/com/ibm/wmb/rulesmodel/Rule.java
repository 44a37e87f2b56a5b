/*
 * Stand-in for the maker's decision service model (com.ibm.wmb.rulesmodel, the bound classes of a
 * decision service .rules document), which no registry serves. Plain beans holding the values; only
 * the members the project calls are present.
 */
package com.ibm.wmb.rulesmodel;

public class Rule {

	protected String name;
	protected int sequenceNumber;
	protected String locale;
	protected String definition;

	public String getName() { return name; }
	public void setName(String value) { this.name = value; }
	public int getSequenceNumber() { return sequenceNumber; }
	public void setSequenceNumber(int value) { this.sequenceNumber = value; }
	public String getLocale() { return locale; }
	public void setLocale(String value) { this.locale = value; }
	public String getDefinition() { return definition; }
	public void setDefinition(String value) { this.definition = value; }
}
