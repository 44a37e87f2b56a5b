/*
 * Built when an onResume packet arrives: it marks the thread's context running and, holding the
 * debug target's lock, resumes the matching Eclipse JavaScriptThread. If no model thread matches,
 * it throws CrossfireExceptionNoThreadFound, which the event queue treats as a dropped packet.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire.event;

import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireDebugTarget;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireExceptionNoThreadFound;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireJSDIPlugin;
import com.ibm.etools.webtools.debug.jsdi.crossfire.request.CrossfireResumeRequest;
import com.ibm.etools.webtools.debug.remote.packet.EventPacket;

import org.eclipse.debug.core.DebugException;
import org.eclipse.wst.jsdt.debug.internal.core.model.JavaScriptThread;

public class CrossfireResumeEvent extends CrossfireEvent {
	
	public CrossfireResumeEvent(CrossfireDebugTarget target, String contextId, @SuppressWarnings("unused") EventPacket packet) throws CrossfireExceptionNoThreadFound {
		super(target, target.getVM().findThread(contextId));
		// This runs before the lookup, so the context is marked running even when the exception
		// below is thrown.
		thread.getContext().setRunning(true);
		/*
		 * synchronize on the debug target
		 */
		CrossfireDebugTarget debugTarget = target();
		synchronized (debugTarget) {
			JavaScriptThread t = debugTarget.findThread(thread);
			if (t == null) {
				if (CrossfireJSDIPlugin.debug())
					System.out.println("CrossfireResumeEvent no JavascriptThread for our threadreference in "
										+ contextId);
				throw new CrossfireExceptionNoThreadFound(contextId);
			}
			try {
				// The ignoreEclipse flag is set only for the duration of t.resume(); finally
				// clears it even when resume throws DebugException.
				thread.ignoreEclipse(true);
				t.resume();
			} catch (DebugException e) {
				e.printStackTrace();
			} finally {
				thread.ignoreEclipse(false);
			}
		}
	}
	
	/**
	 * @see com.ibm.etools.webtools.debug.jsdi.crossfire.event.CrossfireEvent#getEventRequestClass()
	 */
	@Override
	public Class getEventRequestClass() {
		return CrossfireResumeRequest.class;
	}

}
