/*
 * Stand-in for the Eclipse Web Tools JSDT debug API (org.eclipse.wst.jsdt.debug.core), which no
 * registry serves: only the members its callers use.
 */
package org.eclipse.wst.jsdt.debug.internal.core.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.DebugElement;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IMemoryBlock;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.wst.jsdt.debug.core.jsdi.ThreadReference;
import org.eclipse.wst.jsdt.debug.core.jsdi.VirtualMachine;
import org.eclipse.wst.jsdt.debug.core.jsdi.event.BreakpointEvent;
import org.eclipse.wst.jsdt.debug.core.jsdi.event.DebuggerStatementEvent;
import org.eclipse.wst.jsdt.debug.core.jsdi.event.EventSet;
import org.eclipse.wst.jsdt.debug.core.jsdi.event.LocatableEvent;
import org.eclipse.wst.jsdt.debug.core.jsdi.event.StepEvent;
import org.eclipse.wst.jsdt.debug.core.jsdi.event.SuspendEvent;
import org.eclipse.wst.jsdt.debug.core.jsdi.event.ThreadEnterEvent;
import org.eclipse.wst.jsdt.debug.core.jsdi.event.ThreadExitEvent;
import org.eclipse.wst.jsdt.debug.core.jsdi.request.EventRequestManager;
import org.eclipse.wst.jsdt.debug.core.model.JavaScriptDebugModel;

/**
 * The debug model's target for a JavaScript virtual machine: initialize() asks the machine for thread
 * and script events and takes its event sets on a thread of its own, keeping a model thread for each
 * machine thread.
 */
public class JavaScriptDebugTarget extends DebugElement implements IDebugTarget {
	private final VirtualMachine vm;
	private final IProcess process;
	private final ILaunch launch;
	private final String name;
	private final boolean supportsTerminate;
	private final boolean supportsDisconnect;
	private final List threads = new ArrayList();
	private volatile boolean terminated;
	private volatile boolean disconnected;

	public JavaScriptDebugTarget(VirtualMachine vm, IProcess process, ILaunch launch, String name,
			boolean supportsTerminate, boolean supportsDisconnect) {
		super(null);
		this.vm = vm;
		this.process = process;
		this.launch = launch;
		this.name = name;
		this.supportsTerminate = supportsTerminate;
		this.supportsDisconnect = supportsDisconnect;
		initialize();
	}

	/** Enables the event requests, adds the machine's threads and starts taking its events. */
	public synchronized void initialize() {
		EventRequestManager manager = vm.eventRequestManager();
		manager.createThreadEnterRequest().setEnabled(true);
		manager.createThreadExitRequest().setEnabled(true);
		manager.createScriptLoadRequest().setEnabled(true);
		manager.createDebuggerStatementRequest().setEnabled(true);
		for (Iterator i = vm.allThreads().iterator(); i.hasNext();) {
			addThread((ThreadReference) i.next());
		}
		Thread dispatcher = new Thread(new Runnable() {
			public void run() {
				while (!terminated && !disconnected) {
					EventSet set = vm.eventQueue().remove(1000);
					if (set != null) {
						dispatch(set);
					}
				}
			}
		}, "JavaScript debug events " + name); //$NON-NLS-1$
		dispatcher.setDaemon(true);
		dispatcher.start();
		if (launch != null) {
			launch.addDebugTarget(this);
		}
		fireCreationEvent();
	}

	/** Keeps the model threads in step with the set's events. */
	void dispatch(EventSet set) {
		for (Iterator i = set.iterator(); i.hasNext();) {
			Object event = i.next();
			if (!(event instanceof LocatableEvent)) {
				continue;
			}
			ThreadReference ref = ((LocatableEvent) event).thread();
			if (event instanceof ThreadEnterEvent) {
				addThread(ref);
			} else if (event instanceof ThreadExitEvent) {
				JavaScriptThread thread = findThread(ref);
				if (thread != null) {
					synchronized (this) {
						threads.remove(thread);
					}
					thread.exited();
				}
			} else if (event instanceof BreakpointEvent || event instanceof DebuggerStatementEvent) {
				suspended(ref, DebugEvent.BREAKPOINT);
			} else if (event instanceof StepEvent) {
				suspended(ref, DebugEvent.STEP_END);
			} else if (event instanceof SuspendEvent) {
				suspended(ref, DebugEvent.CLIENT_REQUEST);
			}
		}
	}

	private void suspended(ThreadReference ref, int detail) {
		JavaScriptThread thread = findThread(ref);
		if (thread != null) {
			thread.suspended(detail);
		}
	}

	private JavaScriptThread addThread(ThreadReference ref) {
		JavaScriptThread thread = findThread(ref);
		if (thread == null && ref != null) {
			thread = new JavaScriptThread(this, ref);
			synchronized (this) {
				threads.add(thread);
			}
			thread.fireCreationEvent();
		}
		return thread;
	}

	/** The model thread of the machine thread, or null. */
	public synchronized JavaScriptThread findThread(ThreadReference ref) {
		for (Iterator i = threads.iterator(); i.hasNext();) {
			JavaScriptThread thread = (JavaScriptThread) i.next();
			if (thread.getUnderlyingThread().equals(ref)) {
				return thread;
			}
		}
		return null;
	}

	public VirtualMachine getVM() {
		return vm;
	}

	public IDebugTarget getDebugTarget() {
		return this;
	}

	public ILaunch getLaunch() {
		return launch;
	}

	public String getModelIdentifier() {
		return JavaScriptDebugModel.MODEL_ID;
	}

	public IProcess getProcess() {
		return process;
	}

	public synchronized IThread[] getThreads() throws DebugException {
		return (IThread[]) threads.toArray(new IThread[threads.size()]);
	}

	public synchronized boolean hasThreads() throws DebugException {
		return !threads.isEmpty();
	}

	public String getName() throws DebugException {
		return name;
	}

	public boolean supportsBreakpoint(IBreakpoint breakpoint) {
		return getModelIdentifier().equals(breakpoint.getModelIdentifier());
	}

	public boolean canTerminate() {
		return supportsTerminate && !terminated;
	}

	public boolean isTerminated() {
		return terminated;
	}

	public void terminate() throws DebugException {
		if (!terminated) {
			terminated = true;
			vm.terminate();
			vm.dispose();
			fireTerminateEvent();
		}
	}

	public boolean canResume() {
		return !terminated && !disconnected;
	}

	public boolean canSuspend() {
		return !terminated && !disconnected;
	}

	public boolean isSuspended() {
		return false;
	}

	public void resume() throws DebugException {
		vm.resume();
		fireResumeEvent(DebugEvent.CLIENT_REQUEST);
	}

	public void suspend() throws DebugException {
		vm.suspend();
	}

	/**
	 * These three listener methods are empty in this stub, and initialize never adds the target as
	 * a breakpoint listener. JSDT's target listens to the breakpoint manager and adds, removes and
	 * updates supported breakpoints in the virtual machine.
	 */
	public void breakpointAdded(IBreakpoint breakpoint) {
	}

	public void breakpointRemoved(IBreakpoint breakpoint, IMarkerDelta delta) {
	}

	public void breakpointChanged(IBreakpoint breakpoint, IMarkerDelta delta) {
	}

	public boolean canDisconnect() {
		return supportsDisconnect && !disconnected && !terminated;
	}

	public void disconnect() throws DebugException {
		if (!disconnected) {
			disconnected = true;
			vm.dispose();
			fireTerminateEvent();
		}
	}

	public boolean isDisconnected() {
		return disconnected;
	}

	public boolean supportsStorageRetrieval() {
		return false;
	}

	public IMemoryBlock getMemoryBlock(long startAddress, long length) throws DebugException {
		return null;
	}
}
