/*
 * Sends a unit-test message over HTTP to a message flow's HTTP input node and turns the outcome
 * into StatusEvents. The node is found by the node name on the invocation event within the test
 * flow. Its URL specifier is matched against the broker's port configuration to find the HTTP
 * port, and an HttpClient then posts the bytes to the test server's host. The request and the
 * reply are recorded as session events. Each failure becomes an error result whose monitor
 * exception event is named after the node: HTTPS, no matching port, a port-configuration
 * exception, a CoreException, or a missing node, URL or flow. The remaining overrides build the
 * error results the base class asks for when schema lookup or conversion fails.
 */
package com.ibm.etools.mft.unittest.core.transport.http;

import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.etools.mft.bar.util.StatusUtil;
import com.ibm.etools.mft.runtime.MBTestServerManager;
import com.ibm.etools.mft.runtime.trace.Tr;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.FlowTestScope;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.InformationEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.InputNodeInvocationEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.TestMsgFlow;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.http.HTTPInputNode;
import com.ibm.etools.mft.unittest.core.CoreMessages;
import com.ibm.etools.mft.unittest.core.commchannel.mb.AbstractSendMessageDelegate;
import com.ibm.etools.mft.unittest.core.commchannel.mb.MBMonitorSession;
import com.ibm.etools.mft.unittest.core.commchannel.mb.StatusEvents;
import com.ibm.etools.mft.unittest.core.utils.ModelUtils;
import com.ibm.wbit.comptest.common.models.event.MonitorExceptionEvent;
import com.ibm.wbit.comptest.common.models.parm.ParameterList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

/**
 * This class sends a message of type HTTPRequest.
 */
public class SendHTTPMessageDelegate extends AbstractSendMessageDelegate {
	
	/**
	 * Constructor.
	 * 
	 * @param event
	 * @param session
	 * @param scope
	 * @param flow
	 */
	public SendHTTPMessageDelegate(InputNodeInvocationEvent event, MBMonitorSession session, FlowTestScope scope, TestMsgFlow flow) {
		super(event, session, scope, flow);
	}

	/*
	 * @see com.ibm.etools.mft.unittest.core.commchannel.mb.AbstractSendMessageDelegate#getEndPoint()
	 */
	protected String getEndPoint() {
		HTTPInputNode httpInputNode = getHttpInputNode();
		// Returns an empty string, not null, when the event names no node or no HTTP input node
		// matches the name.
		return httpInputNode != null ? httpInputNode.getUrlSpecifier() : "";  //$NON-NLS-1$
	}

	/**
	 * Gets the port number for the given URLSpecifier string.
	 * 
	 * @param urlSpecifier
	 * @return Returns the port number as a String. If the specifier cannot be determined, a null is
	 *   returned.
	 * @throws ConfigManagerProxyLoggedException
	 * @throws ConfigManagerProxyPropertyNotInitializedException
	 */
	protected String getPort(String urlSpecifier) throws ConfigManagerProxyLoggedException, ConfigManagerProxyPropertyNotInitializedException {
		// Each line of the port configuration CSV is split on commas. Field 1 is compared with
		// HTTP ignoring case, field 3 must equal the URL specifier exactly, and field 2 is
		// returned. Example: a line with fields x, http, 7080 and /svc, looked up with "/svc",
		// returns "7080". The first matching line wins.
		String[] portConfigs = getMBTestServer(getEvent().getMsgFlow()).getModel().getBroker().getProxy().getPortConfigAsCSV().split("\n"); //$NON-NLS-1$
		
		for (String config : portConfigs) {
			String[] fields = config.split(","); //$NON-NLS-1$
			if (fields[1].equalsIgnoreCase("HTTP") && fields[3].equals(urlSpecifier)) { //$NON-NLS-1$
				return fields[2];
			}
		}

		// No HTTP entry matched the specifier. sendBytes turns this null into the cannot-find-port
		// error result.
		return null;
	}

	/*
	 * @see com.ibm.etools.mft.unittest.core.commchannel.mb.AbstractSendMessageDelegate#sendBytes(byte[])
	 */
	@Override
	protected StatusEvents sendBytes(byte[] xml) {
		// Stays null until the request event has been created. The CoreException handler relies on
		// this to choose between starting a new error result and appending to the one that already
		// holds the sent request.
		StatusEvents moduleLaunchResult = null;

		String msgFlow = getEvent().getMsgFlow();
		HTTPInputNode httpInputNode = getHttpInputNode();
		String endpoint = httpInputNode != null ? httpInputNode.getUrlSpecifier() : ""; //$NON-NLS-1$

		// HTTPS nodes are rejected before any port lookup or connection is attempted.
		if (httpInputNode != null && httpInputNode.isUseHTTPS()) {
			Object[] args = new Object[] {""}; //$NON-NLS-1$
			if (httpInputNode != null) {
				args = new Object[] { httpInputNode.getNodeName() };
			}

			String resultName = NLS.bind(CoreMessages.HTTPMonitorExceptionEvent_detailedName, args);

			String errorMessage = CoreMessages.errorHTTPSNotSupported; 
			return StatusEvents.createErrorStatus(getSession().createHTTPMonitorExceptionEvent(getEndPoint(), resultName, errorMessage, null), errorMessage, null);
		}

		// If the node, its URL specifier or the flow name is missing, this block is skipped and
		// the unknown-internal-error result at the end is returned.
		if (httpInputNode != null && httpInputNode.getUrlSpecifier() != null && msgFlow != null) {
			Tr.deploy(this.getClass(), "sendPlainText", "Sending message to endpoint: " + endpoint); //$NON-NLS-1$ //$NON-NLS-2$
			MBTestServerManager mbTestServer = getMBTestServer(msgFlow);
	
			try {
				String port = getPort(httpInputNode.getUrlSpecifier());
				if (port != null) {
					// Port found, continue with sending the message.
					HttpClient httpClient = getHttpClient(mbTestServer.getHostName(), port, httpInputNode.getUrlSpecifier(), xml);
					// From here on, events report the client's endpoint instead of the bare URL
					// specifier.
					endpoint = httpClient.getEndpoint();
					
					String requestReplyName = NLS.bind(CoreMessages.SendHTTPMessageDelegate_sendingMessage, new Object[] {httpInputNode.getNodeName()});
					InformationEvent requestSentEvent = getSession().createHTTPInformationEvent(endpoint, requestReplyName, getRequest());
					// The handled OK result wraps the request event. The reply event is appended
					// to this same result once the call returns.
					moduleLaunchResult = StatusEvents.createHandledOkStatus(requestSentEvent, requestReplyName);

					// The request event must be added explicitly here.
					getSession().getMBCommChannel().getEventManager().addEvent(requestSentEvent);
						
					// The call blocks until a reply arrives. A CoreException thrown here reaches
					// the handler after the result has been set, so the error is added next to the
					// request event instead of replacing it.
					String reply = httpClient.makeSOAPRequest(); 
					requestReplyName = NLS.bind(CoreMessages.SendHTTPMessageDelegate_replyMessage, new Object[] {httpInputNode.getNodeName()}); 
					
					// The reply event is added with an OK status under the reply name for this
					// node.
					moduleLaunchResult.addEvent(getSession().createHTTPReplyEvent(endpoint, requestReplyName, reply), StatusUtil.createOkStatus(requestReplyName));
	
				} else {
					Object[] args = new Object[] {""}; //$NON-NLS-1$
					if (httpInputNode != null) {
						args = new Object[] {httpInputNode.getNodeName()};
					}

					String resultName = NLS.bind(CoreMessages.HTTPMonitorExceptionEvent_detailedName, args);

					String errorMessage = CoreMessages.errorCannotFindPort; 
					return StatusEvents.createErrorStatus(getSession().createHTTPMonitorExceptionEvent(getEndPoint(), resultName, errorMessage, null), errorMessage, null);				
				}
			} catch (CoreException e) {
				Object[] args = new Object[] {""}; //$NON-NLS-1$
				if (httpInputNode != null) {
					args = new Object[] {httpInputNode.getNodeName()};
				}

				String resultName = NLS.bind(CoreMessages.HTTPMonitorExceptionEvent_detailedName, args);
				MonitorExceptionEvent event = getSession().createHTTPMonitorExceptionEvent(endpoint, resultName, e.getStatus().getMessage(), e);
				IStatus status;
				// A null result means the failure came before the request event existed, so a
				// fresh error result is built. Otherwise the error event is appended to the
				// existing result.
				if (moduleLaunchResult == null) {
					moduleLaunchResult = StatusEvents.createErrorStatus(event, e.getStatus().getMessage(), e);
					Tr.deployError(this.getClass(), "sendPlainText", e.getStatus().getMessage(), e); //$NON-NLS-1$
				} else {
					status = StatusUtil.createErrorStatus(e.getStatus().getMessage(), e);
					moduleLaunchResult.addEvent(event, status);
					Tr.deployError(this.getClass(), "sendPlainText", status.getMessage(), e); //$NON-NLS-1$
				}

			} catch (ConfigManagerProxyLoggedException e) {
				// Port-configuration exceptions can only come from getPort. They are returned at
				// once, using the exception's localized message.
				Object[] args = new Object[] {""}; //$NON-NLS-1$

				if (httpInputNode != null) {
					args = new Object[] { httpInputNode.getNodeName() };
				}

				String resultName = NLS.bind(CoreMessages.HTTPMonitorExceptionEvent_detailedName, args);
				String msg = e.getLocalizedMessage();

				return StatusEvents.createErrorStatus(getSession().createHTTPMonitorExceptionEvent(getEndPoint(), resultName, msg, null), msg, null);
			} catch (ConfigManagerProxyPropertyNotInitializedException e) {
				Object[] args = new Object[] {""}; //$NON-NLS-1$

				if (httpInputNode != null) {
					args = new Object[] { httpInputNode.getNodeName() };
				}

				String resultName = NLS.bind(CoreMessages.HTTPMonitorExceptionEvent_detailedName,args);
				String msg = e.getLocalizedMessage();

				return StatusEvents.createErrorStatus(getSession().createHTTPMonitorExceptionEvent(getEndPoint(), resultName, msg, null), msg, null);
			}
		}

		// Reached only when the guard above failed. Every path through the try block either sets
		// the result or returns.
		if (moduleLaunchResult == null) {
			Object[] args = new Object[] {""}; //$NON-NLS-1$
			if (httpInputNode != null) {
				args = new Object[] {httpInputNode.getNodeName()};
			}

			String resultName = NLS.bind(CoreMessages.HTTPMonitorExceptionEvent_detailedName, args);
			String errorMessage = NLS.bind(CoreMessages.SendHTTPMessageDelegate_unknownInternalError, args);

			moduleLaunchResult = StatusEvents.createErrorStatus(getSession().createHTTPMonitorExceptionEvent(endpoint, resultName, errorMessage, null), errorMessage, null);
			Tr.deployError(this.getClass(), "sendPlainText", errorMessage); //$NON-NLS-1$
		}

		return moduleLaunchResult;
	}

	/**
	 * Returns an HTTPClient.
	 * @param hostname
	 * @param port
	 * @param urlSpecifier
	 * @param xml
	 * @return HTTP client
	 */
	protected HttpClient getHttpClient(String hostname, String port, String urlSpecifier, byte[] xml) {
		// Kept as a separate method so a subclass can return a different client for the same
		// arguments.
		return new HttpClient(hostname, port, urlSpecifier, xml);
	}

	/*
	 * @see com.ibm.etools.mft.unittest.core.commchannel.mb.AbstractSendMessageDelegate#isRootElementExist(com.ibm.wbit.comptest.common.models.parm.ParameterList)
	 */
	@Override
	protected boolean isRootElementExist(com.ibm.wbit.comptest.common.models.parm.ParameterList request) {
		// True when the request's parameters resolve to at least one global root element, searched
		// from the test flow's file in the current resource set.
		return !ModelUtils.getRootGlobalElements(getResourceSet(), ModelUtils.getTestMsgFlowFile(getTestMsgFlow()), request).isEmpty();
	}

	/*
	 * @see com.ibm.etools.mft.unittest.core.commchannel.mb.AbstractSendMessageDelegate#createSchemaNotFoundException(com.ibm.wbit.comptest.common.models.parm.ParameterList)
	 */
	@Override
	protected StatusEvents createSchemaNotFoundException(ParameterList request) {
		HTTPInputNode httpInputNode = getHttpInputNode();
		Object[] args = new Object[] {""}; //$NON-NLS-1$

		if (httpInputNode != null) {
			args = new Object[] { httpInputNode.getNodeName() };
		}

		// The result name carries the node name, while the message lists the request's root
		// parameter names.
		String resultName = NLS.bind(CoreMessages.HTTPMonitorExceptionEvent_detailedName, args);
		args = new Object[] {ModelUtils.getRootParameterNames(request)};
		String msg = NLS.bind(CoreMessages.SendHTTPMessageDelegate_errorConvertingStructureToXML, args);

		return StatusEvents.createErrorStatus(getSession().createHTTPMonitorExceptionEvent(getEndPoint(), resultName, msg, null), msg, null);
	}

	/*
	 * @see com.ibm.etools.mft.unittest.core.commchannel.mb.AbstractSendMessageDelegate#createExceptionEvent(com.ibm.wbit.comptest.common.models.parm.ParameterList, java.lang.Exception)
	 */
	@Override
	protected StatusEvents createExceptionEvent(ParameterList request, Exception e) {
		HTTPInputNode httpInputNode = getHttpInputNode();
		String errorMessage = e.getMessage();

		// An exception with no message falls back to the generic structure-to-XML conversion
		// message. The exception is passed to the event but not to the status.
		if (errorMessage == null) {
			Object[] args = new Object[] {ModelUtils.getRootParameterNames(request)};
			errorMessage = NLS.bind(CoreMessages.SendHTTPMessageDelegate_errorConvertingStructureToXML, args);
		}

		Object[] args = new Object[] {""}; //$NON-NLS-1$
		if (httpInputNode != null) {
			args = new Object[] {httpInputNode.getNodeName()};
		}

		String resultName = NLS.bind(CoreMessages.HTTPMonitorExceptionEvent_detailedName, args);

		return StatusEvents.createErrorStatus(getSession().createHTTPMonitorExceptionEvent(getEndPoint(), resultName, errorMessage, e), errorMessage, null);
	}
	
	/**
	 * Returns the input node contained in the request.
	 * 
	 * @return InputNode for the HTTP call.
	 */
	protected HTTPInputNode getHttpInputNode() {
		// Returns null when the event has no node name. Otherwise the result is whatever the test
		// flow's lookup returns for that name.
		String nodeName = getEvent().getNodeName();

		if (nodeName != null) {
			return getTestMsgFlow().getHttpInputNode(nodeName);
		}
		
		return null;
	}
	

	/*
	 * @see com.ibm.etools.mft.unittest.core.commchannel.mb.AbstractSendMessageDelegate#createUnknownException()
	 */
	@Override
	protected StatusEvents createUnknownException() {
		// Unlike the other error builders, this one binds the endpoint into the message instead of
		// the node name.
		String errorMsg = NLS.bind(CoreMessages.SendHTTPMessageDelegate_unknownInternalError, getEndPoint()); 
		return StatusEvents.createErrorStatus(getSession().createMQQueueMonitorExceptionEvent(CoreMessages.HTTPMonitorExceptionEvent_detailedName, 
				errorMsg, null, null, null, null, null, null), errorMsg, null);
	}
}
