package com.ibm.etools.mft.debug.common.core;

import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;

/**
 * Base for this plug-in's debug model elements; every event it fires carries this element as its
 * source and goes through the platform DebugPlugin.
 */
public abstract class WBIDebugElement extends PlatformObject  implements IDebugElement {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n5724-I66\n(C) Copyright Examplesoft Corporation 2005, 2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
            + "restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n".intern(); //$NON-NLS-1$

  

    /**
     * May be null or replaced after construction through setDebugTarget, so callers of getLaunch
     * depend on it being set first.
     */
    protected IDebugTarget fDebugTarget;

    /** 
     * Construct an instance belonging to the given debug target.  
     */
    public WBIDebugElement(IDebugTarget debugTarget) {
        fDebugTarget = debugTarget;
    }



    /** 
     * Returns the engine type (or empty string if unknown).
     */
    public String getEngineType() {
        // Subclasses that know their engine override this; callers must accept the empty string as
        // "unknown" rather than null.
        return ""; //$NON-NLS-1$
    }

    /**
     * @return the unique model identifier for this extension to link this
     *         model element to the contributing plug-in
     */
    public String getModelIdentifier() {
        // Must match the model identifier the contributing plug-in registers, or the platform will
        // not link elements to its presentation.
        return "com.ibm.etools.mft.debug.common.wbi"; //$NON-NLS-1$
    }

    /**
     * @see org.eclipse.debug.core.model.IDebugElement#getDebugTarget()
     */
    public IDebugTarget getDebugTarget() {
        return fDebugTarget;
    }

    /**
     * Sets the debug target.
     * 
     * @param target
     */
    public void setDebugTarget(IDebugTarget target) {
        fDebugTarget = target;
    }

    /**
     * @see org.eclipse.debug.core.model.IDebugElement#getLaunch()
     */
    public ILaunch getLaunch() {
        IDebugTarget target = getDebugTarget();
        // Throws NullPointerException when no debug target has been set.
        return target.getLaunch();
    }

    /**
     * @return the instance of DebugPlugin
     */
    protected DebugPlugin getDebugPlugin() {
        return DebugPlugin.getDefault();
    }

    /**
     * @return a label by which the element can be named
     */
    public String getLabel() {
        // Null here means no label; subclasses that want one override this.
        return null;
    }

    /**
     * Fire the specified event to any registered event listeners
     * (<code>IDebugEventListener</code>s).
     * 
     * @param event -
     *            the event to fire
     */
    protected void fireEvent(DebugEvent event) {
        // Wraps the single event in a one-element set so all firing goes through fireEventSet.
        DebugEvent[] events = { event };
        fireEventSet(events);
    }

    /**
     * Fire the specified set of events to any registered event listeners
     * (<code>IDebugEventListener</code>s).
     * 
     * @param events -
     *            the events to fire
     */
    protected void fireEventSet(DebugEvent[] events) {
        getDebugPlugin().fireDebugEventSet(events);
    }

    /**
     * Re-fires the event with the new source of this element.
     * 
     * @param event
     */
    protected void refireEvent(DebugEvent event) {
        // Only kind and detail are carried over; any data or source-specific state of the original
        // event is dropped.
        fireEvent(new DebugEvent(this, event.getKind(), event.getDetail()));
    }

    /**
     * Re-fires the event set with this element as the new source.
     * 
     * @param events
     */
    protected void refireEventSet(DebugEvent[] events) {
        // A new array of new events is built so the caller's array and its events, whose source is
        // another element, are left unchanged.
        DebugEvent[] copyOfEvents = new DebugEvent[events.length];
        for (int i = 0; i < events.length; i++) {
            copyOfEvents[i] = new DebugEvent(this, events[i].getKind(),
                    events[i].getDetail());
        }
        fireEventSet(copyOfEvents);
    }

    /**
     * Fire a DebugEvent of the appropriate kind to denote the creation of the
     * object.
     */
    protected void fireCreationEvent() {
        fireEvent(new DebugEvent(this, DebugEvent.CREATE));
    }

    /**
     * Fire a DebugEvent of the appropriate kind with detail -1 to
     * denote the resumption of this debug element.
     */
    protected void fireResumeEvent() {
        // Detail -1 is passed as given; it matches none of the named DebugEvent detail codes.
        fireResumeEvent(-1);
    }

    /**
     * Fire a DebugEvent of the appropriate kind and detail to denote the
     * resumption of this debug element
     */
    protected void fireResumeEvent(int detail) {
        fireEvent(new DebugEvent(this, DebugEvent.RESUME, detail));
    }

    /**
     * Fire a DebugEvent of the appropriate kind and detail to denote that the
     * target has run to completion
     */
    protected void fireResumeToCompleteEvent(int detail) {
        // Fires the same RESUME event as fireResumeEvent(int); only the name tells callers it
        // means completion.
        fireEvent(new DebugEvent(this, DebugEvent.RESUME, detail));
    }

    /**
     * Fire a <code>SUSPEND</code> event.
     */
    protected void fireSuspendEvent(int detail) {
        fireEvent(new DebugEvent(this, DebugEvent.SUSPEND, detail));
    }

    /**
     * Fire a <code>TERMINATE</code> event.
     */
    protected void fireTerminateEvent() {
        // Termination is always reported as a client request, whatever actually ended the element.
        fireEvent(new DebugEvent(this, DebugEvent.TERMINATE,
                DebugEvent.CLIENT_REQUEST));
    }

    /**
     * Fire a <code>CHANGE</code> event of the given detail code.
     */
    protected void fireChangeEvent(int detail) {
        fireEvent(new DebugEvent(this, DebugEvent.CHANGE, detail));
    }



    /**
     * Does nothing by default; subclasses override this to handle debug events.
     *
     * @param events the new debug events
     */
    public void handleDebugEvents(DebugEvent[] events) {
    }
}
