package com.ibm.etools.multicore.tuning.data.provider.api;

import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;

/** A data element naming a function. */
public interface IFunctionNameProvider {
	FunctionName getFunctionName();
}
