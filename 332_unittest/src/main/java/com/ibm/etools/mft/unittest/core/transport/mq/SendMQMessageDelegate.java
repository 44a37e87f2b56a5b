/*
 * Puts a test message on the queue that an MQ input node of the flow under test reads, and reports
 * the outcome as status events for the monitor session. The session constructor resolves the
 * connection lazily: getEnqueueModel asks getMQConnectInfo, which reads the node's MQ settings
 * from the broker XML of the deployed test server. The direct constructor takes the connection
 * values and builds the enqueue model immediately. validate checks the resolved connection before
 * anything is sent, and sendBytes turns every failure into an error event instead of throwing.
 */
package com.ibm.etools.mft.unittest.core.transport.mq;

import com.ibm.etools.mft.bar.cmf.BrokerXMLHelper;
import com.ibm.etools.mft.bar.cmf.ConfigurablePropertyURI;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;
import com.ibm.etools.mft.runtime.MBTestServerManager;
import com.ibm.etools.mft.runtime.trace.Tr;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.FlowTestScope;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.InputNodeInvocationEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.TestMessage;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.TestMsgFlow;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQHeader;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQInputNode;
import com.ibm.etools.mft.unittest.core.CoreMessages;
import com.ibm.etools.mft.unittest.core.commchannel.mb.AbstractSendMessageDelegate;
import com.ibm.etools.mft.unittest.core.commchannel.mb.MBMonitorSession;
import com.ibm.etools.mft.unittest.core.commchannel.mb.StatusEvents;
import com.ibm.etools.mft.unittest.core.runtime.mb.MBRuntimeInstance;
import com.ibm.etools.mft.unittest.core.runtime.mb.MBRuntimeMonitorCreationHelper;
import com.ibm.etools.mft.unittest.core.utils.CoreScopeUtils;
import com.ibm.etools.mft.unittest.core.utils.MQConnectInfo;
import com.ibm.etools.mft.unittest.core.utils.ModelUtils;
import com.ibm.mq.runtime.classloader.MQInvocationException;
import com.ibm.wbit.comptest.common.PropertyConstants;
import com.ibm.wbit.comptest.common.models.parm.ParameterList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;

public class SendMQMessageDelegate extends AbstractSendMessageDelegate implements PropertyConstants
{	
	private EnqueueMessageModel fEnqueueMessageModel;
	private MQConnectInfo mqInfo;
	
	public SendMQMessageDelegate(InputNodeInvocationEvent event, MBMonitorSession session, FlowTestScope testScope, TestMsgFlow testMsgFlow) {
		super(event, session, testScope, testMsgFlow);
	}
	
	/**
	 * Builds the enqueue model immediately from the given values; the event's request must be a
	 * TestMessage whose header is an MQHeader, because getMQHeader casts to both.
	 */
	public SendMQMessageDelegate(InputNodeInvocationEvent event, String qmName, String queueName, String host, String port, String channelName) throws MQInvocationException
	{
		super(event, null, null, null);
		fEnqueueMessageModel = new EnqueueMessageModel(qmName, queueName, host, port, getMQHeader(), channelName);
	}
	
	/**
	 * When the exception has no message, the root parameter names of the send parameters are bound
	 * into the detailed message so the event still says what was being sent.
	 */
	protected StatusEvents createExceptionEvent(ParameterList sendParms, Exception e) {
		String eventName = CoreMessages.MQQueueMonitorExceptionEvent_name;
		String thrown = e.getMessage();
		if(thrown == null) {
			String parmNames = ModelUtils.getRootParameterNames(sendParms);
			thrown = NLS.bind(CoreMessages.MQQueueMonitorExceptionEvent_detailedName, parmNames);			
		}
		 
		StatusEvents status = StatusEvents.createErrorStatus(getSession().createMQQueueMonitorExceptionEvent(eventName, thrown, 
				e, null, null, null, null, null), thrown, null);
		return status;
	}	

	protected StatusEvents createSchemaNotFoundException(ParameterList sendParms) {
		String eventName = CoreMessages.MQQueueMonitorExceptionEvent_name;
		String message = NLS.bind(CoreMessages.MQQueueMonitorExceptionEvent_unableToFindGlobalElement,  
				ModelUtils.getRootParameterNames(sendParms));
		StatusEvents status = StatusEvents.createErrorStatus(getSession().createMQQueueMonitorExceptionEvent(eventName, message, null, null, null, null, null, null), 
				message, null);
		return status;
	}	

	protected StatusEvents createUnknownException() {
		String eventName = CoreMessages.MQQueueMonitorExceptionEvent_name;
		String message = CoreMessages.MQQueueMonitorExceptionEvent_unknownInternalError;
		StatusEvents status = StatusEvents.createErrorStatus(getSession().createMQQueueMonitorExceptionEvent(eventName, message, null, null, null, null, null, null),
				message, null);
		return status;
	}

	
	/**
	 * The model is cached once built; when it cannot be built, null is returned and nothing is
	 * cached, so the next call tries again.
	 */
	public EnqueueMessageModel getEnqueueModel() throws MQInvocationException
	{
		if(fEnqueueMessageModel == null)
		{
			MQHeader mqHeader = getMQHeader();
			MQInputNode mqInNode = getMQInputNode();
			String flowName = getEvent().getMsgFlow();
			// getMQConnectInfo is called inside this condition and fills the mqInfo field that the
			// next statement reads, so it must stay after the null checks that precede it and
			// before the use of mqInfo.
			if(mqInNode != null && mqInNode.getQueue() != null && flowName != null && getMQConnectInfo() != null)
			{
				fEnqueueMessageModel = new EnqueueMessageModel(mqInfo.getQueueManager(), mqInfo.getQueueName(), mqInfo.getHostName(),
						(new Integer(mqInfo.getPort())).toString(), mqHeader, mqInfo.getServerChannelName());
			}
			// Only a model built in this call gets the scope's CCSID; a model from the direct
			// constructor skips the whole block.
			if(fEnqueueMessageModel != null)
			{
				fEnqueueMessageModel.setCCSid(CoreScopeUtils.getQueueConnectionCCSid(getTestScope()));
			}
		}
		return fEnqueueMessageModel;
	}
	
	private MQInputNode getMQInputNode() {
		String node = getEvent().getNodeName();
		if( node != null) {
			return getTestMsgFlow().getMqInputNode(node);
		}
		return null;
	}

	protected MQHeader getMQHeader()
	{
		return (MQHeader)((TestMessage)getEvent().getRequest()).getHeader();
	}

	
	/**
	 * Every outcome returns a StatusEvents: an OK status with an information event after a
	 * successful enqueue, otherwise an error status carrying an exception event.
	 */
	protected StatusEvents sendBytes(byte[] plainText) {

		Tr.deploy(getClass(), "sendPlainText", "Plain text: "+plainText);
		EnqueueMessageModel enqueueModel = null;
		
		try {
			enqueueModel = getEnqueueModel();
		} catch (MQInvocationException e) {
			String eventName = CoreMessages.MQQueueMonitorExceptionEvent_name;
			String unknownMessage = CoreMessages.MQQueueMonitorExceptionEvent_unknownInternalError;
			StatusEvents status = StatusEvents.createErrorStatus(getSession().createMQQueueMonitorExceptionEvent(eventName, 
					unknownMessage, null, null, null, null, null, null),
					eventName, null);
			Tr.deployError(getClass(), "sendPlainText", unknownMessage);
			return status;
		}

		// A missing model or a null payload is reported as an unknown internal error rather than a
		// failed send.
		if(enqueueModel == null || plainText == null)
		{
			String eventName = CoreMessages.MQQueueMonitorExceptionEvent_name;
			String unknownMessage = CoreMessages.MQQueueMonitorExceptionEvent_unknownInternalError;
			StatusEvents status = StatusEvents.createErrorStatus(getSession().createMQQueueMonitorExceptionEvent(eventName, 
					unknownMessage, null, null, null, null, null, null), eventName, null);
			Tr.deployError(getClass(), "sendPlainText", unknownMessage);
			return status;
		}

		// The empty string stands in for a missing queue name so the messages bound below always
		// get a value.
		String queueName = enqueueModel.getQueue() != null ? enqueueModel.getQueue() : "";

		EnqueueMessageModelOperation operation = new EnqueueMessageModelOperation(enqueueModel);

        try {
			Tr.deploy(getClass(), "sendPlainText", "Sending message to queue: "+queueName);
			operation.execute(plainText);
			String message = NLS.bind(CoreMessages.SendMQMessageDelegate_sendingMessage, 
					new Object[]{queueName});
			StatusEvents status = StatusEvents.createOkStatus(
					getSession().createMQInformationEvent(message, enqueueModel.getHost(),
						enqueueModel.getPort(), enqueueModel.getQueueManager(), queueName, enqueueModel.getChannel(), 
						(TestMessage)getRequest(), enqueueModel.getMQHeader()), message);
			Tr.deploy(getClass(), "sendPlainText", message);
			return status;
		} catch (MQWrapperException e) {
			String eventName = NLS.bind(CoreMessages.MQQueueMonitorExceptionEvent_detailedName, 
					new Object[]{queueName});
			StatusEvents status = StatusEvents.createErrorStatus(getSession().createMQQueueMonitorExceptionEvent(eventName, 
					e.getMessage(), e, enqueueModel.getHost(), enqueueModel.getPort(),
					enqueueModel.getQueueManager(), queueName, enqueueModel.getChannel()), e.getMessage(), e);
            Tr.deployError(getClass(), "sendPlainText", e.getMessage(), e);
            return status;
        } catch (Exception e) {
			String eventName = NLS.bind(CoreMessages.MQQueueMonitorExceptionEvent_detailedName, 
					new Object[]{queueName});
			StatusEvents status = StatusEvents.createErrorStatus(getSession().createMQQueueMonitorExceptionEvent(eventName, 
					e.getMessage(), e, enqueueModel.getHost(), enqueueModel.getPort(),
					enqueueModel.getQueueManager(), queueName, enqueueModel.getChannel()), eventName, e);
            Tr.deployError(getClass(), "sendPlainText", e.getMessage(), e);
            return status;
        } catch (MQInvocationException e) {
			String eventName = NLS.bind(CoreMessages.MQQueueMonitorExceptionEvent_detailedName_details, 
					new Object[]{queueName, e.getMessage()});
			StatusEvents status = StatusEvents.createErrorStatus(getSession().createMQQueueMonitorExceptionEvent(eventName, 
					e.getMessage(), e.getLocalWrappedError(), enqueueModel.getHost(), enqueueModel.getPort(),
					enqueueModel.getQueueManager(), queueName, enqueueModel.getChannel()), eventName, e);
            Tr.deployError(getClass(), "sendPlainText", e.getMessage(), e);
            return status;
        }
	}
	
	
	/**
	 * Resolved once and cached; stays null, and is retried on the next call, when no test server
	 * is found for the flow or the broker XML helper cannot be built.
	 */
	private MQConnectInfo getMQConnectInfo() {
		if(mqInfo == null) {
			MBTestServerManager testServer = getMBTestServer(getEvent().getMsgFlow());
			if ( testServer != null ) {
				BrokerXMLHelper brokerXMLHelper = null;
				TestMsgFlow testMsgFlow = getTestMsgFlow();
				MBRuntimeInstance rtInst = (MBRuntimeInstance)testMsgFlow.getDeploymentLocation().getRuntime();
				brokerXMLHelper = MBRuntimeMonitorCreationHelper.getBrokerXMLHelper(testServer.getBrokerArchive(), 
						rtInst.getTestModules(), testMsgFlow);
				
				if ( brokerXMLHelper != null) {
					IFile flowFile = WorkbenchUtil.getFile(new Path(testMsgFlow.getName()));
					// The flow file's configurable-property URI followed by the input node name is
					// passed where processBrokerXML passes a full node name from the broker XML.
					String propUri = ConfigurablePropertyURI.createConfigurablePropertyURI(flowFile, null, null);
					propUri = propUri + getMQInputNode().getNodeName();
					mqInfo = new MQConnectInfo(rtInst, brokerXMLHelper, testMsgFlow, propUri);
				}
			}
		}
		return mqInfo;
	}

	/**
	 * Returns null when sending may proceed; otherwise an error status for the first failing
	 * check, in order: connection info unresolved, remote broker without a client connection, CCDT
	 * connection, then user policy.
	 */
	protected StatusEvents validate() {
		String errMessage = null;
		String title = CoreMessages.SendMQMessageDelegate_sentMessage;

		// Without a test message flow none of the checks run and null is returned.
		if(getTestMsgFlow() != null) {
			MBRuntimeInstance rtInst = (MBRuntimeInstance)getTestMsgFlow().getDeploymentLocation().getRuntime();
			// This call also caches mqInfo, which the later conditions read directly.
			if(getMQConnectInfo() == null) {
				errMessage = CoreMessages.SendMQMessageDelegate_MQConnectInfoError;
			} else if(rtInst.getServerManager().getModel().getBroker().isRemote() && !mqInfo.isClientConnection()) {
				errMessage = CoreMessages.SendMQMessageDelegate_RemoteBrokerError; 
			} else if(mqInfo.isCCDTConnection()) {
				errMessage = CoreMessages.SendMQMessageDelegate_CCDTError;
			} else if (mqInfo.isUserPolicy()) {
				errMessage = CoreMessages.SendMQMessageDelegate_PolicyURLError;
			}
		} 
		if(errMessage != null) {
			StatusEvents status = StatusEvents.createErrorStatus(getSession().createMQQueueMonitorExceptionEvent(title, errMessage, 
					null, null, null, null, null, null), errMessage, null);
			return status;
		}
		return null;
	}
}
