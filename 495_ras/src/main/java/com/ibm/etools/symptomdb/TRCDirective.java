package com.ibm.etools.symptomdb;

/** A directive of a solution. */
public interface TRCDirective {
	String getDescription();
	String getDirectiveString();
}
