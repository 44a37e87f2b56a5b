/*
 * Base class for the simulator model's debug elements. It stores the target an element belongs to
 * and reports one shared model identifier. Every event goes through fireEventSet to the platform's
 * DebugPlugin. The refire methods copy the kind and detail of events raised elsewhere and raise
 * them again with this element as the source, which is how the default handleDebugEvents passes
 * events upward. Subclasses supply getSubElement to name the element they delegate to.
 */
package com.ibm.etools.mft.debug.common.sim;

import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;

public abstract class SimDebugElement extends PlatformObject implements IDebugElement {

	public static final String COPYRIGHT = ISimConstants.COPYRIGHT;

	protected IDebugTarget fSimDebugTarget;
	
	/**
	 * Creates a new SimDebugElement.
	 * 
	 * @param target debug target this element belongs to - IDebugTarget
	 */
	public SimDebugElement(IDebugTarget target) {
		fSimDebugTarget = target;
	}

	/**
	 * @see IDebugElement#getModelIdentifier()
	 */
	public String getModelIdentifier() {
		return ISimConstants.SIM_ID;
	}

	/**
	 * @see IDebugElement#getDebugTarget()
	 */
	public IDebugTarget getDebugTarget() {
		// Asks the stored target for its own target instead of returning it directly.
		// SimDebugTarget passes null to this constructor, so it overrides this method to return
		// itself.
		return fSimDebugTarget.getDebugTarget();
	}

	public IDebugTarget getSimDebugTarget() {
		return fSimDebugTarget;
	}
	
	/**
	 * Redirecting method : When main target type is SimDebugTarget, it will 
	 * return corresponding target from debug target structure.
	 *  
	 */
	public abstract IDebugElement getSubElement();
	
	/**
	 * @see IDebugElement#getLaunch()
	 */
	public ILaunch getLaunch() {
		// Takes the launch from the owning target. SimDebugTarget overrides this, because its
		// stored target is null.
		return getSimDebugTarget().getLaunch();
	}
	
	public String getLabel() {
		return ""; //$NON-NLS-1$
	}
	
	/**
	 * Event handling: returns the debug plug-in used to fire debug events.
	 */
	protected DebugPlugin getDebugPlugin() {
		return DebugPlugin.getDefault();
	}

	protected void fireEvent(DebugEvent event) {
		fireEventSet(new DebugEvent[] { event });
	}

	protected void fireEventSet(DebugEvent[] eventSet) {
		getDebugPlugin().fireDebugEventSet(eventSet);
	}

	protected void refireEvent(DebugEvent event) {
		// Only the kind and detail are carried over. Listeners see this element as the source, not
		// the original one.
		fireEvent(new DebugEvent(this, event.getKind(), event.getDetail()));
	}

	protected void refireEventSet(DebugEvent[] eventSet) {
		// Builds a parallel array of the same length, so an empty input fires an empty event set.
		DebugEvent[] refiredSet = new DebugEvent[eventSet.length];
		for (int i = 0; i < eventSet.length; i++) {
			refiredSet[i] = new DebugEvent(
				this,
				eventSet[i].getKind(),
				eventSet[i].getDetail());
		}
		fireEventSet(refiredSet);
	}

	protected void fireCreationEvent() {
		fireEvent(new DebugEvent(this, DebugEvent.CREATE));
	}

	protected void fireResumeEvent() {
		fireResumeEvent(-1);
	}

	protected void fireResumeEvent(int detail) {
		fireEvent(new DebugEvent(this, DebugEvent.RESUME, detail));
	}

	protected void fireResumeToCompleteEvent(int detail) {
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

	public void handleDebugEvents(DebugEvent[] events) {
		// The default re-raises every incoming event with this element as the source.
		// SimDebugTarget replaces this with a version that reacts only to its Java target's
		// events.
		refireEventSet(events);
	}
}
