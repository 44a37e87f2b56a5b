package com.ibm.etools.multicore.tuning.data.model.api;

import com.ibm.etools.multicore.tuning.data.lookup.ISourceLookupDetail;

/**
 * An IFunctionSourceInfo that also provides the source lookup detail.
 */
public interface IFunctionSourceDetail extends IFunctionSourceInfo {
	
	/**
	   * Get the source lookup detail associated with this source lookup
	   */
	public ISourceLookupDetail getSourceLookupDetail();
}
