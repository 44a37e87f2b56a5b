package com.ibm.etools.symptomdb;

import org.eclipse.emf.ecore.EObject;

/** A named pattern a symptom is matched by. */
public interface TRCMatchPattern extends EObject {
	String getName();
	String getValue();
	void setValue(String value);
}
