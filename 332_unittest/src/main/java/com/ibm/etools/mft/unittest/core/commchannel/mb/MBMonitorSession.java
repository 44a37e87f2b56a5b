/*
 * Gathers the monitors of a flow unit test, collects the events they receive and builds the event
 * objects those monitors report. createMonitors starts one transport handler per new monitor
 * through the TransportRegistry. startMonitoring posts a MonitoringStatus listing the registered
 * monitors, and fireGetMessageEvents moves every unhandled event from each monitor into the
 * channel's event manager, asking the runtime context whether the test should end. The
 * create*Event factories stamp client, parent and invocation IDs from the context onto HTTP and MQ
 * events. The static helpers copy MQ descriptor fields, message properties and RFH2 folders into
 * the MQHeader model.
 */
package com.ibm.etools.mft.unittest.core.commchannel.mb;

import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.FlowTestScope;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.InformationEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.Model2Factory;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.TestMessage;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.TestMsgFlow;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.http.HTTPInformationEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.http.HTTPMonitorExceptionEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.http.HTTPReplyEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.CCSID;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQFactory;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQHeader;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQInformationEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQQueueMonitorEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQQueueMonitorExceptionEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.RFH2Header;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.RFHJMS;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.RFHMCD;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.RFHUsr;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.status.MonitoringStatus;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.status.RefreshMonitorStatusEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.status.StatusFactory;
import com.ibm.etools.mft.unittest.core.CoreMessages;
import com.ibm.etools.mft.unittest.core.CorePlugin;
import com.ibm.etools.mft.unittest.core.transport.IMonitorCommTransportHandler;
import com.ibm.etools.mft.unittest.core.transport.MonitorCommTransportHandler;
import com.ibm.etools.mft.unittest.core.transport.MonitorConfigurationData;
import com.ibm.etools.mft.unittest.core.transport.TransportRegistry;
import com.ibm.etools.mft.unittest.core.transport.mq.DequeueMessageOperation;
import com.ibm.etools.mft.unittest.core.transport.mq.MQMessageHeader;
import com.ibm.etools.mft.unittest.core.utils.CoreClientUtils;
import com.ibm.etools.mft.unittest.core.utils.ModelUtils;
import com.ibm.etools.mft.unittest.core.utils.PropertyUtils;
import com.ibm.mq.runtime.classloader.MQInstallUtil;
import com.ibm.mq.runtime.classloader.MQInvocationException;
import com.ibm.wbit.comptest.common.PropertyConstants;
import com.ibm.wbit.comptest.common.models.event.EventElement;
import com.ibm.wbit.comptest.common.models.event.EventFactory;
import com.ibm.wbit.comptest.common.models.event.MonitorExceptionEvent;
import com.ibm.wbit.comptest.common.models.parm.ParameterList;
import com.ibm.wbit.comptest.common.models.scope.Monitor;
import com.ibm.wbit.comptest.common.models.scope.TestModule;
import com.ibm.wbit.comptest.common.models.scope.TestScope;
import com.ibm.wbit.comptest.common.utils.FlowUnittestUtils;
import com.ibm.wbit.comptest.common.utils.ParameterUtils;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Type;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Class for implementing the notion of a session for managing all monitoring implications
 * for the given test.
 *
 */
public class MBMonitorSession implements PropertyConstants {
	/**
	 * Supplies the event manager that fireGetMessageEvents and startMonitoring post to; it stays
	 * null after the no-argument constructor.
	 */
	private MBCommChannel fMBCommChannel;
	/**
	 * Holds the registered monitor handlers; fireGetMessageEvents and removeAllMonitors lock on
	 * this set, and getMonitorHandler casts every entry to MonitorCommTransportHandler.
	 */
	private Set messageMonitors = new HashSet();
	/**
	 * Source of the client, start and invocation IDs for every event built here; several factories
	 * dereference it without a null check.
	 */
	private MBRuntimeContext fContext;
	/**
	 * Set by startMonitoring and read by populateMonitorsToStatusEvent, so that method needs
	 * startMonitoring to have run first.
	 */
	private MonitoringStatus statusEvent;
	/**
	 * Leaves the channel and context null, so setContext, and a channel, are needed before event
	 * posting or most event factories are used.
	 */
	public MBMonitorSession() {		
	}
	public MBMonitorSession(MBCommChannel channel) {
		fMBCommChannel = channel;
	}
	/**
	 * Call this before startMonitoring, createMonitorExceptionEvent, the HTTP factories or the
	 * instance createMQQueueMonitorEvent, since they all read the context without a null check.
	 */
	public void setContext(MBRuntimeContext context) {
		fContext = context;
	}
	/**
	 * Returns the MBCommChannel for this MBMonitorSession
	 * @return MBCommChannel for this MBMonitorSession
	 */
	public MBCommChannel getMBCommChannel() {
		return fMBCommChannel;
	}
	/**
	 * Returns the MBRuntimeContext for this MBMonitorSession
	 * @return MBRuntimeContext for this MBMonitorSession
	 */
	public MBRuntimeContext getContext() {
		return fContext;
	}

	/**
	 * Ask each registered monitor to load the events it has received.
	 */
	public synchronized void fireGetMessageEvents() {
		// With no context there are no IDs and no end-of-test check, so nothing is pulled from the
		// monitors.
		if (fContext == null)
			return;
		// Holds the set's lock as well as the session lock, so removeAllMonitors, which also locks
		// the set, cannot clear it during the walk.
		synchronized (messageMonitors) {
			for (Iterator iter = messageMonitors.iterator(); iter.hasNext();) {
				IMonitorCommTransportHandler monitor = (IMonitorCommTransportHandler) iter.next();
				if (monitor != null) {
					// Each monitor's receive() hands back its unhandled events, and each one is
					// forwarded in order.
					Iterator iterator = monitor.receive().getUnhandledEventElements();
					while (iterator.hasNext()) {
						EventElement ee = (EventElement) iterator.next();
						fMBCommChannel.getEventManager().addEvent(ee);
						// Status refresh events still reach the event manager, but they are kept
						// out of the end-of-test check.
						if(ee instanceof RefreshMonitorStatusEvent) continue;
						fContext.endTestWhenConditionMet(ee);
					}
			
				}
			}
		}
	}
	/**
	 * @param aClass
	 * @return <code>true</code> if this session contains an instance of the given class
	 */
	public boolean containsMonitor(Class aClass) {
		// Compares exact runtime classes, so a subclass of aClass does not count; this walk takes
		// no lock on the set.
		for (Iterator gmIter = messageMonitors.iterator(); gmIter.hasNext(); ) {
			if (gmIter.next().getClass() == aClass)
				return true;
		}
		return false;
	}

	/**
	 * Removes all monitors from this session
	 */
	public void removeAllMonitors() {
		synchronized (messageMonitors) {
			for (Iterator iter = messageMonitors.iterator(); iter.hasNext();) {
				IMonitorCommTransportHandler monitor = (IMonitorCommTransportHandler) iter.next();
				// Each handler is stopped before the set is emptied, so no running handler is left
				// behind once it drops out of the session.
				monitor.stop();
			}
			// After this, hasNoMonitors returns true and startMonitoring will not create a status
			// event.
			messageMonitors.clear();
		}
	}
	
	/**
	 * Walks every module of the scope but acts only on message-flow modules; a null scope, or a
	 * scope that is not a FlowTestScope, creates nothing.
	 */
	public void createMonitors (TestScope testScope) {
		if (testScope != null) {
			for (Iterator iter = testScope.getTestModules().iterator(); iter.hasNext();) {
				TestModule module = (TestModule) iter.next();
				if (module instanceof TestMsgFlow) {
					for (Iterator iterator = ((TestMsgFlow)module).getMonitors().iterator(); iterator.hasNext();) {
						Monitor monitor = (Monitor) iterator.next();
						// The scope type is checked for each monitor, so monitors of a non-flow
						// scope are skipped one at a time.
						if (testScope instanceof FlowTestScope)
							createMonitor((FlowTestScope)testScope, monitor);
					}
				}
			}
		}
	}
	
	/**
	 * Skips monitors that already have a matching handler in the session. This method does not
	 * itself add the handler to messageMonitors; entries are added only through addMessageMonitor.
	 */
	private void createMonitor(FlowTestScope testScope, Monitor monitor) {
		if (! containsMonitor(monitor)) {
			IMonitorCommTransportHandler transportHandler = null;
			// the first interface of the monitor with a registered handler starts it
			Type[] interfaces = monitor.getClass().getGenericInterfaces();
			if (interfaces != null) {
				for (int i = 0; i < interfaces.length;i++) {
					// The registry is keyed by interface class name, and the cast assumes each
					// generic interface is a plain Class.
					transportHandler = (IMonitorCommTransportHandler) TransportRegistry.getInstance().getHandler(((Class)interfaces[i]).getName());
					
					if (transportHandler != null) {
						// The configuration data gives the handler this session, the flow scope
						// and the monitor before start is called.
						transportHandler.init(new MonitorConfigurationData(this, testScope, monitor));
						transportHandler.start();
						// Returning here means later interfaces of the same monitor are never
						// tried; if no interface has a handler, the monitor is left without one.
						return;
					}
				}
			}	
		}
	}
	
	/**
	 * True when getMonitorHandler finds a handler for the monitor; false for a null monitor or an
	 * empty session.
	 */
	public boolean containsMonitor(Monitor monitor) {
		MonitorCommTransportHandler mtHandler = getMonitorHandler(monitor);
		if (mtHandler != null)
			return true;
		return false;
	}
	
	/**
	 * Matching uses the handler's equals with the monitor as the argument, so what counts as a
	 * match is decided by MonitorCommTransportHandler; no lock is taken on the set.
	 */
	public MonitorCommTransportHandler getMonitorHandler(Monitor monitor){
		if (monitor == null)
			return null;
		
		Iterator iterator = messageMonitors.iterator();
		MonitorCommTransportHandler handler = null;
		while(iterator.hasNext()){
			handler = (MonitorCommTransportHandler)iterator.next();
			if (handler.equals(monitor))
				return handler;
		}
		return null;
	}
	
	/**
	 * Builds a generic read-only monitor error tied to the current flow and invocation; the
	 * context must be set.
	 */
	public MonitorExceptionEvent createMonitorExceptionEvent(String message) {
		MonitorExceptionEvent me = EventFactory.eINSTANCE.createMonitorExceptionEvent();
		me.setClientID(fContext.getClientID());
		me.setParentID(fContext.getStartID());
		me.setReadOnly(true);
		me.setModule(fContext.getMsgFlow());
		me.setName(CoreMessages.MonitorExceptionEvent_name);
		me.setExceptionText(message);
		me.setInvokeCommandId(fContext.getInvocationCommandID());
		return me;
	}
	
	/**
	 * If message is null, the event name also serves as the exception text; the endpoint is set
	 * only when one is given.
	 */
	public MonitorExceptionEvent createHTTPMonitorExceptionEvent(String endpoint, String eventName, String message, Throwable error) {
		HTTPMonitorExceptionEvent me = FlowUnittestUtils.createHTTPMonitorExceptionEvent();
		me.setClientID(fContext.getClientID());
		me.setParentID(fContext.getStartID());
		me.setReadOnly(true);
		me.setModule(fContext.getMsgFlow());
		me.setName(eventName);
		if (message != null) {
			me.setExceptionText(message);
		} else {
			me.setExceptionText(eventName);
		}
		
		// A CoreException is swapped for the exception inside its status; if that is null, no
		// trace is recorded.
		if (error instanceof CoreException) {
			CoreException ce = (CoreException) error;
			error = ce.getStatus().getException();
		}
		if (error != null) {
			String trace = error.getMessage();
			// An error message that is itself XML is stored as the trace as it stands; any other
			// error records its full stack trace.
			if (trace != null && ModelUtils.isXML(trace)) {
				me.setTrace(trace);
			} else {
				java.io.StringWriter sw = new java.io.StringWriter();
				error.printStackTrace(new java.io.PrintWriter(sw));
				me.setTrace(sw.toString());
			}
		}
		me.setInvokeCommandId(fContext.getInvocationCommandID());
		if (endpoint != null) {
			me.setEndpoint(endpoint);			
		}
		return me;
		
	}
	
	/**
	 * Unlike the HTTP variant, this tolerates a null context and only skips the ID and module
	 * fields.
	 */
	public MQQueueMonitorExceptionEvent createMQQueueMonitorExceptionEvent(String eventName, 
			String message, Throwable error, String host, String port, String qMgr, String qName, String channel) {
		MQQueueMonitorExceptionEvent me = MQFactory.eINSTANCE.createMQQueueMonitorExceptionEvent();
		
		// The three context checks are separate, but each one guards only its own field.
		if (fContext != null) {
			me.setClientID(fContext.getClientID());
		}
		
		if (fContext != null) {
			me.setParentID(fContext.getStartID());
		}
		
		if (fContext != null) {
			me.setModule(fContext.getMsgFlow());
		}
		
		me.setReadOnly(true);
		me.setName(eventName);
		
		if (message != null) {
			me.setExceptionText(message);
		} else {
			me.setExceptionText(eventName);
		}
		
		if (error != null) {
			Throwable t = error.getCause();
			// The cause is recognised by its class-name string, so an MQ exception can be detected
			// without a compile-time reference to its class; it gives the trace its toString text
			// instead of a stack trace.
			if (t != null && t.getClass().getName().equals("com.ibm.mq.MQException")) {
				me.setTrace(t.toString());
			} else {
				java.io.StringWriter sw = new java.io.StringWriter();
				error.printStackTrace(new java.io.PrintWriter(sw));
				me.setTrace(sw.toString());			
			}
		}

		if (fContext != null) {
			me.setInvokeCommandId(fContext.getInvocationCommandID());
		}
		
		if (host != null) {
			me.setHost(host);			
		}
		
		if (port != null) {
			me.setPort(port);
		}
		
		if (qMgr != null) {
			me.setQueueManager(qMgr);
		}
		
		if (qName != null) {
			me.setQueue(qName);
		}
		
		if (channel != null) {
			// The channel has no typed setter on the event and is stored as the SERVER_CHANNEL
			// property.
			PropertyUtils.setPropertyValue(me, "SERVER_CHANNEL", channel);
		}
		
		return me;
	}
	
	/**
	 * Converts the raw reply string into a message structure through PropertyUtils; the context
	 * must be set.
	 */
	public HTTPReplyEvent createHTTPReplyEvent(String endpoint, String eventName, String message) {
		HTTPReplyEvent me = FlowUnittestUtils.createHTTPReplyEvent();
		me.setClientID(fContext.getClientID());
		me.setReadOnly(true);
		me.setParentID(fContext.getStartID());
		me.setName(eventName);
		me.setInvokeCommandId(fContext.getInvocationCommandID());
		if (endpoint != null) {
			me.setEndpoint(endpoint);
		}
		me.setMessage(PropertyUtils.createValueStructureFromString(message));
		return me;
		
	}
	
	
	/**
	 * Stores the result of ParameterUtils.copyParameterList rather than the caller's list.
	 */
	public InformationEvent createHTTPInformationEvent(String endpoint, String eventName, ParameterList message) {
		HTTPInformationEvent me = FlowUnittestUtils.createHTTPInformationEvent();
		me.setClientID(fContext.getClientID());
		me.setReadOnly(true);
		me.setParentID(fContext.getStartID());
		me.setName(eventName);
		me.setInvokeCommandId(fContext.getInvocationCommandID());
		if (endpoint != null) {
			me.setEndpoint(endpoint);
		}
		me.setMessage(ParameterUtils.copyParameterList(message));
		return me;
		
	}
	
	
	/**
	 * Every context-derived field is optional, and the endpoint fields are set only when non-null.
	 */
	public MQInformationEvent createMQInformationEvent(String eventName, String host, String port, 
			String qMgr, String qName, String channel, TestMessage message, MQMessageHeader mqMsgHeader) {
		MQInformationEvent me = FlowUnittestUtils.createMQInformationEvent();
		
		if (fContext != null) {
			me.setClientID(fContext.getClientID());
		}
		
		if (fContext != null) {
			me.setParentID(fContext.getStartID());
		}
		
		me.setReadOnly(true);
		me.setName(eventName);
		
		if (fContext != null) {
			me.setInvokeCommandId(fContext.getInvocationCommandID());
		}
		
		if (host != null) {
			me.setHost(host);			
		}
		
		if (port != null) {
			me.setPort(port);
		}
		
		if (qMgr != null) {
			me.setQueueManager(qMgr);
		}
		
		if (qName != null) {
			me.setQueue(qName);
		}
		
		if (channel != null) {
			PropertyUtils.setPropertyValue(me, "SERVER_CHANNEL", channel);
		}
		
		// set the message and header
		if (message == null) {
			// A null message becomes an empty TestMessage, so the event always carries a message.
			message = Model2Factory.eINSTANCE.createTestMessage();
		}
		// EcoreUtil.copy gives a separate EMF object, so attaching it to this event does not take
		// the caller's message out of the container it already belongs to.
		TestMessage copy = (TestMessage) EcoreUtil.copy(message);
		
		copy.getHeader();
		
		// Without an MQ descriptor, the copied message keeps whatever header it already had.
		if (mqMsgHeader != null) {
			MQHeader header = MQFactory.eINSTANCE.createMQHeader();
			
			populateHeader(header, mqMsgHeader);
			copy.setHeaderBeenUsed(header);
			
		}

		me.setMessage(copy);
		
		return me;
		
	}
	
	/**
	 * Accepts either an MQMessageHeader or a raw runtime header object, which is first wrapped;
	 * failing wraps are logged.
	 */
	protected static void populateHeader(MQHeader mqHeader, Object mb61Header) {
		MQMessageHeader localHeader = null;
        if (mb61Header instanceof MQMessageHeader) {
        	localHeader = (MQMessageHeader) mb61Header;
        } else {
        	// MQMessageHeader reads and invokes on the wrapped object through reflection.
        	try {
				localHeader = new MQMessageHeader(mb61Header);
			} catch (MQInvocationException e) {
				// Unexpected
				CorePlugin.getDefault().getLog().log(new Status(Status.ERROR, "com.ibm.etools.mft.unittest.core",
		                  (e.getLocalWrappedError().getMessage())));
			}
        }
        // Each descriptor field is read by name and copied only when non-null, so missing fields
        // keep the model's defaults.
        try {
            if (localHeader.getFieldValue("applicationIdData") != null) {
                mqHeader.setApplicationIdData(localHeader.getFieldValue("applicationIdData").toString());
            }

            if (localHeader.getFieldValue("putDateTime") != null) {
                mqHeader.setPutDateTime(localHeader.getFieldValue("putDateTime").toString());
            }
            if (localHeader.getFieldValue("applicationOriginData") != null) {
                mqHeader.setApplicationOriginData(localHeader.getFieldValue("applicationOriginData").toString());
            }
            // Numeric fields are expected to come back as Integer; another type makes the cast
            // throw, and that exception is outside the catch list.
            if (localHeader.getFieldValue("backoutCount") != null) {    
                mqHeader.setBackoutCount(((Integer)localHeader.getFieldValue("backoutCount")).intValue());
            }
            if (localHeader.getFieldValue("characterSet") != null) {
                mqHeader.setCharacterSet((Integer)localHeader.getFieldValue("characterSet"));
            }
            if (localHeader.getFieldValue("encoding") != null) {
                mqHeader.setEncoding((Integer)localHeader.getFieldValue("encoding"));
            }
            if (localHeader.getFieldValue("expiry") != null) {
                mqHeader.setExpiry(((Integer)localHeader.getFieldValue("expiry")).intValue());
            }
            if (localHeader.getFieldValue("feedback") != null) {
                mqHeader.setFeedback(((Integer)localHeader.getFieldValue("feedback")).intValue());
            }
            if (localHeader.getFieldValue("format") != null) {
                mqHeader.setFormat(localHeader.getFieldValue("format").toString());
            }
            if (localHeader.getFieldValue("messageFlags") != null) {
                mqHeader.setMessageFlags((Integer)localHeader.getFieldValue("messageFlags"));
            }
            if (localHeader.getFieldValue("messageSequenceNumber") != null) {
                mqHeader.setMessageSequenceNumber(((Integer)localHeader.getFieldValue("messageSequenceNumber")).intValue());
            }
            if (localHeader.getFieldValue("messageType") != null) {
                mqHeader.setMessageType(((Integer)localHeader.getFieldValue("messageType")).intValue());
            }
            if (localHeader.getFieldValue("offset") != null) {
                mqHeader.setOffset(((Integer)localHeader.getFieldValue("offset")).intValue());
            }
            if (localHeader.getFieldValue("originalLength") != null) {
                mqHeader.setOriginalLength(((Integer)localHeader.getFieldValue("originalLength")).intValue());
            }
            if (localHeader.getFieldValue("persistence") != null) {
                mqHeader.setPersistence(((Integer)localHeader.getFieldValue("persistence")).intValue());
            }
            if (localHeader.getFieldValue("priority") != null) {
                mqHeader.setPriority(((Integer)localHeader.getFieldValue("priority")).intValue());
            }
            if (localHeader.getFieldValue("putApplicationName") != null) {
                mqHeader.setPutApplicationName(localHeader.getFieldValue("putApplicationName").toString());
            }
            if (localHeader.getFieldValue("putApplicationType") != null) {
                mqHeader.setPutApplicationType(((Integer)localHeader.getFieldValue("putApplicationType")).intValue());
            }
            // Runs after the first putDateTime copy and replaces it with the result of calling
            // getTime on the same value.
            if (localHeader.getFieldValue("putDateTime") != null) 
                mqHeader.setPutDateTime(MQInstallUtil.invokeReturningMethod("getTime", localHeader.getFieldValue("putDateTime"), null).toString());
            if (localHeader.getFieldValue("replyToQueueManagerName") != null) {
                mqHeader.setReplyToQueueManagerName(localHeader.getFieldValue("replyToQueueManagerName").toString());
            }
            if (localHeader.getFieldValue("replyToQueueName") != null) {
                mqHeader.setReplyToQueueName(localHeader.getFieldValue("replyToQueueName").toString());
            }
            if (localHeader.getFieldValue("report") != null) {
                mqHeader.setReport((Integer)localHeader.getFieldValue("report"));
            }
            if (localHeader.getFieldValue("userId") != null) {
                mqHeader.setUserId(localHeader.getFieldValue("userId").toString());
            }
            if (localHeader.getFieldValue("accountingToken") != null) {
                // The identifier fields go through CoreClientUtils.encodeString before they are
                // stored on the header.
                mqHeader.setAccountingToken(CoreClientUtils.encodeString(new String(localHeader.getFieldValue("accountingToken").toString())));
            }
            if (localHeader.getFieldValue("correlationId") != null) {
                mqHeader.setCorrelId(CoreClientUtils.encodeString(new String(localHeader.getFieldValue("correlationId").toString())));
            }
            if (localHeader.getFieldValue("messageId") != null) {
                mqHeader.setMsgId(CoreClientUtils.encodeString(new String(localHeader.getFieldValue("messageId").toString())));
            }
            if (localHeader.getFieldValue("groupId") != null) {
                mqHeader.setGroupId(CoreClientUtils.encodeString(new String(localHeader.getFieldValue("groupId").toString())));
            }
        } catch (SecurityException | IllegalArgumentException | MQInvocationException e) {
        	CorePlugin.getDefault().getLog().log(new Status(Status.ERROR, "com.ibm.etools.mft.unittest.core",
	                   (e.getMessage())));
        }

        // Runs even when the field copy hit an exception and logged it, so message properties are
        // still collected.
        populateMessageProperties(mqHeader, localHeader);
	}
	
	/**
	 * Sorts each message property into the RFH2 model: known JMS names go to the jms folder, known
	 * MCD names to mcd, and all others become name=value lines in usr. The RFH2 flag is then set
	 * from the descriptor format or from which folders were filled.
	 */
	protected static void populateMessageProperties(MQHeader mqHeader, MQMessageHeader localHeaderProxy) {
		RFH2Header rfh2 = mqHeader.getRfh2();
		RFHJMS jms = rfh2.getJms();
		RFHMCD mcd = rfh2.getMcd();
		RFHUsr usr = rfh2.getUsr();
		
		boolean includeJMS = false;
		boolean includeMCD = false;
		boolean includeUsr = false;
		
		StringBuffer userFieldsBuf = new StringBuffer();
		StringBuffer jmsFieldsBuf = new StringBuffer();
		
		// for each property in the RFH2 header check if it corresponds to 
		// one of the fields in the
		// JMS folder. If yes, set the RFH2 JMS folder's corresponding field.. etc
		// if none of the fields in the JMS/MCD folder then just set it as a property
		// in the USR folder
		try {
			// The percent pattern asks the runtime header for all property names.
			Enumeration propertyNames = (Enumeration)localHeaderProxy.invokeMethod("getPropertyNames", new Object[] {"%"});
			while (propertyNames.hasMoreElements()) {
				String pName = (String)propertyNames.nextElement();
				Object o = localHeaderProxy.invokeMethod("getObjectProperty", new Object[] {pName});
				// The identifier constants are looked up by reflection on each pass, so this code
				// does not link against the MQ constants class.
				Object MQ_JMS_CORRELATION_ID = MQInstallUtil.getStaticFieldValue("com.ibm.mq.constants.MQPropertyIdentifiers", "MQ_JMS_CORRELATION_ID");
				Object MQ_JMS_DELIVERY_MODE =  MQInstallUtil.getStaticFieldValue("com.ibm.mq.constants.MQPropertyIdentifiers", "MQ_JMS_DELIVERY_MODE");
				Object MQ_JMS_DESTINATION = MQInstallUtil.getStaticFieldValue("com.ibm.mq.constants.MQPropertyIdentifiers", "MQ_JMS_DESTINATION");
				Object MQ_JMS_EXPIRATION = MQInstallUtil.getStaticFieldValue("com.ibm.mq.constants.MQPropertyIdentifiers", "MQ_JMS_EXPIRATION");
				Object MQ_JMS_PRIORITY = MQInstallUtil.getStaticFieldValue("com.ibm.mq.constants.MQPropertyIdentifiers", "MQ_JMS_PRIORITY");
				Object MQ_JMS_REPLY_TO = MQInstallUtil.getStaticFieldValue("com.ibm.mq.constants.MQPropertyIdentifiers", "MQ_JMS_REPLY_TO");
				Object MQ_JMS_TIME_STAMP = MQInstallUtil.getStaticFieldValue("com.ibm.mq.constants.MQPropertyIdentifiers", "MQ_JMS_TIME_STAMP");
				Object MQ_JMSX_GROUP_ID = MQInstallUtil.getStaticFieldValue("com.ibm.mq.constants.MQPropertyIdentifiers", "MQ_JMSX_GROUP_ID");
				Object MQ_JMSX_GROUP_SEQ = MQInstallUtil.getStaticFieldValue("com.ibm.mq.constants.MQPropertyIdentifiers", "MQ_JMSX_GROUP_SEQ");
				
				Object RFH2_JMS_MCD_FMT = MQInstallUtil.getStaticFieldValue("com.ibm.mq.constants.MQPropertyIdentifiers", "RFH2_JMS_MCD_FMT");
				Object RFH2_JMS_MCD_MSD = MQInstallUtil.getStaticFieldValue("com.ibm.mq.constants.MQPropertyIdentifiers", "RFH2_JMS_MCD_MSD");
				Object RFH2_JMS_MCD_SET = MQInstallUtil.getStaticFieldValue("com.ibm.mq.constants.MQPropertyIdentifiers", "RFH2_JMS_MCD_SET");
				Object RFH2_JMS_MCD_TYPE = MQInstallUtil.getStaticFieldValue("com.ibm.mq.constants.MQPropertyIdentifiers", "RFH2_JMS_MCD_TYPE");
				// Only the first two comparisons check their constant for null; the others compare
				// pName with a possibly null constant, which cannot match.
				if (MQ_JMS_CORRELATION_ID != null && pName.equals(MQ_JMS_CORRELATION_ID)) {
					includeJMS = true;
					jms.setCorrelationID((String)o);
				} else if (MQ_JMS_DELIVERY_MODE != null && pName.equals(MQ_JMS_DELIVERY_MODE)) {
					includeJMS = true;
					if (o instanceof String) {
						jms.setDeliveryMode(Integer.parseInt((String)o));
					} else {
						jms.setDeliveryMode(((Integer)localHeaderProxy.invokeMethod("getInt4Property", new Object[]{pName})).intValue());
					}
				} else if (pName.equals(MQ_JMS_DESTINATION)) {
					includeJMS = true;
					jms.setDestination((String)o);
				} else if (pName.equals(MQ_JMS_EXPIRATION)) {
					includeJMS = true;
					jms.setExpiration(localHeaderProxy.invokeMethod("getLongProperty", new Object[]{pName}).toString());
				} else if (pName.equals(MQ_JMS_PRIORITY)) {
					includeJMS = true;
					if (o instanceof String) {
						jms.setPriority(Integer.parseInt((String)o));
					} else {
						jms.setPriority(((Integer)localHeaderProxy.invokeMethod("getInt4Property", new Object[]{pName})).intValue());
					}
				} else if (pName.equals(MQ_JMS_REPLY_TO)) {
					includeJMS = true;
					jms.setReplyTo((String)o);
				} else if (pName.equals(MQ_JMS_TIME_STAMP)) {
					includeJMS = true;
					jms.setTimestamp(((Long)o).toString());
				} else if (pName.equals(MQ_JMSX_GROUP_ID)) {
					includeJMS = true;
					jms.setGroupId((String)o);
				} else if (pName.equals(MQ_JMSX_GROUP_SEQ)) {
					includeJMS = true;
					jms.setSequence(((Integer)localHeaderProxy.invokeMethod("getInt4Property", new Object[]{pName})).intValue());
				} else if (pName.equals(RFH2_JMS_MCD_FMT)) {
					includeMCD = true;
					mcd.setOutputFormat((String)o);
				} else if (pName.equals(RFH2_JMS_MCD_MSD)) {
					includeMCD = true;
					mcd.setMessageDomain((String)o);
				} else if (pName.equals(RFH2_JMS_MCD_SET)) {
					includeMCD = true;
					mcd.setMessageSet((String)o);
				} else if (pName.equals(RFH2_JMS_MCD_TYPE)) {
					includeMCD = true;
					mcd.setMessageType((String)o);
				}
				else {
					// An unmatched property such as color with value red adds the line color=red
					// and a newline; the value is cast to String.
					includeUsr = true;
					userFieldsBuf.append(pName);
					userFieldsBuf.append("=");
					userFieldsBuf.append((String)o);
					userFieldsBuf.append("\n");
				}
			}
			
			// The usr content is replaced only when at least one unmatched property was found.
			if (userFieldsBuf.length() > 0) {
				usr.setContent(userFieldsBuf.toString());
			}
			if (includeJMS) {
				setJMSMsgType(rfh2);
			}
			// All three include flags are written, so a folder with no matching properties is
			// switched off.
			rfh2.setIncludeJMS(includeJMS);
			rfh2.setIncludeMCD(includeMCD);
			rfh2.setIncludeUsr(includeUsr);
			// if any of the folders were populated make sure we set the RFH2 flag
			Object MQFMT_RF_HEADER_2 = MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "MQFMT_RF_HEADER_2");
			// A descriptor whose format equals the RFH2 format constant forces the RFH2 flag on
			// even when no folder was filled.
			if (localHeaderProxy.getFieldValue("format").equals(MQFMT_RF_HEADER_2)) {
				mqHeader.setIncludeRFH2(true);
			} else {
				mqHeader.setIncludeRFH2(includeJMS || includeMCD || includeUsr);
			}
		} catch (Exception | MQInvocationException e) {
			e.printStackTrace();
		}
	}
	

	
	/**
	 * Reads an RFH2 structure from the start of the runtime header: a 4-character identifier,
	 * version, length, encoding, code page, 8-character format, flags and name/value CCSID, then
	 * length-prefixed folder strings, each handed to parseFolder.
	 */
	protected static void populateRH2Header(MQHeader header, Object inHeader) {
        header.setIncludeRFH2(true);
        try {
            // Moves back to the start first, because the reads that follow depend on position in
            // the structure.
            MQInstallUtil.invokeMethod("seek", inHeader,new Object[]{new Integer(0)}); //start reading from the beginning
            String strucId = MQInstallUtil.invokeReturningMethod("readString", inHeader,new Object[] {new Integer(4)}).toString();
            Integer version = ((Integer)MQInstallUtil.invokeReturningMethod("readInt", inHeader,new Object[0]));
            Integer strucLength = ((Integer)MQInstallUtil.invokeReturningMethod("readInt", inHeader,new Object[0]));
            Integer encoding = ((Integer)MQInstallUtil.invokeReturningMethod("readInt", inHeader,new Object[0]));
            Integer codePage = ((Integer)MQInstallUtil.invokeReturningMethod("readInt", inHeader,new Object[0]));
            String dataFormat = MQInstallUtil.invokeReturningMethod("readString", inHeader,new Object[] {new Integer(8)}).toString();
            Integer flags = ((Integer)MQInstallUtil.invokeReturningMethod("readInt", inHeader,new Object[0]));
            Integer nameValueCcsid = ((Integer)MQInstallUtil.invokeReturningMethod("readInt", inHeader,new Object[0]));
            // The folder loop counts bytes from the data offset, not from the start of the
            // structure.
            int offset = (Integer)MQInstallUtil.invokeReturningMethod("getDataOffset", inHeader,new Object[0]);
            RFH2Header rfh2= header.getRfh2();
            // Each folder costs its length plus the 4-byte length word; with offset 40 and a
            // folder of 20, offset becomes 64.
            while (offset < strucLength.intValue()) {
                int nameValueLength = ((Integer)MQInstallUtil.invokeReturningMethod("readInt", inHeader,new Object[0])).intValue();
                String name = "";
                String nameValueString = MQInstallUtil.invokeReturningMethod("readString", inHeader,new Object[]{nameValueLength}).toString();
                offset += nameValueLength + 4;
                parseFolder(nameValueString, rfh2);
            }
            // set all the fields and exit
            MQInstallUtil.setFieldValue(inHeader, "encoding", encoding);
            // The encoding and code page read from the RFH2 are written back onto the runtime
            // header's fields.
            MQInstallUtil.setFieldValue(inHeader, "characterSet", codePage);

            // The RFH2 model gets the name/value CCSID through the CCSID enum, and the encoding
            // and code page as decimal strings.
            rfh2.setCcsid(CCSID.get(nameValueCcsid.intValue()));
            rfh2.setDataFormat(dataFormat);
            rfh2.setEncoding(Integer.toString(encoding.intValue()));
            rfh2.setCodePage(Integer.toString(codePage.intValue()));
         
        } catch (Exception | MQInvocationException e) {
            e.printStackTrace();
        }  
    }
	
    /**
     * Parses one folder string as XML and fills the jms, mcd or usr folder named by its root
     * element; other roots change nothing.
     */
    protected static void parseFolder(String folderStr, RFH2Header rfh2Header) {   
        // The string is turned into bytes with the platform default charset.
        InputSource is = new InputSource(new ByteArrayInputStream(folderStr.getBytes())); //using default charset
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();   
            // folder content comes from messages, so no DOCTYPE or external entities are allowed
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();   
            Document doc = builder.parse(is);
            Element element = doc.getDocumentElement();  
            if (element == null)
                return;
            // The root name is compared case-sensitively, so only lowercase jms, mcd and usr are
            // recognised.
            if ("jms".equals(element.getNodeName())) {
                rfh2Header.setIncludeJMS(true);
                populateJMSFolder(element, rfh2Header.getJms());
            } else if ("mcd".equals(element.getNodeName())) {
                rfh2Header.setIncludeMCD(true);
                populateMCDFolder(element, rfh2Header.getMcd());
            }
            else if ("usr".equals(element.getNodeName())) {
                rfh2Header.setIncludeUsr(true);
                populateUSRFolder(element, rfh2Header.getUsr());
            }
            // Runs after every folder while JMS stays included, so the JMS type follows whichever
            // MCD domain has been parsed by that point.
            if (rfh2Header.isIncludeJMS())
            	setJMSMsgType(rfh2Header);
        } catch (Throwable t) {
            // Any parse or conversion failure leaves the header with whatever earlier folders
            // already set.
            return;
        }
    }
    
    /**
     * Derives the JMS type from the MCD message domain: jms_text becomes text by dropping the
     * four-character jms_ prefix, and any other domain gives none.
     */
    private static void setJMSMsgType(RFH2Header rfh2Header) {
    	RFHJMS jms = rfh2Header.getJms();
       	RFHMCD mcd = rfh2Header.getMcd();
    	String mcdMsgDomain = mcd.getMessageDomain();
   		// Assumes the domain is non-null; both callers make this call inside a try block.
   		if (mcdMsgDomain.equalsIgnoreCase("jms_text") || 
       			mcdMsgDomain.equalsIgnoreCase("jms_bytes") ||
       			mcdMsgDomain.equalsIgnoreCase("jms_stream") ||
       			mcdMsgDomain.equalsIgnoreCase("jms_object") ||
       			mcdMsgDomain.equalsIgnoreCase("jms_map")) {
    		// Case is kept from the domain, so JMS_Text yields Text.
    		jms.setType(mcdMsgDomain.substring("jms_".length()));
    	}
   		else {
   			jms.setType("none");
   		}	
   		
    }

    /**
     * Writes one name=value line per child element; for a usr element holding an a element with
     * value 1, the content is a=1 and a newline. An empty result leaves existing content
     * untouched.
     */
    protected static void populateUSRFolder(Element usrElement, RFHUsr usr) {
        NodeList list = usrElement.getChildNodes();
        StringBuffer buffer = new StringBuffer();
        if (null != list) {
            // retrieve nodes under "usr" element
            for (int i=0; i < list.getLength(); i++) {   
                Node node = list.item(i);   
                if (node instanceof Element) {   
                    // User defined fields
                    Element child = (Element) node;   
                    // Only element children count; text and whitespace between elements are
                    // skipped.
                    buffer.append(child.getNodeName()).append("=").append(getNodeValue(child)).append("\n");
                } 
            }   
            if (buffer.length() > 0)
                usr.setContent(buffer.toString());
        }
    }

    /**
     * Maps the Msd, Set, Type and Fmt children to the MCD fields; other child names are ignored.
     */
    protected static void populateMCDFolder(Element mcdElement, RFHMCD mcd) {  
        // retrieve nodes under "mcd" element
        NodeList list = mcdElement.getChildNodes();
        if (null != list) {
            for (int i=0; i < list.getLength(); i++) {   
                Node node = list.item(i);   
                if (node instanceof Element) {   
                    // MCD folder fields
                    Element child = (Element) node;   
                    // Names are compared case-sensitively, and a repeated child overwrites the
                    // earlier value.
                    if ("Msd".equals(child.getNodeName())) {
                        mcd.setMessageDomain(getNodeValue(child));
                    } else if ("Set".equals(child.getNodeName())) {
                        mcd.setMessageSet(getNodeValue(child));
                    } else if ("Type".equals(child.getNodeName())) {
                        mcd.setMessageType(getNodeValue(child));
                    } else if ("Fmt".equals(child.getNodeName())) {
                        mcd.setOutputFormat(getNodeValue(child));
                    }
                }   
            }
        }
    }

    /**
     * Maps the known short JMS tags to typed fields and keeps unknown children as XML fragments in
     * the user-defined fields.
     */
    protected static void populateJMSFolder(Element jmsElement, RFHJMS jms) {  
        StringBuffer buffer = new StringBuffer();
        // retrieve nodes under "jms" element
        NodeList list = jmsElement.getChildNodes();
        if (null != list) {
            for (int i=0; i < list.getLength(); i++) {   
                Node node = list.item(i);   
                if (node instanceof Element) {   
                    Element child = (Element) node;   
                    if ("Dst".equals(child.getNodeName())) {
                        jms.setDestination(getNodeValue(child));
                    } else if ("Dst".equals(child.getNodeName())) {
                        jms.setDestination(getNodeValue(child));
                    } else if ("Dlv".equals(child.getNodeName()) || "JMSDeliveryMode".equals(child.getNodeName())) {
                        // The numeric tags are parsed with Integer.parseInt, so a non-numeric
                        // value throws and ends the whole folder parse in parseFolder's catch.
                        jms.setDeliveryMode(Integer.parseInt(getNodeValue(child)));
                    } else if ("Exp".equals(child.getNodeName())) {
                        jms.setExpiration(getNodeValue(child));
                    } else if ("Pri".equals(child.getNodeName())) {
                        jms.setPriority(Integer.parseInt(getNodeValue(child)));
                    } else if ("Tms".equals(child.getNodeName())) {
                        jms.setTimestamp(getNodeValue(child));
                    } else if ("Cid".equals(child.getNodeName())) {
                        jms.setCorrelationID(getNodeValue(child));
                    } else if ("Rto".equals(child.getNodeName())) {
                        jms.setReplyTo(getNodeValue(child));
                    } else if ("Gid".equals(child.getNodeName())) {
                        jms.setGroupId(getNodeValue(child));
                    } else if ("Seq".equals(child.getNodeName())) {
                        jms.setSequence(Integer.parseInt(getNodeValue(child)));
                    } else { // User defined fields
                       // An unknown child such as Foo holding x is rebuilt as the fragment Foo x
                       // in tags, and fragments are joined with no separator.
                       buffer.append("<");
                       buffer.append(child.getNodeName());
                       buffer.append(">");
                       buffer.append(getNodeValue(child));
                       buffer.append("</");
                       buffer.append(child.getNodeName());
                       buffer.append(">");
                    }
                }   
            }
            if (buffer.length() > 0)
                jms.setUserDefinedFields(buffer.toString());
        }
    }   
    

    /**
     * Joins the node values of direct children only; for a holding x, then element b holding y,
     * then z, the result is xz, because an element's own node value is null.
     */
    private static String getNodeValue(Element child) {
        StringBuffer buffer = new StringBuffer();
        NodeList list = child.getChildNodes();
        if (null == list)
            return buffer.toString();
        for (int i=0; i < list.getLength(); i++) {
            Node node = list.item(i);
            // Comment and processing-instruction children also have node values, so their text is
            // included.
            if (node.getNodeValue() != null) {
                buffer.append(node.getNodeValue());
            }
        }
        return buffer.toString();
    }
	
    /**
     * Builds a read-only queue event from a completed dequeue: the cached body becomes the test
     * message and the cached header is converted through populateHeader.
     */
    public static MQQueueMonitorEvent createMQQueueMonitorEvent(String clientID, 
    		String parentID, String invocationCommandId, 
    		DequeueMessageOperation dequeueMessageOperation) {
		MQQueueMonitorEvent event = FlowUnittestUtils.createMQQueueMonitorEvent();
		event.setClientID(clientID);
		event.setParentID(parentID);
		
		
    	event.setHost(dequeueMessageOperation.getHost());
    	event.setPort(dequeueMessageOperation.getPort());
    	event.setReadOnly(true);
    	event.setQueueManager(dequeueMessageOperation.getQueueManager());
    	event.setQueue(dequeueMessageOperation.getQueue());
    	
    	// create the message (test message) object
		TestMessage message = PropertyUtils.createValueStructureFromString(dequeueMessageOperation.getCachedMessage());
		// The header object is attached to the message before it is filled, and populateHeader
		// fills that same object in place.
		event.setMessage(message);
		MQHeader messageHeader = MQFactory.eINSTANCE.createMQHeader();
		message.setHeaderBeenUsed(messageHeader);
		
		// now populate the header(body)
		populateHeader(messageHeader, dequeueMessageOperation.getCachedHeader());

		// The event name is the localized queue-message label with the queue name bound into it.
		event.setName(NLS.bind(CoreMessages.MQGetQueueMessageEvent_name, dequeueMessageOperation.getQueue()));
		event.setInvokeCommandId(invocationCommandId);
		return event;
    }
	
	
	/**
	 * Uses the session context for the three IDs, so the context must be set.
	 */
	public MQQueueMonitorEvent createMQQueueMonitorEvent(DequeueMessageOperation dequeueMessageOperation) {
    	return createMQQueueMonitorEvent(fContext.getClientID(), 
    			fContext.getStartID(), fContext.getInvocationCommandID(), dequeueMessageOperation);
	}

	
	
	/**
	 * Entries equal to one already held are ignored, and this method takes no lock on the set.
	 */
	public void addMessageMonitor(Object monitorObject) {
		if (!messageMonitors.contains(monitorObject)) {
			messageMonitors.add(monitorObject);
		}
	}
	
	public boolean hasNoMonitors() {
		return messageMonitors.isEmpty();
	}
	
	/**
	 * With no registered monitors, no status event is created and statusEvent keeps its previous
	 * value.
	 */
	public void startMonitoring() {
        if (messageMonitors.size()>0)
        {
            // The status event is added to the event manager before its monitor list is filled.
            statusEvent = StatusFactory.eINSTANCE.createMonitoringStatus();
            statusEvent.setClientID(fContext.getClientID());
            statusEvent.setParentID(fContext.getStartID());
            statusEvent.setName(CoreMessages.monitoringStatusMonitoring);
            fMBCommChannel.getEventManager().addEvent(statusEvent);
            
            // Fills the monitor list on the event that has just been added.
            populateMonitorsToStatusEvent();
        }
	}
	
	/**
	 * Needs statusEvent to be set, so it must run after startMonitoring has created it.
	 */
	protected void populateMonitorsToStatusEvent(){
		Iterator iterator = messageMonitors.iterator();
		IMonitorCommTransportHandler handler = null;
		while(iterator.hasNext()){
			handler = (IMonitorCommTransportHandler)iterator.next();
			// Each registered handler contributes its Monitor, in the set's iteration order.
			statusEvent.getMonitors().add(handler.getMonitor());
		}
	}	
}
