package com.ibm.etools.mft.debug.common.cda.core;

import com.ibm.debug.wsa.internal.core.WSADebugElement;
import com.ibm.etools.mft.debug.common.cda.ICDAConstants;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;

/**
 * Base of the Common Debug Adapter's elements (target, threads, frames): each wraps an element of
 * a sub adapter's debug model (its CDA debug object) and remembers which sub adapter that is.
 */
public abstract class CDADebugElement extends WSADebugElement {

	/** The id of the sub adapter (debugger) whose element this one wraps. */
	private String fSubAdapterID;

	/**
	 * @param target the CDA debug target this element belongs to, or null for the target itself
	 */
	public CDADebugElement(IDebugTarget target) {
		super(target);
	}

	/** The wrapped element of the sub adapter's debug model. */
	public abstract IDebugElement getCDADebugObject();

	/** The text the debug views show for this element. */
	public abstract String getLabel();

	public IDebugElement getSubElement() {
		return getCDADebugObject();
	}

	public String getModelIdentifier() {
		return ICDAConstants.CDA_MODEL_IDENTIFIER;
	}

	/** The CDA debug target this element belongs to; a target is its own. */
	public IDebugTarget getCDADebugTarget() {
		IDebugTarget target = super.getDebugTarget();
		if (target == null && this instanceof IDebugTarget) {
			return (IDebugTarget) this;
		}
		return target;
	}

	public String getSubAdapterID() {
		return fSubAdapterID;
	}

	public void setSubAdapterID(String subAdapterID) {
		fSubAdapterID = subAdapterID;
	}

	protected DebugPlugin getDebugPlugin() {
		return DebugPlugin.getDefault();
	}

	/** Fires the given events again with this element as their source. */
	protected void refireEventSet(DebugEvent[] events) {
		DebugEvent[] refired = new DebugEvent[events.length];
		for (int i = 0; i < events.length; i++) {
			refired[i] = new DebugEvent(this, events[i].getKind(), events[i].getDetail());
		}
		DebugPlugin plugin = getDebugPlugin();
		if (plugin != null) {
			plugin.fireDebugEventSet(refired);
		}
	}
}
