/*
 * Delivers a test message to the queue read by an MQ input node and reports the outcome as
 * StatusEvents recorded through the monitor session. Value-element messages are first serialized
 * to an XML string and then handed to sendPlainText, so both paths end in the same enqueue step.
 * Connection details come from getEnqueueModel. It looks up the input node named in the invocation
 * event, takes host, port and queue manager from the test server running the event's flow, and
 * caches the model in fEnqueueMessageModel. Failures caught by these methods become error statuses
 * rather than being thrown.
 */
package com.ibm.etools.mft.unittest.core.mq;

import com.ibm.etools.mft.runtime.server.MBTestServer;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.FlowTestScope;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.InputNodeInvocationEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.MQInputNode;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.TestMsgFlow;
import com.ibm.etools.mft.unittest.core.CorePlugin;
import com.ibm.etools.mft.unittest.core.commchannel.mb.AbstractSendMessageDelegate;
import com.ibm.etools.mft.unittest.core.commchannel.mb.MBMonitorSession;
import com.ibm.etools.mft.unittest.core.commchannel.mb.StatusEvents;
import com.ibm.etools.mft.unittest.core.utils.ModelUtils;
import com.ibm.etools.mft.unittest.generator.utils.XMLValueStructureSerializerHelper;
import com.ibm.wbit.comptest.common.PropertyConstants;
import com.ibm.wbit.comptest.common.models.parm.ParameterList;

import org.eclipse.core.resources.IFile;

/**
 * A class to send a message to MQ based on MQInputNode invocations.
 */
public class SendMQMessageDelegate extends AbstractSendMessageDelegate implements PropertyConstants {

	/**
	 * Built lazily by getEnqueueModel and cached only once a model is created. While the node or
	 * server cannot be resolved it stays null, so the lookup is retried on each later call.
	 */
	private EnqueueMessageModel fEnqueueMessageModel;

	public SendMQMessageDelegate(InputNodeInvocationEvent inputInvocationEvent, MBMonitorSession session,
			FlowTestScope flowTestScope, TestMsgFlow msgFlow) {
		super(inputInvocationEvent, session, flowTestScope, msgFlow);
	}

	/**
	 * The message is a plain text and can be sent right away without any modifications.
	 */
	protected StatusEvents sendPlainText(String message) {
		
		StatusEvents statusEvents = null;
		
		// Null when the node, its queue, the flow name or the test server cannot be resolved; that
		// case goes to the else branch below.
		EnqueueMessageModel enqueueModel = getEnqueueModel();
		
		if(enqueueModel != null && message!=null){
			// A missing queue name is replaced by an empty string, so the resource messages and
			// events below never receive null for it.
			final String queue = enqueueModel.getQueue() != null ? enqueueModel.getQueue() : "";
			EnqueueMessageModelOperation messageOperation = new EnqueueMessageModelOperation(enqueueModel);
			// getBytes converts the text with the platform default character set before it is
			// enqueued.
			try {
				// enqueue the message
				messageOperation.execute(message.getBytes());
	
				//log event and create status event
				String eventName = CorePlugin.getResource("%SendMQMessageDelegate.sendingMessage", new Object[] {
						queue });
				// The OK status carries an information event with the full connection details and
				// the request, so the test client can show where the message went.
				statusEvents = StatusEvents.createOkStatus(getSession().createMQInformationEvent(eventName,
						enqueueModel.getHost(), enqueueModel.getPort(), enqueueModel.getQueueManager(), queue,
						getRequest()), eventName);
				
			} catch (MQWrapperException e) {
				//log exception event and build status
				String eventName = CorePlugin.getResource("%MQQueueMonitorExceptionEvent.detailedName", new Object[] {
						queue });
				// For wrapper failures the exception's own message becomes the status text, while
				// the generic catch below uses the localized event name instead.
				statusEvents = StatusEvents.createErrorStatus(getSession().createMQQueueMonitorExceptionEvent(eventName,
						e.getMessage(), e, enqueueModel.getHost(), enqueueModel.getPort(), enqueueModel.getQueueManager(),
						queue), e.getMessage(), e);
				
			}catch (Exception e) {
				//log exception event and build status
				String eventName = CorePlugin.getResource("%MQQueueMonitorExceptionEvent.detailedName", new Object[] {
						queue });
				statusEvents = StatusEvents.createErrorStatus(getSession().createMQQueueMonitorExceptionEvent(eventName,
						e.getMessage(), e, enqueueModel.getHost(), enqueueModel.getPort(), enqueueModel.getQueueManager(),
						queue), eventName, e);
			}
		}
		else{
			//there is no enqueue model, or the message is null, so no actual sending, just log event and return status 
			String name = CorePlugin.getResource("%MQQueueMonitorExceptionEvent.name");
			// No connection details are known on this path, so the host, port, queue manager and
			// queue fields of the event are all null.
			String unknownError = CorePlugin.getResource("%MQQueueMonitorExceptionEvent.unknownInternalError");
			statusEvents = StatusEvents.createErrorStatus(getSession().createMQQueueMonitorExceptionEvent(name,
					unknownError, null, null, null, null, null), name, null);
		}
		
		return statusEvents;
	}

	/**
	 * The messages is defined as a Value Elements structure. A regular XML document needs to be created for the
	 * message.
	 */
	protected StatusEvents sendValueElements(ParameterList messageParameters) {
		
		StatusEvents statusEvents = null;
		
		// Serialization is attempted only when a root schema resolves for the message parameters;
		// otherwise an error naming the root parameters is reported.
		if (ModelUtils.getRootSchema(getResourceSet(), getTestMsgFlow(), messageParameters) != null) {
			try {
				IFile msgFlowFile = ModelUtils.getTestMsgFlowFile(getTestMsgFlow());
				// Serializes getRequest() rather than messageParameters, resolving against the
				// resource set and the test flow's file.
				String document = XMLValueStructureSerializerHelper.xmlValueElementToString(getResourceSet(), msgFlowFile, getRequest());
				// Reuses the plain-text path, so the XML string is enqueued and reported exactly
				// like a plain message.
				statusEvents = sendPlainText(document);
			} catch (Exception e) {
				//log exception event and build status
				String name = CorePlugin.getResource("%MQQueueMonitorExceptionEvent.name");
				String message = e.getMessage();
				// An exception without a message is reported as a missing global element for the
				// root parameters.
				if(message == null){
					message = CorePlugin.getResource("%MQQueueMonitorExceptionEvent.unableToFindGlobalElement", 
						new Object[] { ModelUtils.getRootParameterNames(messageParameters) });
				}
				statusEvents = StatusEvents.createErrorStatus(getSession().createMQQueueMonitorExceptionEvent(name,
						message, e, null, null, null, null), message, null);
			}
		} else {
			//generate exception event
			String name = CorePlugin.getResource("%MQQueueMonitorExceptionEvent.name");
			String unableToFetch = CorePlugin.getResource("%MQQueueMonitorExceptionEvent.unableToFindGlobalElement", 
					new Object[] { ModelUtils.getRootParameterNames(messageParameters) });
			statusEvents = StatusEvents.createErrorStatus(getSession().createMQQueueMonitorExceptionEvent(name,
					unableToFetch, null, null, null, null, null), unableToFetch, null);
		}
		// Fallback so the method never returns null, even if sendPlainText or a status factory
		// yields no status.
		if (statusEvents == null) {
			final String name = CorePlugin.getResource("%MQQueueMonitorExceptionEvent.name");
			final String unknownError = CorePlugin.getResource("%MQQueueMonitorExceptionEvent.unknownInternalError");
			statusEvents = StatusEvents.createErrorStatus(getSession().createMQQueueMonitorExceptionEvent(name,
					unknownError, null, null, null, null, null), unknownError, null);
		}
		
		return statusEvents;
		
	}

	/**
	 * Resolves the node by the name carried in the invocation event; with no name in the event it
	 * returns null without asking the flow.
	 */
	private MQInputNode getMQInputNode() {

		String inputNodeName = getEvent().getNodeName();
		MQInputNode inputNode = null;
		if (inputNodeName != null) {
			inputNode = getTestMsgFlow().getMqInputNode(inputNodeName);
		}

		return inputNode;
	}

	/**
	 * The node, its queue, the flow name and the test server must all resolve before a model is
	 * built; if any is missing, null is returned and nothing is cached.
	 */
	protected EnqueueMessageModel getEnqueueModel() {

		if (fEnqueueMessageModel == null) {
			MQInputNode mqInputNode = getMQInputNode();
			String msgFlowName = getEvent().getMsgFlow();

			if (mqInputNode != null && mqInputNode.getQueue() != null && msgFlowName != null) {
				// The server is found by the flow name in the event, not by the node itself.
				MBTestServer testServer = getMBTestServer(msgFlowName);
				if (testServer != null) {
					// get host, port and Queue Manager from enclosing test server which deploys this input node
					fEnqueueMessageModel = new EnqueueMessageModel(testServer.getQueueManager(), mqInputNode
							.getQueue(), testServer.getHost(), testServer.getPort(), getTestScope());
				}
			}
		}
		return fEnqueueMessageModel;
	}
}
