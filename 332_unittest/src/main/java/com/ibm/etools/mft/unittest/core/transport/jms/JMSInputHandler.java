/*
 * Handles JMS input nodes for flow unit tests, both as a transport that sends a test message and
 * as a source of input-node metadata. init must run first. It stores the configuration, starts a
 * monitor on the request's JMS reply-to destination if one is set, and adds an ending condition to
 * the session when that monitor was the first JMS output monitor. send starts session monitoring
 * and hands the stored configuration to a SendJMSMessageDelegate, while receive yields nothing.
 * processBrokerXML reads each JMS input node's deployed properties from broker XML and adds a
 * matching JMSInputNode to the test flow. The message-domain getters read named features from a
 * node's model.
 */
package com.ibm.etools.mft.unittest.core.transport.jms;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.mft.bar.cmf.BrokerXMLHelper;
import com.ibm.etools.mft.bar.cmf.ConfigurablePropertyURI;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;
import com.ibm.etools.mft.runtime.plugin.RuntimeMessages;
import com.ibm.etools.mft.runtime.trace.Tr;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.MessageHeader;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.TestMessage;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.TestMsgFlow;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.jms.JMSDestinationType;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.jms.JMSFactory;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.jms.JMSHeader;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.jms.JMSInfo;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.jms.JMSInputNode;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.jms.JMSMonitor;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.jms.impl.JMSMonitorEventImpl;
import com.ibm.etools.mft.unittest.core.commchannel.mb.EventMatcherCondition;
import com.ibm.etools.mft.unittest.core.commchannel.mb.NeverEndingCondition;
import com.ibm.etools.mft.unittest.core.commchannel.mb.StatusEvents;
import com.ibm.etools.mft.unittest.core.runtime.mb.MBRuntimeInstance;
import com.ibm.etools.mft.unittest.core.transport.ICommTransportHandler;
import com.ibm.etools.mft.unittest.core.transport.IMessageFlowInputNode;
import com.ibm.etools.mft.unittest.core.transport.MonitorConfigurationData;
import com.ibm.etools.mft.unittest.core.transport.SendMessageConfigurationData;
import com.ibm.etools.mft.unittest.core.utils.CoreScopeUtils;

import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.Path;

public class JMSInputHandler implements ICommTransportHandler, IMessageFlowInputNode {
	
	/**
	 * Keys of the configurable properties that processBrokerXML reads for each JMS input node.
	 */
	public static final String DESTINATION_NAME_CONFIG_PROP = "sourceQueueName"; //$NON-NLS-1$
	public static final String CONTEXT_NAME_CONFIG_PROP = "initialContextFactory"; //$NON-NLS-1$
	public static final String LOCATION_NAME_CONFIG_PROP = "locationJndiBindings"; //$NON-NLS-1$
	public static final String FACTORY_NAME_CONFIG_PROP = "connectionFactoryName"; //$NON-NLS-1$
	public static final String TOPIC_NAME_CONFIG_PROP = "topic"; //$NON-NLS-1$

	/**
	 * Set only by init. send and createReplyToMonitor dereference it, so calling either before
	 * init fails.
	 */
	private SendMessageConfigurationData configurationData;

	/*
	 * @see com.ibm.etools.mft.unittest.core.transport.ICommTransportHandler#init(java.lang.Object)
	 */
	@Override
	public void init(Object configData) {
		configurationData = (SendMessageConfigurationData)configData;
		// Recorded before the reply-to monitor is created, so the check below can tell whether a
		// JMS output monitor first appeared during this call.
		boolean addJMSOutputNodeStoppingCondition = configurationData.getSession().containsMonitor(
				JMSOutputHandler.class);

		// We'll attempt to capture any replyTo output node that's specified in the request
		createReplyToMonitor();
		
		Tr.consoleAndTraceInfoTC(RuntimeMessages.trace_JMSInputHandlerInitialize);
		
		// Add an ending condition only if the reply-to monitor was the first JMS output monitor
		if ( addJMSOutputNodeStoppingCondition == false 
				&& configurationData.getSession().containsMonitor(JMSOutputHandler.class) ) {
			
			// If the JMS settings say to stop on the first output monitor, the session ends on the
			// first matching JMS monitor event. Otherwise a NeverEndingCondition is added instead.
			if ( CoreScopeUtils.getJMSSettings(configurationData.getScope()).isStopOnFirstOutputMonitor() ) {
				
				configurationData.getSession().getContext().addEndingCondition(new EventMatcherCondition(JMSMonitorEventImpl.class));
			} else {
				configurationData.getSession().getContext().addEndingCondition(new NeverEndingCondition());
			}
		}
	}

	protected void createReplyToMonitor() {
		// The request must be a TestMessage, or the cast throws ClassCastException.
		TestMessage message = (TestMessage) configurationData.getEvent().getRequest();
		
		MessageHeader header = message.getHeader();
		// Only a JMS header can carry a reply-to. A null header or one of another type fails
		// instanceof, and no monitor is created.
		if ( header instanceof JMSHeader) {
			
			JMSInfo replyTo = ((JMSHeader)header).getReplyTo();
			if ( replyTo != null ) {

				// The monitor copies the five reply-to connection settings, then the handler is
				// initialised with this session and scope and started.
				JMSOutputHandler outputHandler = new JMSOutputHandler();
				JMSMonitor monitor = JMSFactory.eINSTANCE.createJMSMonitor();
				monitor.setConnectionFactory(replyTo.getConnectionFactory());
				monitor.setDestination(replyTo.getDestination());
				monitor.setInitialContextFactory(replyTo.getInitialContextFactory());
				monitor.setLocationBinding(replyTo.getLocationBinding());
				monitor.setDestinationType(replyTo.getDestinationType());
				
				outputHandler.init(new MonitorConfigurationData(configurationData.getSession(), configurationData.getScope(), monitor));
				outputHandler.start();
			}
		}
	}

	/**
	 * Receive not supported by input handler;
	 */
	/*
	 * @see com.ibm.etools.mft.unittest.core.transport.ICommTransportHandler#receive()
	 */
	@Override
	public StatusEvents receive() {
		// Always null, because this handler only sends.
		return null;
	}

	/*
	 * @see com.ibm.etools.mft.unittest.core.transport.ICommTransportHandler#send(java.lang.Object)
	 */
	@Override
	public StatusEvents send(Object message) {
		// Starts session monitoring first, then builds a new delegate from the stored
		// configuration on each call and returns its result.
		configurationData.getSession().startMonitoring();
		
		Tr.consoleAndTraceInfoTC(RuntimeMessages.trace_JMSInputHandlerSendMessage);
		
		return new SendJMSMessageDelegate(configurationData.getEvent(), 
				 configurationData.getSession(), 
				 configurationData.getScope(), 
				 configurationData.getFlow()).sendMessage();
	}

	/*
	 * @see com.ibm.etools.mft.unittest.core.commchannel.mb.IHasMessageDomain#getMessageDomain(com.ibm.etools.eflow.FCMBlock)
	 */
	@Override
	public String getMessageDomain(FCMBlock node) {
		// The message-domain getters all read a node feature by its name through getProperty, so
		// each returns null for a null node.
		return getProperty(node, "messageDomainProperty"); //$NON-NLS-1$
	}

	/*
	 * @see com.ibm.etools.mft.unittest.core.commchannel.mb.IHasMessageDomain#getMessageName(com.ibm.etools.eflow.FCMBlock)
	 */
	@Override
	public String getMessageName(FCMBlock node) {
		return getProperty(node, "messageTypeProperty");
	}

	/*
	 * @see com.ibm.etools.mft.unittest.core.commchannel.mb.IHasMessageDomain#getWireFormat(com.ibm.etools.eflow.FCMBlock)
	 */
	@Override
	public String getWireFormat(FCMBlock node) {
		return getProperty(node, "messageFormatProperty");
	}

	/*
	 * @see com.ibm.etools.mft.unittest.core.commchannel.mb.IHasMessageDomain#getMessageSetId(com.ibm.etools.eflow.FCMBlock)
	 */
	@Override
	public String getMessageSetId(FCMBlock node) {
		return getProperty(node, "messageSetProperty");
	}

	/*
	 * -------------------------------------------------------------------------------------------------------
	 * IMessageFlowInputNode interface
	 * -------------------------------------------------------------------------------------------------------
	 */

	/**
	 * Gets the named string property from the node paramter.
	 * 
	 * @param node
	 * @param propertyName the name of the property to get.
	 * 
	 * @return String representing the property value.
	 */
	protected String getProperty(FCMBlock node, String propertyName) {
		String result = null;

		if (node != null && propertyName != null) {
			// Looks up the feature by name on the node's model class and casts its value to
			// String. Returns null when either argument is null.
			result = (String) node.eGet(node.eClass().getEStructuralFeature(propertyName));
		}
		return result;
	}

	/*
	 * @see com.ibm.etools.mft.unittest.core.transport.IMessageFlowInputNode#processBrokerXML(com.ibm.etools.mft.bar.cmf.BrokerXMLHelper, com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.TestMsgFlow, com.ibm.etools.mft.unittest.core.runtime.mb.MBRuntimeInstance)
	 */
	@Override
	public void processBrokerXML(BrokerXMLHelper helper, TestMsgFlow msgFlow, MBRuntimeInstance mbRuntime) {
		if ( helper != null && msgFlow != null ) {
		
			// The configurable-property URI of the flow's file. Only node URIs that start with it
			// belong to this flow; nodes of other flows are skipped.
			String prefix = ConfigurablePropertyURI.createConfigurablePropertyURI(WorkbenchUtil.getFile(new Path(msgFlow.getName())), null, null);

			// First get all JMS input nodes
			Set<String> inputNodeCPUris = (Set<String>) (Set) helper.getFullNodeNamesByNodeType("ComIbmJMSClientInput");
			String nodename;
			String context;
			String location;
			String factory;
			String sourceQueue;
			String topic;
			JMSInputNode jmsIN;

			// For each input node of this flow find the JMS parameters
			for ( String cpUri : inputNodeCPUris ) {
				// The node name is taken from the full URI before the prefix check, so it is
				// computed for nodes of every flow.
				nodename = ConfigurablePropertyURI.getNodeNameFromFullNodeURI(cpUri);
				if (cpUri.startsWith(prefix)) {
					// Then get the required test settings from the properties
					sourceQueue = helper.getBrokerXMLConfigurablePropertyValue(cpUri, JMSInputHandler.DESTINATION_NAME_CONFIG_PROP);
					topic = helper.getBrokerXMLConfigurablePropertyValue(cpUri, JMSInputHandler.TOPIC_NAME_CONFIG_PROP);
					context = helper.getBrokerXMLConfigurablePropertyValue(cpUri, JMSInputHandler.CONTEXT_NAME_CONFIG_PROP);
					// An empty context factory property is replaced by a fixed default class name.
					// A null value is left as it is and rejected by the check below.
					if ( "".equals(context) ) { //$NON-NLS-1$
						context = "com.sun.jndi.fscontext.RefFSContextFactory"; //$NON-NLS-1$
					}
					location = helper.getBrokerXMLConfigurablePropertyValue(cpUri, JMSInputHandler.LOCATION_NAME_CONFIG_PROP);
					factory = helper.getBrokerXMLConfigurablePropertyValue(cpUri, JMSInputHandler.FACTORY_NAME_CONFIG_PROP);

					// Check the settings are valid
					if ( ( ( sourceQueue.length() > 0 ) || ( topic.length() > 0 ) ) && (context != null ) && ( location != null ) && ( factory!= null ) ) {
						// A node is created only when it has a queue or a topic and non-null
						// context, location and factory values. The queue takes precedence.
						// Example: a queue of "IN.Q" with a topic of "T1" gives type QUEUE and
						// destination "IN.Q", while an empty queue with "T1" gives type TOPIC and
						// destination "T1".
						jmsIN = JMSFactory.eINSTANCE.createJMSInputNode();
						jmsIN.setNodeName(nodename);
						jmsIN.setConnectionFactory(factory);
						jmsIN.setInitialContextFactory(context);
						jmsIN.setLocationBinding(location);
						jmsIN.setDestinationType(sourceQueue.length() > 0 ? JMSDestinationType.QUEUE_LITERAL : JMSDestinationType.TOPIC_LITERAL);
						jmsIN.setDestination(sourceQueue.length() > 0 ? sourceQueue : topic);
						// Nodes whose settings fail the check are skipped without any error.
						msgFlow.getInputNodes().add(jmsIN);
					}
				}
			}
		}
	}

	/*
	 * @see com.ibm.etools.mft.unittest.core.transport.IMessageFlowInputNode#getMessageHeaders(com.ibm.etools.eflow.FCMBlock, java.util.List)
	 */
	@Override
	public List getMessageHeaders(FCMBlock inputNode,List compatibleHeaders) {
		// Keeps only the compatible headers that are JMSHeader instances, whatever the node.
		return CoreScopeUtils.getInstancesOfInterface(compatibleHeaders,JMSHeader.class);
	}

	/*
	 * @see com.ibm.etools.mft.unittest.core.transport.IMessageFlowInputNode#isMessagePropertiesSupported(com.ibm.etools.eflow.FCMBlock)
	 */
	@Override
	public boolean isMessagePropertiesSupported(FCMBlock inputNode) {
		// Properties and headers are reported as supported for any JMS input node.
		return true;
	}
	
	/*
	 * @see com.ibm.etools.mft.unittest.core.transport.IMessageFlowInputNode#isMessageHeaderSupported(com.ibm.etools.eflow.FCMBlock)
	 */
	@Override
	public boolean isMessageHeaderSupported(FCMBlock inputNode) {
		// JMS input node supports all types of message headers
		return true;
	}

	

}
