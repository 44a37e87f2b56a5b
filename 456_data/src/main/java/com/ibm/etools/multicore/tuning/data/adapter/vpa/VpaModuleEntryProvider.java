package com.ibm.etools.multicore.tuning.data.adapter.vpa;

import com.ibm.etools.multicore.tuning.data.provider.api.ICounterTimingProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IModuleCodeLengthProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IModuleNameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IModuleNameStartingAddressPairProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IModuleStartingAddressProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ITimeTotalProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IVPANodeProvider;
import com.ibm.vpa.common.util.UnsignedLong;
import com.ibm.vpa.profile.core.model.ProfileModelNode;

import java.util.List;

/**
 *
 * This provider class provides time total and module name information for a dynamic module.
 *
 */
public class VpaModuleEntryProvider implements IModuleNameProvider, IModuleStartingAddressProvider, ICounterTimingProvider,
		IModuleNameStartingAddressPairProvider, IModuleCodeLengthProvider, ITimeTotalProvider, IVPANodeProvider {

	private String _name;

	private UnsignedLong _startingAddr;

	private Long _codeLength;

	private Double _timeTotal;

	private ProfileModelNode _moduleThis;

	private List<String> counterNames;

	public VpaModuleEntryProvider(String strName, UnsignedLong ulStartingAddr, Long longCodeLength,
			Double timeTotal, ProfileModelNode modCurrent, List<String> _counterNames) {
		_name = strName;
		// a starting address of -1 is translated to 0
		_startingAddr = ulStartingAddr.getValue() == (long) 0xFFFFFFFF ? UnsignedLong.valueOf(0) : ulStartingAddr;
		_codeLength = longCodeLength;
		_timeTotal = timeTotal;
		_moduleThis = modCurrent;
		counterNames = _counterNames;
	}

	public String getModuleName() {
		return _name;
	}

	public UnsignedLong getModuleStartingAddress() {
		return _startingAddr;
	}

	/**
	 * Get the module code length for this module object
	 *
	 * @return the length of the module's code in bytes
	 */
	public Long getCodeLength() {
		return _codeLength;
	}

	/**
	 * Get the time spent in this module or null.
	 *
	 * @return time spent in the module or null
	 */
	public Double getTimeTotal() {
		return _timeTotal;
	}

	public ProfileModelNode getVPANode() {
		return _moduleThis;
	}

	public List<String> getCounterNames() {
		return counterNames;
	}

	public float[] getCounterTicks() {
		// Counter ticks are read live from the module node on each call, not captured at
		// construction.
		return _moduleThis.getTicksObject().getCounterTicks();
	}

}
