package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

/**
 * Common base of the wire-format helpers of one message representation (written for the build: the CWF,
 * XML and TDS message rep helpers extend it; the factory, the date/time format defaults and the base
 * helper come from MRBaseRepHelper).
 */
public abstract class MRMessageRepHelper extends MRBaseRepHelper {

	public MRMessageRepHelper() {
		super();
	}
}
