package com.ibm.etools.vfd.model;

import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.FlowPoint;
import com.ibm.etools.vfd.core.FlowStackFrame;
import com.ibm.etools.vfd.core.FlowType;
import com.ibm.etools.vfd.core.NodeFlowPoint;
import com.ibm.etools.vfd.core.VFDCoreException;
import com.ibm.etools.vfd.integration.EngineESQLStackFrame;
import com.ibm.etools.vfd.integration.SuperStackFrame;
import com.ibm.etools.vfd.integration.compability.EngineESQLStackFrameWrapper;
import com.ibm.etools.vfd.integration.compability.EngineFlowStackFrameWrapper;
import com.ibm.etools.vfd.integration.compability.EngineStackWrapper;
import com.ibm.etools.vfd.plugin.VFDPlugin;
import com.ibm.etools.vfd.plugin.VFDUtils;
import com.ibm.etools.vfd.ui.FlowUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;

/**
 * A thread of execution of a flow instance in the debug model.
 */
public class VFDThread extends VFDDebugElement implements IThread, IVFDStep {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * The flow instance this thread represents.
	 */
	protected FlowInstance fFlowInstance;

	/**
	 * Collection of stack frames associated with this thread. List is ordered
	 * from top to bottom, with index 0 containing the topmost frame.
	 */
	protected List /* IVFDStackFrame */ fStackFrames;

	/**
	 * Flow point for topmost stack frame
	 */
	protected FlowPoint fFlowPointForLatestFrame;

    /*
     * Holds the stack frames from before the last resume or step.
     */
    private List fOldStackFrames;
    
	/** 
	 * Whether this thread is running.
	 */
	private boolean fRunning = true;

	/**
	 * Whether this thread is terminated.
	 */
	private boolean fTerminated = false;

	private  List fObject;
	
	/**
	 * The current breakpoints that caused this thread to suspend, possibly
	 * empty.
	 */
	private List /*IBreakpoint*/ fCurrentBreakpoints = new ArrayList(1);

	/**
	 * The last debug action this thread performed. 
	 */
	private int  fLastDebugActionType = 0;
	
	/**
	 * Constructs a flow thread.
	 * 
	 * @param target
	 *            the parent debug target
	 */
	public VFDThread(IDebugElement parent, IDebugTarget target,
			FlowInstance fiThread) throws VFDDebugException {
		super(parent, target);
		if (fiThread == null) {
			throw new VFDDebugException("flow instance is null");
		}
		fFlowInstance = fiThread;
	    fStackFrames = new ArrayList();
        fOldStackFrames = new ArrayList();
	}

	/**
	 * @see org.eclipse.debug.core.model.IThread#getPriority()
	 */
	public int getPriority() throws DebugException {
		return 0;
	}

	/**
	 * @see org.eclipse.debug.core.model.IThread#getStackFrames()
	 */
	public IStackFrame[] getStackFrames() throws DebugException {
        // The EMPTY_LIST check is by identity and returns a new empty array either way; toArray
        // gives the caller its own array.
        if (fStackFrames == null || fStackFrames == Collections.EMPTY_LIST) {
			return new IStackFrame[0];
		} else {
			return (IStackFrame[]) fStackFrames
					.toArray(new IStackFrame[fStackFrames.size()]);
		}
		
    }
	
	public List getStack() {
	    return fStackFrames;
	}

	/**
	 * @see org.eclipse.debug.core.model.IThread#getTopStackFrame()
	 */
	public IStackFrame getTopStackFrame() {
        // Index 0 is the topmost frame; null is returned when no frames are held, so the step
        // checks test for null before use.
        List ls = fStackFrames;
        if(!ls.isEmpty() ){
            return (IStackFrame) ls.get(0);
        }
        
	    return null;
	}

	/**
	 * @see org.eclipse.debug.core.model.IThread#hasStackFrames()
	 */
	public boolean hasStackFrames() throws DebugException {
		if (fStackFrames.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#canResume()
	 */
	public boolean canResume() {
		// A suspended thread cannot resume on its own while the whole debug target is suspended.
		return isSuspended() && !getDebugTarget().isSuspended();
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#canSuspend()
	 */
	public boolean canSuspend() {
		return !isSuspended();
	}

	/**
	 * @see org.eclipse.debug.core.model.ISuspendResume#isSuspended()
	 */
	public boolean isSuspended() {
		// A terminated thread never counts as suspended, even though terminated() also sets
		// fRunning to false.
		return !fRunning && !fTerminated;
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#canStepInto()
	 */
	public boolean canStepInto() {
		if (isSuspended() && !isStepping() && (getTopStackFrame() != null)) {
			return getTopStackFrame().canStepInto();
		}
		return false;
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#canStepOver()
	 */
	public boolean canStepOver() {
		return canStep();
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#canStepReturn()
	 */
	public boolean canStepReturn() {
		return canStep();
	}

	protected boolean canStep() {
		return isSuspended() && !isStepping() && (getTopStackFrame() != null);
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#isStepping()
	 */
	public boolean isStepping() {
		return false;
	}

	/**
	 * @see org.eclipse.debug.core.model.ISuspendResume#suspend()
	 */
	public void suspend() throws DebugException {
		if (!canSuspend()) {
			return;
		}

		// Update this thread and send out events
		setRunning(false);
		fireDebugEvent(DebugEvent.SUSPEND, DebugEvent.CLIENT_REQUEST);
	}

	/**
	 * @see org.eclipse.debug.core.model.ISuspendResume#resume()
	 */
	public void resume() throws DebugException {
		if (!canResume()) {
			return;
		}

        // Markers and breakpoints are cleared while the current frames are still in fStackFrames,
        // because disposeStackFrames below moves them away and getStackFrames would then return
        // nothing to clean.
        cleanupActiveMarkerForAllFrames();
		cleanupCurrentBreakpoints();

		disposeStackFrames();
		try {
			new StepResumeRequest((VFDDebugTarget)fDebugTarget, this).execute();
		} catch (VFDDebugException e) {
			VFDUtils.logError(0, "can not create the resume request.", e);
		}
	}

	/**
	 * @see org.eclipse.debug.core.model.IStep#stepInto()
	 */
	public void stepInto() throws DebugException {
		if (!canStepInto()) {
			return;
		}
        
        cleanupActiveMarkerForAllFrames();

		cleanupCurrentBreakpoints();

		// After this call the frames that were on screen are only reachable through
		// fOldStackFrames, which is what the step request below is issued against.
		disposeStackFrames();
		SuperStackFrame superSF = null;
		if (fOldStackFrames != null && fOldStackFrames.size() > 0) {
			superSF = ((IVFDStackFrame) fOldStackFrames.get(0))
					.getCallStackFrame();
		}
		// When the old top frame has no engine frame behind it, no step is sent, yet a resume
		// event is still fired, so the UI shows the thread as running.
		if (superSF != null) {
			((IVFDStackFrame) fOldStackFrames.get(0)).stepInto0();
		}
		fireResumeEvent(DebugEvent.CLIENT_REQUEST);

	}
	/**
	 * @see org.eclipse.debug.core.model.IStep#stepOver()
	 */
	public void stepOver() throws DebugException {
		if (!canStepOver()) {
			return;
		}
        cleanupActiveMarkerForAllFrames();

		cleanupCurrentBreakpoints();

		disposeStackFrames();
		SuperStackFrame superSF = null;
		if (fOldStackFrames != null && fOldStackFrames.size() > 0) {
			superSF = ((IVFDStackFrame) fOldStackFrames.get(0))
					.getCallStackFrame();
		}
		if (superSF != null) {
			((IVFDStackFrame) fOldStackFrames.get(0)).stepOver0();
		}
		fireResumeEvent(DebugEvent.CLIENT_REQUEST);
	}
	/**
	 * @see org.eclipse.debug.core.model.IStep#stepReturn()
	 */
	public void stepReturn() throws DebugException {

		if (!canStepReturn()) {
			return;
		}
        
        cleanupActiveMarkerForAllFrames();

		cleanupCurrentBreakpoints();

		disposeStackFrames();
		SuperStackFrame superSF = null;
		if (fOldStackFrames != null && fOldStackFrames.size() > 0) {
			superSF = ((IVFDStackFrame) fOldStackFrames.get(0))
					.getCallStackFrame();
		}
		if (superSF != null) {
			((IVFDStackFrame) fOldStackFrames.get(0)).stepReturn0();
		}
		fireResumeEvent(DebugEvent.CLIENT_REQUEST);
	}

	/**
	 * @see org.eclipse.debug.core.model.ITerminate#canTerminate()
	 */
	public boolean canTerminate() {
		return getDebugTarget().canTerminate();
	}

	/**
	 * @see org.eclipse.debug.core.model.ITerminate#isTerminated()
	 */
	public boolean isTerminated() {
		return fTerminated;
	}

	/**
	 * @see org.eclipse.debug.core.model.ITerminate#terminate()
	 */
	public void terminate() throws DebugException {
		getDebugTarget().terminate();
	}

	/**
	 * Notification this thread has terminated.
	 */
	protected void terminated() {
		setTerminated(true);
		setRunning(false);
		fireDebugEvent(DebugEvent.TERMINATE, DebugEvent.CLIENT_REQUEST);
	}

	/**
	 * @see org.eclipse.debug.core.model.IDebugElement#getLabel()
	 */
	public String getLabel() {
		return null;
	}

	/**
	 * @see org.eclipse.debug.core.model.IDebugElement#getName()
	 */
	public String getName() {
		return new StringBuffer().append(fFlowInstance.getFlowInstanceID())
				.append(" [").append(fFlowInstance.getFlowTypeID()).append("]")
				.toString();
	}

	/**
	 * Sets whether this thread is terminated.
	 * 
	 * @param terminated
	 *            whether this thread is terminated
	 */
	protected void setTerminated(boolean terminated) {
		fTerminated = terminated;
	}

	/**
	 * Sets whether this thread is running.
	 * 
	 * @param running
	 *            whether this thread is running
	 */
	public void setRunning(boolean running) {
		fRunning = running;
		// Breakpoints are forgotten as soon as the thread runs, so getBreakpoints only reports
		// what caused the latest suspend.
		if (running) {
			fCurrentBreakpoints.clear();
		}
	}
	
	/**
	 * Trims the stack frames so that the given stack frame and all frames
	 * after it are removed.
	 * 
	 * @param sf
	 *            the stack frame to trim from
	 */
	private void trimStackFrames(IVFDStackFrame sf) {
		// The cast works only when fStackFrames is a Vector; the lists this class builds are
		// ArrayList or Collections.EMPTY_LIST. indexOf returns -1 for an unknown frame.
		int index = fStackFrames.indexOf(sf);
		((Vector) fStackFrames).setSize(index);
	}
 
	/**
	 * Returns the underlying flow instance.
	 * 
	 * @return the underlying flow instance
	 */
	public FlowInstance getFlowInstance() {
		return fFlowInstance;
	}
	
	/**
	 * Adds the given breakpoint to the list of current breakpoints
	 * for this thread.
	 * 
	 * @param breakpoint a breakpoint that has been hit
	 */
	protected void addCurrentBreakpoint(IBreakpoint breakpoint) {
		fCurrentBreakpoints.add(breakpoint);
	}
	
	/**
	 * Removes the given breakpoint from the list of current breakpoints for
	 * this thread. 
	 * 
	 * @param breakpoint the breakpoint to remove
	 */
	protected void removeCurrentBreakpoint(IBreakpoint breakpoint) {
		fCurrentBreakpoints.remove(breakpoint);
	}
	
	/**
	 * Returns an array of current breakpoints that caused this thread
	 * to suspend, possibly empty.
	 * 
	 * @return array of current breakpoints that caused this thread
	 * to suspend, possibly empty
	 */
	public IBreakpoint[] getBreakpoints() {
		return (IBreakpoint[]) fCurrentBreakpoints
				.toArray(new IBreakpoint[fCurrentBreakpoints.size()]);
	}
	
	/**
	 * notification from the engine that thread state has changed
	 * 
	 * @param superStackFrames
	 *            the new stack frames
	 */
	public void threadChanged(SuperStackFrame[] superStackFrames) {
	    // Update the state and fire an event.
		setRunning(false);

        try {
			// process the frame
			computeStackFrames(superStackFrames);
		} catch (VFDDebugException e) {
			VFDUtils.logError(0, "Can not cteate the stack frame." , e);
			VFDUtils.displayError(30, e);
		}
		fireSuspendEvent(DebugEvent.BREAKPOINT);

	}
    
    /**
     * notification from the engine that thread state has changed. When no
     * debug action is pending and no breakpoint was hit at a location where
     * the thread should not stop, the thread is resumed instead.
     * 
     * @param stack
     *            the new stack wrapper
     */
    public void threadChanged(EngineStackWrapper stack) {
        // An action type of 0 means no step or resume from the user is pending; in that case a
        // stop that is not at a node and not at a breakpoint is not shown and the engine is told
        // to continue.
        if(getLastDebugActionType() == 0){
            // Only the top engine frame, index 0, decides whether to stop; a stack with no frames
            // here would make get(0) throw.
            if (stack.getStackFrameList().get(0) instanceof EngineFlowStackFrameWrapper
                    && ((EngineFlowStackFrameWrapper) stack.getStackFrameList().get(0)).getStackFrameType()
                            .equals("DataFlowEngine")) {
                FlowPoint flowPoint = ((EngineFlowStackFrameWrapper) stack.getStackFrameList().get(0)).getFlowPoint();
                IBreakpoint bp = getCurrentBreakpoint(stack);
                // A data flow engine frame stops the thread only at a NodeFlowPoint or at a
                // breakpoint; any other flow point is passed over.
                if (!(flowPoint instanceof NodeFlowPoint) && bp == null) {
                    try {
                        new StepResumeRequest((VFDDebugTarget)getDebugTarget(), this).execute();
                    } catch (VFDDebugException e) {
                        VFDUtils.logError(0, "Can not cteate step request", e);
                    }
                    return;
                }
            } else if ((stack.getStackFrameList().get(0) instanceof EngineESQLStackFrameWrapper
                    || stack.getStackFrameList().get(0) instanceof EngineESQLStackFrame)
                    && getCurrentBreakpoint(stack) == null) {
                try {
                    new StepResumeRequest((VFDDebugTarget)getDebugTarget(), this).execute();
                } catch (VFDDebugException e) {
                    VFDUtils.logError(0, "Can not cteate step request", e);
                }
                return;
            }
        }


		// Update the state and fire an event.
		setRunning(false);

        try {
			// process the frame
			computeStackFrames(stack);
		} catch (VFDDebugException e) {
			VFDUtils.logError(0, "Can not cteate the stack frame." , e);
			VFDUtils.displayError(30, e);
		}
		fireSuspendEvent(DebugEvent.BREAKPOINT);

	}
	
    /**
     * Find a breakpoint that has caused the suspend.
     * 
     * @param stack the engine stack wrapper
     *              
     * @return the breakpoint, or null if the stack is empty or no
     *         breakpoint is found.
     */
	public IBreakpoint getCurrentBreakpoint(EngineStackWrapper stack){
	  	SuperStackFrame[] sf = stack.getStackFrames();
	  	// An empty engine stack yields null; otherwise the frame type of the top frame picks the
	  	// delegate that finds the breakpoint.
	  	if(sf.length <= 0) {
	  	    return null;
	  	}
        String  sfFrameType = sf[0].getStackFrameType();
	  	
		return VFDPlugin.getDefault().getDebugHelperDelegate(sfFrameType).getCurrentBreakpoint(stack);
	}	
	
	/**
	 * notification from the engine that the associated thread has ended.
	 */
	public void threadEnded(FlowInstance fi) {
		// Ended notifications for other flow instances are ignored; this thread is removed from
		// its target only for its own instance.
		if (!fi.equals(fFlowInstance)){
			return;
		}

		// Update this thread parent
		VFDDebugTarget target = (VFDDebugTarget) getParent();
		target.getThreadList().remove(this);
		fireTerminateEvent();
        VFDPlugin.getDefault().getInstanceBreakpointManager().removeInstance(this);
	}

	/**
	 * creates and returns stack frames using the given frames.
	 * 
	 * @return the list of stack frames, or an empty list if none were
	 *         created
	 */
	public List computeStackFrames(SuperStackFrame[] superStackFrames) throws VFDDebugException {
		
		// Frames are only built for a suspended thread; a running one gets the shared empty list
		// and fStackFrames is left as it was.
		if(!isSuspended()) {
		    return Collections.EMPTY_LIST;
		}

		if (isTerminated()) {
			fStackFrames = Collections.EMPTY_LIST;
		} else {
			// No old frames means this is the first stop since the thread was created, or the last
			// step or resume had nothing to keep; frames are built from scratch.
			if(fOldStackFrames.isEmpty()){
			    fStackFrames = createAllStackFrames(superStackFrames);

				if (!fStackFrames.isEmpty()) {
					return fStackFrames;
				}
				return Collections.EMPTY_LIST;
			}else if (superStackFrames.length <= 0) {
				return Collections.EMPTY_LIST;
			} else {
				// This clears the list fStackFrames points at before replacing it; if that is
				// still Collections.EMPTY_LIST, clear() on an empty immutable list has nothing to
				// remove.
				fStackFrames.clear();
				fStackFrames = createAllStackFrames(superStackFrames);
			
			}
		}
		return fStackFrames;
	}

	/**
	 * Create all stack frames based on the given engine stack frames.
	 * 
	 * @param superStackFrames
	 *            the stack frames contained in debug event from engine side.
	 * 
	 * @return a list of stack frames
	 */
	protected List createAllStackFrames(SuperStackFrame[] superStackFrames) throws VFDDebugException {
		//create all stack frames.
		List list = new ArrayList(superStackFrames.length);;

		for (int i = 0; i < superStackFrames.length; i++) {
				list.add(createStackFrame(this,
						superStackFrames[i]));
		}

		if (list.size() > 0) {
			((IVFDStackFrame) list.get(0)).setIsTopStackFrame(true);
		}

		return list;
	}

    /**
     * creates and returns stack frames using the given stack wrapper.
     * 
     * @return the list of stack frames, an empty list if none were created,
     *         or <code>null</code> if old stack frames exist and the stack
     *         is empty
     */
    public List computeStackFrames(EngineStackWrapper stack) throws VFDDebugException {
        
        if(!isSuspended()) {
            return Collections.EMPTY_LIST;
        }

        if (isTerminated()) {
            fStackFrames = Collections.EMPTY_LIST;
        } else {
            if(fOldStackFrames.isEmpty()){
                fStackFrames = createAllStackFrames(stack);

                if (!fStackFrames.isEmpty()) {
                    return fStackFrames;
                }
                return Collections.EMPTY_LIST;
            }else if (stack.getStackFrames().length <= 0) {
            	// Unlike the array variant, this returns null rather than an empty list when old
            	// frames exist and the engine stack is empty, so callers must check for null.
            	return null;
            } else {
                fStackFrames.clear();
                fStackFrames = createAllStackFrames(stack);
            
            }
        }
        return fStackFrames;
    }
	
	private boolean sameTypeTopEngineStackFrame_FLOW(SuperStackFrame sf) {
		if (fOldStackFrames != null && fOldStackFrames.size() > 0) {
			if (fOldStackFrames.get(0) instanceof IVFDStackFrame
					&& ((IVFDStackFrame) fOldStackFrames.get(0))
							.getCallStackFrame() instanceof EngineFlowStackFrameWrapper) {

				if (sf instanceof EngineFlowStackFrameWrapper) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	private boolean sameTypeTopEngineStackFrame_ESQL(SuperStackFrame sf) {
		if (fOldStackFrames != null && fOldStackFrames.size() > 0) {
			if (fOldStackFrames.get(0) instanceof IVFDStackFrame
					&& ((IVFDStackFrame) fOldStackFrames.get(0))
							.getCallStackFrame() instanceof EngineESQLStackFrameWrapper) {

				if (sf instanceof EngineESQLStackFrameWrapper) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Create all stack frames based on the given stack wrapper.
	 * 
	 * @param stack
	 *            the stack wrapper contained in debug event from engine side.
	 * 
	 * @return a list of stack frames
	 */
	protected List createAllStackFrames(EngineStackWrapper stack) throws VFDDebugException {
		//create all stack frames.
        SuperStackFrame[] superStackFrames = stack.getStackFrames();
		List list = new ArrayList(superStackFrames.length);;
        SuperStackFrame superSF = null;

		for (int i = 0; i < superStackFrames.length; i++) {
            // Only ESQL and flow engine frames are turned into IDE frames; frames of any other
            // type are dropped from the list.
            if(superStackFrames[i] instanceof EngineESQLStackFrameWrapper) {
                list.add(createStackFrame(this, superStackFrames[i]));
            }else if(superStackFrames[i] instanceof EngineFlowStackFrameWrapper){
                    list.add(createStackFrame(this, superStackFrames[i]));                   
            }

		}

		// When the bottom engine frame is ESQL, the flows that contain it are derived from its
		// node name and appended below it as flow frames.
		if (superStackFrames.length > 0
				&& superStackFrames[superStackFrames.length-1] instanceof EngineESQLStackFrameWrapper){
		    EngineESQLStackFrameWrapper esqlStackFrame = (EngineESQLStackFrameWrapper)superStackFrames[superStackFrames.length-1];
		    computeFlowStackframes(list, esqlStackFrame);
		}

       
		// Only index 0 is marked as the top frame; lists built elsewhere do not get this flag.
		if (list.size() > 0) {
			((IVFDStackFrame) list.get(0)).setIsTopStackFrame(true);
		}

		return list;
	}

	/**
	 * Appends a flow stack frame for each non-opaque flow named in the node
	 * name of the given ESQL stack frame, innermost flow first.
	 * 
	 * @return the number of flow names found
	 */
	private  int computeFlowStackframes(List fbStackFrames, EngineESQLStackFrameWrapper esqlStackFrame) throws VFDDebugException {
		
	    //stack frame string from engine
        String stackFrameStr = esqlStackFrame.getEngineStackFrame().getNodeName();
        // This tokenizer is never read; the flow names come from FlowUtils.getFlowNameList.
        StringTokenizer st   = new StringTokenizer(stackFrameStr, ".");
		// Positions of the new flow frames continue after the frames already in the list; with 3
		// frames already present, the first flow frame gets position 3.
		int position = fbStackFrames.size();
		String[] flowName = FlowUtils.getFlowNameList(stackFrameStr);
		FlowPoint flowPoint = null;
		// Names are walked from the last to the first, so the innermost flow is appended first,
		// directly under the ESQL frames.
		for (int i = flowName.length - 1; i >= 0; i--) {
		    if(FlowUtils.isOpaqueNode(flowName[i])) {            
		        continue;
            }
            try {
                String[] tokens = new String[1];
                tokens[0] = flowName[i];
                FlowType flowType = new FlowType(fFlowInstance.getFlowEngine(), tokens);
            
                //make a flow stack frame,
                int stackFrameNumber = 1;
                // flowPoint stays null for every frame built here, so these frames carry no point
                // within the flow.
                FlowStackFrame engineStackFrame = new FlowStackFrame(fFlowInstance, flowType, flowName[i], flowPoint, stackFrameNumber);
                IStackFrame stackFrame = createStackFrame(this, new EngineFlowStackFrameWrapper(fFlowInstance, flowPoint, engineStackFrame, position, esqlStackFrame.getSourceDebugInfo()));
                
	            fbStackFrames.add(stackFrame);
	            position = position + 1;
            } catch (VFDCoreException e) {
                VFDUtils.logError(0, "VFDThread::computeFlowStackframes; can not create flow stack frame.", e);
            }
		}
		
		// The count includes opaque names and names whose frame could not be built, so it can
		// exceed the number of frames added.
		return flowName.length;
	}

    private  int numberOfFlowStackFrames(EngineESQLStackFrameWrapper esqlStackFrame){

        int sfNumber = 0;
        //stack frame string from engine
        String stackFrameStr = esqlStackFrame.getEngineStackFrame().getNodeName();
        StringTokenizer st = new StringTokenizer(stackFrameStr, ".");
        String tokenName = null;

        while (st.hasMoreElements()) {
            String nodeUID = (String) st.nextElement();
            tokenName = nodeUID;
            //strip everything from '#' on.
            int position = nodeUID.indexOf('#');
            if(position != -1){
                tokenName = nodeUID.substring(0, position);
            }
   
            if(FlowUtils.isOpaqueNode(tokenName)) { 
                continue;
            }
            sfNumber++; 
        }
        
        return sfNumber;
    }

    /**
     * Create a stack frame in IDE side based on the engine stack frame.
     * 
     * @param sf
     *            an engine stack frame
     * @return a new stack frame
     */
	protected IStackFrame createStackFrame(VFDThread thread, SuperStackFrame sf)throws VFDDebugException{
		String clientID = sf.getStackFrameType();
		return VFDPlugin.getDefault().getDebugHelperDelegate(clientID).newStackFrame(thread, sf);
	}

	/** 
	 * Moves the current stack frames to the old stack frames and clears the
	 * current stack frames.
	 */
	protected synchronized void disposeStackFrames() {
        
        // Order matters: fOldStackFrames is reset first so that a thread with no current frames
        // leaves no stale old frames behind; the step methods then read fOldStackFrames.get(0) to
        // find the frame to step from.
        fOldStackFrames = Collections.EMPTY_LIST;
		
        if (fStackFrames != null && fStackFrames != Collections.EMPTY_LIST) {
		    
            fOldStackFrames = fStackFrames;
			
		}
		
		// Collections.EMPTY_LIST is immutable, so anything that adds to fStackFrames must first
		// replace it, as addStackFrame does; callers test for it by identity.
		fStackFrames = Collections.EMPTY_LIST;
	}
	
	/**
	 * cleanup all the current breakpoints.
	 */
	protected synchronized void cleanupCurrentBreakpoints() {
		fCurrentBreakpoints.clear();
	}

    public boolean hasTopStackFrame() {
        // True means the last step or resume saved frames to step from; the check is against
        // fOldStackFrames, not the frames on screen.
        if(fOldStackFrames ==null || fOldStackFrames == Collections.EMPTY_LIST){
            return false;
        }else {
            return true;
        }
    }
    
    /**
     * Returns the live list, not a copy; it is empty after the first step or resume only if no
     * frames were shown, and Collections.EMPTY_LIST, which is immutable, when disposeStackFrames
     * found nothing to keep.
     */
    public List getOldStackFrame(){
        return fOldStackFrames;
    }
    
    /*
     * Adds the IStackFrame to fStackFrames.
     */
    public void addStackFrame(IStackFrame sf){
        if (fStackFrames == null || fStackFrames == Collections.EMPTY_LIST){
            fStackFrames = new ArrayList();
        }
        fStackFrames.add(sf);
    }
    
    /*
     * (non-Javadoc)
     * @see IVFDStep.canRunToCompletion()
     */
	public boolean canRunToCompletion() {
		// Run to completion is offered whenever the thread is not running, including after it is
		// terminated; runToCompletion itself also needs canResume.
		if (fRunning) {
			return false;
		} else {
			return true;
		}
	}
    
    /*
     * (non-Javadoc)
     * @see IVFDStep.runToCompletion()
     */
	public void runToCompletion() {
		// Unlike the step methods, no resume event is fired here.
		if (!canResume()) {
			return;}

        cleanupActiveMarkerForAllFrames();

		cleanupCurrentBreakpoints();

		disposeStackFrames();

		try {
			new RunToCompletionRequest((VFDDebugTarget)fDebugTarget, this).execute();
		} catch (VFDDebugException e) {
			VFDUtils.logError(0, "can not create the run to completion request.", e);
		}
	}
        
    public boolean canStepIntoSource(){
    	IStackFrame sf = getTopStackFrame();
    	if (sf instanceof IVFDStackFrame)
    	return ((IVFDStackFrame)sf).canStepIntoSource();
        return false; 
    }
    
    /*
     * (non-Javadoc)
     * @see IVFDStep.stepIntoSource()
     */
    public void stepIntoSource() throws DebugException {
        if (!canStepIntoSource()) {
        	return;
        }

        cleanupActiveMarkerForAllFrames();

        cleanupCurrentBreakpoints();

        disposeStackFrames();

        SuperStackFrame superSF = null;
		if (fOldStackFrames != null && fOldStackFrames.size() > 0) {
			superSF = ((IVFDStackFrame) fOldStackFrames.get(0))
					.getCallStackFrame();
		}
		// No resume event is fired after stepping into source, unlike stepInto, stepOver and
		// stepReturn.
		if (superSF != null) {
			((IVFDStackFrame) fOldStackFrames.get(0)).stepIntoSource0();
		}
    }

    /**
     * @return the last debug action type
     */
    public int getLastDebugActionType() {
        return fLastDebugActionType;
    }

    /**
     * @param debugActionType The last debug action this thread performed.
     */
    public void setLastDebugActionType(int debugActionType) {
        fLastDebugActionType = debugActionType;
    }
    
    /**
     * Clean up active makers for all stack frames.
     */
    private void cleanupActiveMarkerForAllFrames(){
        //clean up the current active markers.
        IStackFrame[] stackFrames;
        try {
            stackFrames = getStackFrames();
        } catch (DebugException e) {
            VFDUtils.logError(0, "Can not get stackframe from the IThread, so that can not clean up active markers.", e);
            return;
        }
        
        for (int i =0; i<stackFrames.length; i++) {
            if (stackFrames[i] instanceof IVFDStackFrame)
                ((IVFDStackFrame)stackFrames[i]).cleanupActiveMarkes();      
        }
    }

}
