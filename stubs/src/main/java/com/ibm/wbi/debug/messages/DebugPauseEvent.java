// Stand-in for the broker's debug messages (com.ibm.wbi.debug.messages, the maker's runtime library),
// which no registry serves: a flow engine thread paused: the stack of
// events (frames) of that thread, top first, and the threads still active.
package com.ibm.wbi.debug.messages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DebugPauseEvent implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String debugTargetID;
	private final int threadID;
	private final List stackFrames = new ArrayList();
	private List activeThreads = new ArrayList();

	public DebugPauseEvent(String debugTargetID, int threadID) {
		this.debugTargetID = debugTargetID;
		this.threadID = threadID;
	}

	public String getDebugTargetID() {
		return debugTargetID;
	}

	public int getThreadID() {
		return threadID;
	}

	/** Adds a frame below the ones already added. */
	public void addStackFrame(DebugRuntimeEvent frame) {
		stackFrames.add(frame);
	}

	public List getStackFrames() {
		return stackFrames;
	}

	/** The first frame added, or null for an empty stack. */
	public DebugRuntimeEvent getTopStackFrame() {
		return stackFrames.isEmpty() ? null : (DebugRuntimeEvent) stackFrames.get(0);
	}

	/** The ids of the engine threads still active. */
	public List getActiveThreads() {
		return activeThreads;
	}

	public void setActiveThreads(List activeThreads) {
		this.activeThreads = activeThreads;
	}
}
