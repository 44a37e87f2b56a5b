/*
 * Models one flow instance as an Eclipse debug thread, keeping its call stack as ESQLStackFrame
 * objects with the top frame at index 0. Resume and step calls first move the current frames aside
 * with disposeStackFrames, then execute a StepRequest subclass that marks the thread running and
 * sends a resume command to the flow engine. When the engine reports a new call stack,
 * threadChanged clears the running flag, computeStackFrames rebuilds the frames by reusing the
 * saved ones, and a suspend event is fired. The running and terminated flags together drive the
 * suspend, resume and step checks.
 */
package com.ibm.etools.mft.vfd.esql.model;

import com.ibm.etools.mft.vfd.esql.ESQLUtils;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.FlowType;
import com.ibm.etools.vfd.mft.esql.core.CallStack;
import com.ibm.etools.vfd.mft.esql.core.CallStackFrame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.ISuspendResume;
import org.eclipse.debug.core.model.ITerminate;
import org.eclipse.debug.core.model.IThread;

public class ESQLThread extends ESQLDebugElement implements IThread {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Set by the constructor, which rejects null; it names the thread, is matched in threadEnded
	 * and is the instance each StepRequest sends its resume command for.
	 */
	protected FlowInstance fFlowInstance;

	/**
	 * Current frames, top at index 0; Collections.EMPTY_LIST serves as an immutable "no frames"
	 * marker that several methods test by identity.
	 */
	protected List fStackFrames;
	
	/**
	 * Frames saved by disposeStackFrames before a step or resume, so computeStackFrames can reuse
	 * the same frame objects after the next stop.
	 */
	private List fOldStackFrames;

	/**
	 * False at construction, so a new thread counts as suspended until a StepRequest sets it.
	 */
	private boolean fRunning;

	private boolean fTerminated = false;

	public ESQLThread(IDebugElement parent, IDebugTarget target, FlowInstance flow) throws ESQLDebugException {
		super(parent, target);
		if (flow == null) {
			throw new ESQLDebugException("flow instance is null"); //$NON-NLS-1$
		}
		fFlowInstance = flow;
		fStackFrames = new ArrayList(0);
		fOldStackFrames = new ArrayList(0);
	}
	
	
	/**
	 * @see IThread#getPriority()
	 */
	public int getPriority() throws DebugException {
		return 0;
	}

	/**
	 * @see IThread#getStackFrames()
	 */
	public IStackFrame[] getStackFrames() throws DebugException {
		// Builds a fresh array on each call, and an empty array rather than null when the list is
		// null or the EMPTY_LIST marker.
		IStackFrame[] frames = null;
		if (fStackFrames != null && fStackFrames != Collections.EMPTY_LIST) {
			frames = (IStackFrame[]) fStackFrames
					.toArray(new IStackFrame[fStackFrames.size()]);
		}
		else {
			frames = new IStackFrame[0];
		}
		return frames;
	}

	/**
	 * 
	 * @return list
	 */
	public List getStack() {
		// Returns the live list, not a copy; right after a step it is the immutable EMPTY_LIST
		// marker.
		return this.fStackFrames;
	}
	
	/**
	 * @see IThread#getTopStackFrame()
	 */
	public IStackFrame getTopStackFrame() throws DebugException {
		List stack= fStackFrames;
		if (stack.isEmpty()) {
			return null;
		}
		return (IStackFrame)stack.get(0);
	}
	
	/**
	 * Compares the name of each frame's CallStackFrame with the argument and returns the first
	 * match counted from the top, or null; frames of other IStackFrame types are skipped.
	 */
	public ESQLStackFrame getStackFrame(String stackFrameName) throws DebugException {
		List stack= fStackFrames;
		if (stack.isEmpty()) {
			return null;
		}
		for (int i = 0; i < fStackFrames.size()-1; i++) {
			IStackFrame element = (IStackFrame)stack.get(i);
			if ( element instanceof ESQLStackFrame) {
				if (((ESQLStackFrame)element).getCallStackFrame().getName().equals(stackFrameName)) {
					return (ESQLStackFrame) element;
				}
			}
		}
		
		return null;
	}
	/**
	 * @see IThread#hasStackFrames()
	 */
	public boolean hasStackFrames() throws DebugException {
		if (fStackFrames.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * @see ISuspendResume#canResume()
	 */
	public boolean canResume() {
		// The thread's own suspended state is not enough: the debug target, which must implement
		// ISuspendResume, must not report itself suspended.
		return isSuspended()
				&& !((ISuspendResume) ((ESQLDebugElement) this)
						.getDebugTarget()).isSuspended();
	}

	/**
	 * @see ISuspendResume#canSuspend()
	 */
	public boolean canSuspend() {
		return !isSuspended();
	}

	/**
	 * @see ISuspendResume#isSuspended()
	 */
	public boolean isSuspended() {
		// The two flags are independent; after terminated() running is false and terminated is
		// true, so the thread is neither running nor suspended.
		return !fRunning && !fTerminated;
	}

	/**
	 * @see IStep#canStepInto()
	 */
	public boolean canStepInto() {
		return canStep();
	}

	/**
	 * @see IStep#canStepOver()
	 */
	public boolean canStepOver() {
		return canStep();
	}

	/**
	 * @see IStep#canStepReturn()
	 */
	public boolean canStepReturn() {
		return canStep();
	}

	/**
	 * @return whether this thread is in a valid suspended state for performing
	 *         step operations
	 */
	protected boolean canStep() {
		try {
			// Requiring a top frame also means disposeStackFrames will leave a non-empty saved
			// list, which StepRequest.execute needs for every step kind except 0; a DebugException
			// counts as cannot step.
			return isSuspended() && !isStepping()
					&& getTopStackFrame() != null;
		} catch (DebugException e) {
		}
		return false;
	}

	public boolean isStepping() {
		return false;
	}

	/**
	 * @see ISuspendResume#suspend()
	 */
	public void suspend() throws DebugException {
		// Only the local flag changes and a SUSPEND event with CLIENT_REQUEST detail is fired;
		// unlike resume and the step methods, no request object is built.
		if (!canSuspend()) {
			return;
		}
		this.setRunning(false);
		fireDebugEvent(DebugEvent.SUSPEND, DebugEvent.CLIENT_REQUEST);
	}

	/**
	 * @see ISuspendResume#resume()
	 */
	public void resume() throws DebugException {
		if (!canResume()) {
			return;
		}
		// Frames are set aside before the request runs so the next computeStackFrames can reuse
		// them; a request that cannot be built is logged and the call returns normally.
		this.disposeStackFrames();
		try {
			new StepResumeRequest((ESQLDebugTarget) super.fDebugTarget, this)
					.execute();
		} catch (ESQLDebugException e) {
			ESQLUtils.logError(0, "can not create the step request." , e); //$NON-NLS-1$ 
		}  
	}

	/**
	 * @see IStep#stepInto()
	 */
	public void stepInto() throws DebugException {
		if (!canStepInto()) {
			return;
		}
		// Same order as resume: save the frames first, since StepRequest.execute sends nothing for
		// non-zero step kinds when no frames were saved.
		this.disposeStackFrames();
		try {
			new StepIntoRequest((ESQLDebugTarget) super.fDebugTarget, this)
					.execute();
		} catch (ESQLDebugException e) {
			ESQLUtils.logError(0, "can not create the step request." , e); //$NON-NLS-1$ 
		}
	}

	/**
	 * @see IStep#stepOver()
	 */
	public void stepOver() throws DebugException {
		if (!canStepOver()) {
			return;
		}
		this.disposeStackFrames();
		try {
			new StepOverRequest((ESQLDebugTarget) super.fDebugTarget, this)
					.execute();
		} catch (ESQLDebugException e) {
			ESQLUtils.logError(0, "can not create the step request." , e); ////$NON-NLS-1$ 
		}
		fireResumeEvent(DebugEvent.CLIENT_REQUEST);
	}

	/**
	 * @see IStep#stepReturn()
	 */
	public void stepReturn() throws DebugException {
		if (!canStepReturn()) {
			return;
		}
		this.disposeStackFrames();
		try {
			new StepReturnRequest((ESQLDebugTarget) super.fDebugTarget, this)
					.execute();
		} catch (ESQLDebugException e) {
			ESQLUtils.logError(0, "can not create the step request." , e); //$NON-NLS-1$ 
		}
		fireResumeEvent(DebugEvent.CLIENT_REQUEST);
	}

	/**
	 * @see ITerminate#canTerminate()
	 */
	public boolean canTerminate() {
		return ((ITerminate) ((ESQLDebugElement) this).getDebugTarget())
				.canTerminate();
	}

	/**
	 * @see ITerminate#isTerminated()
	 */
	public boolean isTerminated() {
		return fTerminated;
	}

	/**
	 * @see ITerminate#terminate()
	 */
	public void terminate() throws DebugException {
		((ITerminate) ((ESQLDebugElement) this).getDebugTarget()).terminate();
	}

	/**
	 * Afterwards isSuspended is false, so canResume and canStep return false and
	 * computeStackFrames returns EMPTY_LIST without touching the frames.
	 */
	protected void terminated() {
		setTerminated(true);
		setRunning(false);
		fireDebugEvent(DebugEvent.TERMINATE, DebugEvent.CLIENT_REQUEST);
	}

	public String getLabel() {
		return null;
	}
	
	/**
	 * @see IThread#getName()
	 */
	public String getName() throws DebugException {
		// The flow instance is also cast to FlowType, so it must implement both; an instance with
		// ID i1 of type t1 is named "i1 [t1]".
		return fFlowInstance.getFlowInstanceID() + " [" //$NON-NLS-1$
				+ ((FlowType) fFlowInstance).getFlowTypeID() + "]"; //$NON-NLS-1$
	}

	protected void setTerminated(boolean terminated) {
		fTerminated = terminated;
	}

	protected void setRunning(boolean running) {
		fRunning = running;
	}
	
	private void trimStackFrames(ESQLStackFrame stack) {
		int index= fStackFrames.indexOf(stack);
		Vector v= (Vector)fStackFrames;
		v.setSize(index);
	}
	
	public FlowInstance getFlowInstance() {
		return fFlowInstance;
	}
	
	public IBreakpoint[] getBreakpoints() {
		return null;
	}

	/**
	 * The running flag must be cleared first: computeStackFrames rebuilds nothing unless the
	 * thread is suspended. Every engine stop fires its suspend event with BREAKPOINT detail.
	 */
	public void threadChanged(CallStack statckframes) {
		setRunning(false);
		this.computeStackFrames(statckframes);
		fireSuspendEvent(DebugEvent.BREAKPOINT);
	}
	
	/**
	 * Notifications for other flow instances are ignored via equals; the parent must be an
	 * ESQLDebugTarget, and the terminated flag is not set here.
	 */
	public void threadEnded(FlowInstance ended) {
		if (!ended.equals(fFlowInstance)){
			return;
		}
		((ESQLDebugTarget)this.getParent()).getThreadList().remove(this);
		fireTerminateEvent();
	}
	
	/**
	 * Rebuilds the stack frame list from the engine's call stack, reusing the
	 * frames kept from before the last step where possible.
	 */
	public List computeStackFrames(CallStack stacktrace) {
		// Not suspended: returns the EMPTY_LIST marker and leaves fStackFrames as it was.
		if (!isSuspended()) {
			return Collections.EMPTY_LIST;
	}
		else
		if (!isTerminated()) {
			
			// Nothing saved, as on the first stop, so every frame is created anew.
			if(fOldStackFrames.isEmpty()) {
				fStackFrames = createAllStackFrames(stacktrace);
				if(!fStackFrames.isEmpty()) {
					return fStackFrames;
				}
				else 
					return Collections.EMPTY_LIST;	
			    }
			
			
			else {
				// Copies the saved frames into a new list, so fOldStackFrames itself is unchanged,
				// and clears every top flag before the new top is marked.
				fStackFrames = new ArrayList();
				
				for(int i = 0; i < fOldStackFrames.size(); i++) {
					fStackFrames.add(i, fOldStackFrames.get(i));
					((ESQLStackFrame)fStackFrames.get(i)).setIsTopStackFrame(false);
				}

				CallStackFrame[] stackframes = stacktrace.getStackframes();
				int fNum = 0;
				int size = stackframes.length;

				// Same depth, e.g. 3 saved and 3 reported: only the top frame takes the new
				// CallStackFrame; deeper frames keep their old ones.
				if (size == fStackFrames.size()) {
					((ESQLStackFrame) fStackFrames.get(0)).setCallStackFrame(stackframes[0]);
				}
				else if (size > fStackFrames.size()) {
					// Deeper stack, e.g. 2 saved and 4 reported: num is 2, so stackframes[1] then
					// stackframes[0] are inserted at the front, giving new0, new1, old0, old1; a
					// frame that fails to build is logged and left out.
					int num = size - fStackFrames.size();
					for (int i =  num - 1; i >= 0; i--) {
						try {
							ESQLStackFrame stackFrame = new ESQLStackFrame(this, stackframes[i]);
							fStackFrames.add(0,stackFrame);
						} catch (ESQLDebugException e) {
							ESQLUtils.logError(0, "Can not create the ESQL stackFrame.", e); //$NON-NLS-1$ 
						}	
					}
				}
				
				else if (size < fStackFrames.size()) {
					// Shallower stack, e.g. 4 saved and 2 reported: the 2 top frames are removed,
					// leaving old2 and old3, and old2 then takes stackframes[0].
					int num = fStackFrames.size() - size;
					for(int i = 0; i < num; i++){
						fStackFrames.remove(0);
					}
					((ESQLStackFrame) fStackFrames.get(0)).setCallStackFrame(stackframes[0]);
				}
				
				else if (size == 0) {
					fStackFrames = Collections.EMPTY_LIST;
				}
				
				((ESQLStackFrame) fStackFrames.get(0)).setIsTopStackFrame(true);
			
				return fStackFrames;
			
			}
		}
		
		else {
			fStackFrames = Collections.EMPTY_LIST;
			return fStackFrames;
		}
	}
	
	/**
	 * Creates a new stack frame for every frame of the given call stack.
	 */
	protected List createAllStackFrames(CallStack statckframes) {
		// Keeps the call stack's order, so stackframes[0] becomes the top frame; frames whose
		// construction fails are logged and omitted, so the list can be shorter than the stack.
		CallStackFrame[] stackframes = statckframes.getStackframes();
		List stacks= new ArrayList(stackframes.length);
		for (int i = 0; i < stackframes.length; i++) {
			try {
				stacks.add(new ESQLStackFrame(this, stackframes[i]));
			} catch (ESQLDebugException e) {
				ESQLUtils.logError(0, "Can not create ESQL stackFrame.", e); //$NON-NLS-1$ 
			}
		}
		return stacks;
	}

	/**
	 * Keeps the current stack frames as the old ones and clears the current list.
	 */
	protected synchronized void disposeStackFrames() {
		// The saved list is reset first, so a null or EMPTY_LIST current list leaves nothing
		// saved; otherwise the list object is moved, and the current list stays EMPTY_LIST until
		// computeStackFrames runs.
		fOldStackFrames = Collections.EMPTY_LIST;
		
		if (fStackFrames != null && fStackFrames != Collections.EMPTY_LIST) {
			fOldStackFrames = fStackFrames;
			
		}
		fStackFrames = Collections.EMPTY_LIST;
	}
	
	/**
	 * Tests identity with EMPTY_LIST, so an empty ArrayList kept from createAllStackFrames still
	 * counts as saved.
	 */
	public  boolean hasTopStackFrame() { // it returns whether there is an old stack frame list
		if (fOldStackFrames != null && fOldStackFrames != Collections.EMPTY_LIST)
			return true;
		return false;
	}

}
