/*
 * Shared string constants for the artifact loader utilities: URI scheme names, bootstrap keys,
 * file extensions, a resource type, a separator for URL lists, custom environment names, qualifier
 * names and the text forms of the two boolean values.
 */
package com.ibm.etools.mft.al.util;

public class ALConstants extends Object
{

	  public static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2005, 2011 - All Rights Reserved."
			  					+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			  					+ "GSA ADP Schedule Contract with IBM Corp.".intern();

	  /** URL prefixes. */
	  public static final String URL_PREFIX_FILE = "file";
	  public static final String URL_PREFIX_PLATFORM = "platform";
	  /**
	   * ResourceUtils compares a platform URI's first segment with this value to tell workspace
	   * resource paths from other platform URIs.
	   */
	  public static final String URL_PREFIX_RESOURCE = "resource";
	  public static final String URL_PREFIX_WBIT = "wbit";
	  public static final String URL_PREFIX_WBIT_WSDL = "wbitwsdl";

	  /** Bootstrap keys. */
	  public static final String BOOTSTRAP_KEY_ENVIRONMENT = "Environment";
	  public static final String BOOTSTRAP_KEY_PROJECT = "Project";

	  /** File extensions. */
	  public static final String EXTENSION_WSDL = "wsdl";
	  /**
	   * Extensions are given without the leading dot.
	   */
	  public static final String EXTENSION_XSD = "xsd";

	  /** Resource types. */
	  public static final String TYPE_SCHEMA = "schema";

	  /** Separator characters for lists of URLs. */
	  public static final String URL_SEPARATOR = ";";

	  /** Names of custom environments */
	  public static final String ENV_WID = "WID";
	  public static final String ENV_APPINST = "AppInst";

	  /** Qualifier names */
	  public static final String IS_FEDERATED = "isFederated";
	  public static final String FEDERATED_SCHEMA = "wid.federated.schema"; 
	  
	  /**
	   * Text forms of the two boolean values.
	   */
	  public static final String TRUE = "true";
	  public static final String FALSE = "false";
}
