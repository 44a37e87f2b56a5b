package com.ibm.etools.multicore.tuning.data.adapter.vpa;

import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.model.impl.ModuleNameStartingAddressPair;
import com.ibm.etools.multicore.tuning.data.provider.api.ICounterTimingProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ITimeSelfProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ITimeTotalProvider;
import com.ibm.vpa.profile.core.model.ISymbolData;
import com.ibm.vpa.profile.core.model.ITicks;
import com.ibm.vpa.profile.core.model.ProfileModelNode;

import java.util.List;

/**
 *
 * This provider class provides timing information for a sampled function in a dynamic module
 */
public class VpaFunctionTimingProvider extends VpaDynamicFunctionEntryProvider
		implements ITimeSelfProvider, ITimeTotalProvider, ICounterTimingProvider {

	/**
	 * Initialized from the inherited _symThis during field initialization, after the superclass
	 * constructor has run, so it holds the tick object of the sampled symbol passed to the
	 * constructor.
	 */
	private ITicks _ticks = _symThis.getTicksObject();

	private List<String> counterNames;

	private boolean _hasTicks;

	/**
	 * hasTicks decides whether the time getters return a value or null; the counter names list is
	 * stored as given.
	 */
	public VpaFunctionTimingProvider(FunctionName functionName, ModuleNameStartingAddressPair modPair, ProfileModelNode symThis, ISymbolData symDataThis, List<String> _counterNames, boolean hasTicks) {
		super(functionName, modPair, symThis, symDataThis);
		counterNames = _counterNames;
		this._hasTicks = hasTicks;
	}

	/**
	 * Get the time, in time stamp of the data source, spent executing this function
	 * alone (without callees).
	 *
	 * @return The time for this function alone, or <code>null</code> if data source does not have self time.
	 */
	public Double getTimeSelf() {
		// Self and total time return the same tick count, because a sampled function here reports
		// only its own ticks; both are null when the profile has no ticks.
		if ( _hasTicks ) {
			return new Double( _ticks.getTicks() );
		}else {
			return null;
		}
	}

	/**
	 * Get the time, in time stamp of the data source, spent executing this function
	 *
	 * @return The total time for this and all callees, or <code>null</code> if data source does not have total time (either kind).
	 */
	public Double getTimeTotal() {
		if ( _hasTicks ) {
			return new Double( _ticks.getTicks() );
		}else {
			return null;
		}
	}

	@Override
	public List<String> getCounterNames() {
		return counterNames;
	}

	@Override
	public float[] getCounterTicks() {
		// Reads the tick object from _symThis on every call rather than using the cached _ticks
		// field.
		return _symThis.getTicksObject().getCounterTicks();
	}


}
