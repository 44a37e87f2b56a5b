package com.ibm.etools.mft.debug.utils;

import java.util.LinkedHashSet;
import java.util.Set;

import com.ibm.etools.mft.debug.comm.EngineID;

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
}
