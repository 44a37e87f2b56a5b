/*
 * Shared string constants for message flow code: node type identifiers, icon file names, terminal
 * identifiers and two plugin IDs. Nothing here has behaviour; classes either implement the
 * interface to inherit the names or refer to them as PrimitiveConstants.X. Every field is a
 * compile-time String constant, so its value is inlined into each class that uses it, and a
 * changed value takes effect there only after that class is recompiled. Interface fields are
 * implicitly public, static and final, so fields written without public are still public.
 */
package com.ibm.etools.mft.flow;

/**
 * Primitive constants used in Message Flow.
 */

public interface PrimitiveConstants {

	/**
	 * Being an interface field, this is inherited by every implementing class and can be reached
	 * through any of them.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

	//
	// Project Information
	//
	static final String IBM_NODES_PLUGIN_ID = "com.ibm.etools.mft.ibmnodes"; //$NON-NLS-1$
	/**
	 * Declared without public yet public anyway, as an interface field. The two IDs differ only in
	 * the trailing segment, so a prefix check on the first also matches the second.
	 */
	static final String IBM_EB_NODES_PLUGIN_ID = "com.ibm.etools.mft.ibmnodes.eb"; //$NON-NLS-1$

	
	//
	// Node Identification
	//
	
	public static final  String AGGREGATE_CONTROL_NODE 				= "ComIbmAggregateControl"; 			//$NON-NLS-1$
	/**
	 * Node type IDs follow the pattern ComIbm plus a CamelCase name; matching with String.equals
	 * is case-sensitive, so the exact casing matters.
	 */
	public static final  String AGGREGATE_REPLY_NODE					= "ComIbmAggregateReply";				//$NON-NLS-1$
	public static final  String AGGREGATE_REQUEST_NODE 				= "ComIbmAggregateRequest"; 			//$NON-NLS-1$
	public static final  String CHECK_NODE 							= "ComIbmCheck"; 						//$NON-NLS-1$
	public static final  String COMPUTE_NODE							= "ComIbmCompute";						//$NON-NLS-1$
	public static final  String DATABASE_NODE							= "ComIbmDatabase";						//$NON-NLS-1$
	public static final  String DATA_DELETE_NODE 					= "ComIbmDataDelete"; 					//$NON-NLS-1$
	public static final  String DATA_INSERT_NODE 					= "ComIbmDataInsert"; 					//$NON-NLS-1$
	public static final  String DATA_UPDATE_NODE 					= "ComIbmDataUpdate"; 					//$NON-NLS-1$
	public static final  String EXTRACT_NODE 						= "ComIbmExtract";						//$NON-NLS-1$
	public static final  String FILTER_NODE 							= "ComIbmFilter"; 						//$NON-NLS-1$
	public static final  String FLOW_ORDER_NODE 						= "ComIbmFlowOrder"; 					//$NON-NLS-1$
	/**
	 * The HTTP_ names map to WSInput, WSReply and WSRequest values, so searching stored text for
	 * HTTP will not find these types.
	 */
	public static final  String HTTP_INPUT_NODE						= "ComIbmWSInput";						//$NON-NLS-1$
	public static final  String HTTP_REPLY_NODE						= "ComIbmWSReply";						//$NON-NLS-1$
	public static final  String HTTP_REQUEST_NODE 					= "ComIbmWSRequest"; 					//$NON-NLS-1$
	public static final  String JMS_CLIENT_INPUT_NODE 				= "ComIbmJMSClientInput"; 				//$NON-NLS-1$
	public static final  String JMS_CLIENT_OUTPUT_NODE 				= "ComIbmJMSClientOutput"; 				//$NON-NLS-1$
	public static final  String JMS_CLIENT_REPLY_NODE 				= "ComIbmJMSClientReply"; 				//$NON-NLS-1$
	public static final  String JMS_MQ_TRANSFORM_NODE 				= "ComIbmJMSMQTransform"; 				//$NON-NLS-1$
	/**
	 * JMS_MQ_TRANSFORM_NODE and MQ_JMS_TRANSFORM_NODE differ only in the order of JMS and MQ, in
	 * both name and value; take care not to swap them.
	 */
	public static final  String MQ_JMS_TRANSFORM_NODE 				= "ComIbmMQJMSTransform"; 				//$NON-NLS-1$
	public static final  String JMS_IP_INPUT_NODE 					= "ComIbmJMSIPInput"; 					//$NON-NLS-1$
	public static final  String JMS_IP_OPTIMIZED_FLOW_NODE 			= "ComIbmJMSIPOptimizedFlow"; 			//$NON-NLS-1$
	public static final  String LABEL_NODE 							= "ComIbmLabel";						//$NON-NLS-1$
	public static final  String MAPPING_NODE 							= "ComIbmMapping"; 						//$NON-NLS-1$
	/**
	 * The value uses a lowercase e (ComIbmMQeInput), and under a case-sensitive comparison that is
	 * the only thing that tells it apart from MQ_INPUT_NODE.
	 */
	public static final  String MQE_INPUT_NODE 						= "ComIbmMQeInput";						//$NON-NLS-1$
	public static final  String MQE_OUTPUT_NODE 						= "ComIbmMQeOutput";					//$NON-NLS-1$
	public static final  String MQ_GET_NODE 							= "ComIbmMQGet";						//$NON-NLS-1$
	public static final  String MQ_INPUT_NODE 						= "ComIbmMQInput"; 						//$NON-NLS-1$
	public static final  String MQ_OPTIMIZED_FLOW_NODE 				= "ComIbmMQOptimizedFlow"; 				//$NON-NLS-1$
	public static final  String MQ_OUTPUT_NODE 						= "ComIbmMQOutput"; 					//$NON-NLS-1$
	public static final  String MQ_REPLY_NODE 						= "ComIbmMQReply"; 						//$NON-NLS-1$
	public static final  String PS_SERVICE_NODE 						= "ComIbmPSService"; 					//$NON-NLS-1$
	public static final  String PUBLICATION_NODE 						= "ComIbmPublication";					//$NON-NLS-1$
	public static final  String RESET_CONTENT_DESCRIPTOR_NODE 		= "ComIbmResetContentDescriptor";		//$NON-NLS-1$
	public static final  String ROUTE_TO_LABEL_NODE 					= "ComIbmRouteToLabel";					//$NON-NLS-1$
	public static final  String SCADA_INPUT_NODE 						= "ComIbmSCADAInput"; 					//$NON-NLS-1$
	public static final  String SCADA_OUTPUT_NODE 					= "ComIbmSCADAOutput"; 					//$NON-NLS-1$
	public static final  String STORED_PROCEDURE_NODE		 		= "ComIbmStoredProcedure"; 				//$NON-NLS-1$
	public static final  String THROW_NODE 							= "ComIbmThrow"; 						//$NON-NLS-1$
	public static final  String TIMEOUT_CONTROL_NODE 				= "ComIbmTimeoutControl"; 				//$NON-NLS-1$
	public static final  String TIMEOUT_NOTIFICATION_NODE 			= "ComIbmTimeoutNotification"; 			//$NON-NLS-1$
	public static final  String TRACE_NODE 							= "ComIbmTrace";							//$NON-NLS-1$
	public static final  String TRY_CATCH_NODE 						= "ComIbmTryCatch"; 					//$NON-NLS-1$
	public static final  String VALIDATE_NODE 						= "ComIbmValidate"; 					//$NON-NLS-1$
	public static final  String WAREHOUSE_NODE 						= "ComIbmWarehouse"; 					//$NON-NLS-1$
	/**
	 * Here the value (ComIbmXslMqsi) does not follow the constant name, unlike most IDs in this
	 * block.
	 */
	public static final  String XML_TRANSFORMATION_NODE 				= "ComIbmXslMqsi"; 						//$NON-NLS-1$
	
	/**
	 * This later group sits apart from the block above; its values still follow the ComIbm naming.
	 */
	public static final  String	PASSTHRU_NODE						= "ComIbmPassthru";						//$NON-NLS-1$
	public static final  String JAVA_COMPUTE_NODE					= "ComIbmJavaCompute";					//$NON-NLS-1$
	/**
	 * The value matches the name's pattern: ComIbmSOAPExtract for SOAP_EXTRACT_NODE.
	 */
	public static final  String SOAP_EXTRACT_NODE					= "ComIbmSOAPExtract";					//$NON-NLS-1$ //$NON-NLS-2$
	public static final  String SOAP_ENVELOPE_NODE	= "ComIbmSOAPEnvelope"; //$NON-NLS-1$
	
	//
	// Node Icons
	//
	
	static final String AGGREGATE_CONTROL_NODE_ICON 				= "aggregatecontrol.gif";  			//$NON-NLS-1$
	static final String AGGREGATE_REPLY_NODE_ICON					= "aggregatereply.gif";				//$NON-NLS-1$
	static final String AGGREGATE_REQUEST_NODE_ICON 				= "aggregaterequest.gif"; 			//$NON-NLS-1$
	static final String CHECK_NODE_ICON 							= "check.gif"; 						//$NON-NLS-1$
	static final String COMPUTE_NODE_ICON							= "compute.gif";					//$NON-NLS-1$
	static final String DATABASE_NODE_ICON							= "database.gif";					//$NON-NLS-1$
	static final String DATA_DELETE_NODE_ICON 						= "datadelete.gif"; 				//$NON-NLS-1$
	static final String DATA_INSERT_NODE_ICON 						= "datainsert.gif"; 				//$NON-NLS-1$
	static final String DATA_UPDATE_NODE_ICON 						= "dataupdate.gif"; 				//$NON-NLS-1$
	static final String EXTRACT_NODE_ICON 							= "extract.gif";					//$NON-NLS-1$
	static final String FILTER_NODE_ICON 							= "filter.gif"; 					//$NON-NLS-1$
	static final String FLOW_ORDER_NODE_ICON 						= "floworder.gif"; 					//$NON-NLS-1$
	/**
	 * Unlike the matching node IDs, which use WS, these icon names use http.
	 */
	static final String HTTP_INPUT_NODE_ICON 						= "httpinput.gif"; 				//$NON-NLS-1$
	static final String HTTP_REPLY_NODE_ICON 						= "httpreply.gif"; 				//$NON-NLS-1$
	static final String HTTP_REQUEST_NODE_ICON 						= "httprequest.gif"; 				//$NON-NLS-1$
	static final String JMS_CLIENT_INPUT_NODE_ICON 					= "jmsclientinput.gif"; 			//$NON-NLS-1$
	static final String JMS_CLIENT_OUTPUT_NODE_ICON 				= "jmsclientoutput.gif"; 			//$NON-NLS-1$
	static final String JMS_CLIENT_REPLY_NODE_ICON 					= "jmsclientreply.gif"; 			//$NON-NLS-1$
	static final String JMS_MQ_TRANSFORM_NODE_ICON 					= "jmsmqtransform.gif"; 			//$NON-NLS-1$
	/**
	 * Like the node IDs, these two icon names differ only in the order of the jms and mq parts.
	 */
	static final String MQ_JMS_TRANSFORM_NODE_ICON 					= "mqjmstransform.gif"; 			//$NON-NLS-1$
	static final String JMS_IP_INPUT_NODE_ICON 						= "jmsipinput.gif"; 				//$NON-NLS-1$
	static final String JMS_IP_OPTIMIZED_FLOW_NODE_ICON 			= "jmsipoptimizedflow.gif"; 		//$NON-NLS-1$
	static final String LABEL_NODE_ICON 							= "label.gif";						//$NON-NLS-1$
	static final String MAPPING_NODE_ICON 							= "mapping.gif"; 					//$NON-NLS-1$
	/**
	 * mqeinput.gif and mqinput.gif differ by one letter; keep each paired with the node ID it
	 * belongs to.
	 */
	static final String MQE_INPUT_NODE_ICON 						= "mqeinput.gif";					//$NON-NLS-1$
	static final String MQE_OUTPUT_NODE_ICON 						= "mqeoutput.gif";					//$NON-NLS-1$
	static final String MQ_GET_NODE_ICON 							= "mqget.gif";						//$NON-NLS-1$
	static final String MQ_INPUT_NODE_ICON 							= "mqinput.gif"; 					//$NON-NLS-1$
	static final String MQ_OPTIMIZED_FLOW_NODE_ICON 				= "mqoptimizedflow.gif"; 			//$NON-NLS-1$
	static final String MQ_OUTPUT_NODE_ICON 						= "mqoutput.gif"; 					//$NON-NLS-1$
	static final String MQ_REPLY_NODE_ICON 							= "mqreply.gif"; 					//$NON-NLS-1$
	static final String PS_SERVICE_NODE_ICON 						= "psservice.gif"; 					//$NON-NLS-1$
	static final String PUBLICATION_NODE_ICON 						= "publication.gif"; 				//$NON-NLS-1$
	static final String RESET_CONTENT_DESCRIPTOR_NODE_ICON 			= "resetcontentdescriptor.gif";		//$NON-NLS-1$
	static final String ROUTE_TO_LABEL_NODE_ICON 					= "routetolabel.gif";				//$NON-NLS-1$
	static final String SCADA_INPUT_NODE_ICON 						= "scadainput.gif"; 				//$NON-NLS-1$
	static final String SCADA_OUTPUT_NODE_ICON 						= "scadaoutput.gif"; 				//$NON-NLS-1$
	static final String STORED_PROCEDURE_NODE_ICON		 			= "storedprocedure.gif"; 			//$NON-NLS-1$
	static final String THROW_NODE_ICON 							= "throw.gif"; 						//$NON-NLS-1$
	static final String TIMEOUT_CONTROL_NODE_ICON 					= "timeoutcontrol.gif"; 			//$NON-NLS-1$
	static final String TIMEOUT_NOTIFICATION_NODE_ICON 				= "timeoutnotification.gif";		//$NON-NLS-1$
	static final String TRACE_NODE_ICON 							= "trace.gif";						//$NON-NLS-1$
	static final String TRY_CATCH_NODE_ICON 						= "trycatch.gif"; 					//$NON-NLS-1$
	static final String VALIDATE_NODE_ICON 							= "validate.gif"; 					//$NON-NLS-1$
	static final String WAREHOUSE_NODE_ICON 						= "warehouse.gif"; 					//$NON-NLS-1$
	static final String XML_TRANSFORMATION_NODE_ICON 				= "xmltransformation.gif"; 			//$NON-NLS-1$
	
	/**
	 * The explicit public here changes nothing, since interface fields are public regardless.
	 */
	public  static final  String	PASSTHRU_NODE_ICON				= "passthru.gif";					//$NON-NLS-1$
	public  static final  String JAVA_COMPUTE_NODE_ICON				= "javacompute.gif";				//$NON-NLS-1$
	/**
	 * These two names use ENVELOPER and DE_ENVELOPER, so pairing icons with node IDs by name finds
	 * no match for SOAP_ENVELOPE_NODE or SOAP_EXTRACT_NODE.
	 */
	public  static final  String SOAP_ENVELOPER_NODE_ICON				= "soap_enveloper.gif";				//$NON-NLS-1$
	public  static final  String SOAP_DE_ENVELOPER_NODE_ICON				= "soap_de_enveloper.gif";				//$NON-NLS-1$
							
	
	//
	// Terminal IDs
	//
	public static final  String IN_TERMINAL_ID   					= "in";								//$NON-NLS-1$
	public static final  String OUT_TERMINAL_ID   					= "out";								//$NON-NLS-1$
	/**
	 * The numbered outputs go from out1 to out4; OUT_TERMINAL_ID is the unnumbered out.
	 */
	public static final  String OUT1_TERMINAL_ID   					= "out1";								//$NON-NLS-1$
	public static final  String OUT2_TERMINAL_ID   					= "out2";								//$NON-NLS-1$
	public static final  String OUT3_TERMINAL_ID   					= "out3";								//$NON-NLS-1$
	public static final  String OUT4_TERMINAL_ID	= "out4";				//$NON-NLS-1$
	public static final  String MATCH_TERMINAL_ID   				= "match";								//$NON-NLS-1$
	public static final  String FAILURE_TERMINAL_ID 				= "failure";							//$NON-NLS-1$
	public static final  String CONTROL_TERMINAL_ID 				= "control";							//$NON-NLS-1$
	public static final  String TIMEOUT_TERMINAL_ID   				= "timeout";							//$NON-NLS-1$
	/**
	 * true and false here are String values, not booleans, and compare as text.
	 */
	public static final  String TRUE_TERMINAL_ID   					= "true";								//$NON-NLS-1$
	public static final  String FALSE_TERMINAL_ID   				= "false";								//$NON-NLS-1$
	public static final  String ERROR_TERMINAL_ID   				= "error";								//$NON-NLS-1$
	public static final  String ALTERNATE_TERMINAL_ID 				= "alternate";							//$NON-NLS-1$
	public static final  String UNKNOWN_TERMINAL_ID   				= "unknown";							//$NON-NLS-1$
	public static final  String FIRST_TERMINAL_ID   				= "first";								//$NON-NLS-1$
	public static final  String SECOND_TERMINAL_ID 					= "second";								//$NON-NLS-1$
	public static final  String RESPONSE_TERMINAL_ID 				= "response";							//$NON-NLS-1$
	public static final  String PUBLISH_TERMINAL_ID   				= "publish";							//$NON-NLS-1$
	/**
	 * inMatched is camelCase; a lowercase comparison would not match it.
	 */
	public static final  String INMATCHED_TERMINAL_ID           	= "inMatched";							//$NON-NLS-1$
	public static final  String THROW_TERMINAL_ID   				= "throw";							//$NON-NLS-1$
	/**
	 * try, catch and throw are ordinary string values here, although they are spelled like Java
	 * keywords.
	 */
	public static final  String TRY_TERMINAL_ID   					= "try";									//$NON-NLS-1$
	public static final  String CATCH_TERMINAL_ID                	= "catch";									//$NON-NLS-1$
	/**
	 * warning and noMessage are the only terminal IDs without the NON-NLS marker the other
	 * constants carry, so externalization tooling may flag them.
	 */
	public static final  String WARNING_TERMINAL_ID				= "warning";
	public static final  String NO_MESSAGE_TERMINAL_ID				= "noMessage";



	
}
