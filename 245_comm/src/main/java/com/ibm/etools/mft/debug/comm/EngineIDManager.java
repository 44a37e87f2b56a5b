/*
 * Lazily created singleton registry that maps engine names to EngineID objects.
 * getEngineID(IDebugTarget) reuses an entry found under the target's name. Otherwise it builds an
 * EngineID with the constructor matching the target's type and stores it under engine.getName().
 * The name-based lookups and removals, used by the send helpers, read the same map.
 */
package com.ibm.etools.mft.debug.comm;

import com.ibm.debug.wsa.internal.core.WSAJavaDebugTarget;
import com.ibm.etools.mft.debug.comm.sim.ISimDebugTarget;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.HashMap;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.jdt.internal.debug.core.model.JDIDebugTarget;

public class EngineIDManager {
	private static final String copyright = "Licensed Material - Property of Examplesoft "
			+ " 5724-I66 (C) Copyright Examplesoft Ltd 2005, 2011 - All Rights Reserved."
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	private static EngineIDManager manager = null;

	private HashMap engines = new HashMap();
	private Logger logger = new Logger(EngineIDManager.class);

	private EngineIDManager() {

	}

	/**
	 * Creates the single instance on first call; there is no synchronisation.
	 */
	public static EngineIDManager getInstance() {
		if (manager == null) {
			manager = new EngineIDManager();
		}
		return manager;
	}

	public EngineID getEngineID(IDebugTarget target) {
		EngineID engine = null;
		try {
			String name = target.getName();

			// The lookup uses target.getName(), but new entries are stored under the name that
			// EngineID reports from its launch's target.
			engine = (EngineID) engines.get(name);
			if (engine == null) {
				if (target instanceof JDIDebugTarget) {
					engine = new EngineID((JDIDebugTarget) target);
				}  else if (target instanceof WSAJavaDebugTarget) {
					engine = new EngineID((WSAJavaDebugTarget) target);
				} else if (target instanceof ISimDebugTarget) {
					engine = new EngineID((ISimDebugTarget)target);
				} else {
					// unknown target type
					return null;
				}
				engines.put(engine.getName(), engine);
			}

		} catch (DebugException e) {
			logger.debug(e);
		}
		return engine;
	}

	/**
	 * Returns true only if an entry with that name was present and removed.
	 */
	public boolean removeEngineID(String engineName) {
		Object obj = engines.remove(engineName);
		if (obj != null) {
			return true;
		} else
			return false;
	}
	
	public boolean removeEngineID(EngineID engine) {
		if(engine == null || engine.getName() == null)
			return false;
		return removeEngineID(engine.getName());
	}
	
	/**
	 * Returns null for names never registered or already removed.
	 */
	public EngineID getEngineID(String engineName) {
		EngineID engine = (EngineID) engines.get(engineName);
		return engine;
	}

	/**
	 * Returns a new array, so later registry changes don't affect it.
	 */
	public Object[] getEngineIDList() {
		return engines.values().toArray();
	}

}
