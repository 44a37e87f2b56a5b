/*
 * Creates and finds CDA wrappers (debug targets, threads, stack frames) around sub-adapter debug
 * elements, and caches them in two static maps. One map is keyed by GIID and the other by
 * "<GIID>_<threadID>". Creation methods register each new wrapper with its launch or its CDA
 * target. The storage methods fill the maps, and storage lookups and cleanObsoleteThreads prune
 * entries whose target or thread is gone. Other methods decide whether the session runs under a
 * WSA Java target or a simulator by inspecting the first CDA target, then map CDA elements to the
 * elements the Debug view shows. The UI methods post their work through Display.asyncExec and find
 * the Debug view in the first workbench window's active page. All state is in unsynchronized
 * static fields shared by every caller.
 */
package com.ibm.etools.mft.debug.common.cda;

import com.ibm.debug.wsa.internal.core.WSADebugTarget;
import com.ibm.etools.mft.debug.comm.jdi.CommandSender;
import com.ibm.etools.mft.debug.common.WBIErrorUtils;
import com.ibm.etools.mft.debug.common.cda.core.CDADebugTarget;
import com.ibm.etools.mft.debug.common.cda.core.CDAStackFrame;
import com.ibm.etools.mft.debug.common.cda.core.CDAThread;
import com.ibm.etools.mft.debug.common.sim.SimDebugTarget;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.internal.ui.viewers.model.InternalTreeModelViewer;
import org.eclipse.debug.ui.IDebugUIConstants;
import org.eclipse.debug.ui.IDebugView;
import org.eclipse.jdt.debug.core.IJavaBreakpoint;
import org.eclipse.jdt.debug.core.IJavaDebugTarget;
import org.eclipse.jdt.debug.core.IJavaThread;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class CDAUtils {
	public final static String COPYRIGHT =
		"\n\nLicensed Materials - Property of Example Vendor\n"
		+ "5724-I66\n"
		+ "(C) Copyright Example Vendor 2005, 2008. All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure\n"
		+ "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern();
	static Logger logger = Logger.getLogger(CDAUtils.class);

	// GIID -> CDADebugTarget
	private static HashMap CDADebugTargetStorage = new HashMap();
	// "<GIID>_<threadID>" -> CDAThread
	private static HashMap CDAThreadStorage = new HashMap();
	/**
	 * Set to true only inside the UI runnable and only once a Debug viewer was found, so calls
	 * made while the Debug view is absent will try again.
	 */
	private static boolean selectChangedListenerAdded = false;

	/**
	 * Adding the wrapper to the launch makes the launch report it among its debug targets.
	 */
	public static CDADebugTarget createCDADebugTarget(ILaunch launch) {
		CDADebugTarget cdaTarget = new CDADebugTarget(launch);
		launch.addDebugTarget(cdaTarget);
		return cdaTarget;
	}

	/**
	 * Same as the single-argument form, but the wrapper is built over an existing sub-target
	 * together with the ID of the sub-adapter that owns it.
	 */
	public static CDADebugTarget createCDADebugTarget(
		ILaunch launch,
		IDebugTarget subTarget,
		String subAdapterID) {
		CDADebugTarget cdaTarget =
			new CDADebugTarget(launch, subTarget, subAdapterID);
		launch.addDebugTarget(cdaTarget);
		return cdaTarget;
	}

	/**
	 * The CDA target is resolved from the sub-thread's own target. The new wrapper is inserted at
	 * the sub-thread's position among that target's threads; with threads [t0, t1, t2] and
	 * subThread t1 the index is 1. If the thread is not found, or getThreads throws, the index
	 * stays -1.
	 */
	public static CDAThread createCDAThread(IThread subThread, String subAdapterID) {
		CDADebugTarget cdaTarget =
			CDADebugTarget.getCDADebugTarget(subThread.getDebugTarget());
		CDAThread cdaThread = new CDAThread(cdaTarget, subThread, subAdapterID);
		int index = -1;
		try {
			IThread[] subThreads = subThread.getDebugTarget().getThreads();
			for (int i = 0; i < subThreads.length; i++) {
				if (subThreads[i].equals(subThread)) {
					index = i;
					break;
				}
			}
		} catch (DebugException e) {
		}
		cdaTarget.addThread(cdaThread, index);
		return cdaThread;
	}

	/**
	 * The caller supplies the CDA target, and the wrapper is added without a position.
	 */
	public static CDAThread createCDAThread(
		CDADebugTarget cdaTarget,
		IThread subThread,
		String subAdapterID) {
		CDAThread cdaThread = new CDAThread(cdaTarget, subThread, subAdapterID);
		cdaTarget.addThread(cdaThread);
		return cdaThread;
	}

	/**
	 * Passes an explicit thread ID into the wrapper instead of letting the constructor derive one.
	 */
	public static CDAThread createCDAThread(
		CDADebugTarget cdaTarget,
		String threadID,
		IThread subThread,
		String subAdapterID) {
		CDAThread cdaThread =
			new CDAThread(cdaTarget, subThread, subAdapterID, threadID);
		cdaTarget.addThread(cdaThread);
		return cdaThread;
	}

	/**
	 * Precondition: a CDA thread wrapping the frame's thread must already exist, because
	 * getCDAThread returns null otherwise and setStackFrames would then throw. The thread's frame
	 * list is replaced by a one-element list holding the new frame, whereas addCDAStackFrame
	 * appends.
	 */
	public static CDAStackFrame createCDAStackFrame(IStackFrame subFrame, String subAdapterID) {
		IThread subThread = subFrame.getThread();
		CDADebugTarget cdaTarget = CDADebugTarget.getCDADebugTarget(subThread.getDebugTarget());
		CDAThread cdaThread = getCDAThread(cdaTarget, subThread);
		CDAStackFrame cdaFrame = new CDAStackFrame(cdaTarget, cdaThread, subFrame, subAdapterID);
		List frameList = new ArrayList();
		frameList.add(cdaFrame);
		cdaThread.setStackFrames(frameList);
		return cdaFrame;
	}

	/**
	 * Appends to the thread's existing frames, so repeated calls build the stack in call order.
	 */
	public static CDAStackFrame addCDAStackFrame(CDAThread cdaThread, IStackFrame subFrame, String subAdapterID) {
		CDADebugTarget cdaTarget = (CDADebugTarget) cdaThread.getCDADebugTarget();
		CDAStackFrame cdaFrame = new CDAStackFrame(cdaTarget, cdaThread, subFrame, subAdapterID);
		cdaThread.appendStackFrame(cdaFrame);
		return cdaFrame;
	}
	
	/**
	 * Checks each CDA target whose target and launch are both still running. Sub-adapter entries
	 * are Object[]{subAdapterID, subTarget}, and only registered IDs are consulted. The delegate's
	 * GIID for the sub-target is compared first, then the GIID for the sub-target's
	 * IJavaDebugTarget adapter. The first match wins, and null means nothing matched.
	 */
	public static CDADebugTarget getActiveCDADebugTarget(String giid) {
		CDADebugTarget cdaTarget = null;
		List cdaTargetList = CDADebugTarget.getCDADebugTargets();
		for (Iterator i = cdaTargetList.iterator(); i.hasNext();) {
			cdaTarget = (CDADebugTarget) i.next();
			if (!(cdaTarget.isTerminated() || cdaTarget.getLaunch().isTerminated())) {
				Vector subAdapterInfoV = cdaTarget.getSubAdapters();
				for (int j = 0; j < subAdapterInfoV.size(); j++) {
					// Entries that are not Object[] are skipped, not cast.
					if (subAdapterInfoV.get(j) instanceof Object[]) {
						Object[] subAdapterInfo = (Object[]) subAdapterInfoV.get(j);
						String subAdapterID = (String) subAdapterInfo[0];
						IDebugTarget subTarget = (IDebugTarget) subAdapterInfo[1];
						if (CDADirector.isRegisteredID(subAdapterID)) {
							if (giid.equals(CDADirector.getDebugHelperDelegate(subAdapterID).getGIIDFromDebugTarget(subTarget))) {
								return cdaTarget;
							}
							else if (giid.equals(CDADirector.getDebugHelperDelegate(subAdapterID).getGIIDFromDebugTarget((IJavaDebugTarget) subTarget.getAdapter(IJavaDebugTarget.class)))) {
								return cdaTarget;
							}
						}
					}
				}
			}
		}
		return null;
	}		

	/**
	 * A terminated target counts as absent but stays in the map; unlike getCDAThreadFromStorage,
	 * this lookup does not prune.
	 */
	public static CDADebugTarget getActiveCDADebugTargetFromStorage(String giid) {
		CDADebugTarget ret = null;
		Object obj = CDADebugTargetStorage.get(giid);
		if (obj instanceof CDADebugTarget) {
			CDADebugTarget cdaTarget = (CDADebugTarget) obj;
			if (!cdaTarget.isTerminated())
				ret = cdaTarget;
		}
		return ret;
	}		

	/**
	 * Reverse lookup by linear scan over the keys. It returns an empty string, never null, when
	 * the target is not stored, and the first matching key when several GIIDs map to it.
	 */
	public static String getGIIDFromStorage(CDADebugTarget cdaTarget) {
		String giid = "";
		for (Iterator i = CDADebugTargetStorage.keySet().iterator(); i.hasNext();) {
			Object obj = i.next();
			if (obj instanceof String) {
				CDADebugTarget target = (CDADebugTarget) CDADebugTargetStorage.get(obj);
				// Stored values are never null because storeCDADebugTarget rejects nulls, so
				// calling equals on them cannot throw.
				if (target.equals(cdaTarget)) {
					giid = (String) obj;
					break;
				}
			}
		}
		return giid;
	}		

	/**
	 * Null arguments are ignored without error. Storing under an existing GIID replaces the
	 * earlier target.
	 */
	public static void storeCDADebugTarget(String giid, CDADebugTarget cdaTarget) {
		if ((giid == null) || (cdaTarget == null)) return;
		CDADebugTargetStorage.put(giid, cdaTarget);
	}		

	/**
	 * The key comes from genKey; for example giid "G1" and threadID "7" give "G1_7".
	 */
	public static void storeCDAThread(String giid, String threadID, CDAThread cdaThread) {
		if ((giid == null) || (threadID == null) || (cdaThread == null)) return;
		String key = genKey(giid, threadID);
		CDAThreadStorage.put(key, cdaThread);
	}		

	/**
	 * A hit whose CDA target is null, terminated or disconnected is treated as stale. Both the
	 * thread entry and the GIID's target entry are removed, and null is returned, so a second call
	 * also returns null.
	 */
	public static CDAThread getCDAThreadFromStorage(String giid, String threadID) {
		CDAThread ret = null;
		String key = genKey(giid, threadID);
		Object obj = CDAThreadStorage.get(key);
		if (obj instanceof CDAThread) {
			ret = (CDAThread) obj;
			IDebugTarget target = ret.getCDADebugTarget();
			// drop stale entries whose target is gone
			if ((target == null) || target.isTerminated() || target.isDisconnected()) {
				CDADebugTargetStorage.remove(giid);
				CDAThreadStorage.remove(key);
				ret = null;
			}
		}
		return ret;
	}
	
	/**
	 * Linear scan that returns the first key whose value equals the thread, or null. It casts
	 * every key to String and every value to CDAThread, which holds for entries written through
	 * storeCDAThread.
	 */
	public static String getCDAThreadKeyFromStorage (CDAThread cdaThread) {
		CDAThread tempThread;
		List eList = new Vector();
		for (Iterator i = CDAThreadStorage.keySet().iterator(); i.hasNext();) {
			String key = (String) i.next();
			tempThread = (CDAThread) CDAThreadStorage.get(key);
			if (tempThread.equals(cdaThread))
				return key;
		}
		return null;
	}


	/**
	 * Matches keys by the prefix "<giid>_". The trailing underscore keeps "G1" from matching
	 * "G10_3" while still matching "G1_7" and "G1_12". A null giid becomes the prefix "null_".
	 */
	public static CDAThread[] getCDAThreadsFromStorage(String giid) {
		Vector ret = new Vector();
		for (Iterator i = CDAThreadStorage.keySet().iterator(); i.hasNext();) {
			String key = (String) i.next();
			if (key.startsWith(new StringBuilder(String.valueOf(giid)).append("_").toString())) {
				ret.add(CDAThreadStorage.get(key));
			}
		}
		return (CDAThread[]) ret.toArray(new CDAThread[ret.size()]);
	}		

	/**
	 * Iterates over a copy so that removing from the live map cannot throw
	 * ConcurrentModificationException. While the given thread is present, the sweep also drops any
	 * other cached thread that is already terminated.
	 */
	public static void removeCDAThreadFromStorage(CDAThread cdaThread) {
		if (CDAThreadStorage.containsValue(cdaThread)) {
			HashMap tmp = new HashMap(CDAThreadStorage);
			for (Iterator i = tmp.keySet().iterator(); i.hasNext();) {
				Object key = i.next();
				Object obj = tmp.get(key);
				if (obj instanceof CDAThread) {
					CDAThread cachedThread = (CDAThread) obj;
					if (cachedThread.equals(cdaThread)) {
						CDAThreadStorage.remove(key);
					}
					else if (cachedThread.isTerminated()) {
						CDAThreadStorage.remove(key);
					}
				}
			}
		}
	}
	
	/**
	 * Removes every GIID that maps to this target, not just the first one, again iterating a copy
	 * of the map.
	 */
	public static void removeCDADebugTargetFromStorage(CDADebugTarget cdaTarget) {
		if (CDADebugTargetStorage.containsValue(cdaTarget)) {
			HashMap tmp = new HashMap(CDADebugTargetStorage);
			for (Iterator i = tmp.keySet().iterator(); i.hasNext();) {
				Object key = i.next();
				Object obj = tmp.get(key);
				if (obj.equals(cdaTarget)) {
					CDADebugTargetStorage.remove(key);
				}
			}
		}
	}
	
	/**
	 * threadIDList holds the IDs still alive, compared as Integer objects. A stored thread whose
	 * numeric ID is missing from the list is collected as obsolete. Collecting first and handling
	 * the threads in a second pass keeps the map unchanged during iteration over its values.
	 */
	public static void cleanObsoleteThreads(List threadIDList) {
		Vector obsoleteThreads = new Vector();
		for (Iterator it = CDAThreadStorage.values().iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof CDAThread) {
				CDAThread cdaThread = (CDAThread) obj;
				String threadID = cdaThread.getThreadID();
				Object intID = null;
				try {
					// Integer.equals compares by value, so this works only if the list holds
					// Integers; if it held Strings, no numeric ID would match and every stored
					// numeric thread would be obsolete.
					intID = new Integer(threadID);
				}
				catch (NumberFormatException e) {
					// non-numeric thread IDs are never treated as obsolete
					continue;
				}
				if (!threadIDList.contains(intID)) {
					logger.debug("clearing obsolete thread " + cdaThread.getThreadID());
					obsoleteThreads.add(cdaThread);
				}
			}
		}
		// Second pass: for each obsolete thread, either detach it from a still-live GIID or
		// terminate it outright.
		for (int i = 0; i < obsoleteThreads.size(); i++) {
			CDAThread obsoleteThread = (CDAThread) obsoleteThreads.get(i);
			String storeKey = getCDAThreadKeyFromStorage(obsoleteThread);
			if (storeKey != null) {
				// The GIID is the text before the first underscore, so "G1_7" gives "G1". A key
				// with no underscore, or one that starts with one, is used whole.
				String giid = storeKey;
				int pind = storeKey.indexOf("_");
				if (pind > 0) {
					giid = storeKey.substring(0, pind);
				}
				// if another thread of the same GIID is still alive, only detach the obsolete one
				CDAThread[] remains = getCDAThreadsFromStorage(giid);
				boolean isOnline = false;
				// Unlike the first pass, a non-numeric ID here is compared as the String itself
				// instead of being skipped.
				for (int k = 0; k < remains.length; k++) {
					String threadID = remains[k].getThreadID();
					if (threadID != null) {
						Object intID = null;
						try {
							intID = new Integer(threadID);
						}
						catch (NumberFormatException e) {
							intID = threadID;
						}
						// A different thread of the same GIID that is still listed as alive means
						// the session continues. The obsolete thread is only removed from its CDA
						// target, and the WSA target, if any, is told it terminated.
						if (!remains[k].equals(obsoleteThread) && threadIDList.contains(intID)) {
							CDADebugTarget cdaTarget = (CDADebugTarget) obsoleteThread.getCDADebugTarget();
							cdaTarget.removeCDAThread(obsoleteThread);
							WSADebugTarget wsaTarget = (WSADebugTarget) getWSADebugTarget(cdaTarget);
							if (wsaTarget != null) {
								wsaTarget.threadTerminated(obsoleteThread);
							}
							isOnline = true;
							break;
						}
					}
				}
				// No other thread of this GIID is alive, so the thread is removed from storage and
				// fully terminated. A DebugException from termination is ignored.
				if (!isOnline) {
					try {
						removeCDAThreadFromStorage(obsoleteThread);
						obsoleteThread.doTerminate();
					} catch (DebugException e) {
					}
				}
			}
		}
	}
	
	/**
	 * Looks at every CDA thread of every CDA target and terminates, without firing a debug event,
	 * each one whose wrapped object equals subThread, so duplicate wrappers are all ended.
	 * Failures are logged per thread and the loop continues.
	 */
	public static void terminateOldThread(IThread subThread) {
		List cdaThreads = getCDAThreads();
		for (int i = 0; i < cdaThreads.size(); i++) {
			CDAThread cdaThread = ((CDAThread) cdaThreads.get(i));
			if (cdaThread.getCDADebugObject() != null) {				
				if (cdaThread.getCDADebugObject().equals(subThread)) {
					try {
						logger.debug("terminate subThread " + subThread.getName());
						cdaThread.doTerminateWithoutEvent();
					} catch (DebugException e) {
						logger.debug("Error with terminating CDAThread " + cdaThread.getLabel(), e);
					}
				}
			}
		}
	}
	
	/**
	 * Returns the launch target whose CDADebugTarget adapter equals this CDA target. The search
	 * runs only in WSA or simulator mode, and in any other case, or with no launch, the result is
	 * null.
	 */
	public static IDebugTarget getWrappingDebugTarget(CDADebugTarget cdaTarget) {
		ILaunch launch = cdaTarget.getLaunch();
		if (launch != null) {
			IDebugTarget[] targets = launch.getDebugTargets();
			if (CDAUtils.isRunningWSA()) {
				for (int i = 0; i < targets.length; i++) {
					if (cdaTarget.equals(targets[i].getAdapter(CDADebugTarget.class))) {
						return targets[i];
					}
				}
				return null;
			}
			else if (CDAUtils.isRunningSimulator())  {
				for (int i = 0; i < targets.length; i++) {
					if (cdaTarget.equals(targets[i].getAdapter(CDADebugTarget.class))) {
						return targets[i];
					}
				}
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Collects every live CDA target whose launch is still running, whose engine-ID attribute
	 * equals engineID, and whose sub-adapter reports this GIID. There is no fallback to the Java
	 * adapter here. A target with several matching sub-adapters is added once per match.
	 */
	public static IDebugTarget[] getActiveWrappedDebugTargets(String engineID, String giid) {
		Vector targetVector = new Vector();
		CDADebugTarget cdaTarget = null;
		List cdaTargetList = CDADebugTarget.getCDADebugTargets();
		for (Iterator i = cdaTargetList.iterator(); i.hasNext();) {
			cdaTarget = (CDADebugTarget) i.next();
			if (!(cdaTarget.isTerminated())) {
				ILaunch launch = cdaTarget.getLaunch();
				// engineID must be non-null, since equals is called on it.
				if (!launch.isTerminated() && 
					engineID.equals(launch.getAttribute("com.ibm.etools.mft.debug.comm.EngineID"))) {
					Vector subAdapterInfoV = cdaTarget.getSubAdapters();
					for (int j = 0; j < subAdapterInfoV.size(); j++) {
						if (subAdapterInfoV.get(j) instanceof Object[]) {
							Object[] subAdapterInfo = (Object[]) subAdapterInfoV.get(j);
							String subAdapterID = (String) subAdapterInfo[0];
							IDebugTarget subTarget = (IDebugTarget) subAdapterInfo[1];
							if (CDADirector.isRegisteredID(subAdapterID)) {
								if (giid.equals(CDADirector.getDebugHelperDelegate(subAdapterID).getGIIDFromDebugTarget(subTarget))) {
									targetVector.add(cdaTarget);
								}
							}
						}
					}
				}
			}
		}
		return (IDebugTarget[]) targetVector.toArray(new IDebugTarget[targetVector.size()]); 
	}
	
	/**
	 * Uses the thread's cached wrapping thread when one is set. Otherwise, in WSA mode, it
	 * searches the launch's targets that adapt to this thread's CDA target, then their threads
	 * that adapt back to this CDA thread, and both loop conditions stop at the first hit. Outside
	 * WSA mode the CDA thread itself is what the view shows. With no launch the result is null.
	 */
	public static IThread getWrappingThread(CDAThread cdaThread) {
		IThread wsaThread = null;
		if (cdaThread.getWrappingThread() != null) {
			wsaThread = cdaThread.getWrappingThread();
		}
		else {
			ILaunch launch = cdaThread.getLaunch();
			if (launch != null) {
			    if (CDAUtils.isRunningWSA()) {
				CDADebugTarget cdaTarget = (CDADebugTarget) cdaThread.getCDADebugTarget();
				IDebugTarget[] targets = launch.getDebugTargets();
				for (int i = 0; ((wsaThread == null) && (i < targets.length)); i++) {
					CDADebugTarget tmpCDATarget = (CDADebugTarget) targets[i].getAdapter(CDADebugTarget.class);
					if ((tmpCDATarget != null) && tmpCDATarget.equals(cdaTarget)) {
						try {
							IThread[] wsaThreads = targets[i].getThreads();
							for (int j = 0; ((wsaThread == null) && (j < wsaThreads.length)); j++) {
								CDAThread tmpCDAThread = (CDAThread) wsaThreads[j].getAdapter(CDAThread.class);
								if ((tmpCDAThread != null) && tmpCDAThread.equals(cdaThread)) {
									wsaThread = wsaThreads[j];
								}
							}
						} catch (DebugException e) {
							// A target whose threads cannot be read is logged and skipped, and the
							// search moves on to the next target.
							WBIErrorUtils.log(e);
							logger.error(e);
						}
					}
				}
			    }
			    else {
				    wsaThread = cdaThread;
			    }
			}
		}
		return wsaThread;
	}
	
	/**
	 * Flattens the threads of all CDA targets in target order into a new list on each call, so
	 * callers may change the result.
	 */
	public static List getCDAThreads() {
		List cdaThreads = new Vector();
		List cdaTargets = CDADebugTarget.getCDADebugTargets();
		for (int i = 0; i < cdaTargets.size(); i++) {
			CDADebugTarget cdaTarget = (CDADebugTarget) cdaTargets.get(i);
			IThread[] threads = cdaTarget.getCDAThreads();
			for (int j = 0; j < threads.length; j++) {
				cdaThreads.add(threads[j]);
			}
		}
		return cdaThreads;
	}
	
	/**
	 * The sub-thread's target must map to a CDA target, or the chained call throws. Returns the
	 * first wrapper whose wrapped object equals subThread, or null.
	 */
	public static CDAThread getCDAThread(IThread subThread) {
		IThread[] corThreads = CDADebugTarget.getCDADebugTarget(subThread.getDebugTarget()).getCDAThreads();
		for (int i = 0; i < corThreads.length; i++) {
			if (corThreads[i] instanceof CDAThread) {
				CDAThread thread = (CDAThread) corThreads[i];
				if (thread.getCDADebugObject() != null && 
					thread.getCDADebugObject().equals(subThread)) {
				    	return thread;
				}
			}				
		}
		return null;
	}
	
	/**
	 * Same search as the one-argument form, but over a target the caller supplies, which must be a
	 * CDADebugTarget for the cast to succeed.
	 */
	public static CDAThread getCDAThread(IDebugTarget cdaTarget, IThread subThread) {
		IThread[] corThreads = ((CDADebugTarget) cdaTarget).getCDAThreads();
		for (int i = 0; i < corThreads.length; i++) {
			if (corThreads[i] instanceof CDAThread) {
				CDAThread thread = (CDAThread) corThreads[i];
				if (thread.getCDADebugObject() != null && 
					thread.getCDADebugObject().equals(subThread)) {
				    	return thread;
				}
			}				
		}
		return null;
	}
	
	/**
	 * For each sub-adapter entry, only CDA threads whose sub-thread belongs to that entry's
	 * sub-target are compared. The delegate extracts the thread ID from the sub-thread. Terminated
	 * wrappers are passed over, so a live thread reusing an old ID is the one returned. Every
	 * entry is cast to Object[] here without the instanceof check used elsewhere.
	 */
	public static CDAThread getCDAThread(CDADebugTarget cdaTarget, String subThreadID) {
		Vector subAdapterInfoV = cdaTarget.getSubAdapters();
		for (int j = 0; j < subAdapterInfoV.size(); j++) {
			Object[] subAdapterInfo = (Object[]) subAdapterInfoV.get(j);
			String subAdapterID = (String) subAdapterInfo[0];
			IDebugTarget subDTarget = (IDebugTarget) subAdapterInfo[1];
			IThread[] corThreads = cdaTarget.getCDAThreads();
			for (int i = 0; i < corThreads.length; i++) {
				CDAThread thread = (CDAThread) corThreads[i];
				IThread subThread = (IThread) thread.getCDADebugObject();
				if (subThread != null && subThread.getDebugTarget().equals(subDTarget)) {
					if (subThreadID.equals(CDADirector.getDebugHelperDelegate(subAdapterID).getThIDFromThread(subThread)) &&
						!thread.isTerminated()) {
				    		return thread;
					}
				}
			}				
		}
		return null;
	}
	
	
	/**
	 * Returns null outside WSA mode, when the target's threads cannot be read, or when no WSA
	 * thread adapts to this CDA thread.
	 */
	public static IThread getWSAThread(WSADebugTarget wsaTarget, CDAThread cdaThread) {
		if (CDAUtils.isRunningWSA()) {
			try {
				IThread[] wsaThreads = wsaTarget.getThreads();
				for (int i = 0; i < wsaThreads.length; i++) {
					if (cdaThread.equals(wsaThreads[i].getAdapter(CDAThread.class))) {
						return wsaThreads[i];
					}
				}
			} catch (DebugException e) {
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Only the launch's primary target is searched, and only when it is a WSADebugTarget that
	 * adapts back to this same CDA target.
	 */
	public static IThread getWSAThread(CDAThread cdaThread) {
		CDADebugTarget cdaTarget = (CDADebugTarget) cdaThread.getCDADebugTarget();
		if (cdaTarget == null) {
			return null;
		}
		ILaunch launch = cdaTarget.getLaunch();
		if (CDAUtils.isRunningWSA()) {
			IDebugTarget wsaTarget = launch.getDebugTarget();
			if (wsaTarget instanceof WSADebugTarget) {
				WSADebugTarget wsaTargetCast = (WSADebugTarget) wsaTarget;
				CDADebugTarget tmpCDATarget = (CDADebugTarget) wsaTargetCast.getAdapter(CDADebugTarget.class);
				if (cdaTarget.equals(tmpCDATarget)) {
					try {
						IThread[] wsaThreads = wsaTargetCast.getThreads();
						for (int i = 0; i < wsaThreads.length; i++) {
							if (cdaThread.equals(wsaThreads[i].getAdapter(CDAThread.class))) {
								return wsaThreads[i];
							}
						}
					} catch (DebugException e) {
						return null;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Walks the thread's frames and, for the first CDA frame tagged with the given sub-adapter ID,
	 * returns the debug target of the frame it wraps. If no frame matches, or the frames cannot be
	 * read, the result is null.
	 */
	public static IDebugTarget getSubDebugTarget(String subAdapterID, CDAThread cdaThread) {
		try {
			IStackFrame[] frames = cdaThread.getStackFrames();
			for (int i = 0; i < frames.length; i++) {
				if (frames[i] instanceof CDAStackFrame) {
					CDAStackFrame cdaFrame = (CDAStackFrame) frames[i];
					String storedID = cdaFrame.getSubAdapterID();
					if (subAdapterID.equals(storedID)) {
						return ((IStackFrame) cdaFrame.getCDADebugObject()).getDebugTarget();
					}
				}
			}
		} catch (DebugException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The mode is rechecked for each launch. In WSA mode a launch's primary WSA target is kept
	 * when its CDA adapter is connected, not terminated and has at least one thread. In simulator
	 * mode the connection and termination checks use the simulator target itself, and the thread
	 * count still comes from its CDA adapter.
	 */
	public static IDebugTarget[] getUIActiveDebugTargets(ILaunchManager launchManager) {
		List debugTargets = new ArrayList();
		IDebugTarget debugTarget = null;
		ILaunch[] launches = launchManager.getLaunches();
		for (int i = 0, length = launches.length; i < length; i++) {
			if (isRunningWSA()) {
				debugTarget = launches[i].getDebugTarget();
				if (debugTarget instanceof WSADebugTarget) {
					WSADebugTarget wsaDTarget = (WSADebugTarget)debugTarget;
					CDADebugTarget cdaTarget = (CDADebugTarget)wsaDTarget.getAdapter(CDADebugTarget.class);
					if (cdaTarget != null && !cdaTarget.isDisconnected() && !cdaTarget.isTerminated()) {
						if (cdaTarget.getCDAThreads().length > 0) {
							debugTargets.add(wsaDTarget);
						}
					}
				}
			}
			else if (isRunningSimulator()) {
				debugTarget = launches[i].getDebugTarget();
				if (debugTarget instanceof SimDebugTarget) {
					SimDebugTarget simDTarget = (SimDebugTarget)debugTarget;
					CDADebugTarget cdaTarget = (CDADebugTarget)simDTarget.getAdapter(CDADebugTarget.class);
					if (cdaTarget != null && !simDTarget.isDisconnected() && !simDTarget.isTerminated()) {
						if (cdaTarget.getCDAThreads().length > 0) {
							debugTargets.add(simDTarget);
						}
					}
				}
			}		
		}
		return (IDebugTarget[]) debugTargets.toArray(new IDebugTarget[debugTargets.size()]);		
	}
	
	/**
	 * Returns the launch's primary target only in WSA mode and only when it adapts back to this
	 * CDA target. The adapter must not be null, since equals is called on it.
	 */
	public static IDebugTarget getWSADebugTarget(CDADebugTarget cdaTarget) {
		ILaunch launch = cdaTarget.getLaunch();
		if (isRunningWSA()) {
			IDebugTarget target = launch.getDebugTarget();
			if (target instanceof WSADebugTarget) {
				WSADebugTarget wsaTarget = (WSADebugTarget) target;
				CDADebugTarget tmpCDATarget = (CDADebugTarget) wsaTarget.getAdapter(CDADebugTarget.class);
				if (tmpCDATarget.equals(cdaTarget)) {
					return wsaTarget;
				}
			}
		}
		return null;
	}
	
	/**
	 * Maps the element to what the Debug view holds: a CDA thread becomes its wrapping thread, and
	 * a plain debug target becomes its CDA target. Any other object, or a mapping that yields
	 * null, refreshes the object itself. The result is copied into a final local so the runnable
	 * can capture it.
	 */
	public static void refreshDebugView(final Object object) {
		final Object refreshElement;
		Object viewObj = null;
		if (object instanceof CDAThread) {
			viewObj = CDAUtils.getWrappingThread((CDAThread)object);
		}
		else if (object instanceof CDADebugTarget) {
			viewObj = object;
		}
		else if (object instanceof IDebugTarget) {
			viewObj = CDADebugTarget.getCDADebugTarget((IDebugTarget) object);
		}
		if (viewObj == null) {
			refreshElement = object;
		} 
		else {
			refreshElement = viewObj;
		}		
		// The Thread subclass is only used as a Runnable. asyncExec calls run() later on the UI
		// thread, and the caller does not wait for the refresh.
		Display.getDefault().asyncExec(new Thread() {
			public void run() {
				StructuredViewer structuredViewer = CDAUtils.getDebugViewer();
				if (structuredViewer != null) {
					structuredViewer.refresh(refreshElement);
				}
			}
		});
	}
	
	/**
	 * Maps the opposite way from the one-argument form: a non-CDA target is first mapped to its
	 * CDA target, then to the wrapping target the launch shows. A CDA thread becomes its wrapping
	 * thread, or stays itself when there is none.
	 */
	public static void refreshDebugView(final Object object, final boolean isShowAll) {
		final Object refreshElement;
		Object viewObj = object;
		if (object instanceof IDebugTarget) {
			if (!(object instanceof CDADebugTarget)) {
				viewObj = CDADebugTarget.getCDADebugTarget((IDebugTarget) object);
			}
			if (viewObj == null) {
				viewObj = object;
			}
			if (viewObj instanceof CDADebugTarget) {
				viewObj = CDAUtils.getWrappingDebugTarget((CDADebugTarget) viewObj);
			}
		}
		else if (object instanceof IThread) {
			if (object instanceof CDAThread) {
				viewObj = CDAUtils.getWrappingThread((CDAThread)object);
			}
			if (viewObj == null) {
				viewObj = object;
			}
		}
		refreshElement = viewObj;
		Display.getDefault().asyncExec(new Thread() {
			public void run() {
				StructuredViewer structuredViewer = CDAUtils.getDebugViewer();
				if (structuredViewer != null) {
					structuredViewer.refresh(refreshElement);
					// Level -1 is AbstractTreeViewer.ALL_LEVELS, so the whole subtree under the
					// refreshed element is expanded.
					if (isShowAll) {
						if (structuredViewer instanceof AbstractTreeViewer) {
							((AbstractTreeViewer) structuredViewer).expandToLevel(refreshElement, -1);
						}
					}
				}
			}
		});
	}
		
	/**
	 * Refreshes the entire Debug viewer, looking only at the first workbench window's active page.
	 * Each missing window, page, view or adapter simply ends the run.
	 */
	public static void refreshDebugView() {
		Display.getDefault().asyncExec(new Thread() {
			public void run() {	
				IWorkbench iw = PlatformUI.getWorkbench();
				if (iw != null) {
					IWorkbenchPage[] workbenchPages = null;
					IWorkbenchWindow[] workbenchWindows = iw.getWorkbenchWindows(); 
					if (workbenchWindows.length > 0) {
						workbenchPages = new IWorkbenchPage[1];
						workbenchPages[0] = workbenchWindows[0].getActivePage();  
						if (workbenchPages != null) {
							if (workbenchPages[0] != null) {
								IWorkbenchPart part = workbenchPages[0].findView("org.eclipse.debug.ui.DebugView");

								if (part != null) {
									IDebugView debugView = (IDebugView) part.getAdapter(IDebugView.class);
									if (debugView != null && debugView.getViewer() instanceof StructuredViewer) {
										((StructuredViewer)debugView.getViewer()).refresh();
									}
								}
							}
						}
					}
				}

			}
		});		
	}

	/**
	 * Returns before posting anything when the thread has no wrapping element. The target is
	 * resolved on the caller's thread, and only the viewer work runs on the UI thread.
	 */
	public static void expandThreadInDebugView(final CDAThread cdaThread) {
		CDADebugTarget cdaTarget = (CDADebugTarget) cdaThread.getCDADebugTarget();
		IThread wsaThread = CDAUtils.getWrappingThread(cdaThread);
		final Object refreshElement;
		refreshElement = wsaThread;
		if (refreshElement == null) {
			return;
		}
		else {
			final IDebugTarget wsaTarget;
			if (refreshElement instanceof CDAThread) {
				wsaTarget = ((CDAThread) refreshElement).getDebugTarget();				
			}
			else {
				wsaTarget = ((IThread) refreshElement).getDebugTarget();
			}
			Display.getDefault().asyncExec(new Thread() {
				public void run() {
					boolean isSelected = false;
					StructuredViewer structuredViewer = CDAUtils.getDebugViewer();
					if (wsaTarget != null) {
						// Expands the target two levels so its threads appear, then expands the
						// thread fully so its frames show.
						if (structuredViewer instanceof AbstractTreeViewer) {
							((AbstractTreeViewer) structuredViewer).expandToLevel(wsaTarget, 2);
							((AbstractTreeViewer) structuredViewer).expandToLevel(refreshElement, -1);
						}
						else if (structuredViewer instanceof InternalTreeModelViewer) {
							try {								
								// path: launch manager / launch / target / thread / top frame
								List pathList = new ArrayList(5);
								pathList.add(DebugPlugin.getDefault().getLaunchManager());
								pathList.add(wsaTarget.getLaunch());
								pathList.add(wsaTarget);
								pathList.add(refreshElement);
								pathList.add(((IThread) refreshElement).getTopStackFrame());
								// The path runs from the launch manager down to the top frame,
								// matching the tree model's hierarchy. Any exception, for example
								// a cast failure or a null top frame, skips the selection without
								// a message.
								TreePath treePath = new TreePath(pathList.toArray());
								((InternalTreeModelViewer) structuredViewer).setSelection(new TreeSelection(treePath), true, true);
								isSelected = true;
							} catch (Exception e) {
							}
						}
					}
					if (isSelected) {
						logger.debug("Cannot get viewer to expand thread in debug view");	
					}
				}
			});
		}
	}
	
	/**
	 * Must run on the UI thread, because it reads workbench pages and views; the refresh methods
	 * call it from inside their asyncExec runnables. Returns null when there is no window, no
	 * active page, no Debug view, or no structured viewer behind it, and also when any exception
	 * is thrown.
	 */
	public static StructuredViewer getDebugViewer() {
		IWorkbench iw = PlatformUI.getWorkbench();
		if (iw != null) {
			IWorkbenchPage[] workbenchPages = null;
			IWorkbenchWindow[] workbenchWindows = iw.getWorkbenchWindows(); 
			if (workbenchWindows.length > 0) {
				workbenchPages = new IWorkbenchPage[1];
				workbenchPages[0] = workbenchWindows[0].getActivePage();  
				if (workbenchPages != null) {
					if (workbenchPages[0] != null) {
						try {
							IPerspectiveDescriptor perspectiveDesc = workbenchPages[0].getPerspective();
							if (perspectiveDesc != null) {
								boolean isDebugPersp = perspectiveDesc.getId().equals(IDebugUIConstants.ID_DEBUG_PERSPECTIVE);  
							}
							IWorkbenchPart part = workbenchPages[0].findView("org.eclipse.debug.ui.DebugView");
							if (part == null) return null;
							IDebugView debugView = (IDebugView) part.getAdapter(IDebugView.class);
							if (debugView != null && debugView.getViewer() instanceof StructuredViewer) {
								return ((StructuredViewer)debugView.getViewer());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Switches the first window to the debug perspective only when another one is active, then
	 * shows the Debug view in either case. Exceptions are printed, not thrown.
	 */
	public static void showDebugPerspective() {
		Display.getDefault().asyncExec(new Thread() {
			public void run() {	
				IWorkbench iw = PlatformUI.getWorkbench();
				if (iw != null) {
					IWorkbenchPage[] workbenchPages = null;
					IWorkbenchWindow[] workbenchWindows = iw.getWorkbenchWindows(); 
					if (workbenchWindows.length > 0) {
						workbenchPages = new IWorkbenchPage[1];
						workbenchPages[0] = workbenchWindows[0].getActivePage();  
						if (workbenchPages != null) {
							if (workbenchPages[0] != null) {
								IPerspectiveDescriptor perspectiveDesc;
								try {
									perspectiveDesc = workbenchPages[0].getPerspective();
									if (perspectiveDesc != null) {
										boolean isDebugPersp = perspectiveDesc.getId().equals(IDebugUIConstants.ID_DEBUG_PERSPECTIVE);
										if (!isDebugPersp) {
											iw.showPerspective(IDebugUIConstants.ID_DEBUG_PERSPECTIVE, workbenchWindows[0]);
										}
									}
									workbenchPages[0].showView("org.eclipse.debug.ui.DebugView");
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}
		});
	}

	/**
	 * A null breakpoint is ignored, and any exception from delete is logged, not passed to the
	 * caller.
	 */
	public static void removeBreakpoint(IBreakpoint breakpoint) {
		try {
			if (breakpoint != null) {
			    breakpoint.delete();
			}
		}
		catch (Exception e) {
			WBIErrorUtils.log(e);
		}
	}
	
	/**
	 * Returns the first registered launch whose primary target is not the given one but adapts to
	 * IJavaDebugTarget. When there is none, it falls back to the given target's own launch.
	 */
	public static ILaunch getLaunch(IJavaDebugTarget debugTarget) {
		IDebugTarget target = null;
		ILaunch[] launches = DebugPlugin.getDefault().getLaunchManager().getLaunches();
		for (int i = 0; i < launches.length; i++) {
			target = launches[i].getDebugTarget();
			if (target != null 
				&& !target.equals(debugTarget) 
				&& (IJavaDebugTarget) target.getAdapter(IJavaDebugTarget.class) != null) {
				return launches[i];
			}
		}
		return debugTarget.getLaunch();
	}

	/**
	 * Element 2 of the address vector may hold an IStackFrame[], a thread or a debug target; for
	 * frames, the first frame's launch is used. A null vector, fewer than three elements, an empty
	 * frame array or any other element type gives null.
	 */
	public static ILaunch getLaunchFromDA(Vector destAddress) {
		ILaunch launch = null;
		if (destAddress == null) return null;
		if (destAddress.size() >= 3) {
			Object object = destAddress.get(2);
			if (object instanceof IStackFrame[]) {
				IStackFrame[] stackframe = (IStackFrame[]) object;
				if (stackframe.length > 0) {
					launch = stackframe[0].getLaunch();
				}
			}
			else if (object instanceof IThread || object instanceof IDebugTarget) {
				launch = ((IDebugElement)object).getLaunch();
			}
		}
		return launch;
	}

	/**
	 * Same layout as getLaunchFromDA, except that a debug target at index 2 is not handled and
	 * gives null.
	 */
	public static IDebugTarget getDebugTargetFromDA(Vector destAddress) {
		IDebugTarget target = null;
		if (destAddress == null) return null;
		if (destAddress.size() >= 3) {
			Object object = destAddress.get(2);
			if (object instanceof IStackFrame[]) {
				IStackFrame[] stackframe = (IStackFrame[]) object;
				if (stackframe.length > 0) {
					target = stackframe[0].getDebugTarget();
				}
			}
			else if (object instanceof IThread) {
				target = ((IThread) object).getDebugTarget();
			}
		}
		return target;
	}

	/**
	 * Unlike the two methods above, there is no null check, so a null vector throws.
	 */
	public static IThread getThreadFromDA(Vector destAddress) {
		IThread thread = null;
		if (destAddress.size() >= 3) {
			Object object = destAddress.get(2);
			if (object instanceof IStackFrame[]) {
				IStackFrame[] stackframe = (IStackFrame[]) object;
				if (stackframe.length > 0) {
					thread = stackframe[0].getThread();
				}
			}
			else if (object instanceof IThread) {
				thread = (IThread) object;
			}
		}
		return thread;
	}

	/**
	 * The mode is decided from the first CDA target only: WSA when that target has a Java debug
	 * target. With no CDA targets, the result is false.
	 */
	public static boolean isRunningWSA() {
		boolean isWsa = false;
		List targets = CDADebugTarget.getCDADebugTargets();
		if (!targets.isEmpty()) {
			IDebugTarget target = (IDebugTarget) targets.get(0);
			if (target instanceof CDADebugTarget) {
				IDebugTarget javaTarget = ((CDADebugTarget) target).getJavaDebugTarget();
				if (javaTarget != null) {
					isWsa = true;
				}
			}
		}
		return isWsa;
	}
	
	/**
	 * False when there are no CDA targets or the first one has a Java debug target. Otherwise it
	 * is true as soon as any debug target known to the launch manager is a SimDebugTarget.
	 */
	public static boolean isRunningSimulator() {
		boolean isSim = false;
		List targets = CDADebugTarget.getCDADebugTargets();
		if (!targets.isEmpty()) {
			IDebugTarget target = (IDebugTarget) targets.get(0);
			if (target instanceof CDADebugTarget) {
				IDebugTarget javaTarget = ((CDADebugTarget) target).getJavaDebugTarget();
				if (javaTarget != null) {
					return false;
				}
				IDebugTarget[] allTargets = DebugPlugin.getDefault().getLaunchManager().getDebugTargets();
				List simTargetList = new ArrayList();
				for (int i = 0; i < allTargets.length; i++) {
					if (allTargets[i] instanceof SimDebugTarget) {
						return true;
					}
				}
			}
		}
		return isSim;
	}
	
	/**
	 * The listener is attached on the UI thread, because getDebugViewer needs it. The flag then
	 * keeps later calls from attaching it again.
	 */
	public static void addSelectionChangedListener() {
		if (!selectChangedListenerAdded) {
			Display.getDefault().asyncExec(new Thread() {
				public void run() {	
					StructuredViewer viewer = getDebugViewer();
					if (viewer != null) {
						viewer.addPostSelectionChangedListener(CDASelectionChangedListener.getDefault());
						selectChangedListenerAdded = true;
					}
				}
			});
		}
	}
	
	/**
	 * Reads the model identifier of each non-Java breakpoint, pauses about 10 ms, and always
	 * returns true. An interrupt during the pause is swallowed.
	 */
	public static boolean isCDAReady(IDebugTarget target) {
		IBreakpoint[] breakpoints = DebugPlugin.getDefault().getBreakpointManager().getBreakpoints();
		for (int i = 0; i < breakpoints.length; i++) {
			if (!(breakpoints[i] instanceof IJavaBreakpoint)) {
				breakpoints[i].getModelIdentifier();
			}
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
		}
		return true;
	}
	
	/**
	 * String.valueOf and StringBuilder turn null parts into "null", so a null giid with threadID
	 * "7" gives "null_7". The single underscore is the separator that getCDAThreadsFromStorage and
	 * cleanObsoleteThreads split on.
	 */
	public static String genKey(String giid, String threadID) {
		return new StringBuilder(String.valueOf(giid)).append("_").append(threadID).toString();
	}
	
	/**
	 * Accepts a Java thread event, via the thread's target, or a Java target event. It reports
	 * true only when CommandSender says that Java target is connected; any other event source
	 * gives false.
	 */
	public static boolean isChannelConntected(DebugEvent event) {
		IJavaDebugTarget javaTarget = null;
		if (event.getSource() instanceof IJavaThread) {
			IJavaThread thread = (IJavaThread) event.getSource();
			if (thread.getDebugTarget() != null) {
				if (thread.getDebugTarget() instanceof IJavaDebugTarget) {
					javaTarget = (IJavaDebugTarget) thread.getDebugTarget();
				}
			}
		}
		else if (event.getSource() instanceof IJavaDebugTarget) {
			javaTarget = (IJavaDebugTarget) event.getSource();
		}
		if (javaTarget != null) {
			if (CommandSender.getConnected(javaTarget)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * True only when the event source is a debug element whose launch has the non-WID debugger
	 * flag attribute set to the exact label in the code. Events without a launch, or from other
	 * sources, give false.
	 */
	public static boolean isMessageBrokerEvent(DebugEvent event) {
		boolean isMessageBrokerEvent = false;
		
		if (event.getSource() instanceof IDebugElement) {
			IDebugElement element = (IDebugElement) event.getSource();
			ILaunch launch = element.getLaunch();
			if (null != launch && "Message Broker Debugger".equals(launch.getAttribute("com.ibm.wbit.debug.comm.NonWIDDebuggerFlag"))) {
				isMessageBrokerEvent = true;
			}
		}
		
		return isMessageBrokerEvent;
	}
	

}
