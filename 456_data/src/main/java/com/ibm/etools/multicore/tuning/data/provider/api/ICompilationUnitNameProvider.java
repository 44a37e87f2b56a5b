package com.ibm.etools.multicore.tuning.data.provider.api;

/** A data element naming its compilation unit. */
public interface ICompilationUnitNameProvider {
	String getCompilationUnitName();
}
