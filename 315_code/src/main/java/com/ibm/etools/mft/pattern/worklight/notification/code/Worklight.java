/*
 * Customizes the flows of a generated pattern instance from its parameters.
 * onGeneratePatternInstance configures the main notification flow, then the error subflow, then
 * the log subflow. Each step gets its flows from the manager by project and file name, renames
 * them with the flow prefix and suffix, and copies in the descriptions. The error and log steps
 * also build queue names, point the main flow's subflow nodes at their subflows, and then trim or
 * drop them when their switch is off. Static helpers work out the service path, namespace, event
 * source, and server host and port.
 */
package com.ibm.etools.mft.pattern.worklight.notification.code;

import com.ibm.broker.config.appdev.MessageFlow;
import com.ibm.broker.config.appdev.SubFlowNode;
import com.ibm.broker.config.appdev.nodes.ComputeNode;
import com.ibm.broker.config.appdev.nodes.FilterNode;
import com.ibm.broker.config.appdev.nodes.FlowOrderNode;
import com.ibm.broker.config.appdev.nodes.MQOutputNode;
import com.ibm.broker.config.appdev.nodes.SOAPInputNode;
import com.ibm.broker.config.appdev.nodes.ThrowNode;
import com.ibm.broker.config.appdev.patterns.GeneratePatternInstanceTransform;
import com.ibm.broker.config.appdev.patterns.PatternInstanceManager;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Has no instance fields, so the configure methods share nothing except the flow objects they get
 * from the manager.
 */
public class Worklight 
	implements GeneratePatternInstanceTransform {
	 public static final String copyright = 
     "Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
     "(c)Copyright Acme Corp. 2012 - All Rights Reserved. " +
     "US Government Users Restricted Rights - Use," +
     "duplication or disclosure restricted by GSA ADP Schedule Contract " +
     "with Acme Corp."; 

	// Project and flow names
	public static final String APPLICATION_PROJECT_NAME = "NotificationApplicationFlows";
	public static final String LIBRARY_PROJECT_NAME = "NotificationLibraryFlows";
	public static final String MAIN_APPLICATION_FLOW = "Notification.msgflow";
	public static final String LOG_APPLICATION_SUBFLOW = "Log.subflow";
	public static final String ERROR_APPLICATION_SUBFLOW = "Error.subflow";

	public static final String PATTERN_TARGET_NAMESPACE = "urn://patterns/worklight/notification/";
	public static final String DEFAULT_SERVICE_PORT = "7800";
	public static final String DEFAULT_HOST_NAME = "localhost";

	public static String getTargetNamespace (PatternInstanceManager manager) {
		final String patternName = manager.getPatternInstanceName ();
		return PATTERN_TARGET_NAMESPACE + patternName.toLowerCase ();
	}

	public static String getServiceName (PatternInstanceManager manager) {
		String serviceName = manager.getParameterValue (ParameterNames.SERVICE_NAME_PARAMETER_NAME);
		final String patternName = manager.getPatternInstanceName ();

		// An empty parameter falls back to the pattern instance name.
		if (serviceName.length () == 0) {
			serviceName = patternName;
		}

		// Makes sure the result starts with a slash, so "orders" becomes "/orders" and "/orders"
		// is left unchanged.
		if (serviceName.charAt (0) != '/') {
			serviceName = '/' + serviceName;
		}
		return serviceName;
	}

	/**
	 * Like getServiceName, this falls back to the instance name when the value is empty, but it
	 * adds no slash.
	 */
	public static String getEventSource (PatternInstanceManager manager) {
		String eventSource = manager.getParameterValue (ParameterNames.EVENT_SOURCE_PARAMETER_NAME);
		final String patternName = manager.getPatternInstanceName ();

		if (eventSource.length () == 0) {
			eventSource = patternName;
		}

		return eventSource;
	}

	public static String getServerPort (PatternInstanceManager manager) {
		final String serverAddressValue = manager.getParameterValue (ParameterNames.SERVER_ADDRESS_PARAMETER_NAME);

		try {
			final URL serverURL = new URL (serverAddressValue);

			// URL.getPort returns -1 when the address gives no explicit port, so that case yields
			// "-1". Only an address that fails to parse returns DEFAULT_SERVICE_PORT.
			return Integer.toString (serverURL.getPort ());
		} catch (MalformedURLException e) {
			return DEFAULT_SERVICE_PORT;
		}

	}

	/**
	 * An address with no protocol, such as a bare host name, cannot be parsed as a URL, so it
	 * yields DEFAULT_HOST_NAME.
	 */
	public static String getServerDomain (PatternInstanceManager manager) {
		final String serverAddressValue = manager.getParameterValue (ParameterNames.SERVER_ADDRESS_PARAMETER_NAME);

		try {
			final URL serverURL = new URL (serverAddressValue);

			return serverURL.getHost ();
		} catch (MalformedURLException e) {
			return DEFAULT_HOST_NAME;
		}

	}

	/**
	 * Renames the main flow, sets its descriptions, and gives its SOAP input node the service path
	 * as the URL selector and the instance namespace.
	 */
	private void configureMessageFlow (final PatternInstanceManager manager) {

		final String shortDescription = manager.getParameterValue (ParameterNames.SHORT_DESCRIPTION_PARAMETER_NAME);
		final String longDescription = manager.getParameterValue (ParameterNames.LONG_DESCRIPTION_PARAMETER_NAME);
		final String flowPrefix = manager.getParameterValue (ParameterNames.FLOW_PREFIX_PARAMETER_NAME);
		final String flowSuffix = manager.getParameterValue (ParameterNames.FLOW_SUFFIX_PARAMETER_NAME);

		MessageFlow flow = manager.getMessageFlow (APPLICATION_PROJECT_NAME, MAIN_APPLICATION_FLOW);
		SOAPInputNode soapInput = (SOAPInputNode) flow.getNodeByName (NodeNames.SOAP_INPUT_NODE_NAME);

		String configuredFlowName = flow.getName ();

		// Prefix and suffix are added only when they are not empty, so a flow "Notification" with
		// prefix "Dev" and suffix "V2" becomes "DevNotificationV2".
		if (flowPrefix.length () > 0) {
			configuredFlowName = flowPrefix + configuredFlowName;
		}

		if (flowSuffix.length () > 0) {
			configuredFlowName = configuredFlowName + flowSuffix;
		}

		flow.setName (configuredFlowName);
		flow.setShortDescription (shortDescription);
		flow.setLongDescription (longDescription);
		soapInput.setUrlSelector (getServiceName (manager));
		soapInput.setTargetNamespace (getTargetNamespace (manager));
	}

	/**
	 * Configures the log subflow and links it to the main flow's Log node. When logging is off, it
	 * removes both the subflow and that node.
	 */
	private void configureLogMessageFlow (final PatternInstanceManager manager) {

		final String queuePrefix = manager.getParameterValue (ParameterNames.QUEUE_PREFIX_PARAMETER_NAME);
		final String queueSuffix = manager.getParameterValue (ParameterNames.QUEUE_SUFFIX_PARAMETER_NAME);
		final String logQueueName = manager.getParameterValue (ParameterNames.LOG_QUEUE_PARAMETER_NAME);
		final String logQueueManagerName = manager.getParameterValue (ParameterNames.LOG_QUEUE_MANAGER_PARAMETER_NAME);
		final String loggingRequired = manager.getParameterValue (ParameterNames.LOGGING_REQUIRED_PARAMETER_NAME);
		final String shortDescription = manager.getParameterValue (ParameterNames.SHORT_DESCRIPTION_PARAMETER_NAME);
		final String longDescription = manager.getParameterValue (ParameterNames.LONG_DESCRIPTION_PARAMETER_NAME);
		final String flowPrefix = manager.getParameterValue (ParameterNames.FLOW_PREFIX_PARAMETER_NAME);
		final String flowSuffix = manager.getParameterValue (ParameterNames.FLOW_SUFFIX_PARAMETER_NAME);
		
		MessageFlow mainFlow = manager.getMessageFlow (APPLICATION_PROJECT_NAME, MAIN_APPLICATION_FLOW);
		MessageFlow flow = manager.getMessageFlow (APPLICATION_PROJECT_NAME, LOG_APPLICATION_SUBFLOW);

		// This is the node in the main flow that calls the log subflow, and it is the node removed
		// when logging is off.
		SubFlowNode subflowNode = (SubFlowNode) mainFlow.getNodeByName (NodeNames.LOG_SUBFLOW_NODE_NAME);

		String configuredFlowName = flow.getName ();

		if (flowPrefix.length () > 0) {
			configuredFlowName = flowPrefix + configuredFlowName;
		}

		if (flowSuffix.length () > 0) {
			configuredFlowName = configuredFlowName + flowSuffix;
		}

		flow.setName (configuredFlowName);
		flow.setShortDescription (shortDescription);
		flow.setLongDescription (longDescription);

		MQOutputNode log = (MQOutputNode) flow.getNodeByName (NodeNames.LOG_OUTPUT_NODE_NAME);

		// The queue name is the prefix, then the base name, then the suffix; for example, prefix
		// "A.", base "LOG" and suffix ".Q" give "A.LOG.Q".
		String logName = logQueueName;

		if (queuePrefix.length () > 0) {
			logName = queuePrefix + logName;
		}

		if (queueSuffix.length () > 0) {
			logName = logName + queueSuffix;
		}

		log.setQueueManagerName (logQueueManagerName);
		// Points the main flow's Log node at the renamed subflow object.
		subflowNode.setSubFlow (flow);
		log.setQueueName (logName);

		// All the configuration above is done before this check, so when logging is off the
		// subflow is set up first and only then removed.
		if (!Boolean.parseBoolean (loggingRequired)) {
			manager.removeMessageFlow (flow);
			mainFlow.removeNode (subflowNode);
		}
	}

	/**
	 * Configures the error subflow and its queue the same way as the log subflow. When error
	 * messages are off, it keeps the subflow but removes the nodes that build and write the
	 * message.
	 */
	private void configureErrorMessageFlow (PatternInstanceManager manager) {
		final String queuePrefix = manager.getParameterValue (ParameterNames.QUEUE_PREFIX_PARAMETER_NAME);
		final String queueSuffix = manager.getParameterValue (ParameterNames.QUEUE_SUFFIX_PARAMETER_NAME);
		final String errorQueueName = manager.getParameterValue (ParameterNames.ERROR_QUEUE_PARAMETER_NAME);
		final String errorQueueMangerName = manager.getParameterValue (ParameterNames.ERROR_QUEUE_MANAGER_PARAMETER_NAME);
		final String errorMessageRequired = manager.getParameterValue (ParameterNames.ERROR_REQUIRED_PARAMETER_NAME);
		final String shortDescription = manager.getParameterValue (ParameterNames.SHORT_DESCRIPTION_PARAMETER_NAME);
		final String longDescription = manager.getParameterValue (ParameterNames.LONG_DESCRIPTION_PARAMETER_NAME);
		final String flowPrefix = manager.getParameterValue (ParameterNames.FLOW_PREFIX_PARAMETER_NAME);
		final String flowSuffix = manager.getParameterValue (ParameterNames.FLOW_SUFFIX_PARAMETER_NAME);

		MessageFlow mainFlow = manager.getMessageFlow (APPLICATION_PROJECT_NAME, MAIN_APPLICATION_FLOW);
		MessageFlow flow = manager.getMessageFlow (APPLICATION_PROJECT_NAME, ERROR_APPLICATION_SUBFLOW);

		SubFlowNode subflowNode = (SubFlowNode) mainFlow.getNodeByName (NodeNames.ERROR_SUBFLOW_NODE_NAME);

		String configuredFlowName = flow.getName ();

		if (flowPrefix.length () > 0) {
			configuredFlowName = flowPrefix + configuredFlowName;
		}

		if (flowSuffix.length () > 0) {
			configuredFlowName = configuredFlowName + flowSuffix;
		}

		flow.setName (configuredFlowName);
		flow.setShortDescription (shortDescription);
		flow.setLongDescription (longDescription);

		MQOutputNode errorQueueNode = (MQOutputNode) flow.getNodeByName (NodeNames.ERROR_OUTPUT_NODE_NAME);

		String fullQueueName = errorQueueName;

		if (queuePrefix.length () > 0) {
			fullQueueName = queuePrefix + fullQueueName;
		}

		if (queueSuffix.length () > 0) {
			fullQueueName = fullQueueName + queueSuffix;
		}

		errorQueueNode.setQueueManagerName (errorQueueMangerName);
		errorQueueNode.setQueueName (fullQueueName);

		// The error subflow stays attached whatever the switch says; only its inner nodes change
		// below.
		subflowNode.setSubFlow (flow);

		// Removes the filter, the message builder and the queue output, then connects FlowOrder's
		// second output terminal directly to Throw. This way the error path still reaches the
		// Throw node.
		if (!Boolean.parseBoolean (errorMessageRequired)) {
			FilterNode filter = (FilterNode) flow.getNodeByName (NodeNames.ERROR_LOGGING_ON_NODE_NAME);

			flow.removeNode (filter);

			ComputeNode build = (ComputeNode) flow.getNodeByName (NodeNames.ERROR_BUILD_MESSAGE_NODE_NAME);

			flow.removeNode (build);

			MQOutputNode mqOut = (MQOutputNode) flow.getNodeByName (NodeNames.ERROR_OUTPUT_NODE_NAME);

			flow.removeNode (mqOut);

			ThrowNode throwNode = (ThrowNode) flow.getNodeByName (NodeNames.ERROR_THROW_NODE_NAME);
			FlowOrderNode flowOrder = (FlowOrderNode) flow.getNodeByName (NodeNames.ERROR_FLOW_ORDER_NODE_NAME);

			flow.connect (flowOrder.OUTPUT_TERMINAL_SECOND, throwNode.INPUT_TERMINAL_IN);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.broker.config.appdev.patterns.GeneratePatternInstanceTransform
	 * #onGeneratePatternInstance
	 * (com.ibm.broker.config.appdev.patterns.PatternInstanceManager)
	 */
	@Override
	public void onGeneratePatternInstance (PatternInstanceManager manager) {
		// The main flow is configured first, then the error subflow, then the log subflow.
		configureMessageFlow (manager);
		configureErrorMessageFlow (manager);
		configureLogMessageFlow (manager);
	}
}
