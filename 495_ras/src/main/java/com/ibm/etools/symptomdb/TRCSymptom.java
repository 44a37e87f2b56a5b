package com.ibm.etools.symptomdb;

import java.util.List;

/** A symptom: match patterns that recognise it and the solutions that apply. */
public interface TRCSymptom {
	String getDescription();
	/** of TRCMatchPattern */
	List getPattern();
	/** of TRCSolution */
	List getSolutions();
}
