package com.ibm.etools.multicore.tuning.data.adapter.vpa;

import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.DataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.stream.api.ISystemDataStream;
import com.ibm.etools.multicore.tuning.data.stream.impl.DataStreamElement;
import com.ibm.vpa.profile.core.model.ProfileModel;

/**
 * VPA system stream contains only one element and
 * it does not have any child elements.
 */
public class VpaSystemDataStream extends DataStream implements ISystemDataStream {

	private ProfileModel _profile;

	private boolean gotNext;

	public VpaSystemDataStream( ProfileModel profCurrent) {
		_profile = profCurrent;
		// True until the single system element is returned; after that getNext returns null and
		// hasNext false.
		gotNext = true;
	}

	// = = = = = = = = = = = = = = = = = = = = = = = = =
	// IDataStreamSerialAccess Methods
	// = = = = = = = = = = = = = = = = = = = = = = = = =

	/**
	 * retrieve the system entry - VPA has only one system entry
	 */
	public IDataStreamElement getNext() {
		Double timeTotal = null;
		if ( gotNext ){
			gotNext = false; // only has one system element
			// Total time comes from the profile-wide tick object and is null when the profile has
			// no ticks.
			if ( _profile.hasTicks() ) timeTotal = new Double( _profile.getTicksObject().getTicks() );
			VpaSystemEntryProvider vpapNew = new VpaSystemEntryProvider( timeTotal ,_profile);
			return new DataStreamElement(vpapNew);
		}
		return null;
	}

	public boolean hasNext() {
		return gotNext;
	}

	@Override
	public DataSourceType getDataSourceType() {
		return DataSourceType.VPADataSource;
	}

}
