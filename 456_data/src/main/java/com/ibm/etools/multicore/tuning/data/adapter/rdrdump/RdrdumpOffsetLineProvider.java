/*
 * Extends a dump function entry with one line record: the file offset, the line's offset within
 * the function, the line's source file and its line number, each fixed at construction.
 */
package com.ibm.etools.multicore.tuning.data.adapter.rdrdump;

import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionOffsetSourceLineProvider;
import com.ibm.vpa.common.util.UnsignedLong;

/** A line record of a binary's debug dump: the source line an instruction offset of a function maps to. */
public class RdrdumpOffsetLineProvider extends RdrdumpEntryProvider implements IFunctionOffsetSourceLineProvider {
	private final UnsignedLong _fileOffset;
	private final long _lineOffset;
	private final String _lineSourceFileName;
	private final int _lineNumber;

	public RdrdumpOffsetLineProvider(String moduleName, UnsignedLong moduleAddress, UnsignedLong fileOffset,
			String compilationUnitName, FunctionName functionName, UnsignedLong functionOffsetFromModule,
			long lineOffset, String sourceFileName, int lineNumber) {
		// Uses the short constructor, so the inherited code length and prolog size are null and
		// the inherited source hint is the compilation unit; the line's own file is kept apart in
		// _lineSourceFileName.
		super(moduleName, moduleAddress, compilationUnitName, functionName, functionOffsetFromModule);
		_fileOffset = fileOffset;
		_lineOffset = lineOffset;
		_lineSourceFileName = sourceFileName;
		_lineNumber = lineNumber;
	}

	public UnsignedLong getFileOffset() { return _fileOffset; }

	public long getLineOffset() { return _lineOffset; }

	public String getSourceFileName() { return _lineSourceFileName; }

	public int getLineNumber() { return _lineNumber; }
}
