package com.ibm.etools.symptomdb;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/** A symptom: match patterns that recognise it and the solutions that apply. */
public interface TRCSymptom extends EObject {
	String getDescription();
	void setDescription(String description);
	/** of TRCMatchPattern */
	List getPattern();
	/** of TRCSolution */
	List getSolutions();
}
