package com.ibm.etools.multicore.tuning.data.adapter.vpa;

import com.ibm.etools.multicore.tuning.data.provider.api.ICounterTimingProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IProcessIdProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IProcessNameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ITimeTotalProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IVPANodeProvider;
import com.ibm.vpa.profile.core.model.ProfileModelNode;

import java.util.List;

/**
 *
 * This class provides process information.
 *
 */
public class VpaProcessEntryProvider implements IProcessIdProvider, IProcessNameProvider, ITimeTotalProvider,
		IVPANodeProvider, ICounterTimingProvider {

	private Integer _pid;

	private String _name;

	private Double _timeTotal;

	private ProfileModelNode _processThis;

	private List<String> counterNames;

	/**
	 * Takes the name as given; a null name means the platform does not provide process names.
	 */
	public VpaProcessEntryProvider(Integer initPid, String strName, Double timeTotal, ProfileModelNode procCurrent, List<String> _counterNames) {
		_pid = initPid;
		_name = strName;
		_timeTotal = timeTotal;
		_processThis = procCurrent;
		this.counterNames = _counterNames;
	}

	/**
	 * Get the PID of the process.
	 *
	 * @return The PID of the process.
	 */
	public Integer getProcessId() {
		return _pid;
	}

	/**
	 * Get the process name. This is null when the process name
	 * information is not available
	 *
	 * @return the process name.
	 */
	public String getProcessName() {
		return _name;
	}

	/**
	 * Get the time spent in this process or null.
	 *
	 * @return time spent in the process or null
	 */
	public Double getTimeTotal() {
		return _timeTotal;
	}


	public ProfileModelNode getVPANode() {
		return _processThis;
	}

	public List<String> getCounterNames() {
		return counterNames;
	}

	public float[] getCounterTicks() {
		// Counter ticks are fetched from the node each time, so they follow its current tick
		// object.
		return _processThis.getTicksObject().getCounterTicks();
	}

}
