package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.comm.interfaces.IISeriesConnection;

/**
 *  Class extension of HostJobInfo. 
 *  This contains the default job parameters, rather than settings
 *  obtained from the host.
 */
public class DefaultJobDescriptionInfo extends HostJobInfo {
	

	/**
	 * Create and intialize this item using the specified connection
	 */
	public DefaultJobDescriptionInfo(IISeriesConnection connection) {
		super(connection);
	}
	
	
	/**
	 * Initializes this item once with the default edit descriptions,
	 * without using the date format cache.
	 */
	protected void initialize() {
		// Runs only on the first call; later calls keep the values already set, so the default
		// edit descriptions are never reloaded.
		if (!_isInitialized) {
			_isDatfmtCacheUsed = false;
			_EDI = new HostJobInfo.DefaultEditDescriptionsInfo();
			// The decimal format character is taken from the default edit descriptions, so _EDI
			// must be assigned before this call.
			setDecimalFormatChar(_EDI.getDecimalSeparator());
	    	_isInitialized = true;
		}
	}
}
