package com.ibm.etools.mft.pattern.sen.sp.web.code;

import com.ibm.broker.config.appdev.MessageFlow;
import com.ibm.broker.config.appdev.Node;
import com.ibm.broker.config.appdev.PromotedProperty;
import com.ibm.broker.config.appdev.SubFlowNode;
import com.ibm.broker.config.appdev.nodes.MQGetNode;
import com.ibm.broker.config.appdev.nodes.MQInputNode;
import com.ibm.broker.config.appdev.nodes.MQOutputNode;
import com.ibm.broker.config.appdev.nodes.SOAPInputNode;
import com.ibm.broker.config.appdev.nodes.SOAPRequestNode;
import com.ibm.broker.config.appdev.patterns.GeneratePatternInstanceTransform;
import com.ibm.broker.config.appdev.patterns.PatternInstanceManager;

import java.util.Vector;

/**
 * Customises the service proxy template flows, naming each flow and queue from the pattern
 * parameters.
 */
public class GeneralParams implements GeneratePatternInstanceTransform {

	
	public GeneralParams() {
	}
	
	

	public void onGeneratePatternInstance(PatternInstanceManager pim) {
		// Retrieve values for parameters

		String longDescription = pim.getParameterValue("longDescription");
		String shortDescription = pim.getParameterValue("shortDescription");
		String flowPattern = pim.getParameterValue("flowPrefix");
		String flowSuffix = pim.getParameterValue("flowSuffix");	
		String queuePattern = pim.getParameterValue("queuePrefix");
		String queueSuffix = pim.getParameterValue("queueSuffix");		
		
		// Get the main message flow
		MessageFlow flow = pim.getMessageFlow("ServiceProxy_Flows", "Proxy.msgflow");
		flow.setLongDescription(longDescription);
		flow.setShortDescription(shortDescription);
		flow.setName(flowPattern + "Proxy" + flowSuffix);
		
		// Configure URL selector on SOAP Input node
		String urlSelector = pim.getParameterValue("urlPathSuffix");
		SOAPInputNode soapInput = (SOAPInputNode)flow.getNodeByName("Receive Request");
		// An empty parameter keeps the selector already defined in the template flow.
		if(urlSelector.length()>0) {
			soapInput.setUrlSelector(urlSelector);
		}
		
		// Configure WebService Url on Forward Request
		String webServiceUrl = pim.getParameterValue("urlServiceProvider");
		SOAPRequestNode soapRequest = (SOAPRequestNode)flow.getNodeByName("Forward Request");
		// An empty parameter keeps the URL already defined in the template flow.
		if(webServiceUrl.length()>0) {
			soapRequest.setWebServiceURL(webServiceUrl);
		}
		
		// Set the queue name values in the main message flow
		updateQueueNames(queuePattern, queueSuffix, flow.getNodes());
		
		// Wire up reusable subflows to the main flow
		SubFlowNode errorFlow = (SubFlowNode)flow.getNodeByName("Handle Errors");
		SubFlowNode logFlow = (SubFlowNode)flow.getNodeByName("Log");

				
		MessageFlow f2 = pim.getMessageFlow("ServiceProxy_Flows", "Error.subflow");
		f2.setLongDescription(longDescription);
		f2.setShortDescription(shortDescription);
		f2.setName(flowPattern + "Error" + flowSuffix);
		
		
		// Set the queue name values in the Error Flow
		updateQueueNames(queuePattern, queueSuffix, f2.getNodes());
		
		errorFlow.setSubFlow(f2);

		
		MessageFlow f3 = pim.getMessageFlow("ServiceProxy_Flows", "Log.subflow");
		f3.setLongDescription(longDescription);
		f3.setShortDescription(shortDescription);
		f3.setName(flowPattern + "Log" + flowSuffix);

		// Set the queue name values in the Logging Flow
		updateQueueNames(queuePattern, queueSuffix, f3.getNodes());		
		
		logFlow.setSubFlow(f3);
				
		// Update Promoted Properties
		Vector promoted = flow.getFlowProperties();
		for(int i=0; i<promoted.size(); i++) {
			PromotedProperty p = ((PromotedProperty)promoted.get(i));
			// The flow names carry prefix and suffix, so promoted property references to the Log
			// and Error subflows must use the same generated names. Only the main flow's
			// properties are rewritten.
			p.href = p.href.replace("Log.", flowPattern + "Log" + flowSuffix + ".");
			p.href = p.href.replace("Error.", flowPattern + "Error" + flowSuffix + ".");
		}	
		
		
		
		
		// If user excluded the error flow from the pattern, remove the flow & node
		String includeError = pim.getParameterValue("error");
		// Only the exact string "false" excludes the flow; any other value, including an empty
		// one, keeps it.
		if(includeError.equals("false")) {
			pim.removeMessageFlow(f2);
			// Both the subflow and its node in the main flow are removed; removing only one would
			// leave a dangling reference. This runs after the names and references are set, so the
			// other subflows are unaffected.
			flow.removeNode(errorFlow);
		}
		
		
		// If user excluded the logging flow from the pattern, remove the flow & node
		String includeLogging = pim.getParameterValue("logging");
		if(includeLogging.equals("false")) {
			pim.removeMessageFlow(f3);
			flow.removeNode(logFlow);		
		}
		
		
		
	}
	
	
	/**
	 * Wraps each MQ input, get and output queue name with prefix and suffix. For example, prefix
	 * "DEV." and suffix ".Q1" turn "LOG" into "DEV.LOG.Q1". Call it only once per flow, or the
	 * names are wrapped twice.
	 */
	private void updateQueueNames(String prefix, String suffix, Vector<Node> nodes)
	{
		for(int i=0; i<nodes.size(); i++){
			if(nodes.get(i) instanceof MQInputNode)
			{
				MQInputNode n = (MQInputNode)nodes.get(i);
				n.setQueueName( prefix + n.getQueueName() + suffix );
			}
			if(nodes.get(i) instanceof MQGetNode)
			{
				MQGetNode n = (MQGetNode)nodes.get(i);
				n.setQueueName( prefix + n.getQueueName() + suffix );
			}
			if(nodes.get(i) instanceof MQOutputNode)
			{
				MQOutputNode n = (MQOutputNode)nodes.get(i);
				n.setQueueName( prefix + n.getQueueName() + suffix );
			}
		}		
	}

}
