/*
 * Built for onBreak when the thread is not stepping. It looks up the context's thread, calls
 * onSuspend on it, then fires a SUSPEND debug event with BREAKPOINT detail. The constructor
 * declares CrossfireExceptionNoThreadFound, which makes the queue drop the packet.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire.event;

import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireDebugTarget;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireExceptionNoThreadFound;
import com.ibm.etools.webtools.debug.jsdi.crossfire.request.CrossfireSuspendRequest;
import com.ibm.etools.webtools.debug.remote.packet.EventPacket;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.wst.jsdt.debug.core.jsdi.event.SuspendEvent;

public class CrossfireSuspendEvent extends CrossfireEvent implements SuspendEvent {

	public CrossfireSuspendEvent(CrossfireDebugTarget target, String contextId,
								 @SuppressWarnings("unused") EventPacket packet) throws CrossfireExceptionNoThreadFound
	{
		super(target, target.getVM().findThread(contextId) );
		// The thread's suspend handling runs before the event is fired.
		thread.onSuspend();
		/* propagate suspend event */
		fireEvent(new DebugEvent(this,DebugEvent.SUSPEND,DebugEvent.BREAKPOINT));
	}

	/**
	 * @see com.ibm.etools.webtools.debug.jsdi.crossfire.event.CrossfireEvent#getEventRequestClass()
	 */
	@Override
	public Class getEventRequestClass() {
		return CrossfireSuspendRequest.class;
	}

}
