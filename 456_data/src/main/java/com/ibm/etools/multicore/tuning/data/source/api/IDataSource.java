package com.ibm.etools.multicore.tuning.data.source.api;

import com.ibm.etools.multicore.tuning.data.stream.api.IDataStream;

import java.util.HashSet;

/** A source of performance data (a kind of collected file): it hands out the streams read from it. */
public interface IDataSource {
	HashSet<IDataStream> getDataStreams();

	HashSet<DataSourceType> getDataSourceTypes();
}
