package com.ibm.etools.mft.debug.common.cda.core;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.model.IStackFrame;

/**
 * A CDA stack frame wrapping a frame of a Java thread of the server's Java debug target.
 */
public class CDAJavaStackFrame extends CDAStackFrame {

	public CDAJavaStackFrame(CDADebugTarget target, CDAJavaThread thread, IStackFrame javaFrame) {
		super(target, thread, javaFrame, javaFrame.getModelIdentifier());
	}

	/** Refires the Java frame's events with this frame as their source. */
	public void handleDebugEvents(DebugEvent[] events) {
		refireEventSet(events);
	}
}
