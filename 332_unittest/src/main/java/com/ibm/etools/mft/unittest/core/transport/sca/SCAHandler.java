/*
 * Drives a unit-test invocation of an SCA input node in a deployed message flow, over either HTTP
 * or MQ. init must run first: it stores the send configuration that the other instance methods
 * read and, for an MQ target, may start a reply-queue monitor, set the session's ending condition
 * and clear the queue the node reads. send then starts session monitoring and passes the message
 * to an SCA web service delegate or an MQ delegate, chosen by the type of the matched input node.
 * processBrokerXML builds the flow's input node list from broker XML, and the property getters
 * read named attributes of a node's FCMBlock.
 */
package com.ibm.etools.mft.unittest.core.transport.sca;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.mft.bar.cmf.BrokerXMLHelper;
import com.ibm.etools.mft.bar.cmf.ConfigurablePropertyURI;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;
import com.ibm.etools.mft.runtime.plugin.RuntimeMessages;
import com.ibm.etools.mft.runtime.trace.Tr;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.InteractiveInputNodeInvocationEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.MsgFlowInputNode;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.TestMsgFlow;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.http.HTTPInputNode;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.http.HttpFactory;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQFactory;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQHeader;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQInputNode;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQMDHeader;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQMonitor;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.impl.MQQueueMonitorEventImpl;
import com.ibm.etools.mft.unittest.core.commchannel.mb.EventMatcherCondition;
import com.ibm.etools.mft.unittest.core.commchannel.mb.NeverEndingCondition;
import com.ibm.etools.mft.unittest.core.commchannel.mb.StatusEvents;
import com.ibm.etools.mft.unittest.core.runtime.mb.MBRuntimeInstance;
import com.ibm.etools.mft.unittest.core.runtime.mb.MBRuntimeMonitorCreationHelper;
import com.ibm.etools.mft.unittest.core.transport.ICommTransportHandler;
import com.ibm.etools.mft.unittest.core.transport.IMessageFlowInputNode;
import com.ibm.etools.mft.unittest.core.transport.IMonitorCommTransportHandler;
import com.ibm.etools.mft.unittest.core.transport.MonitorConfigurationData;
import com.ibm.etools.mft.unittest.core.transport.SendMessageConfigurationData;
import com.ibm.etools.mft.unittest.core.transport.TransportRegistry;
import com.ibm.etools.mft.unittest.core.transport.http.SendHTTPMessageDelegate;
import com.ibm.etools.mft.unittest.core.transport.mq.DequeueMessageOperation;
import com.ibm.etools.mft.unittest.core.transport.mq.MQOutputHandler;
import com.ibm.etools.mft.unittest.core.transport.mq.SendMQMessageDelegate;
import com.ibm.etools.mft.unittest.core.transport.soap.SOAPHandler;
import com.ibm.etools.mft.unittest.core.utils.CoreScopeUtils;
import com.ibm.etools.mft.unittest.core.utils.MQConnectInfo;
import com.ibm.etools.mft.unittest.core.utils.MonitorUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;

public class SCAHandler extends SOAPHandler implements ICommTransportHandler,
		IMessageFlowInputNode {

	/**
	 * Set only by init; send and getInputNode dereference it, so calling either before init throws
	 * a NullPointerException.
	 */
	private SendMessageConfigurationData configurationData;

	/**
	 * Broker XML configurable property that processBrokerXML reads to get the URL of an SCA input
	 * node that has no queue name.
	 */
	public static final String HTTP_URL_SPECIFIER_CONFIG_PROP = "urlSelector";

	@Override
	public StatusEvents send(Object input)
	{
		// Stays null when no input node matches the event, or when the match is neither HTTP nor
		// MQ, so callers can receive null.
		StatusEvents status = null;
		
		// Monitoring starts before the message goes out, so events the flow produces in response
		// can be captured by the session.
		configurationData.getSession().startMonitoring();
		
		MsgFlowInputNode inputNode = getInputNode();
		// HTTP nodes use the SCA web service delegate, which targets the SOAP listener port and
		// adds the SOAP headers.
		if (inputNode instanceof HTTPInputNode) {
			SendHTTPMessageDelegate delegate = 
				new SendSCAWebServiceMessageDelegate(configurationData.getEvent(),
						configurationData.getSession(), configurationData.getScope(), configurationData.getFlow());
			status = delegate.sendMessage();
		} else if (inputNode instanceof MQInputNode) {
			SendMQMessageDelegate delegate = new SendMQMessageDelegate(configurationData.getEvent(),
					configurationData.getSession(), configurationData.getScope(), configurationData.getFlow());
			status = delegate.sendMessage();
		} 
		
		return status;
	}

	/**
	 * Linear search returning the first input node whose name equals the event's node name, or
	 * null if none does; a null event node name throws at equals.
	 */
	private MsgFlowInputNode getInputNode() {
		String targetNodeName = configurationData.getEvent().getNodeName();
		MsgFlowInputNode inputNode = null;

		for (Iterator it = configurationData.getFlow().getInputNodes().iterator(); it.hasNext();) {
			MsgFlowInputNode node = (MsgFlowInputNode)it.next();
			if (targetNodeName.equals(node.getNodeName())) {
				inputNode = node;
				break;
			}
		}

		return inputNode;
	}

	public void init(Object configurationObj)
	{
		this.configurationData = (SendMessageConfigurationData)configurationObj;
		
		MsgFlowInputNode inputNode = getInputNode();
		if (inputNode instanceof HTTPInputNode) {
            // for HTTP nodes we simply need to fire off an HTTP client request - no
			// need to start listeners, etc.
			return;
		}
		
		if (inputNode instanceof MQInputNode) {
			MQInputNode mqInputNode = (MQInputNode)inputNode;
			MQMonitor monitor = null;

			// Only interactive invocations get a reply-queue monitor; for other events monitor
			// stays null, which also skips the ending-condition and monitor-start steps below.
			if (configurationData.getEvent() instanceof InteractiveInputNodeInvocationEvent) {
				
				// Assumes the test message header is an MQMD header; any other header type throws
				// ClassCastException here.
				MQMDHeader mqMDHeader = (MQMDHeader)configurationData.getTestMessage().getHeader();
				if (mqMDHeader != null) {
					
					String hostName;
					String port;
					String replyToQueueMgrName = mqMDHeader.getReplyToQueueManagerName();
					String queueName;
					
					queueName = mqMDHeader.getReplyToQueueName();
			
					// A null, empty or whitespace-only reply queue name means no monitor; host and
					// port come from the runtime the flow is deployed to, the queue manager from
					// the header.
					if (queueName != null && queueName.trim().length() > 0) {
						
						Tr.consoleAndTraceInfoTC(RuntimeMessages.trace_MQInputHandlerCreateMonitorFromReployQ);
						
						MBRuntimeInstance runtime = (MBRuntimeInstance)configurationData.getFlow().getDeploymentLocation().getRuntime();
						hostName = runtime.getHostName();
						port = Integer.toString(runtime.getPort());
						
						monitor = MonitorUtils.createQueueMonitor(hostName, port, replyToQueueMgrName, queueName);
					}
				}
			}
			
			// if settings not set to stop on first output, then create a condition which will never
			// terminate, allowing all messages on the output queues to be captured
			if (!configurationData.getSession().containsMonitor(MQOutputHandler.class)) {
				// An ending condition is added only when the session holds no MQOutputHandler
				// monitor and a reply monitor was created.
				if (monitor != null) {
					// Stop-on-first-output ends the session at the first MQ queue monitor event.
					if (CoreScopeUtils.getMQSettings(configurationData.getScope()).isStopOnFirstOutputMonitor()) {
						configurationData.getSession().getContext().addEndingCondition(new EventMatcherCondition(MQQueueMonitorEventImpl.class)); 
					}
					else {
						configurationData.getSession().getContext().addEndingCondition(new NeverEndingCondition());
					}
				}
			}
			
			// A monitor the session already holds is not started again; if the registry has no
			// handler for MQMonitor, the monitor is never started.
			if (monitor != null && !configurationData.getSession().containsMonitor(monitor)) {
				List commTransportHandlers = null;
				IMonitorCommTransportHandler monitorHandler = (IMonitorCommTransportHandler) 
						TransportRegistry.getInstance().getHandler(MQMonitor.class.getName());
				
				if (monitorHandler != null) {
					MonitorConfigurationData monitorData = new MonitorConfigurationData(configurationData.getSession(), 
							configurationData.getScope(), monitor);
					monitorHandler.init(monitorData);
					monitorHandler.start();
				}
			}
			
			
			List connectInfoList = null;
			TestMsgFlow testFlow = configurationData.getFlow();
			MBRuntimeInstance runtime = (MBRuntimeInstance)testFlow.getDeploymentLocation().getRuntime();
			BrokerXMLHelper brokerXMLHelper = MBRuntimeMonitorCreationHelper.getBrokerXMLHelper(runtime.getServerManager().getBrokerArchive(), runtime.getTestModules(), configurationData.getFlow());

			// Without a broker XML helper the queue is neither cleared nor traced.
			if (brokerXMLHelper == null)
				return; // nothing to do
			
			String selectionPrefix = ConfigurablePropertyURI.createConfigurablePropertyURI(WorkbenchUtil.getFile(new Path(testFlow.getName())), null, null);

			// The node URI is the flow file's URI prefix plus the node name, the same form that
			// processBrokerXML matches against.
			String targetNodeURI = selectionPrefix + getInputNode().getNodeName();
			MQConnectInfo connectInfo = new MQConnectInfo(runtime, brokerXMLHelper, configurationData.getFlow(), targetNodeURI);

			DequeueMessageOperation op = DequeueMessageOperation.createOperation(connectInfo.getHostName(), new Integer (connectInfo.getPort()).toString(),
					connectInfo.getQueueManager(), connectInfo.getQueueName(), connectInfo.getServerChannelName());
			op.setCCSid(CoreScopeUtils.getQueueConnectionCCSid(configurationData.getScope()));
			// Removes the messages already on the node's queue, using the CCSID from the test
			// scope.
			op.clearQueue();

			// Order matters: these fill the trace message placeholders as host, port, queue
			// manager, queue and channel.
			String[] strings = new String[] {
					connectInfo.getHostName(), new Integer (connectInfo.getPort()).toString(),
					connectInfo.getQueueManager(), connectInfo.getQueueName(), connectInfo.getServerChannelName()
			};
			Tr.consoleAndTraceInfoTC(NLS.bind(RuntimeMessages.trace_MQInputHandlerInitialize, strings));
		}
	}
	
	/**
	 * No receiving is done by this handler, so it always returns null.
	 */
	public StatusEvents receive() {
		return null;
	}

	public String getMessageDomain(FCMBlock fcmBlock)
	{
		if (isSOAPHTTPBinding())
		{
			return getProperty(fcmBlock, "messageDomainProperty");
		}
		else
		{
			return null;
		}
	}

	/**
	 * Always true here, so each getter below returns its property and the null branches are
	 * reached only if a subclass overrides this.
	 */
	protected boolean isSOAPHTTPBinding()
	{
		return true;
	}

	public String getMessageName(FCMBlock fcmBlock)
	{
		if (isSOAPHTTPBinding())
		{
			return getProperty(fcmBlock, "messageTypeProperty");
		}
		else
		{
			return null;
		}
	}

	public String getWireFormat(FCMBlock fcmBlock)
	{
		if (isSOAPHTTPBinding())
		{
			return getProperty(fcmBlock, "messageFormatProperty");
		}
		else
		{
			return null;
		}
	}

	public String getMessageSetId(FCMBlock fcmBlock)
	{
		if (isSOAPHTTPBinding())
		{
			return getProperty(fcmBlock, "messageSetProperty");
		}
		else
		{
			return null;
		}
	}
	
	public String getWSDLFileName(FCMBlock fcmBlock)
	{
		if (isSOAPHTTPBinding())
		{
			return getProperty(fcmBlock, "wsdlFileName");
		}
		else
		{
			return null;
		}
	}
	
	public String getSelectedBinding(FCMBlock fcmBlock)
	{
		if (isSOAPHTTPBinding())
		{
			return getProperty(fcmBlock, "selectedBinding");
		}
		else
		{
			return null;
		}
	}

	/**
	 * Looks up the attribute by name on the block's EMF class and reads it reflectively; returns
	 * null for a null block or name, and a non-String attribute value would throw
	 * ClassCastException.
	 */
	protected String getProperty(FCMBlock fcmBlock, String propertyName)
	{
		if (fcmBlock != null && propertyName != null) {
			return (String)fcmBlock.eGet(fcmBlock.eClass().getEStructuralFeature(propertyName));
		}

		return null;
	}

	public void processBrokerXML(BrokerXMLHelper brokerXMLHelper,
			TestMsgFlow selectedFlow, MBRuntimeInstance targetRuntime)
	{
		if (brokerXMLHelper != null && selectedFlow != null) {
			
			// Only nodes of type ComIbmSCAInput are considered.
			Set selectedInputNodeURIs = brokerXMLHelper.getFullNodeNamesByNodeType("ComIbmSCAInput");
			
			String nodePrefix = ConfigurablePropertyURI.createConfigurablePropertyURI(WorkbenchUtil.getFile(new Path(selectedFlow.getName())), null, null);

			for (Iterator i = selectedInputNodeURIs.iterator(); i.hasNext();) {
				String nodeURI = (String)i.next();
				String inputNodeName = ConfigurablePropertyURI.getNodeNameFromFullNodeURI(nodeURI);

				String nodeQueueName = brokerXMLHelper.getBrokerXMLConfigurablePropertyValue(nodeURI, "queueName");

				if (nodeQueueName == null)
					nodeQueueName = "";
				
				// The prefix test keeps nodes of other flows in the same broker XML out of this
				// flow.
				if (nodeURI.startsWith(nodePrefix)) {
					// A non-empty queue name makes an MQ node; otherwise an HTTP node is made only
					// if a URL selector is configured, and a node with neither is skipped.
					if (nodeQueueName.length() > 0) {
						MQInputNode mqInputNode = MQFactory.eINSTANCE.createMQInputNode();
						mqInputNode.setNodeName(inputNodeName);
						mqInputNode.setQueue(nodeQueueName);
						selectedFlow.getInputNodes().add(mqInputNode);
					}else {
						String urlSpecifier = brokerXMLHelper.getBrokerXMLConfigurablePropertyValue(nodeURI, HTTP_URL_SPECIFIER_CONFIG_PROP);

						if (urlSpecifier != null) {
							HTTPInputNode httpInputNode = HttpFactory.eINSTANCE.createHTTPInputNode();
							httpInputNode.setNodeName(inputNodeName);
							httpInputNode.setUrlSpecifier(urlSpecifier);
							selectedFlow.getInputNodes().add(httpInputNode);
						}
					}
				}
			}			
		}
	}
	
	public List getMessageHeaders(FCMBlock fcmBlock, List originalMessageHeaders)
	{
		if (fcmBlock != null)
		{
			String queueName = getProperty( fcmBlock, "queueName");
			if (queueName != null)
			{
				// A block with a queue name is MQ-bound, so only the MQ headers of the original
				// list are kept; otherwise an immutable empty list is returned.
				return CoreScopeUtils.getInstancesOfInterface(originalMessageHeaders, MQHeader.class);
			}
		}
		
		return (List)Collections.EMPTY_LIST;
	}

	public boolean isMessagePropertiesSupported(FCMBlock fcmBlock) {
		return false;
	}

	public boolean isMessageHeaderSupported(FCMBlock fcmBlock)
	{
		// Header support uses the same queue name test as getMessageHeaders.
		String queueName = getProperty( fcmBlock, "queueName");
		if (queueName != null) return true;
		return false;
	}
}
