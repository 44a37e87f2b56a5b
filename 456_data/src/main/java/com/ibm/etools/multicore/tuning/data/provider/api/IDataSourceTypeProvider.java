package com.ibm.etools.multicore.tuning.data.provider.api;

import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;

/** A data element that tells which data source supplied the values of one of its provider interfaces. */
public interface IDataSourceTypeProvider {
	DataSourceType getDataSourceType(Class<? extends IDataSourceTypeProvider> provider);
}
