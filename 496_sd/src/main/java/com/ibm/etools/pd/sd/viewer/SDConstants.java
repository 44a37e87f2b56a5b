package com.ibm.etools.pd.sd.viewer;

public class SDConstants {
	private static final String kCBIBMCopyright =
	"Acme Software Confidential OCO Source Materials 5724-D14 (c) Copyright Acme Software 2002";
	/*
	 * This string constant is used as a filter key to indicate whether the 
	 * user wants the viewer to filter self call connections.
	 */
	public static final String FILTER_SELF_CALL = "filter_self_call";
}
