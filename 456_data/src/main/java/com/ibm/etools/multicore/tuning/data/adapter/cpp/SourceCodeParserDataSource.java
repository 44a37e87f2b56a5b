package com.ibm.etools.multicore.tuning.data.adapter.cpp;

import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.source.api.IDataSource;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStream;

import java.util.HashSet;

/** The C/C++ sources of the functions: asked for a file (or file names), it finds the functions defined there. */
public class SourceCodeParserDataSource implements IDataSource {
	private HashSet<IDataStream> _streams;

	public HashSet<IDataStream> getDataStreams() {
		if (_streams == null) {
			_streams = new HashSet<IDataStream>();
			_streams.add(new SourceCodeParserDataStream());
		}
		return _streams;
	}

	public HashSet<DataSourceType> getDataSourceTypes() {
		HashSet<DataSourceType> types = new HashSet<DataSourceType>();
		types.add(DataSourceType.FunctionSourceInfoDataSource);
		return types;
	}
}
