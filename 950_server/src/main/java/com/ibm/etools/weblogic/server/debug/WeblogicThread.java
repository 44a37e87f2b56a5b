/*
 * Wraps a JDI debug thread so the debugger shows a WebLogic-aware view of it. Debug events from
 * the wrapped thread arrive in handleDebugEvents, where each event yields an action code. The
 * highest action in the batch is then carried out: suspend and report to the UI, resume quietly,
 * or step the wrapped thread. The state, currentUserRequest and controlState fields record what
 * the user asked for and which internal step is under way. Stack frames are wrapped lazily, with
 * JSP servlet frames mapped to their JSP source, and cached until the next suspend.
 */
package com.ibm.etools.weblogic.server.debug;

import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.internal.Log;
import com.sun.jdi.ClassType;
import com.sun.jdi.Field;
import com.sun.jdi.IncompatibleThreadStateException;
import com.sun.jdi.Location;
import com.sun.jdi.ObjectReference;
import com.sun.jdi.StackFrame;
import com.sun.jdi.StringReference;
import com.sun.jdi.ThreadReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.jdt.debug.core.IJavaClassType;
import org.eclipse.jdt.debug.core.IJavaStackFrame;
import org.eclipse.jdt.internal.debug.core.model.JDIThread;

public class WeblogicThread extends WeblogicDebugElement implements IThread {

	private static final int RUNNING		= 0;
	private static final int STEPPING		= 1;
	private static final int SUSPENDED	= 2;
	private static final int TERMINATED	= 3;
	private static final int EVALUATING	= 4;
	private int state								= RUNNING;

	private static final int REQUEST_NONE			= 0;
	private static final int REQUEST_STEP_INTO		= 1;
	private static final int REQUEST_STEP_OVER		= 2;
	private static final int REQUEST_STEP_RETURN	= 3;
	private static final int REQUEST_RUN			= 4;
	private static final int REQUEST_SUSPEND		= 5;
	private int currentUserRequest					= REQUEST_NONE;

	private static final int ACTION_NONE				= 0;
	private static final int ACTION_RESUME				= 1;
	private static final int ACTION_USER_RESUME			= 2;
	private static final int ACTION_STEP_RETURN			= 3;
	private static final int ACTION_STEP_OVER			= 4;
	private static final int ACTION_STEP_INTO			= 5;
	private static final int ACTION_SUSPEND				= 6;

	private static final int CONTROL_NONE					= 0;
	private static final int CONTROL_STEP_INTO_CALLBACK		= 1;
	private int controlState								= CONTROL_NONE;

	/**
	 * Breakpoints hit by this suspension that the user should see; an empty vector means the
	 * suspension was not a user breakpoint.
	 */
	private Vector currentBreakpoints						= new Vector();
	
	private IBreakpoint userCallbackExitBreakpoint			= null;
	
	private List stackFrames;
	private Hashtable stackFrameHash;
	
	private boolean refreshChildren					= true;

	/**
	 * The wrapped thread; every run-control call and frame lookup is delegated to it.
	 */
	private IThread subThread;

	/**
	 * Constructor for WebLogicThread.
	 */
	public WeblogicThread(WeblogicDebugTarget debugTarget, IThread thread) {
		super(debugTarget);
		subThread = thread;
		disposeStackFrames();
	}

	public IDebugElement getSubElement() {
		return subThread;
	}
	
	/**
	 * Merges a batch of events into one action by keeping the numerically largest action code, so
	 * ACTION_SUSPEND (6) outranks the others. For example, a batch that hits both the start-entry
	 * breakpoint (ACTION_RESUME, 1) and a user breakpoint (ACTION_SUSPEND, 6) ends in a suspend.
	 */
	public void handleDebugEvents(DebugEvent[] events) {
		boolean breakpointsHandled = false;
		int actionRequest = ACTION_NONE;
		for (int eventIndex = 0; eventIndex < events.length; eventIndex++) {
			DebugEvent event = events[eventIndex];
			int currentAction = ACTION_NONE;
			int detail = event.getDetail();
			switch (event.getKind()) {
				case DebugEvent.RESUME:
					// Only evaluation resumes are reflected here; other resumes are recorded by
					// resume(), the step methods or setDebugTargetResumed.
					if (detail == DebugEvent.EVALUATION) {
						state = EVALUATING;
						fireResumeEvent(detail);
					}
					break;
				case DebugEvent.SUSPEND:
					// A suspend event is acted on only if the wrapped thread is still suspended;
					// the cached frames are marked stale so the next request rebuilds them.
					if (subThread.isSuspended()) {
						refreshChildren = true;
						switch (detail) {
							case DebugEvent.STEP_END:
								currentAction = handleStepEnd();
								break;
							case DebugEvent.BREAKPOINT:
								// The wrapped thread reports all of its breakpoints at once, so
								// they are handled only once per batch, even when several
								// breakpoint events arrive.
								if (! breakpointsHandled) {
									IBreakpoint[] breakpoints = subThread.getBreakpoints();
									if (breakpoints != null) {
										for (int i= 0; i < breakpoints.length; i++) {
											int action = handleBreakpointHit(breakpoints[i]);
											if (action > currentAction) {
												currentAction = action;
											}
										}
									}
									breakpointsHandled= true;
								}
								break;
							case DebugEvent.EVALUATION:
								currentAction = ACTION_SUSPEND;
								break;
							case DebugEvent.EVALUATION_IMPLICIT:
								// Implicit evaluations yield no action, so the thread is neither
								// reported as suspended nor resumed.
								currentAction = ACTION_NONE;
								break;
							default:
								currentAction = ACTION_SUSPEND;
								break;
						}
					}
					break;
				case DebugEvent.CREATE:
					fireCreationEvent();
					break;
				case DebugEvent.TERMINATE:
					state = TERMINATED;
					getWeblogicDebugTarget().threadTerminated(subThread);
					fireTerminateEvent();
					break;
			}
			if (currentAction > actionRequest) {
				actionRequest = currentAction;
			}
		}
		doActionRequest(actionRequest);
	}
	
	/**
	 * Start-entry and user-callback-exit breakpoints are resumed past without being shown. A
	 * get-processes entry breakpoint starts a step into the callback. A start-exit breakpoint
	 * continues the user's step if one is under way. Any other breakpoint is recorded and suspends
	 * the thread.
	 */
	protected int handleBreakpointHit(IBreakpoint breakpoint) {
		WeblogicDebugTarget dt= getWeblogicDebugTarget();
		int actionRequest = ACTION_NONE;
		if (dt.isStartEntryBreakpoint(breakpoint)) {
			actionRequest = ACTION_RESUME;
		} else if (dt.isGetProcessesEntryBreakpoint(breakpoint)) {
			actionRequest = ACTION_STEP_INTO;
			controlState = CONTROL_STEP_INTO_CALLBACK;
		} else if (breakpoint == userCallbackExitBreakpoint) {
			clearUserCallbackExitBreakpoint();
			actionRequest = ACTION_RESUME;
		} else if (dt.isStartExitBreakpoint(breakpoint)) {
			if (isStepping()) {
				actionRequest = ACTION_STEP_OVER;
			} else {
				actionRequest = ACTION_RESUME; // resume
			}
		} else {
			currentBreakpoints.add(breakpoint);
			actionRequest = ACTION_SUSPEND;
		}
		return actionRequest;
	}
	
	/*
	 * returns the action to be taken
	 */
	protected int handleStepEnd() {
		int actionRequest = ACTION_NONE;
		// After stepping into the callback, the thread stops only if the user had asked to step
		// into; otherwise it resumes.
		if (controlState == CONTROL_STEP_INTO_CALLBACK) {
			setUserCallbackExitBreakpoint();
			controlState = CONTROL_NONE;
			if (currentUserRequest == REQUEST_STEP_INTO) {
				actionRequest = ACTION_SUSPEND;
			} else {
				actionRequest = ACTION_RESUME;
			}
		} else {
			actionRequest = ACTION_SUSPEND;
		}
		return actionRequest;
	}
	
	/**
	 * ACTION_NONE leaves the thread as it is. If a step or resume fails, the error is logged and
	 * the thread is reported as suspended so the user keeps control.
	 */
	protected void doActionRequest(int action) {
		try {		
			switch (action) {
				case ACTION_SUSPEND:
					setSuspended();	
					break;
				case ACTION_RESUME:
					doAsyncResume();
					break;
				case ACTION_USER_RESUME:
					try {
						resume();
					} catch (DebugException e) {
						setSuspended();
					}
					break;
				case ACTION_STEP_OVER:
					subThread.stepOver();
					break;
				case ACTION_STEP_RETURN:
					subThread.stepReturn();
					break;
				case ACTION_STEP_INTO:
					subThread.stepInto();
					break;
			}
		} catch (DebugException e) {
			Log.major(e);
			setSuspended();
		}	
	}
	
	protected void setUserCallbackExitBreakpoint() {
		try {
			WeblogicStackFrame topStackFrame = (WeblogicStackFrame)getTopStackFrame();
		} catch (DebugException e) {
		}
	}
	
	protected void clearUserCallbackExitBreakpoint() {
		getWeblogicDebugTarget().clearBreakpoint(userCallbackExitBreakpoint);
		userCallbackExitBreakpoint = null;
	}
	
	protected void setRunning() {
		currentBreakpoints.clear();
	}
	
	/**
	 * Picks the suspend detail: recorded breakpoints give BREAKPOINT, an active step gives
	 * STEP_END, a user suspend gives CLIENT_REQUEST, and any other case falls back to BREAKPOINT.
	 */
	protected void setSuspended() {
		if (currentBreakpoints.size() > 0) {
			setSuspended(DebugEvent.BREAKPOINT);
		} else if (isStepping()) {
			setSuspended(DebugEvent.STEP_END);
		} else if (currentUserRequest == REQUEST_SUSPEND) {
			setSuspended(DebugEvent.CLIENT_REQUEST);
		} else {
			setSuspended(DebugEvent.BREAKPOINT);
		}
	}

	protected void setSuspended(int detail) {
		setSuspendState();
		fireSuspendEvent(detail);
	}
	/**
	 * Clears the pending user request and control state, so a later step end or breakpoint is not
	 * read as part of an earlier request.
	 */
	protected void setSuspendState() {
		state = SUSPENDED;
		currentUserRequest = REQUEST_NONE;
		controlState = CONTROL_NONE;
	}
	
	/**
	 * The resume runs later on the display thread, after handleDebugEvents has returned; a failed
	 * resume is ignored.
	 */
	protected void doAsyncResume() {
		ServerPlugin.getInstance().getDisplay().asyncExec(
			new Runnable() {
				public void run() {
					try {
						subThread.resume();
					} catch (DebugException e) {
					}
				}
			}
		);
	}
	
	/**
	 * Updates the state without firing an event, but marks the frames stale so they are rebuilt on
	 * the next request.
	 */
	public void setDebugTargetSuspended() {
		if (!isTerminated()) {
			refreshChildren = true;
			setSuspendState();
		}
	}
	
	public void setDebugTargetResumed() {
		if (!isTerminated()) {
			currentUserRequest = REQUEST_RUN;
			state = RUNNING;
			setRunning();
			disposeStackFrames();
		}
	}

	// IThread implementation
	public boolean hasStackFrames() throws DebugException {
		// Builds the frames when they are stale, so this call can query the wrapped thread.
		if (computeStackFrames().size() > 0) {
			return true;
		}
		return false;
	}
	public IStackFrame[] getStackFrames() throws DebugException {
		List frames = computeStackFrames();
		return (IStackFrame[])frames.toArray(new IStackFrame[frames.size()]);
	}
	public int getPriority() throws DebugException {  
		return subThread.getPriority();
	}	
	public IStackFrame getTopStackFrame() throws DebugException {
		List frames = computeStackFrames();
		if (frames.isEmpty()) {
			return null;
		}
		return (IStackFrame)frames.get(0);
	}
	public String getName() throws DebugException { return subThread.getName(); }
	public IBreakpoint[] getBreakpoints() {
		return (IBreakpoint[])currentBreakpoints.toArray(new IBreakpoint[currentBreakpoints.size()]);
	}

	/**
	 * Sets an empty list rather than null, so callers of computeStackFrames never receive null.
	 */
	public void disposeStackFrames() {
		stackFrames			= Collections.EMPTY_LIST;
		stackFrameHash		= null;
		refreshChildren		= true;
	}
	/**
	 * Rebuilds the frames if they are stale, then looks up the wrapper by the wrapped frame.
	 * Returns null if the frames cannot be read or the frame has no wrapper.
	 */
	public WeblogicStackFrame getWeblogicStackFrame(IStackFrame subStackFrame) {
		try {
			computeStackFrames();
		} catch (DebugException e) {
			return null;
		}
		if (stackFrameHash == null) {
			return null;
		}
		return (WeblogicStackFrame)stackFrameHash.get(subStackFrame);
	}

	// ISuspendResume implementation	
	public boolean canResume() {
		return isSuspended();
	}
	public boolean canSuspend() {
		// True while the thread is running, stepping or evaluating.
		if (!isSuspended() && state != TERMINATED) {
			return true;
		}
		return false;
	}
	public boolean isSuspended() {
		if (state == SUSPENDED) {
			return true;
		}
		return false;
	}
	/**
	 * The state is changed and the frames discarded before the resume event fires, so listeners
	 * see a running thread with no frames.
	 */
	public void resume() throws DebugException {
		currentUserRequest = REQUEST_RUN;
		state = RUNNING;
		disposeStackFrames();
		setRunning();
		fireResumeEvent();
		subThread.resume();
	}
	public void suspend() throws DebugException {
		currentUserRequest = REQUEST_SUSPEND;
		subThread.suspend();
	}

	// IStep 	implementation
	public boolean canStepInto() {
		return isSuspended();
	}
	public boolean canStepOver() {
		return isSuspended();
	}
	public boolean canStepReturn() {
		return isSuspended();
	}
	public boolean isStepping() {
		if (state == STEPPING) {
			return true;
		}
		return false;
	}
	/**
	 * Does nothing if the thread is not suspended. The state is set to STEPPING before the step so
	 * that setSuspended reports STEP_END when the step ends.
	 */
	public void stepInto() throws DebugException {
		if (!canStepInto()) {
			return;
		}
		currentUserRequest = REQUEST_STEP_INTO;
		state = STEPPING;
		setRunning();
		fireResumeEvent(DebugEvent.STEP_INTO);
		subThread.stepInto();
	}
	public void stepOver() throws DebugException {
		if (!canStepOver()) {
			return;
		}
		currentUserRequest = REQUEST_STEP_OVER;
		state = STEPPING;
		setRunning();
		fireResumeEvent(DebugEvent.STEP_OVER);
		subThread.stepOver();
	}
	public void stepReturn() throws DebugException {
		if (!canStepReturn()) {
			return;
		}
		currentUserRequest = REQUEST_STEP_RETURN;
		state = STEPPING;
		setRunning();
		fireResumeEvent(DebugEvent.STEP_RETURN);
		subThread.stepReturn();
	}
	
	// ITerminate implementation
	public boolean canTerminate() { return subThread.canTerminate(); }
	public boolean isTerminated() {
		if (state == TERMINATED) {
			return true;
		}
		return false;
	}
	
	/**
	 * The state is set before the wrapped thread is terminated; the TERMINATE event then notifies
	 * the debug target.
	 */
	public void terminate() throws DebugException {
		state = TERMINATED;
		subThread.terminate();
	}

	public Object getAdapter(Class adapter) {
		// Requests for IThread go to the wrapped thread; all others go to the superclass.
		if (adapter == IThread.class) {
			return subThread.getAdapter(adapter);
		} else {
			return super.getAdapter(adapter);
		}
	}
	
	/**
	 * Each frame is wrapped once per suspension. Frames that cannot be wrapped are skipped, so the
	 * list can be shorter than the wrapped thread's frames. When the wrapped thread has no frames,
	 * the cache stays stale, so the next call tries again.
	 */
	protected synchronized List computeStackFrames() throws DebugException {
		if (refreshChildren) {
			IPath jspContext= jspContext();
			IStackFrame[] subFrames = subThread.getStackFrames();
			if (subFrames.length > 0) {
				stackFrames = new ArrayList(subFrames.length);
				stackFrameHash = new Hashtable(subFrames.length);
				for (int i = 0; i < subFrames.length; i++) {
					IStackFrame subFrame = subFrames[i];
					WeblogicStackFrame stackFrame;
					stackFrame = webLogicStackFrameOf(subFrame, jspContext);
					if (stackFrame == null)
						continue;
					stackFrames.add(stackFrame);
					stackFrameHash.put(subFrame, stackFrame);
				}

				refreshChildren = false;
			} else {
				stackFrames = Collections.EMPTY_LIST;
			}
		}
		return stackFrames;
	}
	
	/**
	 * Returns null for frames that are not Java frames, and logs and returns null when the frame
	 * cannot be read. A JSP frame is used only when a JSP path is found for its class; otherwise
	 * the frame gets a plain wrapper.
	 */
	protected WeblogicStackFrame webLogicStackFrameOf(IStackFrame frame, IPath jspContext) {
		WeblogicStackFrame result= null;
		if (frame instanceof IJavaStackFrame) {
			WeblogicDebugTarget debugTarget= getWeblogicDebugTarget();
			WeblogicJspClassManager jspMgr= debugTarget.getWeblogicJspClassManager();
			try {
				IJavaStackFrame javaFrame= (IJavaStackFrame)frame;
				IJavaClassType classType= javaFrame.getDeclaringType();
				if (jspContext != null && WeblogicJspStackFrame.isJspServletFrame(javaFrame)) {
					IPath jspPath= jspMgr.jspPathOf(jspContext, classType.getName());
					if (jspPath != null) {
						result= new WeblogicJspStackFrame(debugTarget, this, javaFrame, jspContext, jspPath);
					}
				}
				if (result == null) {
					result= new WeblogicStackFrame(debugTarget, this, javaFrame);
				}
			} catch (DebugException de) {
				Log.major("Unable to convert to WLS stack frame.", de);
			}
		}
		return result;
	}

	public IPath jspContext() {
		// Assumes the wrapped thread is a JDIThread; any other kind throws ClassCastException.
		ThreadReference jdiThread= ((JDIThread)subThread).getUnderlyingThread();
		return jspContextOf(jdiThread);
	}
	
	/**
	 * Searches the thread's stack for the context name of the currently executing JSP.
	 * 
	 * Works by looking for the topmost stack frame executing <code>invokeServlet</code> in the
	 * <code>WebAppServletContext</code> class and reading the value of its
	 * <code>contextName</code> field.
	 * @param thread the JDI thread object
	 * @return the context name this thread is executing in, or null if it could not be determined.
	 */
	public static IPath jspContextOf(ThreadReference thread) {
		IPath context= null;
		try {
			// JDI lists frames top first, so the first matching frame is the innermost servlet
			// call. This throws IncompatibleThreadStateException unless the thread is suspended,
			// and then null is returned.
			List frames= thread.frames();
			Iterator stackFrames= frames.iterator();
			while (stackFrames.hasNext()) {
				StackFrame frame= (StackFrame)stackFrames.next();
				Location loc= frame.location();
				ClassType type= (ClassType)loc.declaringType();
				if ("weblogic.servlet.internal.WebAppServletContext".equals(type.name()) && "invokeServlet".equals(loc.method().name())) {
					ObjectReference servletContext= frame.thisObject();
					Field f= type.fieldByName("contextName");
					if (f != null) {
						StringReference v= (StringReference)servletContext.getValue(f);
						// A contextName of "shop" gives the path "/shop".
						context= new Path(new StringBuffer().append('/').append(v.value()).toString());
					}
					// The search ends at the first matching frame even when the field is missing,
					// and then null is returned.
					break;
				}
			}
		} catch (IncompatibleThreadStateException exc) {
		}
		return context;
	}
}
