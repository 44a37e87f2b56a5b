package com.ibm.etools.mft.debug.common.cda.core;

import com.ibm.etools.mft.debug.common.WBIErrorUtils;
import com.ibm.etools.mft.debug.common.cda.CDADirector;
import com.ibm.etools.mft.debug.common.cda.CDAUtils;
import com.ibm.etools.mft.debug.common.core.WBIDebugElement;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.jdt.debug.core.IJavaThread;

/**
 * Thread for the Content Driven Adapter (CDA). The CDAThread holds the hidden
 * (not shown in the views) sub threads from the debug adapter and refers to the
 * currently running or suspended debugger thread to forward user actions.
 */
public class CDAThread extends CDADebugElement implements IThread {

	/**
	 * Create a CDAThread Object.
	 * 
	 * @param target
	 *            the DebugTarget, which should be the parent.
	 * @param subAdapterID
	 *            the subAdapter the CDAThread is related to.
	 */
	public CDAThread(IDebugTarget target, String subAdapterID) {
		super(target);
		this.setSubAdapterID(subAdapterID);
		this.fireCreationEvent();
	}

	/**
	 * Create a CDAThread Object with a suspended subThread.
	 * 
	 * @param target
	 *            the debugTarget, which should be the parent.
	 * @param sThread
	 *            the suspended SubThread, used to forward the action.
	 * @param subAdapterID
	 *            the subAdapter the CDAThread is related to.
	 */
	public CDAThread(IDebugTarget target, IThread sThread, String subAdapterID) {
		super(target);
		this.setSubAdapterID(subAdapterID);
		this.fSubThread = sThread;
		// fThreadList is created only by the two constructors that take a thread. With the first
		// constructor it stays null, and every method that synchronizes on it or reads it throws
		// NullPointerException.
		this.fThreadList = new Vector();
		this.fireCreationEvent();
	}

	/**
	 * Create CDAThread with threadID and subAdapterID.
	 * 
	 * @param target
	 *            the DebugTarget, which should be the parent.
	 * @param subAdapterID
	 *            the SubAdapter identified by subAdapterID.
	 * @param threadID
	 *            the ThreadID with a unique number to identify an Instance in the
	 *            Adapter.
	 */
	public CDAThread(IDebugTarget target, IThread sThread, String subAdapterID,
			String threadID) {
		super(target);
		this.setSubAdapterID(subAdapterID);
		this.fSubThread = sThread;
		this.fThreadList = new Vector();
		this.fThreadID = threadID;
		this.fireCreationEvent();

	}

	// Member variables
	// ------------------------------------------------------------------------------------
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Software\n5724-I66\n(C) Copyright Example Software Corporation 2005, 2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Software Corp.\n\n";

	/**
	 * Logger for this class.
	 */
	static Logger logger = Logger.getLogger(CDAThread.class);

	/**
	 * Session Thread, which identifies a thread instance in the specifics Adapter.
	 * It contains the same ThreadID, which should be unique.
	 */
	protected IThread fSubThread;

	/**
	 * The thread that is currently suspended, or <code>null</code> if none.
	 * User actions are forwarded to it if set, otherwise to the subThread.
	 */
	protected IThread fSuspendedThread;

	// Hidden (no view information) subThreads from one or many adapters,
	// related to CDAThread
	protected Vector fThreadList;

	// Session Status ------------------------------
	// States of the thread
	private static final int RUNNING = 0;
	private static final int SUSPENDED = 1;
	private static final int TERMINATED = 2;

	// Previous user requests
	private static final int REQUEST_NONE = 0;
	private static final int REQUEST_STEP_INTO = 1;
	private static final int REQUEST_STEP_OVER = 2;
	private static final int REQUEST_STEP_RETURN = 3;
	private static final int REQUEST_RUN = 4;
	private static final int REQUEST_SUSPEND = 5;
	private static final int REQUEST_STEP_FILTER = 6;

	// Now
	private int fCurrentUserRequest = REQUEST_NONE;
	private int fState = RUNNING;
	private Vector fCurrentBreakpoints = new Vector();
	// --------------------------------------------

	/**
	 * Returns the thread that is wrapped by this thread.
	 * 
	 * @return the sub thread
	 */
	public IDebugElement getCDADebugObject() {
		return fSubThread;
	}

	// Override implementation
	/**
	 * Retrieve the associated IAdaptable object for the Debugger Session. Returns
	 * <code>null</code> for IJavaThread.class and this object for CDAThread.class;
	 * other types are forwarded to the subThread.
	 */

	public Object getAdapter(Class adapterType) {
		Object adapter = null;
		// Asking for IJavaThread always yields null, so this element is never adapted as a Java
		// thread.
		if (adapterType != IJavaThread.class) {
			if (adapterType == CDAThread.class) {
				adapter = this;
			}

			if (adapter == null) {
				// fSubThread is dereferenced unconditionally here, so this fails for an instance
				// built without a subThread.
				adapter = fSubThread.getAdapter(adapterType);
			}

			if (adapter == null) {
				adapter = super.getAdapter(adapterType);
			}
		}

		return adapter;
	}

	// End Override

	// Getters and Setters ----------------------------------------------------------------

	/**
	 * Returns the current Thread ID in the Session.
	 * 
	 * @return threadID
	 */
	public String getThreadID() {
		return fThreadID;
	}

	/**
	 * ThreadID attribute to compare with ThreadID in event. During the runtime in
	 * the Debug Session many WBIDebugElements can be related. It is possible that
	 * this CDAThread related WBIDebugElements must hidden to prevent a double
	 * view.
	 * 
	 * @param newThread
	 */
	public void appendHiddenThread(IThread newThread) {
		if (newThread instanceof WBIDebugElement) {
			if (!containsHiddenThread(newThread)) {
				synchronized (fThreadList) {
					fThreadList.add(newThread);
				}

			}
		}

	}

	/**
	 * ThreadID attribute to compare with ThreadID in event. During the runtime in
	 * the Debug Session many WBIDebugElements can be related. It is possible that
	 * this CDAThread related WBIDebugElements must hidden to prevent a double
	 * view.
	 * 
	 * @param newThread
	 */
	public void removeHiddenThread(IThread newThread) {
		if (containsHiddenThread(newThread)) {
			synchronized (fThreadList) {
				fThreadList.remove(newThread);
			}
		}

	}

	/**
	 * Remove all hidden threads from this object.
	 */
	public void clearHiddenThread() {
		synchronized (fThreadList) {
			fThreadList.clear();
		}

	}

	/**
	 * Returns the list of hidden threads (not a copy).
	 * 
	 * @return
	 */
	public java.util.List getHiddenThreadList() {
		return this.fThreadList;
	}

	/**
	 * Checks if the thread is a hidden thread of this CDAThread.
	 * 
	 * @param thread
	 * @return
	 */
	public boolean containsHiddenThread(IThread thread) {
		synchronized (fThreadList) {
			return fThreadList.contains(thread);
		}
	}

	/*
	 * Returns the thread that is suspended, or <code>null</code> if none.
	 * 
	 * @return the suspended WBIDebugThread (or IThread)
	 */
	public IThread getSuspendedThread() {
		return fSuspendedThread;
	}

	/**
	 * Sets the thread that owns the debug context. Used for stepping filter or
	 * breakpoint filter.
	 * 
	 * @param thread
	 */
	public void setSuspendedThread(IThread thread) {
		fSuspendedThread = thread;
		// The suspended thread also replaces the subThread, so later forwards and
		// getCDADebugObject go to the thread that last suspended, even after fSuspendedThread is
		// cleared.
		this.fSubThread = fSuspendedThread;
	}

	/**
	 * Returns the current request of this thread.
	 * 
	 * @return The operation actually performed by the user.
	 */
	public int getCurrentUserRequest() {
		return fCurrentUserRequest;
	}

	// End Getters and Setters ----------------------------------------------

	/**
	 * Compute and return the stack frames.
	 */
	protected List computeStackFrames() throws DebugException {
		return null;
	}

	protected List fStackFrames = Collections.EMPTY_LIST;
	protected List fOldStackFrames = Collections.EMPTY_LIST;
	protected String fThreadID = "0";
	protected IThread fWrappingThread;

	/**
	 * Flushes the use of old stack frames the next time a suspend or change event
	 * is encountered.
	 */
	public void disposeStackFrames() {
		// The current frames are kept as the old list only when there are real frames, so an empty
		// refresh does not discard the old frames still available for matching.
		if ((fStackFrames != null) && (fStackFrames != Collections.EMPTY_LIST)) {
			fOldStackFrames = fStackFrames;
		}

		fStackFrames = Collections.EMPTY_LIST;
		fRefreshChildren = true;
	}

	/**
	 * Empty this thread in preparation for discarding it.
	 */
	public void cleanUp() {
		fCurrentBreakpoints.clear();
		fCurrentUserRequest = REQUEST_NONE;
		// These clear() calls act on the lists in place. If either list is still
		// Collections.EMPTY_LIST this is a no-op, but a fixed-size or read-only list handed in
		// through setStackFrames makes clear() throw.
		fOldStackFrames.clear();
		fRefreshChildren = false;
		fStackFrames.clear();

		fSuspendedThread = null;
		fWrappingThread = null;

		clearHiddenThread();
	} // End CleanUp

	public String getLabel() {
		String njtID = "";
		String treff = "";

		try {
			if (fThreadID != null) {
				njtID = fThreadID;
				try {
					// A negative numeric ID is shown without its sign, and a non-numeric ID is
					// left unchanged. The result is then cut to its last five characters; for
					// example "-1234567" becomes "1234567" and then "34567".
					if (new Integer(fThreadID) < 0) {
						njtID = new Integer(-new Integer(fThreadID)).toString();
					}
				} catch (NumberFormatException e) {
					// Ignore
				}

				if (njtID.length() > 5) {
					njtID = njtID.substring(njtID.length() - 5);
				}
			}

			IStackFrame frame = this.getTopStackFrame();

			if (frame != null) {
				treff = new CDAModelPresentation().getText(frame);

				// The CDA presentation is tried first, and the generic debug model presentation is
				// used only when it returns null.
				if (treff == null) {
					IDebugModelPresentation ui = DebugUITools
							.newDebugModelPresentation();
					if (ui != null) {
						treff = ui.getText(frame);
					}
				}
			}
		} catch (DebugException e) {
			WBIErrorUtils.log(e);
		}

		String txt = "";

		if (treff == null) {
			treff = "";
		}

		// In a state other than running, suspended or terminated, the label is an empty string.
		if (this.isRunning()) {
			txt = CDADirector.getFormattedString("CDA.thread.running", njtID);
		} else if (this.isSuspended()) {
			txt = CDADirector.getFormattedString("CDA.thread.suspended",
					new String[] { njtID, treff });
		} else if (this.isTerminated()) {
			txt = CDADirector.getFormattedString("CDA.thread.terminated", njtID);
		}

		return txt;
	}

	public void setStackFrames(List frames) {
		fStackFrames = frames;
	}

	/***************************************************************************
	 * IThread
	 * 
	 * ================================================================
	 */

	protected boolean fRefreshChildren;

	public String getName() throws DebugException {
		return getLabel();
	}

	/**
	 * Returns the stack frames contained in this thread without refreshing them.
	 * 
	 * 
	 * @exception DebugException
	 *                if an exception occurs retrieving the stack frames
	 */
	public IStackFrame[] getStackFrameNoRefresh() throws DebugException {
		// A running thread reports no frames even if a frame list is still held.
		if (this.isTerminated() || fState == RUNNING) {
			return new IStackFrame[0];
		}

		IStackFrame[] frames;
		// do not refresh children

		if ((fStackFrames == null) || (fStackFrames == Collections.EMPTY_LIST)) {
			frames = new IStackFrame[0];
		} else {
			frames = (IStackFrame[]) (fStackFrames
					.toArray(new IStackFrame[fStackFrames.size()]));
		}

		return frames;
	}

	public IStackFrame[] getStackFrames() throws DebugException {
		if (this.isTerminated() || fState == RUNNING) {
			return new IStackFrame[0];
		}

		IStackFrame[] frames;
		if ((fStackFrames == null) || (fStackFrames == Collections.EMPTY_LIST)) {
			return new IStackFrame[0];
		} else {

			// refreshStackFrames changes something only when the list is empty, and that case has
			// already returned above.
			if (fRefreshChildren) {
				refreshStackFrames();
			}
			frames = (IStackFrame[]) (fStackFrames
					.toArray(new IStackFrame[fStackFrames.size()]));
		}

		return frames;
	}

	/**
	 * Add a stackframe to the stackframe list this thread contains.
	 * 
	 * @param element
	 *            an IStackFrame object for the list;
	 */
	public void appendStackFrame(IStackFrame element) {
		// EMPTY_LIST is immutable, so the first append swaps in an ArrayList; a non-empty list
		// passed to setStackFrames is appended to as given and must therefore be mutable.
		if (fStackFrames.isEmpty()) {
			fStackFrames = new ArrayList();
		}
		fStackFrames.add(element);
	}

	/**
	 * Resets the current and old stack frame lists to empty when a refresh is
	 * pending and no stack frames are set.
	 */
	public synchronized void refreshStackFrames() throws DebugException {
		if (this.fRefreshChildren
				&& ((fStackFrames == null) || (fStackFrames == Collections.EMPTY_LIST))) {
			this.fStackFrames = Collections.EMPTY_LIST;
			fOldStackFrames = fStackFrames;
		}

	}

	/**
	 * Reusing old WBIStackframes to allow selection maintenance.
	 */
	public synchronized void reuseOldStackFrames() throws DebugException {
		// This assignment makes the following if always false, so the reuse loop never runs and
		// callers see no change in the frame lists.
		fRefreshChildren = false;
		if (fRefreshChildren) {

			int i;
			if ((fStackFrames == null) || (fStackFrames == Collections.EMPTY_LIST)) {
				this.fStackFrames = Collections.EMPTY_LIST;
				fOldStackFrames = fStackFrames;
				return;
			}

			IStackFrame[] frames = (IStackFrame[]) fStackFrames
					.toArray(new IStackFrame[fStackFrames.size()]);
			// Attempt to reuse stack frames matching the current frames
			for (i = 0; i < frames.length; i++) {
				CDAStackFrame javaStack = findMatchingOldStackFrame(frames[i],
						(frames.length - i - 1));
				CDAStackFrame newStack = javaStack;

				if (newStack != null) {
					if (frames[i] instanceof CDAStackFrame) {
						newStack.setCDADebugObject((IStackFrame) ((CDAStackFrame) frames[i])
								.getCDADebugObject());
						fStackFrames.set(i, newStack);
					}
				}
			}
			fRefreshChildren = false;
		}
	}

	/**
	 * Finds and returns the old stack frame that matches this stack frame from the
	 * list of old stack frames.
	 * 
	 */
	protected CDAStackFrame findMatchingOldStackFrame(IStackFrame jdiStackFrame,
			int stackBottomDepth) {
		if ((fOldStackFrames == null) || (fOldStackFrames == Collections.EMPTY_LIST)) {
			return null;
		}

		CDAStackFrame stackFrame = null;

		if (jdiStackFrame instanceof CDAStackFrame) {
			CDAStackFrame tmp = (CDAStackFrame) jdiStackFrame;
			// Frames are matched by depth counted from the bottom of the stack, so frames pushed
			// or popped above them do not shift the match. For example, with 3 old frames and
			// stackBottomDepth 0, index is 3 - 0 - 1 = 2, the last old frame.
			int index = fOldStackFrames.size() - stackBottomDepth - 1;

			if (index < 0) {
				return null;
			}
			jdiStackFrame = (IStackFrame) fOldStackFrames.get(index);

			if (jdiStackFrame instanceof CDAStackFrame) {
				stackFrame = (CDAStackFrame) jdiStackFrame;
				// An old frame is reused only when it wraps the very same underlying object,
				// compared by reference rather than by equals.
				if (stackFrame.getCDADebugObject() != tmp.getCDADebugObject()) {
					stackFrame = null;
				}
			}
		}

		return stackFrame;
	}

	public int getPriority() throws DebugException {
		return 0;
	}

	public IStackFrame getTopStackFrame() throws DebugException {
		// Top StackFrame is @ 0 index position
		if (fStackFrames.isEmpty()) {
			return null;
		} else {
			return (IStackFrame) fStackFrames.get(0);
		}
	}

	public boolean canResume() {
		return isSuspended();
	}

	public boolean canSuspend() {
		return (!isSuspended()) && (!isTerminated());
	}

	public boolean isSuspended() {
		return (fState == SUSPENDED);
	}

	public void doResume() throws DebugException {
		if (!this.isSuspended()) {
			return;
		}
		fCurrentUserRequest = REQUEST_RUN;
		this.setRunning();
		this.fireResumeEvent(DebugEvent.CLIENT_REQUEST);
	}

	// Forwards ------------------------------------------------------------------------

	public void resume() throws DebugException {
		logger.debug("cdaThread resumed");
		if (!isSuspended()) {
			return;
		}

		if (this.fSuspendedThread != null) {
			fSuspendedThread.resume();
		} else {
			fSubThread.resume();
		}

		// The list is locked while iterating so a concurrent append or remove cannot break the
		// iterator. Each WBIDebugElement receives a RESUME event with this thread as source so the
		// hidden views follow along.
		synchronized (fThreadList) {
			Iterator it = this.fThreadList.iterator();
			while (it.hasNext()) {
				IThread thread = (IThread) it.next();

				// Send also the Events
				if (thread instanceof WBIDebugElement) {
					WBIDebugElement wdThread = (WBIDebugElement) thread;
					DebugEvent[] sc = new DebugEvent[1];
					sc[0] = new DebugEvent(this, DebugEvent.RESUME);
					wdThread.handleDebugEvents(sc);
				}
			}
		}

		// The local state changes last, after the forwarded resume. If the forward throws, this
		// thread stays suspended.
		this.doResume();
	}

	public boolean canStepInto() {
		if (this.fSuspendedThread != null) {
			return fSuspendedThread.canStepInto();
		}

		return fSubThread.canStepInto();
	}

	public boolean canStepOver() {
		if (this.fSuspendedThread != null) {
			return fSuspendedThread.canStepOver();
		}

		return fSubThread.canStepOver();
	}

	public boolean canStepReturn() {
		if (this.fSuspendedThread != null) {
			return fSuspendedThread.canStepReturn();
		}

		return fSubThread.canStepReturn();
	}

	public boolean isStepping() {
		return false;
	}

	public void doStepInto() throws DebugException {
		fCurrentUserRequest = REQUEST_STEP_INTO;
		this.setRunning();
		fireResumeEvent(DebugEvent.CLIENT_REQUEST);
	}

	public void stepInto() throws DebugException {
		if (canStepInto()) {

			if (fSuspendedThread != null) {
				fSuspendedThread.stepInto();
			} else {
				fSubThread.stepInto();
			}

			synchronized (fThreadList) {
				Iterator it = this.fThreadList.iterator();
				while (it.hasNext()) {
					IThread thread = (IThread) it.next();
					// Send also the Events
					if (thread instanceof WBIDebugElement) {
						WBIDebugElement wdThread = (WBIDebugElement) thread;
						DebugEvent[] sc = new DebugEvent[1];
						sc[0] = new DebugEvent(this, DebugEvent.RESUME);
						wdThread.handleDebugEvents(sc);
					}
				}
			}
		}

		// This runs even when canStepInto is false, so the state becomes running without any step
		// being forwarded.
		this.doStepInto();
	}

	public void doStepOver() throws DebugException {
		fCurrentUserRequest = REQUEST_STEP_OVER;
		this.setRunning();
		this.fireResumeEvent(DebugEvent.CLIENT_REQUEST);
	}

	public void stepOver() throws DebugException {
		if (!canStepOver()) {
			return;
		}
		if (this.fSuspendedThread != null) {
			fSuspendedThread.stepOver();
		} else {
			fSubThread.stepOver();
		}
		synchronized (fThreadList) {
			Iterator it = this.fThreadList.iterator();
			while (it.hasNext()) {
				IThread thread = (IThread) it.next();

				// Send also the Events
				if (thread instanceof WBIDebugElement) {
					WBIDebugElement wdThread = (WBIDebugElement) thread;
					DebugEvent[] sc = new DebugEvent[1];
					sc[0] = new DebugEvent(this, DebugEvent.RESUME);
					wdThread.handleDebugEvents(sc);
				}
			}
		}

		this.doStepOver();
	}

	public void doStepReturn() throws DebugException {
		if (!canStepReturn()) {
			return;
		}
		if (this.fSuspendedThread != null) {
			// With a suspended thread present, step-return is forwarded as a plain resume rather
			// than as a step-return.
			fSuspendedThread.resume();
		} else {
			fSubThread.stepReturn();
		}
		fCurrentUserRequest = REQUEST_STEP_RETURN;
		this.setRunning();
		fireResumeEvent(DebugEvent.STEP_RETURN);
	}

	public void stepReturn() throws DebugException {
		if (!canStepReturn()) {
			return;
		}

		if (this.fSuspendedThread != null) {
			fSuspendedThread.stepReturn();
		} else {
			fSubThread.stepReturn();
		}
		synchronized (fThreadList) {
			Iterator it = this.fThreadList.iterator();
			while (it.hasNext()) {
				IThread thread = (IThread) it.next();

				// Send also the Events
				if (thread instanceof WBIDebugElement) {
					WBIDebugElement wdThread = (WBIDebugElement) thread;
					DebugEvent[] sc = new DebugEvent[1];
					sc[0] = new DebugEvent(this, DebugEvent.RESUME);
					wdThread.handleDebugEvents(sc);
				}
			}
		}
		// Unlike the other step methods, this sets the state directly and does not record
		// REQUEST_STEP_RETURN as the current request.
		this.disposeStackFrames();
		fState = RUNNING;
		this.fireResumeEvent(DebugEvent.CLIENT_REQUEST);
	}

	public boolean canTerminate() {
		return !isTerminated();
	}

	public boolean isTerminated() {
		if (fState != TERMINATED) {
			// A thread built with the first constructor has no subThread and never reaches this
			// check, so it only becomes terminated through doTerminate, doTerminateWithoutEvent or
			// terminate.
			if (fSubThread != null) {
				boolean allTerminated = true;

				java.util.List hiddenList = this.getHiddenThreadList();
				int size = hiddenList.size();
				// Only the last hidden thread is checked, taken as the most recently appended one;
				// earlier entries are not consulted. With no hidden threads the decision rests on
				// the subThread alone.
				if (size > 0) { // check the last hidden thread
					Object obj = hiddenList.get(size - 1);
					if (obj instanceof IThread) {
						allTerminated = ((IThread) obj).isTerminated();
					}
				} else { // no hidden threads: check the subThread
					allTerminated = fSubThread.isTerminated();
				}

				// This getter changes state: once termination is detected it latches TERMINATED
				// and empties the hidden list, so later calls never consult the sub threads again.
				if (allTerminated) {
					logger
							.debug("set CDAThread terminate " + fThreadID);
					fState = TERMINATED;
					clearHiddenThread();
				}
			}
		}

		if (fState == TERMINATED) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * Terminates this thread without firing a terminate event.
	 * 
	 */

	public void doTerminateWithoutEvent() throws DebugException {
		if (this.isTerminated()) {
			return;
		}

		fState = TERMINATED;
		fCurrentUserRequest = REQUEST_NONE;
		// Unlike doTerminate, this removes the thread from storage and fires no terminate event,
		// so listeners are not notified.
		CDAUtils.removeCDAThreadFromStorage(this);
		disposeStackFrames();
		this.clearHiddenThread();
		CDAUtils.refreshDebugView(this.getCDADebugTarget());

		this.cleanUp();

	}

	public void doTerminate() throws DebugException {
		if (this.isTerminated()) {
			return;
		}

		fState = TERMINATED;
		fCurrentUserRequest = REQUEST_NONE;
		disposeStackFrames();
		this.clearHiddenThread();
		this.fireTerminateEvent();
		CDAUtils.refreshDebugView(this.getCDADebugTarget());
		this.cleanUp();
	}

	/**
	 * Cleans up this thread and terminates the suspended thread and the
	 * subThread.
	 * 
	 */

	public void terminate() throws DebugException {
		if (this.isTerminated()) {
			return;
		}
		// Local state is torn down before forwarding termination. If fSuspendedThread.terminate
		// throws, fSubThread is not terminated and cleanUp is skipped.
		CDAUtils.removeCDAThreadFromStorage(this);
		disposeStackFrames();
		this.clearHiddenThread();
		fState = TERMINATED;
		fCurrentUserRequest = REQUEST_NONE;
		CDAUtils.refreshDebugView(this.getCDADebugTarget());
		if (this.fSuspendedThread != null) {
			fSuspendedThread.terminate();
		}
		// When the suspended thread is the same object as the subThread, as it is after
		// setSuspendedThread, terminate is called on it twice.
		fSubThread.terminate();

		this.cleanUp();
	}

	// End Forwards --------------------------------------------------------------------

	/**
	 * Whether this thread is in the running state.
	 */
	public boolean isRunning() {

		if (fState == RUNNING) {
			return true;
		} else {
			return false;
		}
	}

	public String getLabel(boolean refresh) {
		try {
			return fSubThread.getName();
		} catch (DebugException e) {
			return "";
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.core.model.IThread#getBreakpoints()
	 */
	public IBreakpoint[] getBreakpoints() {
		return (IBreakpoint[]) fCurrentBreakpoints.toArray(
				new IBreakpoint[fCurrentBreakpoints.size()]);
	}

	// end thread methods //

	/*
	 * ================================================================
	 * 
	 * WBIDebugElement Interface
	 * 
	 * ================================================================
	 */

	/**
	 * @see com.ibm.etools.mft.debug.common.core.WBIDebugElement#doSuspend()
	 */
	public void doSuspend() throws DebugException {
		((IThread) this.getCDADebugObject()).getDebugTarget();
		this.setSuspendedThread(this.fSubThread);
		this.setSuspended();
	}

	/**
	 * @see com.ibm.etools.mft.debug.common.core.WBIDebugElement#doSuspend
	 * (org.eclipse.debug.core.model.IThread,
	 * org.eclipse.debug.core.model.IBreakpoint)
	 */
	public void doSuspend(IThread thread, IBreakpoint bp) throws DebugException {
		((IThread) this.getCDADebugObject()).getDebugTarget();
		this.setSuspendedThread(thread);
		this.setSuspended();
	}

	/**
	 * @see com.ibm.etools.mft.debug.common.core.WBIDebugElement#doSuspend
	 * (org.eclipse.debug.core.model.IThread,
	 * org.eclipse.debug.core.model.IBreakpoint, java.util.List)
	 */
	public void doSuspend(IThread thread, IBreakpoint bp, List stackFrames)
			throws DebugException {
		((IThread) this.getCDADebugObject()).getDebugTarget();
		this.setStackFrames(stackFrames);
		this.setSuspendedThread(thread);
		this.setSuspended();
	}

	/**
	 * @see com.ibm.etools.mft.debug.common.core.WBIDebugElement#doSuspend
	 * (org.eclipse.debug.core.model.IThread,
	 * org.eclipse.debug.core.model.IBreakpoint,
	 * org.eclipse.debug.core.model.IBreakpoint, java.util.List)
	 */
	public void doSuspend(IThread thread, IBreakpoint bp, IBreakpoint subBp,
			List stackFrames) throws DebugException {
		((IThread) this.getCDADebugObject()).getDebugTarget();
		this.setStackFrames(stackFrames);
		this.setSuspendedThread(thread);
		this.setSuspended();
	}

	/**
	 * Suspends the session by a Client Request.
	 */
	public void suspend() throws DebugException {
		if (this.isSuspended()) {
			return;
		}
		// The state is set before forwarding, so a repeated call returns early even if the forward
		// fails. No suspend event is fired here.
		fState = SUSPENDED;
		fCurrentUserRequest = REQUEST_SUSPEND;

		fSubThread.suspend();
	}

	/**
	 * 
	 * Set Suspend Status ...
	 * 
	 * This method triggers a Suspend Event, which may be start an update of the
	 * views. To prevent problems set first ... all variables and then set the
	 * Status...
	 * 
	 */

	protected void setSuspended() {
		// isStepping always returns false, so every suspend is reported with the BREAKPOINT
		// detail.
		if (this.isStepping()) {
			this.setSuspended(DebugEvent.STEP_END);
		} else {
			this.setSuspended(DebugEvent.BREAKPOINT);
		}
	}

	protected void setSuspended(int triggerCode) {
		// State is updated before the event fires, so listeners that refresh views see the
		// suspended state. Callers set stack frames and the suspended thread before calling this.
		setSuspendState();
		this.fireSuspendEvent(triggerCode);
	}

	protected void setSuspendState() {
		fState = SUSPENDED;
		fCurrentUserRequest = REQUEST_NONE;
	}

	/**
	 * Returns whether this thread currently contains any stack frames.
	 * 
	 * @return Returns whether this thread currently contains any stack frames. May
	 *         return <code>false</code> if this thread is not suspended.
	 * @exception DebugException
	 *                if this method fails.
	 */
	public boolean hasStackFrames() throws DebugException {
		if (this.isTerminated()) {
			return false;
		}

		IStackFrame[] fs = this.getStackFrameNoRefresh();
		if ((fs == null) || (fs.length == 0)) {
			return false;
		} else {
			return true;
		}
	}

	public void setRunning() {
		this.disposeStackFrames();
		fState = RUNNING;
	}

	public void setWrappingThread(IThread thread) {
		fWrappingThread = thread;
	}

	public IThread getWrappingThread() {
		return fWrappingThread;
	}
}
