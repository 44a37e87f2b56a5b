package com.ibm.etools.mft.pattern.worklight.handler.code;

import com.ibm.broker.config.appdev.MessageFlow;
import com.ibm.broker.config.appdev.Node;
import com.ibm.broker.config.appdev.SubFlowNode;
import com.ibm.broker.config.appdev.nodes.ComputeNode;
import com.ibm.broker.config.appdev.nodes.FilterNode;
import com.ibm.broker.config.appdev.nodes.FlowOrderNode;
import com.ibm.broker.config.appdev.nodes.HTTPInputNode;
import com.ibm.broker.config.appdev.nodes.JavaComputeNode;
import com.ibm.broker.config.appdev.nodes.LabelNode;
import com.ibm.broker.config.appdev.nodes.MQOutputNode;
import com.ibm.broker.config.appdev.nodes.PassthroughNode;
import com.ibm.broker.config.appdev.nodes.SecurityPEPNode;
import com.ibm.broker.config.appdev.patterns.GeneratePatternInstanceTransform;
import com.ibm.broker.config.appdev.patterns.PatternInstanceManager;

import java.net.MalformedURLException;
import java.net.URL;

public class Worklight implements GeneratePatternInstanceTransform
{

public	static final String	copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 " +
										"(c)Copyright Northwind Ltd. 2010, 2012 - All Rights Reserved. " +
										"US Government Users Restricted Rights - " +
										"Use,duplication or disclosure restricted by GSA ADP " +
										"Schedule Contract with Northwind Ltd.";
										
// -------------------------	PROJECT NAMES	-------------------------
	public static final String	APPLICATION_PROJECT_NAME = "RESTApplication";
	public static final String	LIBRARY_PROJECT_NAME = "ProcedureHandlers";
										
// -------------------------	PROJECT FILE NAMES	-------------------------
	public static final String MAIN_APPLICATION_FLOW = "RESTProviderFlow.msgflow";
	public static final String LOG_APPLICATION_SUBFLOW = "Log.subflow";
	public static final String	ERROR_APPLICATION_SUBFLOW = "Error.subflow";
	public static final String	DEFAULT_SERVICE_PORT = "7080";
	public static final String	DEFAULT_HOST_NAME = "localhost";

/**
 * The cache and PEP steps look nodes up by name and use them without null checks, so they must run
 * before configureProcedureHandlerSubflows, which may remove those same nodes.
 */
@Override
public void onGeneratePatternInstance(PatternInstanceManager patternInstanceManager)
{
	
	// Configure the main message flow
	this.configureMessageFlow(patternInstanceManager);
	// Configure the error message flow
	this.configureErrorMessageFlow(patternInstanceManager);
	// Configure the log message flow
	this.configureLogMessageFlow(patternInstanceManager);
	
	// Add cache or not
	this.configureCacheNodes(patternInstanceManager);
	
	// Add PEP nodes or not
	this.configurePEPNodes(patternInstanceManager);
	
	// Remove the procedure handler subflows that are not supported
	this.configureProcedureHandlerSubflows(patternInstanceManager);
	
	return;
}

	/**
	 * Get the port from the service URL
	 * If no port identified, then using the default
	 * @return the port in the URL
	 */
	public static	String getServerPort(PatternInstanceManager patternInstanceManager){
		// The server address parameter is the only input. Both the port and the host are derived
		// from it on each call.
		String serverURL = patternInstanceManager.getParameterValue(ParameterNames.SERVER_ADDRESS_PARAMETER_NAME);
		
		try{
			int port = new URL(serverURL).getPort();
			if (port == -1)
				return DEFAULT_SERVICE_PORT;
			return Integer.toString(port);
		} catch (MalformedURLException mue){
			return DEFAULT_SERVICE_PORT;
		}
	}
	
	/**
	 * Gets the domain name or IP address in the URL
	 */
	public static String getServerDomain(PatternInstanceManager patternInstanceManager){
		String serverURL = patternInstanceManager.getParameterValue(ParameterNames.SERVER_ADDRESS_PARAMETER_NAME);
		
		try{
			String domain = new URL(serverURL).getHost();
			return domain;
		} catch(MalformedURLException mue){
			return DEFAULT_HOST_NAME;
		}
	}
	
	/*
	 * This method configures the main message flow using the pattern instance manager.
	 * The following tasks are completed
	 * - Configuring flow name using prefix and suffix
	 * - Configuring short and long description based on values provided
	 */
	private	void configureMessageFlow(PatternInstanceManager pim){
		// Step 1 - get the necessary data from the pim
		String shortDes = pim.getParameterValue(ParameterNames.SHORT_DESCRIPTION_PARAMETER_NAME);
		String longDes = pim.getParameterValue(ParameterNames.LONG_DESCRIPTION_PARAMETER_NAME);
		
		String flowPrefix = pim.getParameterValue(ParameterNames.FLOW_PREFIX_PARAMETER_NAME);
		String flowSuffix = pim.getParameterValue(ParameterNames.FLOW_SUFFIX_PARAMETER_NAME);
		
		// Step 2 - get message flow
		MessageFlow mainFlow = pim.getMessageFlow(APPLICATION_PROJECT_NAME, MAIN_APPLICATION_FLOW);

		String flowName = mainFlow.getName();
		
		// Configuring name with prefix and suffix if provided
		if (flowPrefix.length()>0)
			flowName = flowPrefix + flowName;
		if (flowSuffix.length()>0)
			flowName = flowName + flowSuffix;

		mainFlow.setName(flowName);

		mainFlow.setShortDescription(shortDes);
		mainFlow.setLongDescription(longDes);
	}
	
	/*
	 * This method is used to configure the log sub flow if required
	 * The behaviour of the method is driven by the value of the message flow
	 * logging required parameter
	 * 
	 * The following tasks are completed
	 * - Setting the queue for logging information
	 * - Configuring short and long description based on values provided
	 * - Removing the logging subflow if required
	 */
	private	void configureLogMessageFlow(PatternInstanceManager pim){
		// Step 1 - get the necessary data from the pim
		String queuePrefix = pim.getParameterValue(ParameterNames.QUEUE_PREFIX_PARAMETER_NAME);
		String queueSuffix = pim.getParameterValue(ParameterNames.QUEUE_SUFFIX_PARAMETER_NAME);
		
		String logQueue = pim.getParameterValue(ParameterNames.LOG_QUEUE_PARAMETER_NAME);
		
		String logQueueMgr	= pim.getParameterValue(ParameterNames.LOG_QUEUE_MANAGER_PARAMETER_NAME);
		String loggingRequired = pim.getParameterValue(ParameterNames.LOGGING_REQUIRED_PARAMETER_NAME);
		
		String shortDes = pim.getParameterValue(ParameterNames.SHORT_DESCRIPTION_PARAMETER_NAME);
		String longDes = pim.getParameterValue(ParameterNames.LONG_DESCRIPTION_PARAMETER_NAME);
		
		String flowPrefix = pim.getParameterValue(ParameterNames.FLOW_PREFIX_PARAMETER_NAME);
		String flowSuffix = pim.getParameterValue(ParameterNames.FLOW_SUFFIX_PARAMETER_NAME);
		
		// Step 2 - get the flow we need to modify
		MessageFlow	mainFlow = pim.getMessageFlow(APPLICATION_PROJECT_NAME, MAIN_APPLICATION_FLOW);	// the message flow we want to change
		MessageFlow logMessageFlow = pim.getMessageFlow(APPLICATION_PROJECT_NAME, LOG_APPLICATION_SUBFLOW);
		
		//Get input and output  nodes
		SubFlowNode logRequestNode = (SubFlowNode) mainFlow.getNodeByName(NodeNames.LOG_REQUEST_SUBFLOW_NODE_NAME);
		SubFlowNode logReplyNode = (SubFlowNode) mainFlow.getNodeByName(NodeNames.LOG_REPLY_SUBFLOW_NODE_NAME);
		
		//Set name
		String flowName = logMessageFlow.getName();
		
		// Configuring name with prefix and suffix if provided
		if (flowPrefix.length()>0)
			flowName = flowPrefix + flowName;
		if (flowSuffix.length()>0)
			flowName = flowName + flowSuffix;

		logMessageFlow.setName(flowName);
		
		//Set descriptions
		logMessageFlow.setShortDescription(shortDes);
		logMessageFlow.setLongDescription(longDes);
		
		//Set the queue for the output node
		MQOutputNode logOutput = (MQOutputNode) logMessageFlow.getNodeByName(NodeNames.LOG_OUTPUT_NODE_NAME);
		
		//Use the prefix and suffix in the queue name if provided
		if (queuePrefix.length()>0)
			logQueue = queuePrefix + logQueue;
		if (queueSuffix.length()>0)
			logQueue = logQueue + queueSuffix;
		logOutput.setQueueManagerName(logQueueMgr);
		logOutput.setQueueName(logQueue);
		
		//Set sub flow name
		((SubFlowNode) logRequestNode).setSubFlow(logMessageFlow);
		((SubFlowNode) logReplyNode).setSubFlow(logMessageFlow);
		
		// Remove logging sub flow nodes and sub flow if not required
		if (!Boolean.parseBoolean(loggingRequired)){
			pim.removeMessageFlow(logMessageFlow);  // messages flow does not reference the message flow
			mainFlow.removeNode((SubFlowNode) logRequestNode);
			mainFlow.removeNode((SubFlowNode) logReplyNode);
		}
		
		return;
	}
	
	/**
	 * Configures the error subflow: its name, descriptions and output queue. When error messages
	 * are not required, the subflow is kept but emptied of its queue-writing nodes, because the
	 * main flow's error node still calls it.
	 */
	private	void configureErrorMessageFlow(PatternInstanceManager pim){
		// Step 1 - get the necessary data from the pim
		String queuePrefix = pim.getParameterValue(ParameterNames.QUEUE_PREFIX_PARAMETER_NAME);
		String queueSuffix = pim.getParameterValue(ParameterNames.QUEUE_SUFFIX_PARAMETER_NAME);
		
		String errorQueue = pim.getParameterValue(ParameterNames.ERROR_QUEUE_PARAMETER_NAME);
		
		String errorQueueMgr	= pim.getParameterValue(ParameterNames.ERROR_QUEUE_MANAGER_PARAMETER_NAME);
		String errorRequired = pim.getParameterValue(ParameterNames.ERROR_REQUIRED_PARAMETER_NAME);
		
		String shortDes = pim.getParameterValue(ParameterNames.SHORT_DESCRIPTION_PARAMETER_NAME);
		String longDes = pim.getParameterValue(ParameterNames.LONG_DESCRIPTION_PARAMETER_NAME);
		
		String flowPrefix = pim.getParameterValue(ParameterNames.FLOW_PREFIX_PARAMETER_NAME);
		String flowSuffix = pim.getParameterValue(ParameterNames.FLOW_SUFFIX_PARAMETER_NAME);
		
		// Step 2 - get the flow we need to modify
		MessageFlow	mainFlow = pim.getMessageFlow(APPLICATION_PROJECT_NAME, MAIN_APPLICATION_FLOW);	// the message flow we want to change
		MessageFlow errorMessageFlow = pim.getMessageFlow(APPLICATION_PROJECT_NAME, ERROR_APPLICATION_SUBFLOW);
		
		//Get input and output  nodes
		SubFlowNode errorNode = (SubFlowNode) mainFlow.getNodeByName(NodeNames.ERROR_SUBFLOW_NODE_NAME);
				
		//Set name
		String flowName = errorMessageFlow.getName();
		
		// Configuring name with prefix and suffix if provided
		if (flowPrefix.length()>0)
			flowName = flowPrefix + flowName;
		if (flowSuffix.length()>0)
			flowName = flowName + flowSuffix;

		errorMessageFlow.setName(flowName);
		
		//Set descriptions
		errorMessageFlow.setShortDescription(shortDes);
		errorMessageFlow.setLongDescription(longDes);
		
		//Set the queue for the output node
		MQOutputNode errorOutput = (MQOutputNode) errorMessageFlow.getNodeByName(NodeNames.ERROR_OUTPUT_NODE_NAME);
		
		//Use the prefix and suffix in the queue name if provided
		if (queuePrefix.length()>0)
			errorQueue = queuePrefix + errorQueue;
		if (queueSuffix.length()>0)
			errorQueue = errorQueue + queueSuffix;
		errorOutput.setQueueManagerName(errorQueueMgr);
		errorOutput.setQueueName(errorQueue);
		
		//Set sub flow name
		((SubFlowNode) errorNode).setSubFlow(errorMessageFlow);
		
		// Remove the error message writing nodes from the sub flow if not required
		if (!Boolean.parseBoolean(errorRequired)){

			FilterNode errorFilterNode = (FilterNode) errorMessageFlow.getNodeByName(NodeNames.ERROR_LOGGING_ON_NODE_NAME);
			ComputeNode errorComputeNode = (ComputeNode) errorMessageFlow.getNodeByName(NodeNames.ERROR_BUILD_MESSAGE_NODE_NAME);
			MQOutputNode errorQueueNode = (MQOutputNode) errorMessageFlow.getNodeByName(NodeNames.ERROR_OUTPUT_NODE_NAME);
			
			// remove its contents
			errorMessageFlow.removeNode(errorFilterNode);
			errorMessageFlow.removeNode(errorComputeNode);
			errorMessageFlow.removeNode(errorQueueNode);
		}
				
		return;
		
	} // configureErrorMessageFlow
	
	/**
	 * This method removes the procedure handler sub flows and their nodes for every read, update, create
	 * and delete procedure that is not supported, together with the nodes shared only by removed procedures.
	 * @param pim the PatternInstanceManager from which the parameter values can be read.
	 */
	private void configureProcedureHandlerSubflows(PatternInstanceManager pim)
	{
		MessageFlow mainFlow = pim.getMessageFlow(APPLICATION_PROJECT_NAME, MAIN_APPLICATION_FLOW);
		
		String readRequired = pim.getParameterValue(ParameterNames.READ_HANDLER_REQUIRED);
		// The removal is skipped only when the parameter parses as true, so a missing parameter
		// removes the read path.
		if (!Boolean.parseBoolean(readRequired))
		{
			// remove the handler
			removeHandler(pim, "Read");
			
			// remove read related nodes
			removeNodeIfExists(mainFlow, NodeNames.GET_LABEL_NODE_NAME);
			removeNodeIfExists(mainFlow, NodeNames.AUTHORIZE_READERS_NODE_NAME);
			removeNodeIfExists(mainFlow, NodeNames.EXTRACT_ID_JCN_NODE_NAME);
			// Under a false read setting, the cache nodes may already have been removed by
			// configureCacheNodes. The if-exists variant tolerates that.
			removeNodeIfExists(mainFlow, NodeNames.CHECK_CACHE_JCN_NODE_NAME);
			removeNodeIfExists(mainFlow, NodeNames.READ_HANDLER_INPUT_NODE_NAME);
			removeNodeIfExists(mainFlow, NodeNames.READ_SUBFLOW_NODE_NAME);
			removeNodeIfExists(mainFlow, NodeNames.READ_HANDLER_OUTPUT_NODE_NAME);
			removeNodeIfExists(mainFlow, NodeNames.WRITE_TO_CACHE_JCN_NODE_NAME);
		}
		
		// get the update property, if it is not required, remove the handler and its associated nodes including the label
		String updateRequired = pim.getParameterValue(ParameterNames.UPDATE_HANDLER_REQUIRED);
		if (!Boolean.parseBoolean(updateRequired)){
			removeHandler(pim, "Update");
			removeNodeIfExists(mainFlow, NodeNames.UPDATE_LABEL_NODE_NAME);
			removeNodeIfExists(mainFlow, NodeNames.UPDATE_SUBFLOW_NODE_NAME);
			removeNodeIfExists(mainFlow, NodeNames.UPDATE_NOT_FOUND_NODE_NAME);
		}
		
        String createRequired = pim.getParameterValue(ParameterNames.CREATE_HANDLER_REQUIRED);
        if (!Boolean.parseBoolean(createRequired)){
            removeHandler(pim, "Create");
            removeNodeIfExists(mainFlow, NodeNames.CREATE_LABEL_NODE_NAME);
            removeNodeIfExists(mainFlow, NodeNames.CREATE_SUBFLOW_NODE_NAME);
        }
        
		String deleteRequired = pim.getParameterValue(ParameterNames.DELETE_HANDLER_REQUIRED);
		if (!Boolean.parseBoolean(deleteRequired)){
			removeHandler(pim, "Delete");
			removeNodeIfExists(mainFlow, NodeNames.DELETE_LABEL_NODE_NAME);
			removeNodeIfExists(mainFlow, NodeNames.DELETE_SUBFLOW_NODE_NAME);
			removeNodeIfExists(mainFlow, NodeNames.DELETE_NOT_FOUND_NODE_NAME);
		}
		
		// remove the post label node if none of the handlers are required
		if (!Boolean.parseBoolean(updateRequired) && // update is NOT required
		    !Boolean.parseBoolean(deleteRequired) &&   // delete is NOT required
		    !Boolean.parseBoolean(createRequired))
		{
		    // remove the post label node
		    removeNodeIfExists(mainFlow, NodeNames.POST_LABEL_NODE_NAME);

		    // remove the remaining nodes of the POST path
		    removeNodeIfExists(mainFlow, NodeNames.AUTHORIZE_WRITERS_NODE_NAME);
		    removeNodeIfExists(mainFlow, NodeNames.EXTRACT_BODY_AND_VERB_JCN_NODE_NAME);
        	removeNodeIfExists(mainFlow, NodeNames.ROUTE_TO_VERB_NODE_NAME);
		}

		// remove the flow order and cache removal if not updating or deleteing
        if (!Boolean.parseBoolean(updateRequired) &&
            !Boolean.parseBoolean(deleteRequired))
        {
            removeNodeIfExists(mainFlow, NodeNames.FLOW_ORDER_UPDATE_DELETE_NODE_NAME);
            removeNodeIfExists(mainFlow, NodeNames.REMOVE_FROM_CACHE_JCN_NODE_NAME);
        }
	}
	
	/**
	 * This is a convenience method for removing nodes from a message flow by its name. 
	 * Nothing is done if the node does not exist.
	 * @param container the container from which the node will be removed
	 * @param nodeToRemove the name of the node to remove
	 */
	private void removeNodeIfExists(MessageFlow container, String nodeToRemove)
	{	
	    // search the container for the given node, if it exists, remove it
		Node node = container.getNodeByName(nodeToRemove);
		// getNodeByName gives null for a node that is absent or already removed. That case is
		// skipped, so repeated removal of the same name is harmless.
		if ( node != null )
		{
		    container.removeNode(node);
		}
	}
	
	/**
	 * This is a convenience method for removing a handler from a pattern instance.
	 * @param pim the pattern instance to remove the handler from
	 * @param procedureName the name of the handler to be removed
	 */
	void removeHandler(PatternInstanceManager pim, String procedureName)
	{
		// For example, "Read" resolves to "Read.subflow" in the library project.
		String getFlowName = procedureName + ".subflow";
		MessageFlow getFlow = pim.getMessageFlow(LIBRARY_PROJECT_NAME, getFlowName);
		pim.removeMessageFlow(getFlow);
	}
	
	/**
	 * Configure the authorization nodes. If they are to be included the security profiles they use
	 * are configured by the user at generation time. If they are not included, then they are removed and
	 * the GET and POST labels are connected directly to the nodes that followed them.
	 * @param pim the PatternInstanceManager from which the parameter values can be read.
	 */
	private	void configurePEPNodes(PatternInstanceManager pim){
		MessageFlow main = pim.getMessageFlow(APPLICATION_PROJECT_NAME, MAIN_APPLICATION_FLOW);
		String authenticationRequired = pim.getParameterValue(ParameterNames.PEP_REQUIRED_PARAMETER_NAME);

		SecurityPEPNode writerNode = (SecurityPEPNode) main.getNodeByName(NodeNames.AUTHORIZE_WRITERS_NODE_NAME);
		SecurityPEPNode readerNode = (SecurityPEPNode) main.getNodeByName(NodeNames.AUTHORIZE_READERS_NODE_NAME);

		// Do we want to include the PEPs in the flow? If not, the labels have to be reconnected around them
		if (!(Boolean.parseBoolean(authenticationRequired)))
		{
			// delete the PEP nodes first
			main.removeNode(writerNode);
			main.removeNode(readerNode);
			
			// get the GET label, which was connected to the reader node
			LabelNode getLabel = (LabelNode) main.getNodeByName(NodeNames.GET_LABEL_NODE_NAME);
			
			// Connect the 'extractId' jcn node's input to the output of the GET label node
			//Get the input and output nodes
			JavaComputeNode idJCN = (JavaComputeNode) main.getNodeByName(NodeNames.EXTRACT_ID_JCN_NODE_NAME);
			// This runs before configureProcedureHandlerSubflows, so the label and extract-id
			// nodes still exist here, even if reading is later removed.
			main.connect(getLabel.OUTPUT_TERMINAL_OUT, idJCN.INPUT_TERMINAL_IN);
			
			// The same must be done for the POST label. connect it to the extract body node
			LabelNode setLabel = (LabelNode) main.getNodeByName(NodeNames.POST_LABEL_NODE_NAME);
			JavaComputeNode bodyJCN = (JavaComputeNode) main.getNodeByName(NodeNames.EXTRACT_BODY_AND_VERB_JCN_NODE_NAME);
			main.connect(setLabel.OUTPUT_TERMINAL_OUT, bodyJCN.INPUT_TERMINAL_IN);
		}
		else
		{
			// set the profile property of the reader node to the one stored in the parameter
			String readerProfile = pim.getParameterValue(ParameterNames.LDAP_READER_PROFILE_NAME);
			// The reader node uses the reader profile and the writer node uses the writer profile.
			// The HTTP input node separately gets the authentication profile.
			readerNode.setSecurityProfileName(readerProfile);
			
			String writerProfile = pim.getParameterValue(ParameterNames.LDAP_WRITER_PROFILE_NAME);
			writerNode.setSecurityProfileName(writerProfile);
			
			// the identification profile name needs to be set to a value
			HTTPInputNode inputNode = (HTTPInputNode) main.getNodeByName(NodeNames.HTTP_INPUT_NODE_NAME);
			String authenticationProfile = pim.getParameterValue(ParameterNames.LDAP_AUTHENTICATION_PROFILE_NAME);
			inputNode.setSecurityProfileName(authenticationProfile);
		}
	}
	
   	/**
   	 * This method removes the cache nodes when caching is not required and reconnects the flow around them
   	 * Node names are defined in the NodeNames class
	 * @param pim the PatternInstanceManager from which the parameter values can be read.
   	 */
	private void	configureCacheNodes(PatternInstanceManager pim){
		MessageFlow main = pim.getMessageFlow(APPLICATION_PROJECT_NAME, MAIN_APPLICATION_FLOW);

        // the cache is only kept if it is required and reading is supported
        boolean cacheRequired = (Boolean.parseBoolean(pim.getParameterValue(ParameterNames.CACHE_REQUIRED_PARAMETER_NAME))) && (Boolean.parseBoolean(pim.getParameterValue(ParameterNames.READ_HANDLER_REQUIRED)));
        
        Node checkCache = main.getNodeByName(NodeNames.CHECK_CACHE_JCN_NODE_NAME);
        Node writeToCache = main.getNodeByName(NodeNames.WRITE_TO_CACHE_JCN_NODE_NAME);
        Node removeFromCache = main.getNodeByName(NodeNames.REMOVE_FROM_CACHE_JCN_NODE_NAME);
        
        // With the cache removed, the read path is rewired: the extract-id node feeds the read
        // handler input, and the read handler output feeds the reply flow order.
        if (!cacheRequired)
        {
            // remove the nodes
            main.removeNode(checkCache);
            main.removeNode(writeToCache);
            main.removeNode(removeFromCache);
            
            // get the extractId node
            JavaComputeNode getIdNode = (JavaComputeNode) main.getNodeByName(NodeNames.EXTRACT_ID_JCN_NODE_NAME);
            
            // get the passthrough node in front of the read handler
            PassthroughNode readHandlerInput = (PassthroughNode) main.getNodeByName(NodeNames.READ_HANDLER_INPUT_NODE_NAME);
            
            // connect the entries
            main.connect(getIdNode.OUTPUT_TERMINAL_OUT, readHandlerInput.INPUT_TERMINAL_IN);
            
            // repeat for the passthroughs output and place on the flow order
            PassthroughNode readHandlerOutput = (PassthroughNode) main.getNodeByName(NodeNames.READ_HANDLER_OUTPUT_NODE_NAME);
            
            // flow order node
            FlowOrderNode flowOrderNode = (FlowOrderNode) main.getNodeByName(NodeNames.FLOW_ORDER_REPLY_NODE_NAME);
            
            main.connect(readHandlerOutput.OUTPUT_TERMINAL_OUT, flowOrderNode.INPUT_TERMINAL_IN);
            
            // get the output from the update/delete flow order and re-map the connection
            FlowOrderNode updateFlowOrderNode = (FlowOrderNode) main.getNodeByName(NodeNames.FLOW_ORDER_UPDATE_DELETE_NODE_NAME);
            
            // The update/delete flow order's first terminal went through the cache removal node.
            // It is now wired straight to the reply flow order. That node must still exist here,
            // which holds because this runs before configureProcedureHandlerSubflows.
            main.connect(updateFlowOrderNode.OUTPUT_TERMINAL_FIRST, flowOrderNode.INPUT_TERMINAL_IN);
        }
	}
}
