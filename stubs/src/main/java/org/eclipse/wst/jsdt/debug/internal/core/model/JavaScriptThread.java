/*
 * Stand-in for the Eclipse Web Tools JSDT debug API (org.eclipse.wst.jsdt.debug.core), which no
 * registry serves: only the members its callers use.
 */
package org.eclipse.wst.jsdt.debug.internal.core.model;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.DebugElement;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.wst.jsdt.debug.core.jsdi.ThreadReference;

/** The debug model's thread for a thread of the JavaScript virtual machine. */
public class JavaScriptThread extends DebugElement implements IThread {
	private final ThreadReference thread;
	private boolean terminated;

	public JavaScriptThread(JavaScriptDebugTarget target, ThreadReference thread) {
		super(target);
		this.thread = thread;
	}

	public ThreadReference getUnderlyingThread() {
		return thread;
	}

	public String getModelIdentifier() {
		return getDebugTarget().getModelIdentifier();
	}

	public IStackFrame[] getStackFrames() throws DebugException {
		return new IStackFrame[0];
	}

	public boolean hasStackFrames() throws DebugException {
		return false;
	}

	public int getPriority() throws DebugException {
		return 0;
	}

	public IStackFrame getTopStackFrame() throws DebugException {
		return null;
	}

	public String getName() throws DebugException {
		return thread.name();
	}

	public IBreakpoint[] getBreakpoints() {
		return new IBreakpoint[0];
	}

	public boolean canResume() {
		return !terminated && isSuspended();
	}

	public boolean canSuspend() {
		return !terminated && !isSuspended();
	}

	public boolean isSuspended() {
		return thread.isSuspended();
	}

	/** Resumes the underlying thread and tells the debug views. */
	public void resume() throws DebugException {
		thread.resume();
		fireResumeEvent(DebugEvent.CLIENT_REQUEST);
	}

	public void suspend() throws DebugException {
		thread.suspend();
		fireSuspendEvent(DebugEvent.CLIENT_REQUEST);
	}

	/** Called by the target when the virtual machine reports the thread stopped. */
	public void suspended(int detail) {
		fireSuspendEvent(detail);
	}

	/** Called by the target when the thread has gone. */
	public void exited() {
		terminated = true;
		fireTerminateEvent();
	}

	public boolean canStepInto() {
		return false;
	}

	public boolean canStepOver() {
		return false;
	}

	public boolean canStepReturn() {
		return false;
	}

	public boolean isStepping() {
		return false;
	}

	public void stepInto() throws DebugException {
	}

	public void stepOver() throws DebugException {
	}

	public void stepReturn() throws DebugException {
	}

	public boolean canTerminate() {
		return getDebugTarget().canTerminate();
	}

	public boolean isTerminated() {
		return terminated || getDebugTarget().isTerminated();
	}

	public void terminate() throws DebugException {
		getDebugTarget().terminate();
	}
}
