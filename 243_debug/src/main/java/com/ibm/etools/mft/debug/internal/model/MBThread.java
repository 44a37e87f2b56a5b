/*
 * Represents one message flow instance as an Eclipse debug thread. It tracks whether the instance
 * is running, suspended or terminated, and holds the stack frames built from the engine's stack.
 * When the engine reports a stop, suspend(EngineStackWrapper) marks the thread suspended, rebuilds
 * the frames through debug helper delegates chosen by frame type, and flags the first frame as the
 * top. Resume and run-to-completion send a StepRequest, while the step actions delegate to the top
 * IMBStackFrame. Each of these actions clears the hit breakpoints first and records an action
 * code. StepRequest shares the run state by calling setRunning(true) before it sends the engine
 * command.
 */
package com.ibm.etools.mft.debug.internal.model;

import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.etools.mft.debug.command.core.FlowInstance;
import com.ibm.etools.mft.debug.integration.SuperStackFrame;
import com.ibm.etools.mft.debug.integration.compability.EngineESQLStackFrameWrapper;
import com.ibm.etools.mft.debug.integration.compability.EngineFlowStackFrameWrapper;
import com.ibm.etools.mft.debug.integration.compability.EngineStackWrapper;
import com.ibm.etools.mft.debug.plugin.MBDebugPlugin;
import com.ibm.etools.mft.debug.utils.MBDebugUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IStep;
import org.eclipse.debug.core.model.IThread;

public class MBThread extends MBDebugElement implements IThread, IStep {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	//the most recently hit breakpoints
	private List fCurrentBreakpoints = new ArrayList(5);
	/**
	 * The flow instance this thread stands for; the constructor rejects null, so it is set from
	 * construction on.
	 */
	protected FlowInstance fFlowInstance = null;
	/**
	 * Starts true, so a new thread is neither suspended nor steppable until one of the suspend
	 * methods clears it; isStepping reports this same flag.
	 */
	private boolean fRunning = true;
	/**
	 * Frames are ordered with index 0 as the top frame; computeStackFrames replaces the whole list
	 * rather than editing it.
	 */
	protected List fStackFrames = null;

	/**
	 * The top frame captured by cleanUpForAllFrames just before a resume or step, and exposed
	 * through getPreviousTopStackFrame.
	 */
	private IMBStackFrame fPreviousTopFrame = null;

	private boolean fTerminated = false;

	/**
	 * Stays -1 when the flow instance ID is not a decimal integer, because the parse failure is
	 * swallowed.
	 */
	protected int fThreadID = -1;
	
	/**
	 * Code of the last action: -1 after suspend or termination, 0 after resume, 1 after
	 * run-to-completion, otherwise the value returned by the top frame's step method.
	 */
	protected int fPreviousDebugAction = -1;

	public MBThread(IDebugElement parent, IDebugTarget target, FlowInstance flowInstance) throws MBDebugException {
		super(parent, target);

		if (flowInstance == null) {
			throw new MBDebugException("flow instance is null");
		}
		
		fFlowInstance = flowInstance;
		fStackFrames = new ArrayList(5);
		try {
			if (flowInstance != null) {
				// Example: an ID of "17" gives 17, while "abc" throws NumberFormatException, which
				// is ignored and leaves -1.
				this.fThreadID = Integer.parseInt(flowInstance.getFlowInstanceID());
			}
		} catch (NumberFormatException e) {
		}
	}

	public boolean canResume() {
		// Resuming is offered only when this thread is suspended and the whole debug target is
		// not.
		if (isSuspended() && !getDebugTarget().isSuspended())
			return true;
		else
			return false;
	}

	public boolean canRunToCompletion() {
		return !fRunning;
	}

	protected boolean canStep() {
		// Stepping needs a top frame because stepOver and stepReturn delegate to it.
		if (isSuspended() && getTopStackFrame() != null) {
			return true;
		}
		return false;
	}

	public boolean canStepInto() {
		boolean canStepInto = false;
		if (isSuspended() && getTopStackFrame() != null) {
			canStepInto = getTopStackFrame().canStepInto();
		}
		return canStepInto;
	}

	public boolean canStepIntoSource() {
		IStackFrame topStackFrame = getTopStackFrame();
		if (topStackFrame instanceof IMBStackFrame)
			return ((IMBStackFrame) topStackFrame).canStepIntoSource();
		return false;
	}

	public boolean canStepOver() {
		return canStep();
	}

	public boolean canStepReturn() {
		return canStep();
	}

	public boolean canSuspend() {
		return !isSuspended();
	}

	public boolean canTerminate() {
		return false;
	}

	protected synchronized void cleanupCurrentBreakpoints() {
		fCurrentBreakpoints.clear();
	}

	/**
	 * Runs before a resume or step: it remembers the current top frame and lets every
	 * IMBStackFrame run afterStepRequest; a DebugException is only logged.
	 */
	private void cleanUpForAllFrames() {
		IStackFrame[] stakcFrames = null;
		try {
			fPreviousTopFrame = (IMBStackFrame) getTopStackFrame();
			stakcFrames = getStackFrames();
			for (int j = 0; j < stakcFrames.length; j++) {
				if (stakcFrames[j] instanceof IMBStackFrame) {
					((IMBStackFrame) stakcFrames[j]).afterStepRequest();
				}
			}
		} catch (DebugException e) {
			MBDebugUtils.logError(IStatus.OK, "Can not get stackframe from the IThread, so that can not clean up active markers.", e);
		}
	}

	public IMBStackFrame getPreviousTopStackFrame() {
		return fPreviousTopFrame;
	}

	public List computeStackFrames(EngineStackWrapper engineStack) throws MBDebugException {
		// While the thread is running this returns an empty list and leaves the cached frames
		// untouched, which is why suspend(EngineStackWrapper) clears fRunning first.
		if (!isSuspended()) {
			return Collections.EMPTY_LIST;
		}
		if (isTerminated()) {
			fStackFrames = Collections.EMPTY_LIST;
		} else if (engineStack.getStackFrameList() != null && engineStack.getStackFrames().length > 0) {
			fStackFrames = createAllStackFrames(engineStack);
		}
		return fStackFrames;
	}

	/**
	 * Only ESQL and flow frame wrappers become frames, and any other SuperStackFrame subtype is
	 * skipped, so the result can be shorter than the engine stack while keeping its order.
	 */
	private List createAllStackFrames(EngineStackWrapper engineStack) throws MBDebugException {

		SuperStackFrame[] tmpEngineFrames = engineStack.getStackFrames();
		List stackFrames = new ArrayList(tmpEngineFrames.length);
		IStackFrame tmpSF = null;

		for (int i = 0; i < tmpEngineFrames.length; i++) {
			if (tmpEngineFrames[i] instanceof EngineESQLStackFrameWrapper) {
				tmpSF = createStackFrame(this, tmpEngineFrames[i]);
				stackFrames.add(tmpSF);
			} else if (tmpEngineFrames[i] instanceof EngineFlowStackFrameWrapper) {
				tmpSF = createStackFrame(this, tmpEngineFrames[i]);
				stackFrames.add(tmpSF);
			}
		}
		return stackFrames;
	}

	private IStackFrame createStackFrame(MBThread thread, SuperStackFrame engineFrame) throws MBDebugException {

		String sfType = engineFrame.getStackFrameType();
		// The delegate is looked up by the frame's type string and builds the concrete frame.
		return MBDebugPlugin.getDefault().getDebugManager().getDebugHelperDelegate(sfType).newStackFrame(thread, engineFrame);
	}

	public Object getAdapter(Class adapter) {
		Object obj = null;
		// Returns this thread for any type it is assignable to, such as IThread or MBThread; other
		// types go to the superclass.
		if (adapter.isAssignableFrom(getClass())) {
			obj = this;
		} else {
			obj = super.getAdapter(adapter);
		}
		return obj;
	}

	public IBreakpoint[] getBreakpoints() {
		// Returns a new array, so callers cannot change the stored list through it.
		return (IBreakpoint[]) fCurrentBreakpoints.toArray(new IBreakpoint[fCurrentBreakpoints.size()]);
	}

	public EngineID getEngineID() {
		EngineID engineID = null;
		if (getDebugTarget() instanceof MBDebugTarget) {
			engineID = ((MBDebugTarget) getDebugTarget()).getEngineID();
		}
		return engineID;
	}

	public FlowInstance getFlowInstance() {
		return fFlowInstance;
	}

	public String getLabel() {
		return "LABEL_NULL";
	}

	public String getName() {
		// Example: instance ID "17" with flow type "F" gives "17 [F]".
		return fFlowInstance.getFlowInstanceID() + " [" + fFlowInstance.getFlowTypeID() + "]";
	}

	public int getPriority() throws DebugException {
		return 0;
	}

	public IStackFrame[] getStackFrames() throws DebugException {
		// The identity check against EMPTY_LIST matches the value set by computeStackFrames after
		// termination.
		if (fStackFrames == null || fStackFrames == Collections.EMPTY_LIST)
			return new IStackFrame[0];

		return (IStackFrame[]) fStackFrames.toArray(new IStackFrame[fStackFrames.size()]);
	}

	public int getThreadID() {
		return fThreadID;
	}

	public IStackFrame getTopStackFrame() {
		IStackFrame stackFrame = null;
		// fStackFrames is assigned in the constructor and by computeStackFrames, so it is not null
		// here.
		if (!fStackFrames.isEmpty()) {
			stackFrame = (IStackFrame) fStackFrames.get(0);
		}
		return stackFrame;
	}

	public boolean hasStackFrames() throws DebugException {
		if (fStackFrames.size() > 0)
			return true;
		else
			return false;
	}

	public boolean hasTopStackFrame() {
		if (getTopStackFrame() != null) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isStepping() {
		return fRunning;
	}

	public boolean isSuspended() {
		// Suspended means stopped but not terminated; terminated() also clears fRunning, and this
		// check keeps a terminated thread from counting as suspended.
		if (!fRunning && !fTerminated) {
			return true;
		}
		return false;
	}

	public boolean isTerminated() {
		return fTerminated;
	}

	public void resume() throws DebugException {
		if (canResume()) {
			try {
				// Frame cleanup runs before the request, while the current frames are still in
				// place to be recorded and cleared.
				cleanUpForAllFrames();
				cleanupCurrentBreakpoints();

				StepRequest req = new StepResumeRequest((MBDebugTarget) fDebugTarget, this);
				req.execute();
			} catch (MBDebugException e) {
				MBDebugUtils.logError(IStatus.OK, "can not create the resume request.", e);
			}
			// The resume event is fired even if creating the request failed and the failure was
			// only logged.
			setPreviousDebugAction(0);
			fireResumeEvent(DebugEvent.CLIENT_REQUEST);
		}
	}

	public void runToCompletion() {
		if (canResume()) {
			cleanUpForAllFrames();
			cleanupCurrentBreakpoints();

			try {
				StepRequest req = new RunToCompletionRequest((MBDebugTarget) fDebugTarget, this);
				req.execute();
			} catch (MBDebugException e) {
				MBDebugUtils.logError(IStatus.OK, "can not create the run to completion request.", e);
			}
			setPreviousDebugAction(1);
			fireResumeEvent(DebugEvent.CLIENT_REQUEST);
		}
	}

	public void setRunning(boolean isRunning) {
		fRunning = isRunning;
		// Breakpoints hit belong to the last stop, so entering the running state drops them.
		if (isRunning) {
			fCurrentBreakpoints.clear();
		}
	}

	protected void setTerminated(boolean terminated) {
		fTerminated = terminated;
	}

	protected void setTopStackFrame() {
		// Exactly the first frame is flagged as top, and every other frame has the flag cleared.
		for (int i = 0; i < fStackFrames.size(); i++) {
			((IMBStackFrame) fStackFrames.get(i)).setIsTopStackFrame(i == 0);
		}
	}

	public void stepInto() throws DebugException {
		if (canStepInto()) {
			cleanupCurrentBreakpoints();
			// Unlike the other step actions, this one does no frame cleanup and fires no resume
			// event here.
			setPreviousDebugAction(((IMBStackFrame) getTopStackFrame()).stepInto0());
		}
	}

	public void stepIntoSource() throws DebugException {
		if (canStepIntoSource()) {
			IMBStackFrame tmpFrame = (IMBStackFrame) getTopStackFrame();
			// Proceeds only when the top frame has a call frame to enter; otherwise the method
			// does nothing.
			if (tmpFrame.getCallStackFrame() != null) {

				cleanUpForAllFrames();
				cleanupCurrentBreakpoints();
				setPreviousDebugAction(tmpFrame.stepIntoSource0());
				fireResumeEvent(DebugEvent.CLIENT_REQUEST);
			}
		}
	}

	public void stepOver() throws DebugException {
		if (canStepOver()) {
			cleanUpForAllFrames();
			cleanupCurrentBreakpoints();
			setPreviousDebugAction(((IMBStackFrame) getTopStackFrame()).stepOver0());
			fireResumeEvent(DebugEvent.CLIENT_REQUEST);
		}
	}

	public void stepReturn() throws DebugException {

		if (canStepReturn()) {
			cleanUpForAllFrames();
			cleanupCurrentBreakpoints();
			setPreviousDebugAction(((IMBStackFrame) getTopStackFrame()).stepReturn0());
			fireResumeEvent(DebugEvent.CLIENT_REQUEST);
		}
	}

	public void suspend() throws DebugException {
		if (canSuspend()) {
			// A client suspend only changes the flag and fires an event; unlike
			// suspend(EngineStackWrapper), it does not recompute the frames.
			setRunning(false);
			setPreviousDebugAction(-1);
			fireSuspendEvent(DebugEvent.CLIENT_REQUEST);
		}
	}

	public void suspend(EngineStackWrapper engineStack) {
		if (canSuspend()) {
			// This must come before computeStackFrames, which returns nothing while the thread
			// counts as running.
			setRunning(false);
			try {
				computeStackFrames(engineStack);
				setTopStackFrame();
				fireSuspendEvent(DebugEvent.CLIENT_REQUEST);
			} catch (MBDebugException e) {
				MBDebugUtils.logError(IStatus.OK, "Can not cteate the stack frame.", e);
				// On failure no suspend event is fired, although the thread stays marked
				// suspended.
				MBDebugUtils.displayError(30, e);
			}
		}
	}

	/**
	 * @see IThread#terminate()
	 */
	public void terminate() throws DebugException {
		// Sends run-to-completion when the thread is resumable, then marks it terminated whether
		// or not that request was sent.
		runToCompletion();
		terminated();
	}

	/**
	 * The parent must be an MBDebugTarget, or the cast throws ClassCastException before the
	 * terminate event is fired.
	 */
	protected void terminated() throws DebugException {
		setTerminated(true);
		setRunning(false);
		setPreviousDebugAction(-1);
		((MBDebugTarget) getParent()).removeThread(this);
		fireTerminateEvent();
	}

	public void setPreviousDebugAction(int action) {
		fPreviousDebugAction = action;
	}
	
	public int getPreviousDebugAction() {
		return fPreviousDebugAction;
	}
}
