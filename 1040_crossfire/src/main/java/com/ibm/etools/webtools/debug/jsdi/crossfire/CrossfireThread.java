/*
 * Represents one remote browsing context as a JSDI thread. Backtrace, frame, continue and
 * breakpoint requests are routed through the context's command object. The thread keeps a
 * synchronized registry of scripts by path, and on creation registers a breakpoint listener with
 * the platform breakpoint manager, which dispose removes. While ignoreEclipse is set, resume,
 * suspend and the breakpoint methods do nothing. resume first runs a pending step request for this
 * thread and continues only if there is none.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import com.ibm.etools.webtools.debug.jsdi.crossfire.request.CrossfireStepRequest;
import com.ibm.etools.webtools.debug.remote.objects.Backtrace;
import com.ibm.etools.webtools.debug.remote.objects.Breakpoint;
import com.ibm.etools.webtools.debug.remote.objects.Context;
import com.ibm.etools.webtools.debug.remote.objects.Frame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.wst.jsdt.debug.core.jsdi.StackFrame;
import org.eclipse.wst.jsdt.debug.core.jsdi.ThreadReference;
import org.eclipse.wst.jsdt.debug.core.jsdi.VirtualMachine;

public class CrossfireThread implements ThreadReference {
	private static final int UNKNOWN = 0;
	private static final int SUSPENDED = 1;
	private static final int RUNNING = 2;
	private static final int TERMINATED = 4;

	private int state = UNKNOWN;
	private VirtualMachine firebugVM;
	private Context context;

	public int getState() {
		if (status == SUSPENDED) {
			return RUNNING;
		} else if (status == TERMINATED) {
			return SUSPENDED;
		} else if (status == -1) {
			return UNKNOWN;
		} else if (status == 0) {
			return TERMINATED;
		} else if (status == 2) {
			return RUNNING;
		}
		return state;
	}

	private int status = SUSPENDED;
	private CrossfireBreakpointsManager breakpointsMan;
	private Map<String, CrossfireScript> scriptMap;
	private boolean ignoreHim;
	private CrossfireBreakpointListener bpListener;
	private boolean stepping;

	public CrossfireThread(org.eclipse.wst.jsdt.debug.core.jsdi.VirtualMachine vm,
			Context context) {
		this.context = context;
		this.firebugVM = vm;
		IBreakpointManager bpMan = DebugPlugin.getDefault()
				.getBreakpointManager();
		// The listener is added here and removed only in dispose, so each thread must be disposed
		// or the breakpoint manager keeps a reference to it.
		bpListener = new CrossfireBreakpointListener(this);
		bpMan.addBreakpointListener(bpListener);
		breakpointsMan = new CrossfireBreakpointsManager(this);
		// The synchronized wrapper makes each put and get on the script registry lock the map.
		scriptMap = Collections
				.synchronizedMap(new HashMap<String, CrossfireScript>());
	}

	public void dispose() {
		IBreakpointManager bpMan = DebugPlugin.getDefault()
				.getBreakpointManager();
		bpMan.removeBreakpointListener(bpListener);
	}

	public CrossfireBreakpointsManager getBreakpointsManager() {
		return breakpointsMan;
	}

	public Context getContext() {
		return context;
	}

	public void ignoreEclipse(boolean enable) {
		ignoreHim = enable;
	}

	public StackFrame frame(int index) {
		// Each call requests the frame from the remote side again and builds a new
		// CrossfireStackFrame; frames are not cached.
		Frame frame = context.getCommands().requestFrame(index);
		StackFrame stackFrame = new CrossfireStackFrame(frame, this);
		return stackFrame;
	}

	public int frameCount() {
		if (getStatus() == TERMINATED) {
			return frames().size();
		} else {
			return 0;
		}
	}

	public List frames() {
		// The backtrace is requested with both arguments zero; a null backtrace or null frame
		// array gives an empty list rather than an error.
		Backtrace backtrace = context.getCommands().requestBacktrace(0, 0);
		List<StackFrame> frames = new ArrayList<StackFrame>();
		if (backtrace != null) {
			Frame[] sframes = backtrace.getFrames();
			if (sframes != null) {
				for (Frame frame : sframes) {
					frames.add(new CrossfireStackFrame(frame, this));
				}
			}
		}
		if (CrossfireJSDIPlugin.debug())
			System.out.println("" + "CrossfireThread.frames " + frames.size()
					+ " frames");
		return frames;
	}

	public void interrupt() {
	}

	public boolean isAtBreakpoint() {
		return false;
	}

	public boolean isSuspended() {
		// Read from the context's running flag rather than the status field, so the change made by
		// onSuspend shows up here.
		return !context.isRunning();
	}

	public String name() {
		return context.getHref();
	}

	public void resume() {
		// While ignoreEclipse is on, resume returns at once without stepping or continuing.
		if (ignoreHim)
			return;
		boolean didStep = false;
		java.util.List stepRequests = virtualMachine().eventRequestManager()
				.stepRequests();
		// Only the first CrossfireStepRequest whose thread equals this one is run, and its step
		// replaces the continue below. An exception from one request is printed and the loop moves
		// on to the next request.
		if (!stepRequests.isEmpty()) {
			for (Object s : stepRequests) {
				try {
					if (s instanceof CrossfireStepRequest) {
						CrossfireStepRequest request = (CrossfireStepRequest) s;
						ThreadReference thread = request.thread();
						if (thread.equals(this)) {
							request.step();
							didStep = true;
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (!didStep) {
			// With no matching step request, the remote side is told to continue with a null
			// action and a count of zero.
			context.getCommands().requestContinue(null, 0);
			setStatus(SUSPENDED);
		}
	}

	public int status() {
		return getStatus();
	}

	public void suspend() {
		if (ignoreHim)
			return;
		boolean running = context.isRunning();
		setStatus(TERMINATED);
	}

	public VirtualMachine virtualMachine() {
		return firebugVM;
	}

	/**
	 * Register a new script in this thread
	 * 
	 * @param path
	 * @param script
	 */
	public void put(String path, CrossfireScript script) {
		// Registering a path that is already present replaces the earlier script.
		scriptMap.put(path, script);
	}

	/**
	 * @return List of all scripts in this thread
	 */
	public List allScripts() {
		// The list is a snapshot: later registrations do not appear in it, and callers cannot
		// modify it.
		return Collections.unmodifiableList(new ArrayList<CrossfireScript>(
				scriptMap.values()));
	}

	/**
	 * @param path
	 *            path of script
	 * @return The crossfire script that belongs to path
	 */
	public CrossfireScript findScript(String path) {
		return scriptMap.get(path);
	}

	public void onSuspend() {
		// Clears the context's running flag, which is what isSuspended reads.
		getContext().setRunning(false);
	}

	private void setStatus(int status) {
		this.status = status;
	}

	private int getStatus() {
		return status;
	}

	public void changeName(String href) {
		getContext().setHref(href);
		if(CrossfireJSDIPlugin.debug())
			System.out.println("" + "CrossfireThread changeName to " + href);
	}

	public void clearBreakpoint(String script, int line) {
		if (!ignoreHim)
			getContext().getCommands().clearBreakpoint(script, line);
	}

	public void setBreakpoint(String type, String script, int line, int num1,
			boolean active, Object obj, int num2) {
		if (!ignoreHim)
			getContext().getCommands().setBreakpoint("line", script, line, 0,
					true, null, 0);
	}

	public void changeBreakpoint(String script, int line, boolean active,
			String obj) {
		if (!ignoreHim) {
			// The breakpoint handle is looked up by script and line first; if no breakpoint is
			// known there, the change is dropped without notice.
			Breakpoint bp = getContext().getCommands().getBreakpoint(script,
					line);
			if (bp != null) {
				getContext().getCommands().changeBreakpoint(bp.getHandle(),
						active, obj);
			}
		}
	}

	public void requestContinue(String action, int count) {
		if (!ignoreHim)
			getContext().getCommands().requestContinue(action, count);
	}

	public void setStepping(boolean b) {
		stepping = b;
	}

	public boolean isStepping() {
		return stepping;
	}
}
