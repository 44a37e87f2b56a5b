/*
 * Carries one function entry of a debug dump as read-only data and answers the provider interfaces
 * the model builders query: the function name, its module and that module's start address, the
 * compilation unit, the offset within the module, a source file hint, the code length and the
 * prolog size. All fields are set once in a constructor. The short constructor marks the source
 * file, size and prolog as unknown, and the source file hint then falls back to the compilation
 * unit name.
 */
package com.ibm.etools.multicore.tuning.data.adapter.rdrdump;

import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.provider.api.ICodeLengthProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ICompilationUnitNameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IDataSourceTypeProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionNameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionOffsetFromModuleProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionPotentialSourceFilenameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionPrologSizeProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IModuleNameStartingAddressPairProvider;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.vpa.common.util.UnsignedLong;

/** A function read from a binary's debug dump: its module, compilation unit, offset, size and prolog. */
public class RdrdumpEntryProvider implements IFunctionNameProvider, IModuleNameStartingAddressPairProvider,
		ICompilationUnitNameProvider, IFunctionOffsetFromModuleProvider, IFunctionPotentialSourceFilenameProvider,
		ICodeLengthProvider, IFunctionPrologSizeProvider {
	private final String _moduleName;
	private final UnsignedLong _moduleAddress;
	private final String _compilationUnitName;
	private final FunctionName _functionName;
	private final UnsignedLong _functionOffset;
	private final String _sourceFileName;
	/**
	 * Null when the size given was below 0; otherwise it is the int size widened, so a size of 0
	 * stays a known 0.
	 */
	private final Long _codeLength;
	private final Integer _prologSize;

	public RdrdumpEntryProvider(String moduleName, UnsignedLong moduleAddress, String compilationUnitName,
			FunctionName functionName, UnsignedLong functionOffsetFromModule) {
		// Passes null and -1 for the rest, so getCodeLength and getPrologSize return null and
		// getPotentialSourceFilename returns the compilation unit name.
		this(moduleName, moduleAddress, compilationUnitName, functionName, functionOffsetFromModule, null, -1, -1);
	}

	/** A size or prolog size below 0 is unknown. */
	public RdrdumpEntryProvider(String moduleName, UnsignedLong moduleAddress, String compilationUnitName,
			FunctionName functionName, UnsignedLong functionOffsetFromModule, String sourceFileName, int size, int prologSize) {
		_moduleName = moduleName;
		_moduleAddress = moduleAddress;
		_compilationUnitName = compilationUnitName;
		_functionName = functionName;
		_functionOffset = functionOffsetFromModule;
		_sourceFileName = sourceFileName;
		// Only negative values mean unknown: size -1 gives null, size 0 gives 0L, size 128 gives
		// 128L.
		_codeLength = size < 0 ? null : Long.valueOf(size);
		_prologSize = prologSize < 0 ? null : Integer.valueOf(prologSize);
	}

	public FunctionName getFunctionName() { return _functionName; }

	public String getModuleName() { return _moduleName; }

	public UnsignedLong getModuleStartingAddress() { return _moduleAddress; }

	public String getCompilationUnitName() { return _compilationUnitName; }

	public UnsignedLong getFunctionOffsetFromModule() { return _functionOffset; }

	/** The source file the dump names, else the compilation unit (the file it was compiled from). */
	public String getPotentialSourceFilename() {
		// A null dump source with unit "a.c" gives "a.c"; a dump source "a.h" gives "a.h" whatever
		// the unit.
		return _sourceFileName != null ? _sourceFileName : _compilationUnitName;
	}

	public Long getCodeLength() { return _codeLength; }

	public Integer getPrologSize() { return _prologSize; }

	/**
	 * The argument is not read; every call answers RdrdumpDataSource.
	 */
	public DataSourceType getDataSourceType(Class<? extends IDataSourceTypeProvider> provider) {
		return DataSourceType.RdrdumpDataSource;
	}
}
