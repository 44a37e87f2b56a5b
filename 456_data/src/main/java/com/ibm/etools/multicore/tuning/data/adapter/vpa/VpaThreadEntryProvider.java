package com.ibm.etools.multicore.tuning.data.adapter.vpa;

import com.ibm.etools.multicore.tuning.data.provider.api.ICounterTimingProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IProcessIdProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IThreadIdProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ITimeTotalProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IVPANodeProvider;
import com.ibm.vpa.profile.core.model.IProcessImage;
import com.ibm.vpa.profile.core.model.ProfileModelNode;

import java.util.List;

/**
 *
 * This class provides thread information.
 *
 */
public class VpaThreadEntryProvider implements IThreadIdProvider, IProcessIdProvider, ITimeTotalProvider,
		IVPANodeProvider, ICounterTimingProvider {

	private Integer _tid;

	private IProcessImage _parent;

	private ProfileModelNode _threadThis;

	private Double _timeTotal;

	private List<String> counterNames;

	public VpaThreadEntryProvider(Integer initTID, IProcessImage procParent, Double timeTotal,
			ProfileModelNode thrCurrent, List<String> _counterNames) {
		_parent = procParent;
		_tid = initTID;
		_timeTotal = timeTotal;
		_threadThis = thrCurrent;
		this.counterNames = _counterNames;
	}

	/**
	 * Get the TID of the thread.
	 *
	 * @return The TID of the thread.
	 */
	public Integer getThreadId() {
		return _tid;
	}

	/**
	 * Get the process PID as reported by VPA -- this should match the PID in the process element that returned this element
	 *
	 * @return The PID of the process.
	 */
	public Integer getProcessId() {
		// The PID is read from the parent process image on each call instead of being stored at
		// construction.
		return _parent.getPID();
	}

	/**
	 * Get the time spent in this thread or null.
	 *
	 * @return time spent in the thread or null
	 */
	public Double getTimeTotal() {
		return _timeTotal;
	}


	public ProfileModelNode getVPANode() {
		return _threadThis;
	}

	public List<String> getCounterNames() {
		return counterNames;
	}

	public float[] getCounterTicks() {
		// Counter ticks are read from the thread node each time, not cached.
		return _threadThis.getTicksObject().getCounterTicks();
	}


}
