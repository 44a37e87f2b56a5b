/*
 * Holds the version the version command found, which is UNKNOWN when nothing could be matched.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.version;

import com.ibm.etools.multicore.tuning.remote.miner.ITransferObject;

public class VersionResponse implements ITransferObject {

	private final SourceTrackingVersion _version;

	public VersionResponse(SourceTrackingVersion version) {
		_version = version;
	}

	public SourceTrackingVersion getVersion() {
		return _version;
	}
}
