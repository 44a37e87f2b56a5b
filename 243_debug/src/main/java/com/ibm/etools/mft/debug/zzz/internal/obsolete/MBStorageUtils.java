/*
 * Keeps per-engine debug state in one shared instance: a map from engine name to its
 * MBDebugTarget, a map from the adapted Java debug target to its EngineID, and a map of hidden
 * Java method breakpoints tied to the MBThread that set them. getOrCreateMBDebugTarget fills the
 * target maps, findMBDebugTarget and retrieveAllDebugTargets read them, and removeMBDebugTarget
 * drops entries. Hidden breakpoints are filed under a key built from the target name, type name,
 * method name and entry/exit flag, so adding, removing and thread lookup must build identical keys
 * to meet. Most target-map access synchronizes on fDebugTargets, while the breakpoint map is used
 * without locking.
 */
package com.ibm.etools.mft.debug.zzz.internal.obsolete;

import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.etools.mft.debug.integration.compability.EngineStackWrapper;
import com.ibm.etools.mft.debug.internal.model.MBDebugException;
import com.ibm.etools.mft.debug.internal.model.MBDebugTarget;
import com.ibm.etools.mft.debug.internal.model.MBThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.jdt.debug.core.IJavaDebugTarget;
import org.eclipse.jdt.debug.core.IJavaMethodBreakpoint;

public class MBStorageUtils {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Engine name to MBDebugTarget; also the lock object for target lookup, creation and removal.
	 */
	private HashMap fDebugTargets;
	/**
	 * Correlation key to MBCorrelationSet, so at most one set is held per target, type, method and
	 * entry/exit combination.
	 */
	private HashMap fJavaHiddenBreakpoints;
	/**
	 * Adapted Java debug target to the EngineID it was registered with; getJDITargetsEngineIDMap
	 * returns this map object itself.
	 */
	private HashMap fJDIDebugTargets;
	private List engines;
	private static MBStorageUtils instance = null;

	/**
	 * Created lazily on first call without synchronization, so concurrent first calls could each
	 * build an instance.
	 */
	public static MBStorageUtils getInstance() {
		if (instance == null) {
			instance = new MBStorageUtils();
		}
		return instance;
	}

	public MBStorageUtils() {

		fDebugTargets = new HashMap(5);
		fJDIDebugTargets = new HashMap(5);
		fJavaHiddenBreakpoints = new HashMap(5);
		engines = new ArrayList(5);

	}

	/**
	 * An entry already stored under the same key is cleared through removeJavaHiddenBreakpoints,
	 * which drops both the entry and exit breakpoints for that method and notifies the target,
	 * before the new breakpoint is announced and stored.
	 */
	public void addJavaHiddenBreakpoint(IDebugTarget debugTarget, MBThread mbThread, IJavaMethodBreakpoint breakpoint) {

		MBCorrelationSet set = new MBCorrelationSet(debugTarget, mbThread, breakpoint);

		if (fJavaHiddenBreakpoints.containsKey(set.key)) {
			// a breakpoint is already stored under the same key; remove it first
			removeJavaHiddenBreakpoints(debugTarget, breakpoint);
		}

		debugTarget.breakpointAdded(breakpoint);
		
		fJavaHiddenBreakpoints.put(set.key, set);
	}

	/**
	 * Builds the target name, then ":BreakpointInfo" joined directly to the type name, then
	 * ":method:Entry" or ":method:Exit"; e.g. target "T", type "a.B", method "m", entry gives
	 * "T:BreakpointInfoa.B:m:Entry". If a property cannot be read, the breakpoint's toString
	 * becomes the key, which will not match keys from the other overload.
	 */
	private String generateKey(IDebugTarget debugTarget, IJavaMethodBreakpoint breakpoint) {

		String key = null;
		try {
			key = new StringBuilder(String.valueOf(debugTarget.getName())).append(":BreakpointInfo").append(breakpoint.getTypeName())
					.append(":").append(breakpoint.getMethodName()).append(":")
					.append(breakpoint.isEntry() ? "Entry" : "Exit").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		} catch (CoreException ce) {
			key = breakpoint.toString();
		}
		return key;
	}

	/**
	 * Produces the same format from explicit parts so lookups need no breakpoint object; if the
	 * target name cannot be read the key stays null.
	 */
	private String generateKey(IDebugTarget debugTarget, String className, String methodName, boolean isEntry) {

		String key = null;
		try {
			key = new StringBuilder(String.valueOf(debugTarget.getName())).append(":BreakpointInfo").append(className).append(":") //$NON-NLS-1$ //$NON-NLS-2$
					.append(methodName).append(":").append(isEntry ? "Entry" : "Exit").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} catch (DebugException de) {
		}
		return key;

	}

	public EngineID[] getEngineIDs() {
		Object[] o = fDebugTargets.keySet().toArray();
		for (int i = 0; i < o.length; i++) {

		}
		int targetListSize = fDebugTargets.size();
		return (EngineID[]) fDebugTargets.keySet().toArray(new EngineID[targetListSize]);
	}

	public Map getJDITargetsEngineIDMap() {
		return fJDIDebugTargets;
	}

	/**
	 * Looks up by engine name, so different EngineIDs with the same name resolve to the same
	 * target; null when none is registered.
	 */
	public MBDebugTarget findMBDebugTarget(EngineID engineID) {
		MBDebugTarget myDebugTargets = null;

		synchronized (fDebugTargets) {
			myDebugTargets = (MBDebugTarget) fDebugTargets.get(engineID.getName());
		}
		return myDebugTargets;
	}

	/**
	 * Returns null without locking when the EngineID has no target. Otherwise it creates and
	 * registers an MBDebugTarget the first time a name is seen, and on every call stores the given
	 * EngineID on the target. MBDebugException is swallowed: a failed constructor yields null, a
	 * failed setEngineID still returns the found target.
	 */
	public MBDebugTarget getOrCreateMBDebugTarget(EngineID engineID) {

		MBDebugTarget mbDebugTarget = null;
		if (engineID.getTarget() != null) {
			synchronized (fDebugTargets) {
				try {

					mbDebugTarget = (MBDebugTarget) fDebugTargets.get(engineID.getName());

					if (mbDebugTarget == null) {
						mbDebugTarget = new MBDebugTarget(engineID);
						fDebugTargets.put(engineID.getName(), mbDebugTarget);
						// When the target offers no Java adapter, only the name-to-target mapping
						// is made.
						IDebugTarget javaDebugTarget = (IDebugTarget) engineID.getTarget().getAdapter(IJavaDebugTarget.class);
						if (javaDebugTarget != null) {
							fJDIDebugTargets.put(javaDebugTarget, engineID);
						}
					}
					mbDebugTarget.setEngineID(engineID);
				} catch (MBDebugException dex) {

				}
			}
		}
		return mbDebugTarget;
	}

	/**
	 * Delegates to the target's addThread; nothing is recorded here.
	 */
	public MBThread getOrCreateMBThread(MBDebugTarget debugTarget, EngineID engineID,
			com.ibm.etools.mft.debug.command.core.FlowInstance flowInstance, EngineStackWrapper engineStackWrapper) {
		return debugTarget.addThread(engineID, flowInstance, engineStackWrapper);

	}

	/**
	 * Removes both the entry and exit breakpoints for this breakpoint's type and method, whatever
	 * its own entry flag, notifying the target for each one found. Returns null if the type or
	 * method name cannot be read, otherwise an array of zero to two breakpoints.
	 */
	public IJavaMethodBreakpoint[] removeJavaHiddenBreakpoints(IDebugTarget debugTarget, IJavaMethodBreakpoint breakpoint) {
		String className = null;
		String methodName = null;
		try {
			className = breakpoint.getTypeName();
			methodName = breakpoint.getMethodName();
		} catch (org.eclipse.core.runtime.CoreException ce) {
			MBDebugUtils.logError(0, "Unable to get breakpoint's property", ce); //$NON-NLS-1$
		}
		if (className == null || methodName == null) {
			return null;
		} else {

			List breakpoints = new ArrayList(2);
			String key = generateKey(debugTarget, className, methodName, true);
			MBCorrelationSet mbCorrelationSet = (MBCorrelationSet) fJavaHiddenBreakpoints.remove(key);
			if (mbCorrelationSet != null) {
				breakpoints.add(mbCorrelationSet.breakpoint);
				debugTarget.breakpointRemoved(mbCorrelationSet.breakpoint, null);
			}

			key = generateKey(debugTarget, className, methodName, false);
			mbCorrelationSet = (MBCorrelationSet) fJavaHiddenBreakpoints.remove(key);
			if (mbCorrelationSet != null) {
				breakpoints.add(mbCorrelationSet.breakpoint);
				debugTarget.breakpointRemoved(mbCorrelationSet.breakpoint, null);

			}
			return (IJavaMethodBreakpoint[]) breakpoints.toArray(new IJavaMethodBreakpoint[breakpoints.size()]);
		}
	}

	/**
	 * Only the entry-breakpoint key is consulted; returns null when no entry breakpoint is stored
	 * for that class and method.
	 */
	public MBThread getMBThreadWithSDI(IDebugTarget debugTarget, String className, String methodName) {
		MBThread thread = null;
		String key = generateKey(debugTarget, className, methodName, true);
		MBCorrelationSet mbCorrelationSet = (MBCorrelationSet) fJavaHiddenBreakpoints.get(key);
		if (mbCorrelationSet != null)
			thread = mbCorrelationSet.mbThread;
		return thread;
	}

	/**
	 * Ties a breakpoint to its thread and target plus the key it is filed under. If reading a
	 * breakpoint property throws, the fields assigned after that call stay null, key included, so
	 * the set is then stored under a null key.
	 */
	static class MBCorrelationSet {
		protected String className;
		protected String methodName;
		protected IJavaMethodBreakpoint breakpoint;
		protected boolean isEntry;
		protected MBThread mbThread;
		protected IDebugTarget debugTarget;
		protected String key;

		public MBCorrelationSet(IDebugTarget debugTarget, MBThread mbThread, IJavaMethodBreakpoint breakpoint) {

			try {
				this.className = breakpoint.getTypeName();
				this.methodName = breakpoint.getMethodName();
				this.isEntry = breakpoint.isEntry();
				this.breakpoint = breakpoint;
				this.mbThread = mbThread;
				this.debugTarget = debugTarget;
				this.key = getInstance().generateKey(this.debugTarget, this.breakpoint);
			} catch (org.eclipse.core.runtime.CoreException ce) {
				MBDebugUtils.logError(0, "Unenabled to get breakpoint properties", ce); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Removes by the engine's name and returns the removed target, or null if none was registered.
	 */
	public IDebugTarget removeMBDebugTarget(EngineID engineID) {
		IDebugTarget mbDebugTarget = null;
		synchronized (fDebugTargets) {
			mbDebugTarget = (IDebugTarget) fDebugTargets.remove(engineID.getName());
			fJDIDebugTargets.remove(engineID.getName());
		}
		return mbDebugTarget;
	}

	/**
	 * Scans the registered targets for the first whose EngineID matches both name and port,
	 * terminates it while ignoring failure, and stops after that match; nothing happens when
	 * either argument is null.
	 */
	public void removeMBDebugTarget(String engineName, String enginePort) {
		MBDebugTarget mbDebugTarget = null;
		synchronized (fDebugTargets) {
			boolean removed = false;
			// Iterating a copied array keeps the loop independent of map changes made inside it.
			Object[] mbDebugTargets = fDebugTargets.values().toArray();
			for (int i = 0; !removed && (engineName != null) && (enginePort != null) && i < mbDebugTargets.length; i++) {
				if (mbDebugTargets[i] instanceof MBDebugTarget) {
					mbDebugTarget = (MBDebugTarget) mbDebugTargets[i];
					if (mbDebugTarget.getEngineID().getName().equals(engineName)
							&& mbDebugTarget.getEngineID().getPort().equals(enginePort)) {
						fDebugTargets.remove(mbDebugTarget);
						removed = true;

						try {
							mbDebugTarget.terminate();
						} catch (DebugException irse) {
						}
						try {
							fJDIDebugTargets.remove(mbDebugTarget.getEngineID().getName());
						} catch (Exception irse) {
						}
					}
				}
			}
		}
	}

	public MBDebugTarget[] retrieveAllDebugTargets() {

		MBDebugTarget[] mbDebugTargets = null;
		synchronized (fDebugTargets) {
			// The array is sized and filled under the lock, giving callers a snapshot they can
			// iterate without holding it.
			mbDebugTargets = (MBDebugTarget[]) fDebugTargets.values().toArray(new MBDebugTarget[fDebugTargets.size()]);
		}
		return mbDebugTargets;
	}
}
