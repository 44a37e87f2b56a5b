/*
 * Returns the version VersionCommand detected to the caller. UNKNOWN covers every repository whose
 * version could not be read or matched.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.version;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

public class VersionResponse implements ITransferObject {

	private final SourceTrackingVersion _version;

	public VersionResponse(final SourceTrackingVersion version) {
		_version = version;
	}

	public SourceTrackingVersion getVersion() {
		return _version;
	}
}
