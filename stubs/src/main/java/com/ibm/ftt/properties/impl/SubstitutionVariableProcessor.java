/*
 * Stand-in for the z/OS property groups of the maker's z/OS tools (com.ibm.ftt.properties): named
 * groups of category instances (COBOL, PL/I, JCL, link settings) kept per z/OS system and associated
 * with local resources. Replaces the <HLQ> and <JOBNAME> variables of a property value.
 */
package com.ibm.ftt.properties.impl;

public class SubstitutionVariableProcessor {

	public static final String HLQ_VARIABLE = "<HLQ>"; //$NON-NLS-1$
	public static final String JOBNAME_VARIABLE = "<JOBNAME>"; //$NON-NLS-1$

	/** Replaces <HLQ> by the high-level qualifier (the temporary user id), upper case. */
	public static String replaceTempUserid(String value, String hlq) {
		if (value == null || hlq == null)
			return value;
		return value.replace(HLQ_VARIABLE, hlq.toUpperCase());
	}

	/** Replaces <JOBNAME> by a job name made of the qualifier: upper case, at most 8 characters. */
	public static String replaceJobName(String value, String hlq) {
		if (value == null || hlq == null)
			return value;
		String job = hlq.toUpperCase();
		if (job.length() > 8)
			job = job.substring(0, 8);
		return value.replace(JOBNAME_VARIABLE, job);
	}
}
