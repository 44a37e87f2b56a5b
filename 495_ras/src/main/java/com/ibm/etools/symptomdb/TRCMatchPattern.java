package com.ibm.etools.symptomdb;

/** A named pattern a symptom is matched by. */
public interface TRCMatchPattern {
	String getName();
	String getValue();
}
