/*
 * Built for onContextDestroyed: it disposes the thread found for the context id and then removes
 * that id from the VM, so the event's thread is already disposed when it is delivered.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire.event;

import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireDebugTarget;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireExceptionNoThreadFound;
import com.ibm.etools.webtools.debug.jsdi.crossfire.request.CrossfireThreadExitRequest;

import org.eclipse.wst.jsdt.debug.core.jsdi.event.ThreadExitEvent;

public class CrossfireThreadExitEvent extends CrossfireEvent implements
	ThreadExitEvent
{
	public CrossfireThreadExitEvent(CrossfireDebugTarget target, String firebugThreadId) throws CrossfireExceptionNoThreadFound {
		super(target, target.getVM().findThread(firebugThreadId));
		// Dispose happens before removal, while the VM still holds the thread.
		thread().dispose();
		target.getVM().removeThread(firebugThreadId);
	}
	
	/**
	 * @see com.ibm.etools.webtools.debug.jsdi.crossfire.event.CrossfireEvent#getEventRequestClass()
	 */
	@Override
	public Class getEventRequestClass() {
		return CrossfireThreadExitRequest.class;
	}

}
