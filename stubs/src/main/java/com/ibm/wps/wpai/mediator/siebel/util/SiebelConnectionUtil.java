package com.ibm.wps.wpai.mediator.siebel.util;

/** Stand-in for the portal server's Siebel mediator connection utility: only the connection property keys callers read. */
public class SiebelConnectionUtil {
	public static final String PROP_LANG = "language";
	public static final String PROP_JAR_PATH = "jarPath";
	public static final String PROP_CONN_STRING = "connectString";
}
