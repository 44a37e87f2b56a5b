package com.ibm.etools.multicore.tuning.data.adapter.vpa;

import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionNameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionPotentialSourceFilenameProvider;

/**
 * A function of a read profile with the source file the profile names for it (the weakest of the source file
 * hints: compiler reports and debug dumps take precedence).
 */
public class VpaFunctionEntryProvider implements IFunctionNameProvider, IFunctionPotentialSourceFilenameProvider {
	private final FunctionName _functionName;
	private final String _sourceFileName;

	public VpaFunctionEntryProvider(FunctionName functionName, String sourceFileName) {
		_functionName = functionName;
		_sourceFileName = sourceFileName;
	}

	public FunctionName getFunctionName() {
		return _functionName;
	}

	public String getPotentialSourceFilename() {
		return _sourceFileName;
	}
}
