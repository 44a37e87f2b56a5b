/*
 * Sends a test message to an HTTP input node of the message flow under test and reports each
 * outcome as StatusEvents. sendPlainText finds the node by the event's node name and posts the
 * text through HttpClient to the test server's host and HTTP listener port. It records an
 * information event before the send and a reply event after it, plus an end event when the session
 * context stops on the first output monitor. Failures become HTTP monitor exception events.
 * sendValueElements first turns a structured parameter list into XML and then hands it to
 * sendPlainText, so both paths share the same reporting.
 */
package com.ibm.etools.mft.unittest.core.http;

import com.ibm.etools.mft.bar.util.StatusUtil;
import com.ibm.etools.mft.runtime.server.MBTestServer;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.FlowTestScope;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.HTTPInputNode;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.InputNodeInvocationEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.TestMsgFlow;
import com.ibm.etools.mft.unittest.core.CorePlugin;
import com.ibm.etools.mft.unittest.core.commchannel.mb.AbstractSendMessageDelegate;
import com.ibm.etools.mft.unittest.core.commchannel.mb.EventManager;
import com.ibm.etools.mft.unittest.core.commchannel.mb.MBMonitorSession;
import com.ibm.etools.mft.unittest.core.commchannel.mb.StatusEvents;
import com.ibm.etools.mft.unittest.core.utils.ModelUtils;
import com.ibm.etools.mft.unittest.generator.utils.XMLValueStructureSerializerHelper;
import com.ibm.wbit.comptest.common.models.event.MonitorExceptionEvent;
import com.ibm.wbit.comptest.common.models.parm.ParameterList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * A delegate for sending a test message to an HTTP input node
 */
public class SendHTTPMessageDelegate extends AbstractSendMessageDelegate {

	public SendHTTPMessageDelegate(InputNodeInvocationEvent event,
			MBMonitorSession session, FlowTestScope testRun, TestMsgFlow testMsgFlow) {
		super(event, session, testRun, testMsgFlow);
	}

	@Override
	protected StatusEvents sendPlainText(String content) {
		
		// A null body is sent as an empty message rather than failing.
		String soapMessage = content != null ? content : ""; //$NON-NLS-1$
		StatusEvents statusEvents = null;
		String endpoint = ""; //$NON-NLS-1$
		
		String flowName = getEvent().getMsgFlow();
		HTTPInputNode node = getHttpInputNode();
		// The endpoint starts as the node's URL specifier, so exception events carry something
		// useful even if no client is built.
		endpoint = node != null ? node.getUrlSpecifier() : endpoint;
		
		// Without a node, URL specifier or flow name nothing is sent; statusEvents stays null and
		// the internal-error branch below reports it.
		if(node == null || node.getUrlSpecifier() == null || flowName == null){
			//do nothing.  The error is reported below
			
		}else{
			//get the test server and create the client
			MBTestServer mbTestServer = getMBTestServer(flowName);
			HttpClient client = new HttpClient(mbTestServer.getHost(), mbTestServer.getHTTPListenerPort(), node.getUrlSpecifier(), soapMessage);				
			
			try {
				//send the message
				endpoint = client.getEndpoint();

				String label = CorePlugin.getResource("%SendHTTPMessageDelegate.sendingMessage", new Object[]{node.getNodeName()}); //$NON-NLS-1$

				// The OK status and information event are created before sending, so a failed send
				// still leaves a record of the attempt.
				statusEvents = StatusEvents.createOkStatus(getSession().createHTTPInformationEvent(endpoint, label, getRequest()), label);
				
				String result = client.makeSOAPRequest();
				
				// process result event
				label = CorePlugin.getResource("%SendHTTPMessageDelegate.replyMessage", new Object[]{node.getNodeName()}); //$NON-NLS-1$				
				statusEvents.addEvent(getSession().createHTTPReplyEvent(endpoint, label, result), StatusUtil.createOkStatus(label));

				// An end event is appended after the reply so the session can finish as soon as
				// this first output arrives.
				if(getSession().getContext().isStopOnFirstOutputMonitor()){
					IStatus diagnosticStatus = StatusUtil.createOkStatus(null);
					statusEvents.addEvent(
							EventManager.createEndEvent(getSession().getContext()), 
							diagnosticStatus
						);
				}
			}catch(CoreException ce){
				
				String name = ""; //$NON-NLS-1$
				
				if(node != null) name = node.getNodeName();
				
				//add a monitor exception event to the status Events object
				String label = CorePlugin.getResource("%HTTPMonitorExceptionEvent.detailedName", new Object[]{name}); //$NON-NLS-1$
				MonitorExceptionEvent monitorEvent = getSession().createHTTPMonitorExceptionEvent(endpoint, label, ce.getStatus().getMessage(), ce);
	
				// statusEvents is still null only if the CoreException came before the OK status
				// was built. Otherwise the exception event is appended after the information event
				// instead of replacing it.
				if(statusEvents == null){
					statusEvents = StatusEvents.createErrorStatus(monitorEvent, ce.getStatus().getMessage(), ce);
				}else{
					statusEvents.addEvent(monitorEvent, StatusUtil.createErrorStatus(ce.getStatus().getMessage(), ce));
				}
			}
		}
		
		// After the try and catch, null can only mean the guard above skipped the send.
		if(statusEvents == null){
			//nothing was sent, so report an internal error
			String name = ""; //$NON-NLS-1$
			if(node != null) name = node.getNodeName();
			String label = CorePlugin.getResource("%HTTPMonitorExceptionEvent.detailedName", new Object[]{name}); //$NON-NLS-1$
			String message = CorePlugin.getResource("%SendHTTPMessageDelegate.unknownInternalError", new Object[]{name}); //$NON-NLS-1$
			statusEvents = StatusEvents.createErrorStatus(getSession().createHTTPMonitorExceptionEvent(endpoint, label, message, null), message, null);
		}
		
		return statusEvents;
	}

	@Override
	protected StatusEvents sendValueElements(ParameterList values) {
		StatusEvents statusEvents = null;
		
		MonitorExceptionEvent mee = null;
		String endpoint = null;
		
		HTTPInputNode node = getHttpInputNode();
		endpoint = node != null ? node.getUrlSpecifier() : ""; //$NON-NLS-1$
		
		// The values must resolve to at least one root global element in the message-set cache.
		// Otherwise no XML can be made, and an error naming the root parameters is returned
		// without sending.
		if(!ModelUtils.getRootGlobalElementsFromMessageSetCache(getResourceSet(), ModelUtils.getTestMsgFlowFile(getTestMsgFlow()), values).isEmpty()){
			try{
				IFile msgFlow = ModelUtils.getTestMsgFlowFile(getTestMsgFlow());
				String content = XMLValueStructureSerializerHelper.xmlValueElementToString(getResourceSet(), msgFlow, values);
				// The result of sendPlainText is returned as it is, including any send errors it
				// recorded.
				statusEvents = sendPlainText(content);
			} catch (Exception e) {
	            // Reached by serialisation failures or unchecked errors from the send. The
	            // exception's message is preferred, and the conversion-error text is only a
	            // fallback.
	            String msg = e.getMessage();
	            if (msg == null) {
	            	msg = CorePlugin.getResource("%SendHTTPMessageDelegate.errorConvertingStructureToXML", new Object[]{ModelUtils.getRootParameterNames(values)}); //$NON-NLS-1$
	            }
				String name = ""; //$NON-NLS-1$
				if(node != null) name = node.getNodeName();
				String label = CorePlugin.getResource("%HTTPMonitorExceptionEvent.detailedName", new Object[]{name}); //$NON-NLS-1$
	            mee = getSession().createHTTPMonitorExceptionEvent(endpoint, label, msg, e);
	            statusEvents = StatusEvents.createErrorStatus(mee, msg, null);
	        }
		}else{
			String name = ""; //$NON-NLS-1$
			if(node != null) name = node.getNodeName();
			String elementLabel = CorePlugin.getResource("%HTTPMonitorExceptionEvent.detailedName", new Object[]{name}); //$NON-NLS-1$
        	String message = CorePlugin.getResource("%SendHTTPMessageDelegate.errorConvertingStructureToXML", new Object[]{ModelUtils.getRootParameterNames(values)}); //$NON-NLS-1$
            mee = getSession().createHTTPMonitorExceptionEvent(endpoint, elementLabel, message, null);
            statusEvents = StatusEvents.createErrorStatus(mee, message, null);
		}
		
		return statusEvents;
	}
	
	/**
	 * Returns null when the event has no node name. Otherwise it returns whatever the test flow
	 * gives for that name, which callers still check for null.
	 */
	private HTTPInputNode getHttpInputNode() {
		String nodeLabel = getEvent().getNodeName();
		HTTPInputNode node = null;
		if(nodeLabel != null){
			node = getTestMsgFlow().getHttpInputNode(nodeLabel);
		}
		return node;
	}
	
}
