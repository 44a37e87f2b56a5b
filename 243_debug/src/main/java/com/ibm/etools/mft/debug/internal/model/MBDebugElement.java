package com.ibm.etools.mft.debug.internal.model;

import com.ibm.etools.mft.debug.plugin.MBDebugPlugin;

import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;

/** Base of the flow debug model elements: parent, debug target, model id and debug events. */
public abstract class MBDebugElement extends PlatformObject implements IDebugElement {
	protected IDebugElement fParent;
	protected IDebugTarget fDebugTarget;

	public MBDebugElement(IDebugElement parent, IDebugTarget target) {
		fParent = parent;
		fDebugTarget = target;
	}

	public IDebugElement getParent() {
		return fParent;
	}

	public IDebugTarget getDebugTarget() {
		return fDebugTarget;
	}

	public ILaunch getLaunch() {
		return fDebugTarget == null ? null : fDebugTarget.getLaunch();
	}

	public String getModelIdentifier() {
		return MBDebugPlugin.MB_MODEL_IDENTIFIER;
	}

	protected void fireEvent(int kind, int detail) {
		DebugPlugin plugin = DebugPlugin.getDefault();
		if (plugin != null)
			plugin.fireDebugEventSet(new DebugEvent[] { new DebugEvent(this, kind, detail) });
	}

	public void fireResumeEvent(int detail) {
		fireEvent(DebugEvent.RESUME, detail);
	}

	public void fireSuspendEvent(int detail) {
		fireEvent(DebugEvent.SUSPEND, detail);
	}

	/** Fires a CHANGE event for this element with the given detail (such as DebugEvent.CONTENT). */
	public void fireChangeEvent(int detail) {
		fireEvent(DebugEvent.CHANGE, detail);
	}

	public void fireTerminateEvent() {
		fireEvent(DebugEvent.TERMINATE, DebugEvent.UNSPECIFIED);
	}

	/** A flow engine is attached remotely: no system process belongs to the debug model. */
	public IProcess getProcess() {
		return null;
	}
}
