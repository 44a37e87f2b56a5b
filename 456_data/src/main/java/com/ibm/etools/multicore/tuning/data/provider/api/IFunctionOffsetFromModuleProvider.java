package com.ibm.etools.multicore.tuning.data.provider.api;

import com.ibm.vpa.common.util.UnsignedLong;

/** The offset of a function from the start of its module. */
public interface IFunctionOffsetFromModuleProvider extends IDataSourceTypeProvider {
	UnsignedLong getFunctionOffsetFromModule();
}
