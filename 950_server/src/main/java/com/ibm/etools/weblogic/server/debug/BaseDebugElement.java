/*
 * Supplies shared debug-element behaviour: every element reports
 * WeblogicModelPresentation.MODEL_ID as its model, and every fire helper builds a DebugEvent with
 * this element as source. Single events are wrapped in a one-element array, and all events reach
 * the platform through fireEventSet. A subclass that overrides fireEventSet therefore sees every
 * event this class sends.
 */
package com.ibm.etools.weblogic.server.debug;

import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IDebugElement;

public abstract class BaseDebugElement extends PlatformObject implements IDebugElement {
public String getModelIdentifier() {
	return WeblogicModelPresentation.MODEL_ID;
}

protected DebugPlugin getDebugPlugin() {
	return DebugPlugin.getDefault();
}

protected void fireEvent(DebugEvent event) {
	DebugEvent[] eventSet = new DebugEvent[1];
	eventSet[0] = event;
	fireEventSet(eventSet);
}


protected void fireEventSet(DebugEvent[] events) {
	getDebugPlugin().fireDebugEventSet(events);
}


/**
 * Makes new events with this element as source, keeping each original's kind and detail in the
 * same order, so a wrapper element can report its inner element's events as its own.
 */
protected void refireEventSet(DebugEvent[] origEvents) {
	DebugEvent[] events = new DebugEvent[origEvents.length];
	for (int i = 0; i < origEvents.length; i++) {
		events[i] = new DebugEvent(this, origEvents[i].getKind(), origEvents[i].getDetail());
	}
	fireEventSet(events);
}


protected void fireCreationEvent() {
	fireEvent(new DebugEvent(this, DebugEvent.CREATE));
}


protected void fireResumeEvent() {
	// Uses a detail of -1 instead of a named DebugEvent detail constant.
	fireResumeEvent(-1);
}


protected void fireResumeEvent(int detail) {
	fireEvent(new DebugEvent(this, DebugEvent.RESUME, detail));
}


protected void fireSuspendEvent(int detail) {
	fireEvent(new DebugEvent(this, DebugEvent.SUSPEND, detail));
}


protected void fireTerminateEvent() {
	fireEvent(new DebugEvent(this, DebugEvent.TERMINATE));
}


protected void fireChangeEvent(int detail) {
	fireEvent(new DebugEvent(this, DebugEvent.CHANGE, detail));
}


}
