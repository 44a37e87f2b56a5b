/*
 * Source location whose file name is taken from the lookup detail's path, while the detail itself
 * is kept for callers that need more than the path.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.lookup.ISourceLookupDetail;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceDetail;

/** Source information found through a source lookup (project, include path, ...), with the lookup's detail. */
public class FunctionSourceDetail extends FunctionSourceInfo implements IFunctionSourceDetail {
	private final ISourceLookupDetail _detail;

	public FunctionSourceDetail(ISourceLookupDetail detail, Integer start, Integer end, float functionNameCorrelation,
			FunctionName functionName) {
		// A null detail gives a null file name. The base class then gives no file bonus in
		// correlate and sorts this location after named files.
		super(detail == null ? null : detail.getPath(), start, end, functionNameCorrelation, functionName);
		_detail = detail;
	}

	public ISourceLookupDetail getSourceLookupDetail() {
		return _detail;
	}
}
