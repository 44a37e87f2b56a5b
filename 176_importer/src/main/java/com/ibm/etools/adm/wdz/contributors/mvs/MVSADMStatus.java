package com.ibm.etools.adm.wdz.contributors.mvs;

/** Reason codes of MVS deployment responses. */
public class MVSADMStatus {
	public static final int OK = 0;
	/** The deployment stopped on an exception (see the response's status). */
	public static final int EXCEPTION_THROWN = 1;
	/** The system could not be reached. */
	public static final int NO_CONNECTION = 2;

	private MVSADMStatus() {
	}
}
