/*
 * Holds the node names that the pattern code passes to getNodeByName. SOAPInput, Log and Error are
 * found in the main flow, MQOutput in the log subflow, and the rest in the error subflow.
 */
package com.ibm.etools.mft.pattern.worklight.notification.code;

public class NodeNames {

	 public static final String copyright = 
     "Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
     "(c)Copyright Acme Corp. 2012 - All Rights Reserved. " +
     "US Government Users Restricted Rights - Use," +
     "duplication or disclosure restricted by GSA ADP Schedule Contract " +
     "with Acme Corp."; 

	/**
	 * Only static constants are meant to be used, and the private constructor blocks instances.
	 */
	private NodeNames () {
		// Do not instantiate
	}

	public static final String MQ_INPUT_NODE_NAME = "PushInput";
	public static final String LOG_SUBFLOW_NODE_NAME = "Log";
	public static final String LOG_OUTPUT_NODE_NAME = "MQOutput";

	/**
	 * When error messages are turned off, the code removes the filter, compute and output nodes
	 * from the error subflow and wires FlowOrder's second output straight to Throw.
	 */
	public static final String ERROR_THROW_NODE_NAME = "Throw";
	public static final String ERROR_LOGGING_ON_NODE_NAME = "ErrorLoggingOn?";
	public static final String ERROR_BUILD_MESSAGE_NODE_NAME = "BuildErrorMessage";
	public static final String ERROR_SUBFLOW_NODE_NAME = "Error";
	public static final String ERROR_OUTPUT_NODE_NAME = "WriteErrorToQueue";
	public static final String ERROR_FLOW_ORDER_NODE_NAME = "FlowOrder";
	public static final String SOAP_INPUT_NODE_NAME = "SOAPInput";
}
