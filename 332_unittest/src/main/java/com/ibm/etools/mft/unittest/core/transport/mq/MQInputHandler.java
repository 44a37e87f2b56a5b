/*
 * Drives an MQ input node during a flow test. init stores the send configuration, and for an
 * interactive invocation whose MQMD header names a reply-to queue it builds a queue monitor, may
 * add a session ending condition and starts the monitor through the registered monitor handler.
 * init then resolves the node's queue connection from broker XML and calls clearQueue on a dequeue
 * operation for it. send starts session monitoring and hands the event to SendMQMessageDelegate.
 * The remaining methods read EMF properties from an FCMBlock and add MQ input node models to a
 * test flow; init must run before send, because send reads the configuration init stores.
 */
package com.ibm.etools.mft.unittest.core.transport.mq;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.mft.bar.cmf.BrokerXMLHelper;
import com.ibm.etools.mft.bar.cmf.ConfigurablePropertyURI;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;
import com.ibm.etools.mft.runtime.plugin.RuntimeMessages;
import com.ibm.etools.mft.runtime.trace.Tr;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.InteractiveInputNodeInvocationEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.TestMsgFlow;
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
import com.ibm.etools.mft.unittest.core.utils.CoreScopeUtils;
import com.ibm.etools.mft.unittest.core.utils.MQConnectInfo;
import com.ibm.etools.mft.unittest.core.utils.MonitorUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

/**
 * This class implements the transport handler for the MQInput node
 * 
 * 
 */
public class MQInputHandler implements ICommTransportHandler,
		IMessageFlowInputNode {

	/**
	 * Set only by init; send and getMQInputNode dereference it, so calling either before init
	 * throws NullPointerException.
	 */
	private SendMessageConfigurationData configurationData;
	private BrokerXMLHelper brokerXMLHelper;

	/**
	 * initDataObject must be a SendMessageConfigurationData, or the cast on the next line throws
	 * ClassCastException.
	 */
	public void init(Object initDataObject) {
		this.configurationData = (SendMessageConfigurationData) initDataObject;

		// If needed, add reply-to queue to session, if MQOutputNode is
		// not in session.
		MQMonitor replyToQueueMonitor = null;
		if (this.configurationData.getEvent() instanceof InteractiveInputNodeInvocationEvent) {
			// Assumes the test message header is an MQMDHeader, and any other header type throws
			// ClassCastException; a null header skips the monitor setup entirely.
			MQMDHeader mqmdHeader = (MQMDHeader) configurationData.getTestMessage()
					.getHeader();
			if (mqmdHeader != null) {
				String replyToQueueManagerName = mqmdHeader.getReplyToQueueManagerName();
				String replyToQueueName = mqmdHeader.getReplyToQueueName();
				// A blank name does not create a monitor: for example "   " trims to length 0, so
				// replyToQueueMonitor stays null and the next two blocks are skipped.
				if (replyToQueueName != null && replyToQueueName.trim().length() > 0) {
					Tr.consoleAndTraceInfoTC(RuntimeMessages.trace_MQInputHandlerCreateMonitorFromReployQ);
					MBRuntimeInstance runtime = (MBRuntimeInstance) this.configurationData.getFlow()
							.getDeploymentLocation().getRuntime();
					replyToQueueMonitor = MonitorUtils.createQueueMonitor(
							runtime.getHostName(), Integer.toString(runtime.getPort()),
							replyToQueueManagerName, replyToQueueName);
				}
			}
		}

		// Both conditions must hold, so when the session already has a monitor for
		// MQOutputHandler, no ending condition is added here.
		if (!configurationData.getSession().containsMonitor(MQOutputHandler.class) && replyToQueueMonitor != null) {

			// If there is a monitor created here:
			// an EventMatcherCondition is added to stop the test
			// on the first output monitor event; otherwise a NeverEndingCondition
			// is added so the test is not stopped but runs until timeout.
			if( CoreScopeUtils.getMQSettings(this.configurationData.getScope()).isStopOnFirstOutputMonitor() ){
				configurationData.getSession().getContext()
				.addEndingCondition( new EventMatcherCondition( MQQueueMonitorEventImpl.class ) );
			} else {
				configurationData.getSession().getContext()
				.addEndingCondition( new NeverEndingCondition() );
			}
		}

		// The monitor is started only if the session does not already contain it; if no handler is
		// registered under MQMonitor's class name, nothing is started and no error is raised.
		if (replyToQueueMonitor != null && !configurationData.getSession().containsMonitor(replyToQueueMonitor) ){
			IMonitorCommTransportHandler replyToQueueMonitorCommHandler = (IMonitorCommTransportHandler) TransportRegistry
					.getInstance().getHandler(MQMonitor.class.getName());
			if (replyToQueueMonitorCommHandler != null) {
				// This local variable shadows the field of the same name, which is why the
				// arguments are read through this.configurationData.
				MonitorConfigurationData configurationData = new MonitorConfigurationData(
						this.configurationData.getSession(), this.configurationData.getScope(),
						replyToQueueMonitor);
				replyToQueueMonitorCommHandler.init(configurationData);
				replyToQueueMonitorCommHandler.start();
			}
		}

		// ----- add, if needed, host info for the mq input
		// ---------------------------------------------------------------
		// have to process the brokerxml property because there is no
		// configurable property defined on the mqeditpart (via
		// extensionmnodelookup tag).
		TestMsgFlow flow = this.configurationData.getFlow();
		// The deployment runtime is cast to MBRuntimeInstance; it supplies the broker archive and
		// test modules for the helper lookup below.
		MBRuntimeInstance runtime = (MBRuntimeInstance) flow
				.getDeploymentLocation().getRuntime();
		BrokerXMLHelper brokerXMLHelper = MBRuntimeMonitorCreationHelper
				.getBrokerXMLHelper(runtime.getServerManager()
						.getBrokerArchive(), runtime.getTestModules(),
						this.configurationData.getFlow());
		// Without a helper this method returns before the connection lookup, so the queue is not
		// cleared and the initialize trace is not written.
		if (brokerXMLHelper == null) {
			return;
		}
		// The prefix is built from the flow's workbench file; appending the node name gives the
		// key MQConnectInfo uses to read that node's configured properties.
		String nodePrefix = ConfigurablePropertyURI
				.createConfigurablePropertyURI(WorkbenchUtil.getFile(new Path(
						flow.getName())), null, null);

		// getMQInputNode returns null when the event has no node name, and getNodeName is then
		// called on null.
		MQConnectInfo url = new MQConnectInfo(runtime, brokerXMLHelper,
				this.configurationData.getFlow(), nodePrefix
						+ getMQInputNode().getNodeName());

		// Host, port, queue manager, queue and server channel all come from MQConnectInfo; the
		// port int is converted to a string for createOperation.
		DequeueMessageOperation dequeueMessageOperation = DequeueMessageOperation
				.createOperation(url.getHostName(), new Integer(url.getPort())
						.toString(), url.getQueueManager(),
						url.getQueueName(), url.getServerChannelName());
		// set the ccsid from settings in the preferences
		dequeueMessageOperation.setCCSid(CoreScopeUtils.getQueueConnectionCCSid(this.configurationData.getScope()));
		// This runs during init, so the input queue is emptied before send puts the test message.
		dequeueMessageOperation.clearQueue();

		Tr.consoleAndTraceInfoTC(NLS.bind(
				RuntimeMessages.trace_MQInputHandlerInitialize,
				new String[] { url.getHostName(),
						new Integer(url.getPort()).toString(),
						url.getQueueManager(), url.getQueueName(),
						url.getServerChannelName() }));
	}


	/**
	 * Monitoring is started first, so monitors are active before SendMQMessageDelegate sends the
	 * event to the flow.
	 */
	public StatusEvents send(Object objectToSend) {
		this.configurationData.getSession().startMonitoring();
		StatusEvents statusEvents = null;
		Tr.consoleAndTraceInfoTC(RuntimeMessages.trace_MQInputHandlerSendMessage);

		SendMQMessageDelegate delegate = new SendMQMessageDelegate(this.configurationData.getEvent(),
				configurationData.getSession(), this.configurationData.getScope(), this.configurationData
						.getFlow());
		statusEvents = delegate.sendMessage();
		return statusEvents;
	}

	/**
	 * Always returns null; this handler only sends.
	 */
	public StatusEvents receive() {
		return null;
	}


	/**
	 * These four accessors differ only in the EMF feature name they pass to getProperty.
	 */
	public String getMessageDomain(FCMBlock fcmBlock) {
		return getProperty(fcmBlock, "messageDomainProperty");//$NON-NLS-1$
	}

	public String getMessageName(FCMBlock fcmBlock) {
		return getProperty(fcmBlock, "messageTypeProperty");//$NON-NLS-1$
	}

	public String getWireFormat(FCMBlock fcmBlock) {
		return getProperty(fcmBlock, "messageFormatProperty");//$NON-NLS-1$
	}

	public String getMessageSetId(FCMBlock fcmBlock) {
		return getProperty(fcmBlock, "messageSetProperty");//$NON-NLS-1$
	}

	/**
	 * Helper method to pull out property from fcmBlock. Property must be a
	 * eString.
	 * 
	 * @param fcmBlock
	 * @param propertyId
	 * @return
	 */
	protected String getProperty(FCMBlock fcmBlock, String propertyId) {
		// Returns null when the block or the id is null; otherwise it looks up the feature by name
		// on the block's EClass and casts the value, so a non-String value throws
		// ClassCastException.
		if (fcmBlock != null) {
			if (propertyId != null) {
				EClass eclass = fcmBlock.eClass();
				EStructuralFeature eStructuralFeature = eclass
						.getEStructuralFeature(propertyId);

				Object string = fcmBlock.eGet(eStructuralFeature);
				return (String) string;
			} else {
				return null;
			}
		} else {
			return null;
		}

	}

	/**
	 * Returns without change if the helper or the flow is null; each MQ input node of this flow
	 * that has a queueName property becomes a new MQInputNode appended to the flow's input nodes.
	 */
	public void processBrokerXML(BrokerXMLHelper brokerXMLHelper,
			final TestMsgFlow testMsgFlow, MBRuntimeInstance runtime) {
		if (brokerXMLHelper == null || testMsgFlow == null) {
			return;
		}
		// only input nodes of this message flow are added
		String nodePrefix = ConfigurablePropertyURI
		.createConfigurablePropertyURI(WorkbenchUtil
				.getFile(new Path(testMsgFlow.getName())),
				null, null);
		// This set can hold MQ input nodes of every flow in the broker XML, which is why the
		// prefix check below filters them.
		Set mqInputNodes = brokerXMLHelper.getFullNodeNamesByNodeType("ComIbmMQInput"); //$NON-NLS-1$
		Iterator fileInputNodesIterator = mqInputNodes.iterator();
		while (fileInputNodesIterator.hasNext()) {
			String nodeUri = (String) fileInputNodesIterator.next();
			String nodeName = ConfigurablePropertyURI
					.getNodeNameFromFullNodeURI(nodeUri);
			// A URI that does not begin with this flow's prefix belongs to another file and is
			// skipped.
			if (!nodeUri.startsWith(nodePrefix)) {
				continue;
			}

			String inputNodeName = brokerXMLHelper
					.getBrokerXMLConfigurablePropertyValue(nodeUri, "queueName"); //$NON-NLS-1$
			// Nodes with no queueName property are left out; no duplicate check is made, so
			// calling this method twice appends the nodes again.
			if (inputNodeName != null) {
				MQInputNode mqInputNode = MQFactory.eINSTANCE
						.createMQInputNode();
				mqInputNode.setNodeName(nodeName);
				mqInputNode.setQueue(inputNodeName);
				testMsgFlow.getInputNodes().add(mqInputNode);
			}
		}
	}

	/**
	 * Method returns a list of MQHeaderObject's from a list of MessageElement's
	 * 
	 * @param fcmBlock
	 * @param messageElements
	 *            is a list of MessageElement's
	 * @return a list of MQHeaderObject's
	 */
	public List getMessageHeaders(FCMBlock fcmBlock, List messageElements) {
		// Keeps only the elements implementing MQHeader; fcmBlock is not consulted.
		return CoreScopeUtils.getInstancesOfInterface(messageElements,
				MQHeader.class);

	}

	/**
	 * the MQ input does not support message properties
	 * 
	 * @return false
	 */
	public boolean isMessagePropertiesSupported(FCMBlock fcmBlock) {
		return false;
	}

	/**
	 * MQInputNode does support message headers. Returns true because of this.
	 * 
	 */
	public boolean isMessageHeaderSupported(FCMBlock fcmBlock) {
		return true;
	}

	/**
	 * Looks up the flow's MQ input node by the event's node name, or returns null when the event
	 * carries no name.
	 */
	private MQInputNode getMQInputNode() {

		String inputNodeName = this.configurationData.getEvent().getNodeName();
		if (inputNodeName != null) {
			return this.configurationData.getFlow().getMqInputNode(
					inputNodeName);
		} else {
			return null;
		}
	}
}
