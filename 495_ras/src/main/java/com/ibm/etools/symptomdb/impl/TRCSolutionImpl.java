package com.ibm.etools.symptomdb.impl;

import com.ibm.etools.symptomdb.TRCSolution;

import java.util.List;

import org.eclipse.emf.common.util.BasicEList;

public class TRCSolutionImpl extends SymptomDBObjectImpl implements TRCSolution {
	protected String description;
	protected final List directives = new BasicEList();
	protected final List symptoms = new BasicEList();

	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public List getDirectives() { return directives; }
	public List getSymptoms() { return symptoms; }
}
