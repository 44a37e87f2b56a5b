package com.ibm.etools.multicore.tuning.data.adapter.rdrdump;

import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;

import java.util.HashSet;

/**
 * The debug dumps of the built binaries as static (build-side) data: the compilation units and functions of
 * the binaries, without any profile.
 */
public class RdrdumpStaticDataSource extends Rdrdump2DataSource {
	@Override
	public HashSet<DataSourceType> getDataSourceTypes() {
		HashSet<DataSourceType> types = new HashSet<DataSourceType>();
		types.add(DataSourceType.CompilationUnitStaticDataSource);
		types.add(DataSourceType.RdrdumpDataSource);
		return types;
	}
}
