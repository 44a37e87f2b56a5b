/*
 * Holds a precomputed system total time and reads everything else live from the wrapped profile
 * model: counter names, descriptions, CPU count, platform name, transaction rate, 64-bit flag,
 * tick availability and counter ticks. getCounterNames delegates to getNameCounterNames, so both
 * return the same list.
 */
package com.ibm.etools.multicore.tuning.data.adapter.vpa;

import com.ibm.etools.multicore.tuning.data.provider.api.ICounterDescriptionProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ICounterTimingProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IPlatformDescriptionProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ITimeTotalProvider;
import com.ibm.vpa.profile.core.model.ProfileModel;

import java.util.List;

public class VpaSystemEntryProvider implements ITimeTotalProvider,
		ICounterDescriptionProvider, ICounterTimingProvider, IPlatformDescriptionProvider{

	/**
	 * Null when the profile has no ticks, since VpaSystemDataStream only computes a value when
	 * hasTicks() is true.
	 */
	private Double _timeTotal;

	private ProfileModel profile;

	public VpaSystemEntryProvider(Double timeTotal, ProfileModel _profile) {
		_timeTotal = timeTotal;
		profile = _profile;
	}

	public Double getTimeTotal() {
		return _timeTotal;
	}

	public List<String> getNameCounterNames() {
		return profile.getNativeCounterNames();
	}

	public List<String> getNativeCounterDesc() {
		return profile.getNativeCounterDescriptions();
	}

	public int getNumberOfCPUs() {
		return profile.getProfileProperties().getNumCPUs();
	}

	public String getPlatformName() {
		return profile.getProfile().getPlatform().getName();
	}

	public double getTransactionRate() {
		return profile.getProfileProperties().getTransactionRate();
	}

	public boolean is64Bits() {
		return profile.getProfile().getPlatform().is64Bit();
	}

	public boolean hasTicks() {
		return profile.hasTicks();
	}

	public List<String> getCounterNames() {
		return getNameCounterNames();
	}

	/**
	 * Reads the profile-wide ticks object, the same source VpaSystemDataStream uses for the total
	 * time.
	 */
	public float[] getCounterTicks() {
		return profile.getTicksObject().getCounterTicks();
	}


}
