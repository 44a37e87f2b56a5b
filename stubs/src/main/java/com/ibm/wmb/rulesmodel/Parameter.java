/*
 * Stand-in for the maker's decision service model (com.ibm.wmb.rulesmodel, the bound classes of a
 * decision service .rules document), which no registry serves. Plain beans holding the values; only
 * the members the project calls are present.
 */
package com.ibm.wmb.rulesmodel;

import javax.xml.namespace.QName;

public class Parameter {

	protected String name;
	protected QName type;
	protected ParameterKind kind;
	protected String verbalization;
	protected String locale;

	public String getName() { return name; }
	public void setName(String value) { this.name = value; }
	public QName getType() { return type; }
	public void setType(QName value) { this.type = value; }
	public ParameterKind getKind() { return kind; }
	public void setKind(ParameterKind value) { this.kind = value; }
	public String getVerbalization() { return verbalization; }
	public void setVerbalization(String value) { this.verbalization = value; }
	public String getLocale() { return locale; }
	public void setLocale(String value) { this.locale = value; }
}
