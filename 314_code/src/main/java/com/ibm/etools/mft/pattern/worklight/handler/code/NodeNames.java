/*
 * Holds the node names of the generated REST message flows, which Worklight passes to
 * getNodeByName to find nodes it configures, rewires or removes. Each string must match a node's
 * name in the flow exactly, or the lookup finds nothing.
 */
package com.ibm.etools.mft.pattern.worklight.handler.code;

public class NodeNames 
{

private NodeNames(){};	// constructor not available to users

public static final	String	copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 " +
										"(c)Copyright Northwind Ltd. 2010, 2012 - All Rights Reserved. " +
										"US Government Users Restricted Rights - " +
										"Use,duplication or disclosure restricted by GSA ADP " +
										"Schedule Contract with Northwind Ltd.";
	
//-------------------------------------------------Logging Sub-Flow Node Names---------------------------------------------
	public static final	String	LOG_REQUEST_SUBFLOW_NODE_NAME = "LogRequest";
    /**
     * Paired with LOG_REQUEST_SUBFLOW_NODE_NAME in the main flow: both get the log subflow
     * attached, and both are removed when logging is not required.
     */
    public static final	String	LOG_REPLY_SUBFLOW_NODE_NAME = "LogReply";
    /**
     * Looked up in the log subflow rather than the main flow; its queue name gets the queue prefix
     * and suffix.
     */
    public static final	String	LOG_OUTPUT_NODE_NAME	= "MQOutput";
	
//-------------------------				Error Handling Sub-Flow Node Names					-------------------------
	public static final String	ERROR_LOGGING_ON_NODE_NAME	= "ErrorLoggingOn?";
	public static final String	ERROR_BUILD_MESSAGE_NODE_NAME	= "BuildErrorMessage";
	/**
	 * Names the main flow node that the error subflow is attached to.
	 */
	public static final String	ERROR_SUBFLOW_NODE_NAME = "Error";
	public static final String	ERROR_OUTPUT_NODE_NAME = "WriteErrorToQueue";
	public static final String	ERROR_FLOW_ORDER_NODE_NAME = "FlowOrder";
	public static final String	ERROR_HTTP_REPLY_NODE_NAME = "ErrorHTTPReply";
	
//-------------------------				Middleware Cache Node Names					-------------------------	
    public static final String	CHECK_CACHE_JCN_NODE_NAME = "CheckCache";
    public static final String	REMOVE_FROM_CACHE_JCN_NODE_NAME = "RemoveFromCache";
	
//-------------------------				Security Provider Node Names				-------------------------		
	public static final String	AUTHORIZE_WRITERS_NODE_NAME	= "AuthorizeWriter";
	public static final String	AUTHORIZE_READERS_NODE_NAME	= "AuthorizeReader";
	
//-------------------------				HTTP Method Sub-Flowlabel Node Names				-------------------------
	public static final String	POST_LABEL_NODE_NAME = "POST";
	public static final String	GET_LABEL_NODE_NAME = "GET";
	public static final String	UPDATE_LABEL_NODE_NAME = "Update";
	public static final String	DELETE_LABEL_NODE_NAME = "Delete";
	public static final String	CREATE_LABEL_NODE_NAME = "Create";
	
//-------------------------				HTTP Service Node Names						-------------------------				
	public static final String	EXTRACT_ID_JCN_NODE_NAME = "ExtractId";
	public static final String	EXTRACT_BODY_AND_VERB_JCN_NODE_NAME = "ExtractBodyAndVerb";
	public static final String	ROUTE_TO_VERB_NODE_NAME	= "RouteToCRUDVerb";
	
//-------------------------				HTTP Sub Flow Node Names						-------------------------	
	// Read Sub Flow Node Names
	public static final String	READ_SUBFLOW_NODE_NAME	= "DoRead";
	public static final String	UPDATE_SUBFLOW_NODE_NAME = "DoUpdate";
	public static final String	CREATE_SUBFLOW_NODE_NAME = "DoCreate";
	public static final String	DELETE_SUBFLOW_NODE_NAME = "DoDelete";
	public static final String	WRITE_TO_CACHE_JCN_NODE_NAME = "WriteToCache";
	
//-------------------------				FLOW ORDER NODE NAMES						-------------------------	
	public static final String	FLOW_ORDER_REPLY_NODE_NAME = "FlowOrderReply"; 				// output flow order
	
//-------------------------				HTTP INPUT NODE NAMES						-------------------------	
	public static final String	HTTP_INPUT_NODE_NAME = "HTTPInput";
	
//-------------------------				Sub Flow Termainl Names						-------------------------	
	public static final String READ_SUBFLOW_IN_TERMINAL_NAME	= "Input";
	public static final String	READ_SUBFLOW_OUT_TERMINAL_NAME = "Output";
	
	/**
	 * Without a cache, ExtractId feeds this node and ReadHandlerOutput feeds FlowOrderReply.
	 */
	public static final String	READ_HANDLER_INPUT_NODE_NAME = "ReadHandlerInput";
	public static final String	READ_HANDLER_OUTPUT_NODE_NAME = "ReadHandlerOutput";
	
	public static final String	DELETE_NOT_FOUND_NODE_NAME = "DeleteNotFound";
	public static final String	UPDATE_NOT_FOUND_NODE_NAME = "UpdateNotFound";
	
	/**
	 * Its first output is rewired to FlowOrderReply without a cache; removed when neither update
	 * nor delete is supported.
	 */
	public static final String	FLOW_ORDER_UPDATE_DELETE_NODE_NAME = "FlowOrderUpdateDelete";
}
