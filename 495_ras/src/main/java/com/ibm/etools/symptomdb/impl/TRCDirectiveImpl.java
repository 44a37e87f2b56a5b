package com.ibm.etools.symptomdb.impl;

import com.ibm.etools.symptomdb.TRCDirective;

import java.util.List;

import org.eclipse.emf.common.util.BasicEList;

public class TRCDirectiveImpl extends SymptomDBObjectImpl implements TRCDirective {
	protected String description;
	protected String directiveString;
	protected final List solutions = new BasicEList();

	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getDirectiveString() { return directiveString; }
	public void setDirectiveString(String directiveString) { this.directiveString = directiveString; }
	public List getSolutions() { return solutions; }
}
