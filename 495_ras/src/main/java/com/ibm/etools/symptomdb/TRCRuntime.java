package com.ibm.etools.symptomdb;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/** A symptom database: its symptoms, solutions and directives (members the plug-ins call). */
public interface TRCRuntime extends EObject {
	String getName();
	String getDescription();
	String getSymptomUrl();
	String getLocalExternalFileLocation();
	/** of TRCSymptom */
	List getSymptoms();
	/** of TRCSolution */
	List getSolutions();
	/** of TRCDirective */
	List getDirectives();
}
