package com.ibm.etools.mft.debug.utils;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.etools.mft.debug.internal.model.MBDebugException;
import com.ibm.etools.mft.debug.internal.model.MBDebugTarget;
import com.ibm.etools.mft.debug.internal.model.MBThread;
import com.ibm.etools.mft.debug.integration.compability.EngineStackWrapper;

/**
 * Registry of the flow engines the debugger is attached to.
 */
public class MBStorageUtils {

	private static MBStorageUtils instance;

	private final Set<EngineID> engines = new LinkedHashSet<EngineID>();

	public static synchronized MBStorageUtils getInstance() {
		if (instance == null)
			instance = new MBStorageUtils();
		return instance;
	}

	/** Records an engine the debugger has attached to. */
	public synchronized void addEngineID(EngineID engine) {
		engines.add(engine);
	}

	/** The engines the debugger is attached to, in attach order. */
	public synchronized EngineID[] getEngineIDs() {
		return engines.toArray(new EngineID[engines.size()]);
	}

	private final Map<EngineID, MBDebugTarget> targets = new LinkedHashMap<EngineID, MBDebugTarget>();

	/** The debug target of an engine, made (and the engine recorded) on first use; null (logged) when it can't be made. */
	public synchronized MBDebugTarget getOrCreateMBDebugTarget(EngineID engine) {
		MBDebugTarget target = targets.get(engine);
		if (target == null) {
			try {
				target = new MBDebugTarget(engine);
			} catch (MBDebugException e) {
				MBDebugUtils.logError(0, "getOrCreateMBDebugTarget", e); //$NON-NLS-1$
				return null;
			}
			targets.put(engine, target);
			addEngineID(engine);
		}
		return target;
	}

	/** The target's thread of the flow instance, made (or updated) with the given engine stack. */
	public MBThread getOrCreateMBThread(MBDebugTarget debugTarget, EngineID engineID,
			com.ibm.etools.mft.debug.command.core.FlowInstance flowInstance, EngineStackWrapper engineStackWrapper) {
		return debugTarget.addThread(engineID, flowInstance, engineStackWrapper);
	}

	public synchronized void removeMBDebugTarget(EngineID engine) {
		targets.remove(engine);
		engines.remove(engine);
	}

	public synchronized MBDebugTarget[] retrieveAllDebugTargets() {
		return targets.values().toArray(new MBDebugTarget[targets.size()]);
	}
}
