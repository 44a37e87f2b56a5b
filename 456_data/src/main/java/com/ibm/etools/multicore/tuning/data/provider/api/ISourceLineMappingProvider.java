package com.ibm.etools.multicore.tuning.data.provider.api;

/** The source file and lines of a function. */
public interface ISourceLineMappingProvider extends IDataSourceTypeProvider {
	String getSourceFileName();
	Integer getStartSourceLineNumber();
	Integer getEndSourceLineNumber();
}
