package com.ibm.etools.multicore.tuning.data.provider.api;

import com.ibm.vpa.common.util.UnsignedLong;

/** A module's name and starting address. */
public interface IModuleNameStartingAddressPairProvider {
	String getModuleName();
	UnsignedLong getModuleStartingAddress();
}
