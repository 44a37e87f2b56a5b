/*
 * Names the XML element and attribute strings for the generator's configuration markup, grouped by
 * element: a root name, then plugins, wsdl, ddl, database and udf elements, each followed by its
 * attribute names. Every member is a public static final string, so code that builds or reads the
 * markup can refer to these names instead of repeating literals.
 */
package com.ibm.etools.webservice.udf.wsUDFGen;

public class WSUDFGenAppCfgConstants {
	 public static final String copyright =  "Licensed Materials -- Property of Example Vendor\n"+
"(c) Copyright Example Vendor Inc., 2000,2002\n"+
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	 
	 public static final String ROOT_TAG = "wsudfGenerator";
	 
	//	 plugins Tag 
	 public static final String PLUGINS_TAG = "plugins"; //$NON-NLS-1$
	 /**
	  * Only the two plugins constants carry the NON-NLS marker, which tells Eclipse string
	  * externalization tools to leave them untranslated.
	  */
	 public static final String PLUGINS_ATTR_DIRNAME = "dirName"; //$NON-NLS-1$
	 
	//	 Webservices Tag 
	public static final String WSDL_TAG = "wsdl";
	public static final String WSDL_ATTR_FILELOCATION = "fileLocation";
	
	//	Ddl Tag
	public static final String DDL_TAG = "ddl";
	public static final String DDL_ATTR_FILENAME = "fileName";
	public static final String DDL_ATTR_OVERWRITE = "true";
	
	//	Database Tag
	public static final String DATABASE_TAG = "database";
	/**
	 * The database connection settings all travel as attributes of a single database element.
	 */
	public static final String DATABASE_ATTR_CONNAME = "connectionName";
	public static final String DATABASE_ATTR_DBNAME = "dbName";
	public static final String DATABASE_ATTR_USERID = "userId";
	public static final String DATABASE_ATTR_PASSWORD = "password";
	public static final String DATABASE_ATTR_CLASSLOCATION = "classLocation";
	public static final String DATABASE_ATTR_VENDER = "vendor";
	
	//	UDF Tag
	public static final String UDF_TAG = "udf";
	/**
	 * Each udf attribute names one generation option.
	 */
	public static final String UDF_ATTR_DEPLOY = "deploy";
	public static final String UDF_ATTR_RETURNTYPE = "returnType";
	public static final String UDF_ATTR_ECHOINPUT = "echoInput";
	public static final String UDF_ATTR_WSINVOKE = "wsInvoke";
	public static final String UDF_ATTR_SMALLSOAPMSG = "smallSoapMsg";
	public static final String UDF_ATTR_PARSESOAPMSG = "parseSoapMsg";
}
