/*
 * Breakpoint-hit event that binds to the thread for its context id and, as part of construction,
 * resynchronises that thread's breakpoints.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire.event;

import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireBreakpointsManager;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireDebugTarget;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireExceptionNoThreadFound;
import com.ibm.etools.webtools.debug.jsdi.crossfire.request.CrossfireBreakpointRequest;
import com.ibm.etools.webtools.debug.remote.packet.EventPacket;

import org.eclipse.wst.jsdt.debug.core.jsdi.event.BreakpointEvent;

public class CrossfireBreakpointEvent extends CrossfireEvent implements
        BreakpointEvent {

    public CrossfireBreakpointEvent(CrossfireDebugTarget crossfireDebugTarget, String contextId, EventPacket packet) throws CrossfireExceptionNoThreadFound {
        // Thread lookup happens in the super call, so an unknown context id throws
        // CrossfireExceptionNoThreadFound before any breakpoint sync takes place.
        super(crossfireDebugTarget, crossfireDebugTarget.getVM().findThread(contextId));
        CrossfireBreakpointsManager man = thread.getBreakpointsManager();
        man.syncBreakpoints();
    }

    /**
     * Pairs this event with breakpoint requests.
     */
    public Class getEventRequestClass() {
        return CrossfireBreakpointRequest.class;
    }
}
