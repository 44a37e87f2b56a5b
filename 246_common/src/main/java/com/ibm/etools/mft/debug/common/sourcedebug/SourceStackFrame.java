/*
 * Presents a JDI stack frame as a source-level frame tied to a separate debug thread. Almost every
 * query and action forwards to the wrapped JDIStackFrame. The thread, debug target and launch come
 * from the stored thread instead, and the frame's name is the label of the first source breakpoint
 * on that thread. Variables are narrowed to JDI local variables, and the line number is always -1.
 * Resume and step calls cast the thread to CDAThread and update its running state, so they need
 * the two-argument constructor with a CDAThread.
 */
package com.ibm.etools.mft.debug.common.sourcedebug;

import com.ibm.etools.mft.debug.common.cda.core.CDADebugElement;
import com.ibm.etools.mft.debug.common.cda.core.CDAThread;
import com.sun.jdi.Method;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IRegisterGroup;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.model.IVariable;
import org.eclipse.jdt.debug.core.IJavaClassType;
import org.eclipse.jdt.debug.core.IJavaObject;
import org.eclipse.jdt.debug.core.IJavaVariable;
import org.eclipse.jdt.internal.debug.core.model.JDILocalVariable;
import org.eclipse.jdt.internal.debug.core.model.JDIStackFrame;

public class SourceStackFrame implements IStackFrame {

	protected JDIStackFrame fStackFrame = null;
	/**
	 * Stays null after the one-argument constructor. getLabel copes with that, but getDebugTarget,
	 * getLaunch, resume, stepOver and stepReturn then fail.
	 */
	protected IThread fCDAThread = null;

	public SourceStackFrame(JDIStackFrame jdiStackFrame) {
		fStackFrame = jdiStackFrame;
	}
	
	public SourceStackFrame(JDIStackFrame jdiStackFrame, IThread cdaThread) {
		fStackFrame = jdiStackFrame;
		fCDAThread = cdaThread;
	}	

	public JDIStackFrame getJDIStackFrame() {
		return fStackFrame;
	}
	
	public IThread getCDAThread() {
		return fCDAThread;
	}
	
	/**
	 * @see org.eclipse.debug.core.model.IDebugElement#getModelIdentifier()
	 */
	public String getModelIdentifier() {
		return "com.ibm.etools.mft.debug.common.source";
	}

	/**
	 * Returns the label of the first source breakpoint of the CDA thread, or an
	 * empty string if there is none.
	 */
	public String getLabel() throws DebugException {
		// Scans the thread's breakpoints in order and uses the first ISourceBreakpoint. For
		// example, for [a Java line breakpoint, a SourceMethodBreakpoint] it returns the second
		// one's toString, which is its label.
		IThread cdaThread = getCDAThread();
		
		if (cdaThread == null) {
			return "";
		}
		
		IBreakpoint [] breakpointList = cdaThread.getBreakpoints();
		
		for (int i = 0; i < breakpointList.length; i++) {
			if (breakpointList[i] instanceof ISourceBreakpoint) {
				return breakpointList[i].toString();
			}
		}
		return "";
	}

	/**
	 * @see org.eclipse.debug.core.model.IStackFrame#getLineNumber()
	 */
	public int getLineNumber() throws DebugException {
		// -1 is the IStackFrame value for "no line number available", so viewers do not try to
		// select a source line.
		return -1;
	}

	/**
	 * @see org.eclipse.debug.core.model.IStackFrame#getDebugTarget()
	 */
	public IDebugTarget getDebugTarget() {
		// Taken from the stored thread rather than the JDI frame, keeping this frame under the
		// same target as its thread.
		return fCDAThread.getDebugTarget();
	}

	public IThread getThread() {
		return getCDAThread();
	}

	/**
	 * @see org.eclipse.debug.core.model.IStackFrame#getLaunch()
	 */
	public ILaunch getLaunch() {
		return fCDAThread.getDebugTarget().getLaunch();
	}

	/**
	 * @see org.eclipse.debug.core.model.ISuspendResume#canResume()
	 */
	public boolean canResume() {
		return fStackFrame.canResume();
	}

	/**
	 * @see org.eclipse.debug.core.model.ISuspendResume#canSuspend()
	 */
	public boolean canSuspend() {
		return fStackFrame.canSuspend();
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#canStepInto()
	 */
	public boolean canStepInto() {
		return fStackFrame.canStepInto();
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#canStepOver()
	 */
	public boolean canStepOver() {
		return fStackFrame.canStepOver();
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#canStepReturn()
	 */
	public boolean canStepReturn() {
		return fStackFrame.canStepReturn();
	}

	public Method getUnderlyingMethod() throws DebugException {
		return fStackFrame.getUnderlyingMethod();
	}

	public IVariable[] getVariables() throws DebugException {
		// Keeps only JDILocalVariable entries, in their original order. Anything else the JDI
		// frame reports is dropped, and a frame with no locals gives an empty array, not null.
		IVariable[] variables = fStackFrame.getVariables();
		IVariable[] localEventVars = null;
		Vector eventVariablesVector = new Vector();
		int count = 0;

		for (int i = 0; i < variables.length; i++) {
			if (variables[i] instanceof JDILocalVariable) {
				eventVariablesVector.add(variables[i]);
			}
		}
				
		Iterator variablesIterator = eventVariablesVector.iterator();

		localEventVars = new IVariable[eventVariablesVector.size()];

		while (variablesIterator.hasNext()) {
			localEventVars[count] = (IVariable) variablesIterator.next();
			count++;
		}

		return localEventVars;
	}

	public String getName() throws DebugException {
		return getLabel();
	}

	public List getArgumentTypeNames() throws DebugException {
		return fStackFrame.getArgumentTypeNames();
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#isStepping()
	 */
	public boolean isStepping() {
		return fStackFrame.isStepping();
	}

	/**
	 * @see org.eclipse.debug.core.model.ISuspendResume#isSuspended()
	 */
	public boolean isSuspended() {
		return fStackFrame.isSuspended();
	}

	/**
	 * @see org.eclipse.debug.core.model.ISuspendResume#resume()
	 */
	public void resume() throws DebugException {
		// The thread is told to resume before the JDI frame resumes. The cast requires a
		// CDAThread.
		CDAThread cdaThread = (CDAThread) getCDAThread();
		cdaThread.doResume();
		fStackFrame.resume();
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#stepInto()
	 */
	public void stepInto() throws DebugException {
		
		// Forwards directly, with no change to the thread's running state, unlike stepOver and
		// stepReturn.
		fStackFrame.stepInto();
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#stepOver()
	 */
	public void stepOver() throws DebugException {
		CDAThread cdaThread = (CDAThread) getCDAThread();
		IThread cdaThreadProxy = (IThread) cdaThread.getCDADebugObject();
		// Stepping over is a no-op unless the JDI frame is currently suspended.
		if (fStackFrame.isSuspended()) {
			fStackFrame.stepOver();
			
			// In some case we might not catch the event that the target is resuming, so make
			// sure we set the thread in running mode.
			cdaThread.setRunning();
		}
	}

	/**
	 * Plain JDI step return that leaves the thread's state untouched. stepReturn, by contrast,
	 * also marks the thread running.
	 */
	public void doStepReturn() throws DebugException {
		fStackFrame.stepReturn();
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#stepReturn()
	 */
	public void stepReturn() throws DebugException {
		CDAThread cdaThread = (CDAThread) getCDAThread();
		IThread cdaThreadProxy = (IThread) cdaThread.getCDADebugObject();
		if (cdaThreadProxy instanceof CDADebugElement) {
			// The step return is not performed on the stack frame for CDA debug elements.
			CDADebugElement cdaElement = (CDADebugElement) cdaThreadProxy;
			cdaElement.getSubAdapterID();
		} else {
			fStackFrame.stepReturn();
		}
		// Runs on both branches, so the thread is marked running even when no JDI step return was
		// issued.
		cdaThread.setRunning();
	}

	public void suspend() throws DebugException {
		fStackFrame.suspend();
	}

	public boolean supportsDropToFrame() {
		// Kept in line with dropToFrame below, which does nothing.
		return false;
	}

	public void dropToFrame() throws DebugException {
	}

	public void popFrame() throws DebugException {
		// Frame popping is still delegated, even though drop-to-frame is not supported.
		fStackFrame.popFrame();
	}

	public IJavaVariable findVariable(String varName) throws DebugException {
		return fStackFrame.findVariable(varName);
	}

	public Object getAdapter(Class adapter) {
		// Adapters are resolved against the JDI frame, so adapter lookups see the wrapped frame's
		// capabilities.
		return fStackFrame.getAdapter(adapter);
	}

	public String getSignature() throws DebugException {
		return fStackFrame.getSignature();
	}

	public String getDeclaringTypeName() throws DebugException {
		return fStackFrame.getDeclaringTypeName();
	}

	public String getReceivingTypeName() throws DebugException {
		return fStackFrame.getReceivingTypeName();
	}

	public String getMethodName() throws DebugException {
		return fStackFrame.getMethodName();
	}

	public boolean isNative() throws DebugException {
		return fStackFrame.isNative();
	}

	public boolean isConstructor() throws DebugException {
		return fStackFrame.isConstructor();
	}

	public boolean isStaticInitializer() throws DebugException {
		return fStackFrame.isStaticInitializer();
	}

	public boolean isFinal() throws DebugException {
		return fStackFrame.isFinal();
	}

	public boolean isSynchronized() throws DebugException {
		return fStackFrame.isSynchronized();
	}

	public boolean isSynthetic() throws DebugException {
		return fStackFrame.isSynthetic();
	}

	public boolean isPublic() throws DebugException {
		return fStackFrame.isPublic();
	}

	public boolean isPrivate() throws DebugException {
		return fStackFrame.isPrivate();
	}

	public boolean isProtected() throws DebugException {
		return fStackFrame.isProtected();
	}

	public boolean isPackagePrivate() throws DebugException {
		return fStackFrame.isPackagePrivate();
	}

	public boolean isStatic() throws DebugException {
		return fStackFrame.isStatic();
	}

	public String getSourceName() throws DebugException {
		return fStackFrame.getSourceName();
	}

	public void setOutOfSynch(boolean outOfSynch) {
		fStackFrame.setOutOfSynch(outOfSynch);
	}

	public boolean isOutOfSynch() throws DebugException {
		return fStackFrame.isOutOfSynch();
	}

	public boolean isObsolete() throws DebugException {
		return fStackFrame.isObsolete();
	}

	public boolean canTerminate() {
		return fStackFrame.canTerminate();
	}

	public boolean isTerminated() {
		return fStackFrame.isTerminated();
	}

	public void terminate() throws DebugException {
		fStackFrame.terminate();
	}

	public IJavaVariable[] getLocalVariables() throws DebugException {
		return fStackFrame.getLocalVariables();
	}

	public IJavaObject getThis() throws DebugException {
		return fStackFrame.getThis();
	}

	public IRegisterGroup[] getRegisterGroups() throws DebugException {
		return fStackFrame.getRegisterGroups();
	}

	public IJavaClassType getDeclaringType() throws DebugException {
		return fStackFrame.getDeclaringType();
	}

	public int getCharEnd() {
		return fStackFrame.getCharEnd();
	}

	public int getCharStart() {
		return fStackFrame.getCharStart();
	}

	public boolean wereLocalsAvailable() {
		return fStackFrame.wereLocalsAvailable();
	}

	/**
	 * @see org.eclipse.debug.core.model.IStackFrame#hasRegisterGroups()
	 */
	public boolean hasRegisterGroups() throws DebugException {
		return fStackFrame.hasRegisterGroups();
	}

	/**
	 * @see org.eclipse.debug.core.model.IStackFrame#hasVariables()
	 */
	public boolean hasVariables() throws DebugException {
		return fStackFrame.hasVariables();
	}

	public boolean canStepWithFilters() {
		return fStackFrame.canStepWithFilters();
	}

	public void stepWithFilters() throws DebugException {
		fStackFrame.stepWithFilters();
	}
}
