package com.ibm.etools.symptomdb;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/** A solution of symptoms, with the directives that carry it out. */
public interface TRCSolution extends EObject {
	String getDescription();
	void setDescription(String description);
	/** of TRCDirective */
	List getDirectives();
	/** of TRCSymptom: the symptoms this solution solves */
	List getSymptoms();
}
