/*
 * Built when onBreak arrives for a thread that is stepping: it fires a STEP_END debug event and
 * clears the stepping flag, so the thread's next break becomes a suspend event unless stepping is
 * set again.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire.event;

import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireDebugTarget;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireThread;
import com.ibm.etools.webtools.debug.jsdi.crossfire.request.CrossfireStepRequest;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.wst.jsdt.debug.core.jsdi.event.StepEvent;

public class CrossfireStepEvent extends CrossfireEvent implements StepEvent {

	public CrossfireStepEvent(CrossfireDebugTarget anObject, CrossfireThread thread) {
		super(anObject,thread);
		/** propagate step end event */
		fireEvent(new DebugEvent(this,DebugEvent.STEP_END,DebugEvent.STEP_END));
		// This runs after the event is fired, so listeners that react to STEP_END still see the
		// thread marked as stepping.
		thread.setStepping(false);
	}

	/**
	 * @see com.ibm.etools.webtools.debug.jsdi.crossfire.event.CrossfireEvent#getEventRequestClass()
	 */
	@Override
	public Class getEventRequestClass() {
		return CrossfireStepRequest.class;
	}


}
