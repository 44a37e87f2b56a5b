package com.ibm.etools.symptomdb;

import java.util.List;

/** A symptom database: its symptoms, solutions and directives (members the plug-ins call). */
public interface TRCRuntime {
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
