package com.ibm.etools.multicore.tuning.data.provider.impl;

import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.model.impl.ModuleNameStartingAddressPair;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionNameProvider;

/** A function entry that names a function and its module; it replaces what a function model had for them. */
public class FunctionEntryProvider implements IFunctionNameProvider {
	private final FunctionName _functionName;
	private final ModuleNameStartingAddressPair _module;

	public FunctionEntryProvider(FunctionName functionName, ModuleNameStartingAddressPair module) {
		_functionName = functionName;
		_module = module;
	}

	public FunctionName getFunctionName() {
		return _functionName;
	}

	public ModuleNameStartingAddressPair getModuleNameStartingAddressPair() {
		return _module;
	}
}
