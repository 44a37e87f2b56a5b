/*
 * Watches an MQ queue that a flow under test writes to and reports each dequeued message, and each
 * change in the monitor's status, as events for the monitor session. init must run first: it
 * stores the configuration, registers this handler with the session, builds the dequeue operation
 * and empties the queue, and every other method reads that state. receive is then called
 * repeatedly, and each call polls once through the shared operation. processBrokerXML works
 * separately, building one queue monitor model for each MQ output node found in the broker XML.
 */
package com.ibm.etools.mft.unittest.core.transport.mq;

import com.ibm.etools.mft.bar.cmf.BrokerXMLHelper;
import com.ibm.etools.mft.bar.util.StatusUtil;
import com.ibm.etools.mft.runtime.plugin.RuntimeMessages;
import com.ibm.etools.mft.runtime.trace.Tr;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.TestMsgFlow;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQMonitor;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.status.StatusFactory;
import com.ibm.etools.mft.unittest.core.CoreMessages;
import com.ibm.etools.mft.unittest.core.commchannel.mb.StatusEvents;
import com.ibm.etools.mft.unittest.core.runtime.mb.MBRuntimeInstance;
import com.ibm.etools.mft.unittest.core.transport.IMessageFlowNode;
import com.ibm.etools.mft.unittest.core.transport.MonitorCommTransportHandler;
import com.ibm.etools.mft.unittest.core.transport.MonitorConfigurationData;
import com.ibm.etools.mft.unittest.core.utils.MQConnectInfo;
import com.ibm.etools.mft.unittest.core.utils.MonitorUtils;
import com.ibm.etools.mft.unittest.core.utils.PropertyUtils;
import com.ibm.mq.runtime.classloader.MQInstallUtil;
import com.ibm.mq.runtime.classloader.MQInvocationException;
import com.ibm.wbit.comptest.common.models.event.EventElement;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.osgi.util.NLS;

public class MQOutputHandler extends MonitorCommTransportHandler implements IMessageFlowNode
{
    private DequeueMessageOperation operation;
    private MonitorConfigurationData configurationData;
    public final static String DEFAULT_QMGR = "DEFAULT_QMGR";
    
    public void init(Object argConfigurationData) {
        configurationData = (MonitorConfigurationData)argConfigurationData;
        configurationData.getSession().addMessageMonitor(this);
        operation = DequeueMessageOperation.createOperation(configurationData.getScope(), (MQMonitor) configurationData.getMonitor());
        // Emptying the queue here means receive reports only messages that arrive after the
        // monitor started.
        operation.clearQueue();
        Tr.consoleAndTraceInfoTC(NLS.bind(RuntimeMessages.trace_MQOutputMonitorInitialize, 
                                      new String[]{operation.getHost(), 
                                                   operation.getPort(),  
                                                   operation.getQueueManager(), 
                                                   operation.getQueue(), 
                                                   operation.getChannel()}));
    }

    /**
     * Returns an event for the polled message, plus a refresh event when the status text changed;
     * an empty StatusEvents means nothing new happened.
     */
    public StatusEvents receive()
    {
    	StatusEvents statusEvents = new StatusEvents();
        boolean writeErrorMessage = true;
        String monitorStatus = CoreMessages.monitorStatusWorking;

        try {
            // A message is reported only while the session has a context; the message is cleared
            // either way, so nothing is reported twice.
            if (operation.getStringMessage() != null && configurationData.getSession().getContext() != null ) {
            	statusEvents.addEvent(configurationData.getSession().createMQQueueMonitorEvent(operation), StatusUtil.createOkStatus(""));
            }
            operation.clearMessage();
            

        } catch (Throwable e) {
            writeErrorMessage = true;
            Throwable cause = e.getCause();
            monitorStatus = e.getMessage();
            // The cause is matched by class name substring, so any cause class whose name contains
            // "MQException" takes this path.
            if (cause != null && cause.getClass().getName().indexOf("MQException") != -1) {
                try {
                    // The constant and the reason code are read reflectively by name, so this
                    // class never references MQException at compile time.
                    Integer mqNoMessageAvailable = (Integer)MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQException", "MQRC_NO_MSG_AVAILABLE");
                    Integer reasonCode = (Integer)MQInstallUtil.getFieldValue(cause, "reasonCode");
                    // An empty queue is not an error: no message is logged and the status stays at
                    // the working text, so an idle queue produces no status churn.
                    if (mqNoMessageAvailable.intValue() == reasonCode.intValue()) {
                        writeErrorMessage = false;
                        monitorStatus = CoreMessages.monitorStatusWorking;
                    }
                } catch (MQInvocationException e2) {
                    writeErrorMessage = true;
                    monitorStatus = e2.getMessage();
                }
            }
            if (writeErrorMessage) {
                Tr.consoleAndTraceErrorTC(RuntimeMessages.trace_MQOutputMonitorGetMessageError);
                Tr.consoleAndTraceErrorTC(e.toString());
            }
        }

        // A refresh event is sent only when the text differs from the stored status, so repeated
        // identical errors yield one event, and a later successful poll yields one more when the
        // status returns to working.
        if (!monitorStatus.equals(getMonitor().getStatus())) {
            EventElement event = StatusFactory.eINSTANCE.createRefreshMonitorStatusEvent();
            event.setClientID(configurationData.getSession().getContext().getClientID());

            statusEvents.addEvent(event, StatusUtil.createOkStatus(""));

            getMonitor().setStatus(monitorStatus);
        }

        return statusEvents;
    }

    
    public MQMonitor getMonitor() {
        return (MQMonitor)configurationData.getMonitor();
    }

    public void stop()
    {
        try {
            Tr.consoleAndTraceInfoTC(RuntimeMessages.trace_MQOutputMonitorStop);
            operation.disconnect();
        } catch (MQWrapperException e) {
            Tr.consoleAndTraceErrorTC(RuntimeMessages.trace_MQOutputMonitorStopError);
            Tr.consoleAndTraceErrorTC(e.toString());
        } catch (MQInvocationException e) {
            Tr.consoleAndTraceErrorTC(RuntimeMessages.trace_MQOutputMonitorStopError);
            Tr.consoleAndTraceErrorTC(e.toString());
        }
    }
    
    public boolean equals (Object otherMonitor) {
        
        if (! (otherMonitor instanceof MQMonitor) || (! operation.isMonitorEqual((MQMonitor) otherMonitor)))  {
            return false;
        } else {
            return true;
        }        
    }

    public void start() {
        Tr.consoleAndTraceInfoTC(RuntimeMessages.trace_MQOutputMonitorStart);
        configurationData.getSession().addMessageMonitor(this);
    }

    /**
     * Each node whose type is ComIbmMQOutput becomes one MQMonitor added to monitorFlow; nodes
     * without a queue name are skipped.
     */
    public void processBrokerXML(BrokerXMLHelper brokerXMLHelper, TestMsgFlow monitorFlow, MBRuntimeInstance rtInst) {
        
        List monitorQueues = new ArrayList();
              
        Set mqOutputNodes = brokerXMLHelper.getFullNodeNamesByNodeType("ComIbmMQOutput");

        @SuppressWarnings("unused")
		Hashtable connectionFactoryCache = new Hashtable();
        Iterator mqNodeNameIter = mqOutputNodes.iterator();
        while (mqNodeNameIter.hasNext()) {
            String mqNodeName = (String) mqNodeNameIter.next();
            MQConnectInfo mqConnectInfo = new MQConnectInfo(rtInst, brokerXMLHelper, monitorFlow, mqNodeName);

            String queueManager = mqConnectInfo.getQueueManager();
            // An empty or null queue manager is replaced by the DEFAULT_QMGR sentinel, which the
            // branch below turns back into a null queue manager on the monitor.
            if (!isValueSet(queueManager)) {
                queueManager = DEFAULT_QMGR;
            }
            
            String queueName = mqConnectInfo.getQueueName();
            if (queueName == null || !isValueSet(queueName)) {
                continue;
            }
            
            if (queueManager == null) {
                continue;
            }
            MQMonitor mon = null;
            if (DEFAULT_QMGR.equals(queueManager)) {
            	mon = MonitorUtils.createQueueMonitor(null, null, null, queueName); 
            } else {
                mon = MonitorUtils.createQueueMonitor(null, null, queueManager, queueName);
            }
            mon.setHost(mqConnectInfo.getHostName());
            mon.setPort(new Integer(mqConnectInfo.getPort()).toString());
            // Example: a node with queue "OUT.Q" and no queue manager gets a monitor created with
            // a null queue manager, which is then set to the broker's queue manager name here.
            if (!isValueSet(mon.getQueueManager())) {
                // Fall back to the broker's own queue manager.
                mon.setQueueManager(rtInst.getServerManager().getModel().getBroker().getQueueManagerName());
            }
            PropertyUtils.setPropertyValue(mon, "SERVER_CHANNEL", mqConnectInfo.getServerChannelName());
            monitorQueues.add(mon);
        }
        monitorFlow.getMonitors().addAll(monitorQueues);
    }
    
    /**
     * Treats null and the empty string alike as not set.
     */
    private boolean isValueSet(String param) {
        if (param == null || "".equals(param)) {
            return false;
        } 
        
        return true;
    }    
}
