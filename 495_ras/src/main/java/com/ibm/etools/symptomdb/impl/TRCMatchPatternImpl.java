package com.ibm.etools.symptomdb.impl;

import com.ibm.etools.symptomdb.TRCMatchPattern;

public class TRCMatchPatternImpl extends SymptomDBObjectImpl implements TRCMatchPattern {
	protected String name;
	protected String value;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
}
