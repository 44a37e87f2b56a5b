package com.ibm.etools.multicore.tuning.data.source.api;

/** The kinds of data a data source supplies; builders name the kinds they consume. */
public enum DataSourceType {
	HostDataSource,
	ProcessDataSource,
	ThreadDataSource,
	ModuleDataSource,
	FunctionEntryDataSource,
	FunctionSourceInfoDataSource,
	CompilationUnitDataSource,
	CompilationUnitStaticDataSource,
	InlineEntryDataSource,
	XMLReportDataSource,
	RdrdumpDataSource,
	VPADataSource
}
