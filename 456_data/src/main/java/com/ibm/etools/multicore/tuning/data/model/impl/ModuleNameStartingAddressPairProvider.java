package com.ibm.etools.multicore.tuning.data.model.impl;

/** A data element naming the module (name and starting address) of a function. */
public class ModuleNameStartingAddressPairProvider {
	private final ModuleNameStartingAddressPair _pair;

	public ModuleNameStartingAddressPairProvider(ModuleNameStartingAddressPair pair) {
		_pair = pair;
	}

	public ModuleNameStartingAddressPair getModuleNameStartingAddressPair() {
		return _pair;
	}
}
