package com.ibm.etools.multicore.tuning.data.provider.api;

import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.lookup.ISourceLookupDetail;

/** Where the source of a function was found, with its lines. */
public interface IFunctionSourceInfoProvider {
	FunctionName getFunctionName();
	ISourceLookupDetail getSourceDetail();
	Integer getStartLineNumber();
	Integer getEndLineNumber();
}
