package com.ibm.etools.multicore.tuning.data.provider.api;

import com.ibm.vpa.common.util.UnsignedLong;

/** The file offset of a module's code. */
public interface IModuleFileOffsetProvider {
	UnsignedLong getFileOffset();
}
