/*
 * Shared string constants for the BAR plug-in: plug-in and marker IDs, file names and extensions,
 * XML element and attribute names, log entry paths and small text pieces. Several values are built
 * from others, such as each dotted extension from STR_dot plus its no-dot form. Every field here
 * is a compile-time constant, so code that uses one has the value inlined and must be recompiled
 * when it changes.
 */
package com.ibm.etools.mft.bar;

public interface BARConstants {

	
	String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp."; 
	
	//Names for ID constants
	String BAR_PLUGIN_ID								= "com.ibm.etools.sfm.mft.bar";
	/**
	 * Built from BAR_PLUGIN_ID, giving "com.ibm.etools.sfm.mft.bar.barvalidationmarker", so
	 * changing the plug-in ID also changes this marker ID.
	 */
	String BAR_VAIDATION_MARKER 						= BAR_PLUGIN_ID + ".barvalidationmarker";
	String COMPILED_MSG_FLOW_EXTENSION					= "cmf";
	String BAF_EXTENSION					            = "bar";
	String BROKER_FILE_NAME 							= "broker.xml";
	String BROKER                                       = "Broker";
	String OVERRIDE                                     = "override";
	String DEFAULT_VALUE 					            = "defaultValue";
	String URI                                          = "uri";
	String NAME                                         = "name";
	String CONFIGURABLE_PROPERTY_TABLE                  = "ConfigurablePropertyTable";
	String CONFIGURABLE_PROPERTY                        = "ConfigurableProperty";
	String COMPILED_MESSAGE_FLOW                        = "CompiledMessageFlow";
	String SERVER_PROJECT_NATURE 						= "com.ibm.wtp.server.core.nature";
	String EMPTY_STRING 								= "";
	String UTF8                                         = "UTF-8";
	/**
	 * Always a bare "\n", whatever the platform line separator; BARDialog.createDetails puts it
	 * between the results heading and the details message.
	 */
	String PRINT_NEW_LINE                               = "\n";       
	String STR_dot                                      = ".";       
	String STR_space 				                    = " ";

	// Extension and extension without a dot
	String MESSAGE_FLOW_EXTENSION_NO_DOT				= "msgflow";
	/**
	 * Resolves to ".msgflow"; use the NO_DOT form where only the bare extension is wanted.
	 */
	String MESSAGE_FLOW_EXTENSION						= STR_dot+MESSAGE_FLOW_EXTENSION_NO_DOT;
	String MESSAGE_SET_EXTENSION_NO_DOT			        = "mset";
	String MESSAGE_SET_EXTENSION			            = STR_dot+MESSAGE_FLOW_EXTENSION_NO_DOT;
	String DICTIONARY_EXTENSION_NO_DOT			        = "dictionary";

    // Broker metadata file constants.    
	String TYPE 					                    = "type";
	String NODE_PLUGIN_ID 					            = "nodePluginId";

    //constants relating to the sub-file list in an MSGFLOW file    
	String NODE_NAME					                = "nodeName";
	
    //constants relating to the BAR metadata file (META-INF/user.log or META-INF/service.log).
	String USERLOG          							= "META-INF/user.log";
	String SERVICELOG          							= "META-INF/service.log";

	String VERSION_NUMBER                               = "versionNumber";
    String PROPERTY_COMPATIBILITY_LEVEL                 = "EsqlFormat";
    String ESQL_21_FORMAT                               = "Version21Format";

    //XSL Extensions and extensions without "dot"
	String XSL_EXTENSION_NO_DOT                         = "xsl";
	/**
	 * The dotted forms join STR_dot to the bare extension, so ".xsl", ".xslt", ".xml" and ".jar"
	 * follow any change to the NO_DOT values.
	 */
	String XSL_EXTENSION                                = STR_dot + XSL_EXTENSION_NO_DOT;
	String XSLT_EXTENSION_NO_DOT                        = "xslt";
	String XSLT_EXTENSION                               = STR_dot + XSLT_EXTENSION_NO_DOT;
	String XML_EXTENSION_NO_DOT                         = "xml";
	String XML_EXTENSION                                = STR_dot + XML_EXTENSION_NO_DOT;
	String JAR_EXT_NO_DOT	                            = "jar";
	String JAR_EXTENSION 	                            = STR_dot + JAR_EXT_NO_DOT;

}
