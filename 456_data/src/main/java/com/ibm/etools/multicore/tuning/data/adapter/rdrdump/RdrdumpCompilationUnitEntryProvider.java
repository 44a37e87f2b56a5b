package com.ibm.etools.multicore.tuning.data.adapter.rdrdump;

import com.ibm.etools.multicore.tuning.data.provider.api.ICompilationUnitNameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ICompilerVersionStringProvider;

/**
 * A compilation unit read from a binary's debug dump, with the compiler version the dump records (which
 * takes precedence over a version found elsewhere).
 */
public class RdrdumpCompilationUnitEntryProvider implements ICompilationUnitNameProvider, ICompilerVersionStringProvider {
	private final String _compilationUnitName;
	private final String _compilerVersion;

	public RdrdumpCompilationUnitEntryProvider(String compilationUnitName, String compilerVersion) {
		_compilationUnitName = compilationUnitName;
		_compilerVersion = compilerVersion;
	}

	public String getCompilationUnitName() {
		return _compilationUnitName;
	}

	public String getCompilerVersionString() {
		return _compilerVersion;
	}
}
