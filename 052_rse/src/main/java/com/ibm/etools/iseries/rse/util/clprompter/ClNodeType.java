/*
 * Holds integer codes for the kinds of node in the prompter's tree, running consecutively from 0
 * for unsupported up to 14.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

final class ClNodeType
{
	public static final String Copyright =
		"(C) Copyright Example Corp. 2003  All Rights Reserved."; //$NON-NLS-1$

	//
	//Possible element types
	//
	public static final int UNSUPPORTED = 0;
	/**
	 * Each kind has its own value, so a new kind needs a number that is not used here yet.
	 */
	public static final int CMD = 1;
	public static final int PARM = 2;
	public static final int ELEM = 3;
	public static final int QUAL = 4;
	public static final int PMTCTL = 5;
	public static final int PMTCTLCOND = 6;
	public static final int VALUES = 7;
	public static final int SNGVAL = 8;
	public static final int SPCVAL = 9;
	public static final int CHOICEPGMVALUES = 10;
	public static final int CHOICEPGMTEXT = 11;
	public static final int VALUE = 12;
	public static final int DEP = 13;
	public static final int DEPPARM = 14;

}
