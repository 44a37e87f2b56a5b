/*
 * Base for Crossfire debugger events, holding the thread an event belongs to and the request it
 * answers, and exposing the event as a platform debug element. Subclasses supply the thread at
 * construction and name their matching request class through getEventRequestClass; the request
 * itself is attached afterwards with setRequest.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire.event;

import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireDebugTarget;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireJSDIObject;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireThread;
import com.ibm.etools.webtools.debug.jsdi.crossfire.request.CrossfireEventRequest;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.wst.jsdt.debug.core.jsdi.Location;
import org.eclipse.wst.jsdt.debug.core.jsdi.event.Event;
import org.eclipse.wst.jsdt.debug.core.jsdi.request.EventRequest;

public abstract class CrossfireEvent extends CrossfireJSDIObject implements Event, IDebugElement {

    protected CrossfireThread thread;
    protected CrossfireEventRequest request;
    
    public CrossfireEvent(CrossfireDebugTarget target, CrossfireThread thread) {
        super(target);
        this.thread = thread;
    }

    /**
     * Returns null until setRequest has been called.
     */
    public EventRequest request() {
        return request;
    }

    public void setRequest(CrossfireEventRequest request) {
        this.request = request;
    }

    /**
     * Null by default; subclasses that know a position override it.
     */
    public Location location() {
        return null;
    }

    public CrossfireThread thread() {
        return thread;
    }
    
    public void setThread(CrossfireThread thread) {
        this.thread = thread;
    }
    
    public abstract Class<CrossfireEventRequest> getEventRequestClass();

    public static void fireEvent(DebugEvent event) {
        // Wraps the single event in a one-element array, the form fireDebugEventSet takes.
        DebugPlugin.getDefault().fireDebugEventSet(new DebugEvent[] { event });
    }

    public Object getAdapter(Class adapter) {
        return null;
    }

    public String getModelIdentifier() {
        return "org.eclipse.wst.jsdt.debug.model";
    }

    /**
     * This and getLaunch both delegate to target() from the superclass.
     */
    public IDebugTarget getDebugTarget() {
        return target();
    }

    public ILaunch getLaunch() {
        return target().getLaunch();
    }

}
