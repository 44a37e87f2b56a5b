/*
 * Decides by event type which test events the framework may re-invoke, delete or auto-select,
 * answering the IEventPolicy queries. Each method is a plain instanceof test on the given event
 * with no shared state, so a null event fails every test and yields false.
 */
package com.ibm.etools.mft.unittest.core.policy;

import com.ibm.etools.mft.unittest.common.flow.flowunittest.HTTPInformationEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.HTTPMonitorExceptionEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.HTTPReplyEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.InteractiveInputNodeInvocationEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.MQInformationEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.MQQueueMonitorEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.MQQueueMonitorExceptionEvent;
import com.ibm.wbit.comptest.common.framework.IEventPolicy;
import com.ibm.wbit.comptest.common.models.event.AttachEvent;
import com.ibm.wbit.comptest.common.models.event.EventElement;
import com.ibm.wbit.comptest.common.models.event.InteractiveEvent;
import com.ibm.wbit.comptest.common.models.event.InvocationResponseEvent;

/**
 * Policy interface provides method to indicate eligibility of the sent event.
 */
public class EventPolicy implements IEventPolicy {

	/**
	 * @see com.ibm.wbit.comptest.common.framework.IEventPolicy#isReInvocableEvent(com.ibm.wbit.comptest.common.models.event.EventElement)
	 */
	public boolean isReInvocableEvent(EventElement event) {
		// Only read-only interactive input node invocations count as re-invocable; editable ones
		// and every other event type return false.
		if ((event instanceof InteractiveInputNodeInvocationEvent) && ((InteractiveInputNodeInvocationEvent) event).isReadOnly()) {
			return true;
		}
		return false;
	}

	/**
	 * @see com.ibm.wbit.comptest.common.framework.IEventPolicy#isDeletableEvent(com.ibm.wbit.comptest.common.models.event.EventElement)
	 */
	public boolean isDeletableEvent(EventElement event) {
		// Only input node invocations and attach events can be deleted
		if (event instanceof InteractiveInputNodeInvocationEvent || 
			event instanceof AttachEvent) {
			return true;
		}
		return false;
	}

	/**
	 * @see com.ibm.wbit.comptest.common.framework.IEventPolicy#isAutoSelectable(com.ibm.wbit.comptest.common.models.event.EventElement)
	 */
	public boolean isAutoSelectable(EventElement event) {
		// Interactive events, the MQ and HTTP monitor, information, exception and reply events,
		// invocation responses and attach events are auto-selectable; every other type returns
		// false.
		if (event instanceof InteractiveEvent
		 || event instanceof MQQueueMonitorEvent
		 || event instanceof MQInformationEvent
		 || event instanceof MQQueueMonitorExceptionEvent
		 || event instanceof HTTPInformationEvent
		 || event instanceof HTTPMonitorExceptionEvent
		 || event instanceof HTTPReplyEvent
		 || event instanceof InvocationResponseEvent
		 || event instanceof AttachEvent ) {
			return true;
		}
		return false;
	}

}
