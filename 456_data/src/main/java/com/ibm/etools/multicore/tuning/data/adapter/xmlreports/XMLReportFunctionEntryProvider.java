/*
 * Immutable holder for one function entry read from an XML report, with its values offered through
 * several provider interfaces. The start and end line numbers are kept as the strings given and
 * are converted to Integer on every call. A null string yields null, while a non-numeric one makes
 * the getter throw NumberFormatException.
 */
package com.ibm.etools.multicore.tuning.data.adapter.xmlreports;

import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.provider.api.ICompilationUnitNameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IDataSourceTypeProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionNameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionPotentialSourceFilenameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IRegionIdProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ISourceFileIdProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ISourceLineMappingProvider;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;

public class XMLReportFunctionEntryProvider
		implements IRegionIdProvider,
		IFunctionNameProvider,
		ICompilationUnitNameProvider,
		ISourceLineMappingProvider,
		ISourceFileIdProvider,
		IFunctionPotentialSourceFilenameProvider {
	
	private String compilationUnitName;
	private String regionId;
	private FunctionName functionName;
	/**
	 * Returned both as the source file name and as the potential source file name.
	 */
	private String sourceFileName;
	private String sourceFileId;
	private String startLineNumber;
	private String endLineNumber;
	
	/**
	 * Values are stored as given, with nothing checked or parsed at construction.
	 */
	public XMLReportFunctionEntryProvider(String compilationUnitName, String regionId, FunctionName functionName, String sourceFileName, String sourceFileId, String startLineNumber, String endLineNumber) {
		this.compilationUnitName = compilationUnitName;
		this.regionId = regionId;
		this.functionName = functionName;
		this.sourceFileName = sourceFileName;
		this.sourceFileId = sourceFileId;
		this.startLineNumber = startLineNumber;
		this.endLineNumber = endLineNumber;
	}

	@Override
	public String getRegionId() {
		return regionId;
	}

	@Override
	public FunctionName getFunctionName() {
		return functionName;
	}

	@Override
	public String getCompilationUnitName() {
		return compilationUnitName;
	}

	@Override
	public String getSourceFileName() {
		return sourceFileName;
	}

	@Override
	public String getPotentialSourceFilename() {
		return sourceFileName;
	}

	@Override
	public Integer getEndSourceLineNumber() {
		if (endLineNumber!=null)
			return new Integer(endLineNumber);
		return null;
	}

	@Override
	public Integer getStartSourceLineNumber() {
		if (startLineNumber!=null)
			return new Integer(startLineNumber);
		return null;
	}

	@Override
	public String getSourceFileId() {
		return sourceFileId;
	}

	@Override
	public DataSourceType getDataSourceType(
			Class<? extends IDataSourceTypeProvider> provider) {
		// The XML report source type is given only when the question is about source line mapping;
		// for any other provider class the answer is null.
		if (provider == ISourceLineMappingProvider.class)
			return DataSourceType.XMLReportDataSource;
		return null;
	}

}
