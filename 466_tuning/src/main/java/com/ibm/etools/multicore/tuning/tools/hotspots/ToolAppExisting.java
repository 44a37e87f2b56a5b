package com.ibm.etools.multicore.tuning.tools.hotspots;

import java.util.Iterator;
import java.util.List;

import org.eclipse.debug.core.ILaunch;
import org.eclipse.rse.subsystems.processes.core.subsystem.IRemoteProcess;

/**
 * Data access for Hotspots to use for an application that is run by
 * user on remote machine and a pid or pids are already known.
 */

public class ToolAppExisting implements IToolAppLaunchInfo {

	private final long[] _pids;

	/*
	 * Constructor for pids
	 *
	 * @param pids - pids
	 */
	public ToolAppExisting(long[] pids) {
		// Copies the array so later changes to the caller's array do not alter the stored pids; a
		// null array throws here.
		_pids = new long[pids.length];
		for (int i = 0; i < pids.length; i++) {
			_pids[i] = pids[i];
		}
	}

	/*
	 * Constructor for processes
	 *
	 * @param processes - process list
	 */
	public ToolAppExisting(List<IRemoteProcess> processes) {
		// A null or empty list leaves _pids null rather than an empty array, so callers of
		// getApplicationPids must handle null.
		int size = processes == null ? 0 : processes.size();
		if (size > 0) {
			_pids = new long[size];
			int i = 0;
			for (Iterator<IRemoteProcess> j = processes.iterator(); j.hasNext();) {
				IRemoteProcess process = j.next();
				// The array is sized from size() up front, so the list must not change length
				// while it is iterated.
				_pids[i++] = process.getPid();
			}
		} else {
			_pids = null;
		}
	}
	/**
	 * @return true - will always be true
	 */

	public boolean isApplicationLaunched() {
		return true;
	}

	/**
	 * No-op always returns false
	 */

	public boolean launchApplication() {
		return false;
	}

	/*
	 * @return callers pids
	 */

	public long[] getApplicationPids() {
		// Returns the internal array itself, so changes by the caller are seen by this object.
		return _pids;
	}

	/**
	 * @return launch is always null
	 */

	public ILaunch getApplicationILaunch() {
		return null;
	}

}
