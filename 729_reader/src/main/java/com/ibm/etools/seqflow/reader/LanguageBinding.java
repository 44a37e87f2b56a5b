package com.ibm.etools.seqflow.reader;

public abstract class LanguageBinding {
	public final static String copyright = "Licensed Materials - Property of Acme AIMCSFM00 5724T07 (C) Copyright Acme Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	
	/**
	 * LanguageBinding constructor.
	 */
	public LanguageBinding(String ln) {
		languageName = ln;
	}

	/**
	 * LanguageBinding constructor.
	 */
	public LanguageBinding() {
		super();
	}

	/*
	 * Language Binding name
	 */
	private String languageName;

	/*
	 * The following variables are used for assistance converting a flow into program code
	 */
	public static final String UUID_ATTR           = "xmi.uuid";

	public static final String TYPE_BINARY   = "BINARY";
	public static final String TYPE_BOOLEAN  = "BOOLEAN";
	public static final String TYPE_INTEGER  = "INTEGER";
	public static final String TYPE_FLOAT    = "FLOAT";
	public static final String TYPE_STRING   = "STRING";
	/**
	 * An empty string marks a type that could not be resolved.
	 */
	public static final String TYPE_UNKNOWN  = "";

	public static final String STRING_COBOL     = "Cobol";
	public static final String STRING_C         = "C";
	public static final String STRING_JAVA      = "Java";

	/**
	 * Generated code always uses CR LF line endings, whatever the host platform.
	 */
	public static final String CRLF = "\r\n";

	/*
	 * The following constants select how messages are generated for a 3270
	 * terminal program type
	 */
	public static final int  GEN_MSG_AS_NON_3270 = 0; /* not a 3270 msg*/
	public static final int GEN_MSG_AS_FEPI     = 1; /* 3270 msg as FEPI */
	public static final int  GEN_MSG_AS_BRIDGE   = 2; /* 3270 msg as Bridge */
	public static final int  GEN_MSG_AS_OBWS     = 3; /* 3270 msg as Outbound Web Services */

}
