package com.ibm.etools.mft.debug.internal.model;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import com.ibm.etools.mft.debug.comm.EngineID;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.debug.core.IBreakpointManagerListener;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IThread;

/** The flow breakpoints installed on each attached engine, and whether breakpoints are enabled. */
public class MBBreakpointManager implements IBreakpointManagerListener {
	private final Map<EngineID, Set<IBreakpoint>> installed = new HashMap<EngineID, Set<IBreakpoint>>();
	private boolean enabled = true;
	/** Instance breakpoints: a breakpoint restricted to some flow instances (threads). */
	private final Map<IMBBreakpoint, Set<IThread>> instances = new HashMap<IMBBreakpoint, Set<IThread>>();
	/** What a debugger sent to an engine for each breakpoint it installed there, so the same can be sent on removal. */
	private final Map<EngineID, Map<IBreakpoint, Object>> infoCache = new HashMap<EngineID, Map<IBreakpoint, Object>>();

	/** Remembers the information (such as the command container) sent to the engine for the breakpoint. */
	public synchronized void addBreakpointInfoToCache(EngineID engine, IBreakpoint breakpoint, Object info) {
		Map<IBreakpoint, Object> map = infoCache.get(engine);
		if (map == null)
			infoCache.put(engine, map = new HashMap<IBreakpoint, Object>());
		map.put(breakpoint, info);
	}

	/** Forgets and returns the information cached for the breakpoint on the engine; null when none is cached. */
	public synchronized Object removeBreakpointInfoFromCache(EngineID engine, IBreakpoint breakpoint) {
		Map<IBreakpoint, Object> map = infoCache.get(engine);
		if (map == null)
			return null;
		Object info = map.remove(breakpoint);
		if (map.isEmpty())
			infoCache.remove(engine);
		return info;
	}

	public synchronized void breakpointAdded(IBreakpoint breakpoint, EngineID engine) {
		if (!(breakpoint instanceof IMBBreakpoint) || engine == null)
			return;
		Set<IBreakpoint> set = installed.get(engine);
		if (set == null)
			installed.put(engine, set = new LinkedHashSet<IBreakpoint>());
		set.add(breakpoint);
	}

	public synchronized void breakpointRemoved(IBreakpoint breakpoint, EngineID engine) {
		Set<IBreakpoint> set = installed.get(engine);
		if (set != null)
			set.remove(breakpoint);
	}

	public synchronized void breakpointChanged(IBreakpoint breakpoint, EngineID engine, IMarkerDelta delta) {
		breakpointRemoved(breakpoint, engine);
		breakpointAdded(breakpoint, engine);
	}

	/** Re-installs a changed breakpoint on every engine that has it. */
	public synchronized void changeBreakpoint(IBreakpoint breakpoint) {
		for (Set<IBreakpoint> set : installed.values())
			if (set.remove(breakpoint))
				set.add(breakpoint);
	}

	public synchronized IBreakpoint[] getBreakpoints(EngineID engine) {
		Set<IBreakpoint> set = installed.get(engine);
		return set == null ? new IBreakpoint[0] : set.toArray(new IBreakpoint[set.size()]);
	}

	public void breakpointManagerEnablementChanged(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public synchronized void addInstanceBreakpoint(IMBBreakpoint breakpoint, IThread thread) {
		Set<IThread> set = instances.get(breakpoint);
		if (set == null)
			instances.put(breakpoint, set = new LinkedHashSet<IThread>());
		set.add(thread);
	}

	public synchronized void removeInstanceBreakpoint(IMBBreakpoint breakpoint, IThread thread) {
		Set<IThread> set = instances.get(breakpoint);
		if (set != null && set.remove(thread) && set.isEmpty())
			instances.remove(breakpoint);
	}

	public synchronized boolean containsInstanceBreakpoint(IMBBreakpoint breakpoint, IThread thread) {
		Set<IThread> set = instances.get(breakpoint);
		return set != null && set.contains(thread);
	}

	/** The breakpoints restricted to flow instances. */
	public synchronized IMBBreakpoint[] getInstanceBreakpoints() {
		return instances.keySet().toArray(new IMBBreakpoint[instances.size()]);
	}
}
