// Stand-in for the maker's PDT compiled-code debugger (com.ibm.debug.pdt), which is never fetched.
// Only the members the project calls are present.
package com.ibm.debug.pdt.internal.ui;

import com.ibm.debug.pdt.internal.core.launch.PICLAttachInfo;

import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IMemoryBlock;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IThread;

/**
 * The debug target of a program debugged by the PDT engine. The stand-in has no engine behind it:
 * the target has no threads and takes no breakpoints; it can be terminated (or disconnected), which
 * it reports as a TERMINATE debug event.
 */
public class PICLDebugTarget extends PlatformObject implements IDebugTarget {

	private final ILaunch launch;
	private final PICLAttachInfo startupInfo;
	private final Object engineConnection;
	private boolean terminated = false;

	public PICLDebugTarget(ILaunch launch, PICLAttachInfo startupInfo, Object engineConnection) {
		this.launch = launch;
		this.startupInfo = startupInfo;
		this.engineConnection = engineConnection;
	}

	protected PICLDebugTarget() {
		this(null, null, null);
	}

	public PICLAttachInfo getStartupInfo() { return startupInfo; }

	public Object getEngineConnection() { return engineConnection; }

	public String getModelIdentifier() { return "com.ibm.debug.pdt"; } //$NON-NLS-1$

	public IDebugTarget getDebugTarget() { return this; }

	public ILaunch getLaunch() { return launch; }

	public IProcess getProcess() { return null; }

	public boolean hasThreads() throws DebugException { return false; }

	public IThread[] getThreads() throws DebugException { return new IThread[0]; }

	public String getName() throws DebugException {
		return startupInfo != null && startupInfo.getEngineParms() != null ? startupInfo.getEngineParms().getProgramName() : ""; //$NON-NLS-1$
	}

	public boolean supportsBreakpoint(IBreakpoint breakpoint) { return false; }

	public boolean canTerminate() { return !terminated; }

	public boolean isTerminated() { return terminated; }

	public void terminate() throws DebugException {
		if (terminated)
			return;
		terminated = true;
		DebugPlugin plugin = DebugPlugin.getDefault();
		if (plugin != null)
			plugin.fireDebugEventSet(new DebugEvent[] { new DebugEvent(this, DebugEvent.TERMINATE) });
	}

	public boolean canResume() { return false; }

	public boolean canSuspend() { return false; }

	public boolean isSuspended() { return false; }

	public void resume() throws DebugException { }

	public void suspend() throws DebugException { }

	public void breakpointAdded(IBreakpoint breakpoint) { }

	public void breakpointRemoved(IBreakpoint breakpoint, org.eclipse.core.resources.IMarkerDelta delta) { }

	public void breakpointChanged(IBreakpoint breakpoint, org.eclipse.core.resources.IMarkerDelta delta) { }

	public boolean canDisconnect() { return !terminated; }

	public void disconnect() throws DebugException { terminate(); }

	public boolean isDisconnected() { return terminated; }

	public boolean supportsStorageRetrieval() { return false; }

	public IMemoryBlock getMemoryBlock(long startAddress, long length) throws DebugException { return null; }
}
