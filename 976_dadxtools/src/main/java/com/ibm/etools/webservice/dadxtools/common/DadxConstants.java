/*
 * Holds shared constants for DADX tooling: WORF runtime directory names and version strings, the
 * project property key under which a WORF version is stored, and ids of web service runtimes and
 * server types. DadxUtil reads and writes the version property under WORF_VERSION_KEY and maps a
 * version to a directory. When no known version is recorded, it falls back to DEFAULT_WORF_DIR,
 * which is the 8.2 directory.
 */
package com.ibm.etools.webservice.dadxtools.common;

import org.eclipse.core.runtime.QualifiedName;

public class DadxConstants {
	public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

	// WORF and WAS Server versions
	/**
	 * worf_v82 constant
	 */
	public static final String WORF_V82_DIR = "worf_v82";
	/**
	 * worf_v91 constant
	 */
	public static final String WORF_V91_DIR = "worf_v91";
	/**
	 * Default WORF dir
	 */
	public static final String DEFAULT_WORF_DIR = WORF_V82_DIR;

	/**
	 * 8.2 param
	 */
	public static final String WORF_V82 = "8.2";
	/**
	 * 9.1 param
	 */
	public static final String WORF_V91 = "9.1";
	/**
	 * Default WORF version
	 */
	public static final String DEFAULT_WORF_VERSION = WORF_V91;
	/**
	 * propery key for WORF version
	 */
	public static final QualifiedName WORF_VERSION_KEY = new QualifiedName("com.ibm.etools.webservice.rt.dadxtools", "DADX_PROPERTY_WORF_VERSION_KEY");

	/**
	 * WST runtime ids
	 */
	public static final String AXIS11_RUNTIME = "com.ibm.etools.webservice.type.dadx.axis11WebServiceRT";
	/**
	 * These are runtime ids, compared as plain strings; they are not server ids.
	 */
	public static final String WAS60_RUNTIME = "com.ibm.etools.webservice.type.dadx.was60WebServiceRT";
	public static final String WAS61_RUNTIME = "com.ibm.etools.webservice.type.dadx.was61WebServiceRT";
	/**
	 * WST server ids
	 */
	public static final String WAS51_SERVER = "com.ibm.websphere.v51";
	/**
	 * These server ids sit in this plug-in's own id namespace, unlike WAS51_SERVER.
	 */
	public static final String WAS6_SERVER = "com.ibm.etools.webservice.type.dadx.was6";
	public static final String WAS61_SERVER = "com.ibm.etools.webservice.type.dadx.was61";

	/**
	 * Both AST ids begin with com.ibm.ws.ast.st.v6, the prefix that DadxUtil.isServerWebsphere
	 * tests, so either server type counts as WebSphere there.
	 */
	public static final String AST6_SERVER = "com.ibm.ws.ast.st.v6.server.base";
	public static final String AST61_SERVER = "com.ibm.ws.ast.st.v61.server.base";

	/**
	 * JST server ids
	 */
	public static final String JST6_SERVER = "org.eclipse.jst.servers.websphere.6";

}
