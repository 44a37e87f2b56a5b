package com.ibm.etools.symptomdb.impl;

import com.ibm.etools.symptomdb.TRCRuntime;

import java.util.List;

public class TRCRuntimeImpl extends SymptomDBObjectImpl implements TRCRuntime {
	protected String name;
	protected String description;
	protected String symptomUrl;
	protected String localExternalFileLocation;
	protected final List symptoms = ownedList();
	protected final List solutions = ownedList();
	protected final List directives = ownedList();

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getSymptomUrl() { return symptomUrl; }
	public void setSymptomUrl(String symptomUrl) { this.symptomUrl = symptomUrl; }
	public String getLocalExternalFileLocation() { return localExternalFileLocation; }
	public void setLocalExternalFileLocation(String location) { this.localExternalFileLocation = location; }
	public List getSymptoms() { return symptoms; }
	public List getSolutions() { return solutions; }
	public List getDirectives() { return directives; }
}
