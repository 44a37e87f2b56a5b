/*
 * Event for a script's debugger statement, bound to the thread for its context id and carrying the
 * location handed to it.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire.event;

import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireDebugTarget;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireExceptionNoThreadFound;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireLocation;
import com.ibm.etools.webtools.debug.jsdi.crossfire.request.CrossfireDebuggerStatementRequest;
import com.ibm.etools.webtools.debug.remote.packet.EventPacket;

import org.eclipse.wst.jsdt.debug.core.jsdi.Location;
import org.eclipse.wst.jsdt.debug.core.jsdi.event.DebuggerStatementEvent;

public class CrossfireDebuggerStatementEvent extends CrossfireEvent implements DebuggerStatementEvent {

    private CrossfireLocation location;
    
    public CrossfireDebuggerStatementEvent(CrossfireDebugTarget vm, String contextId, EventPacket packet, CrossfireLocation location) throws CrossfireExceptionNoThreadFound {
        // Throws CrossfireExceptionNoThreadFound when no thread is registered for contextId, so no
        // event is built without a thread.
        super(vm, vm.getVM().findThread(contextId));
        this.location = location;
    }


    /**
     * Overrides the base event's location, which is always null, with the stored one; it is still
     * null if the caller passed null.
     */
    public Location location() {
        return this.location;
    }

    @Override
    public Class getEventRequestClass() {
        return CrossfireDebuggerStatementRequest.class;
    }
}
