package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.version;

/**
 * Known versions of a source tracking repository.
 */
public enum SourceTrackingVersion {

	/** Source Tracking v1.x */
	VERSION_1("Source Tracking v1.0"), //$NON-NLS-1$

	/** Unknown version */
	UNKNOWN("Unknown version"); //$NON-NLS-1$

	/**
	 * Matched exactly against the trimmed contents of the version file, so changing a description
	 * makes existing repositories read as UNKNOWN.
	 */
	private final String _description;

	SourceTrackingVersion(final String description) {
		_description = description;
	}

	/**
	 * @return short text description of this version
	 */
	public String getDescription() {
		return _description;
	}
}
