package com.ibm.etools.symptomdb.impl;

import com.ibm.etools.symptomdb.TRCSymptom;

import java.util.List;

import org.eclipse.emf.common.util.BasicEList;

public class TRCSymptomImpl extends SymptomDBObjectImpl implements TRCSymptom {
	protected String description;
	protected final List pattern = ownedList();
	protected final List solutions = new BasicEList();

	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public List getPattern() { return pattern; }
	public List getSolutions() { return solutions; }
}
