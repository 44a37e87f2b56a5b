/*
 * Wraps a JDT stack frame so that it appears inside the WebLogic debug model. It belongs to a
 * WeblogicThread and a WeblogicDebugTarget. State queries such as variables, line numbers and the
 * can/is checks read from the wrapped frame. Step, resume, suspend and terminate requests go to
 * the owning WeblogicThread. Adapter requests for IStackFrame go to the wrapped frame; all other
 * adapter requests go to the superclass.
 */
package com.ibm.etools.weblogic.server.debug;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IRegisterGroup;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.model.IVariable;
import org.eclipse.jdt.debug.core.IJavaStackFrame;

public class WeblogicStackFrame extends WeblogicDebugElement implements IStackFrame {
	
	/**
	 * The WeblogicThread wrapper that owns this frame; it receives every action request and is
	 * returned by getThread.
	 */
	protected WeblogicThread thread;
	/**
	 * The wrapped JDT frame; it answers every query and is exposed as the sub element.
	 */
	protected IJavaStackFrame subStackFrame;
	
	public WeblogicStackFrame(WeblogicDebugTarget debugTarget, WeblogicThread thread, IJavaStackFrame subStackFrame) {
		super(debugTarget);
		this.thread = thread;
		this.subStackFrame = subStackFrame;
	}
	
	/**
	 * WeblogicSourceLocator and WeblogicModelPresentation unwrap frames through this method to
	 * reach the JDT frame and its model identifier.
	 */
	public IDebugElement getSubElement() {
		return subStackFrame;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IStackFrame#getThread()
	 */
	public IThread getThread() {
		return thread;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IStackFrame#getVariables()
	 */
	public IVariable[] getVariables() throws DebugException {
		// Variables come from the wrapped frame without wrapping, so they belong to the JDT model
		// and not to this one.
		return subStackFrame.getVariables();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IStackFrame#hasVariables()
	 */
	public boolean hasVariables() throws DebugException {
		return subStackFrame.hasVariables();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IStackFrame#getLineNumber()
	 */
	public int getLineNumber() throws DebugException {
		return subStackFrame.getLineNumber();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IStackFrame#getCharStart()
	 */
	public int getCharStart() throws DebugException {
		return subStackFrame.getCharStart();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IStackFrame#getCharEnd()
	 */
	public int getCharEnd() throws DebugException {
		return subStackFrame.getCharEnd();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IStackFrame#getName()
	 */
	public String getName() throws DebugException {
		return subStackFrame.getName();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IStackFrame#getRegisterGroups()
	 */
	public IRegisterGroup[] getRegisterGroups() throws DebugException {
		return subStackFrame.getRegisterGroups();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IStackFrame#hasRegisterGroups()
	 */
	public boolean hasRegisterGroups() throws DebugException {
		return subStackFrame.hasRegisterGroups();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IStep#canStepInto()
	 */
	public boolean canStepInto() {
		return subStackFrame.canStepInto();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IStep#canStepOver()
	 */
	public boolean canStepOver() {
		return subStackFrame.canStepOver();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IStep#canStepReturn()
	 */
	public boolean canStepReturn() {
		return subStackFrame.canStepReturn();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IStep#isStepping()
	 */
	public boolean isStepping() {
		return subStackFrame.isStepping();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IStep#stepInto()
	 */
	public void stepInto() throws DebugException {
		// The action is sent to the owning thread wrapper, while the matching canStepInto query
		// above asks the wrapped frame.
		thread.stepInto();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IStep#stepOver()
	 */
	public void stepOver() throws DebugException {
		thread.stepOver();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.IStep#stepReturn()
	 */
	public void stepReturn() throws DebugException {
		thread.stepReturn();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.ISuspendResume#canResume()
	 */
	public boolean canResume() {
		// Only the queries are answered by the wrapped frame; resume and suspend below act through
		// the thread wrapper.
		return subStackFrame.canResume();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.ISuspendResume#canSuspend()
	 */
	public boolean canSuspend() {
		return subStackFrame.canSuspend();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.ISuspendResume#isSuspended()
	 */
	public boolean isSuspended() {
		return subStackFrame.isSuspended();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.ISuspendResume#resume()
	 */
	public void resume() throws DebugException {
		thread.resume();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.ISuspendResume#suspend()
	 */
	public void suspend() throws DebugException {
		thread.suspend();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.ITerminate#canTerminate()
	 */
	public boolean canTerminate() {
		return subStackFrame.canTerminate();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.ITerminate#isTerminated()
	 */
	public boolean isTerminated() {
		return subStackFrame.isTerminated();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.ITerminate#terminate()
	 */
	public void terminate() throws DebugException {
		// Termination also goes through the thread wrapper, while canTerminate and isTerminated
		// read the wrapped frame.
		thread.terminate();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		// Resolves the IStackFrame interface by name on the first call and caches it in the shared
		// static field; later calls reuse the cached class.
		Class stackFrameType = stackFrameClass;
		if (stackFrameType == null) {
			try {
				stackFrameType = Class.forName("org.eclipse.debug.core.model.IStackFrame");
			} catch(ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			stackFrameClass = stackFrameType;
		}
		if (adapter == stackFrameType) {
			// An IStackFrame request is answered by the wrapped frame, so a caller adapting this
			// frame gets whatever the JDT frame supplies, not this wrapper.
			return subStackFrame.getAdapter(adapter);
		}
		return super.getAdapter(adapter);
	}

	/**
	 * Shared by all instances and null until the first getAdapter call fills it.
	 */
	static Class stackFrameClass;

}
