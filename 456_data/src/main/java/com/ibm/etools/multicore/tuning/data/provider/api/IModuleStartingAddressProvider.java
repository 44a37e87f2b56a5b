package com.ibm.etools.multicore.tuning.data.provider.api;

/** A module's starting address (see IModuleNameStartingAddressPairProvider). */
public interface IModuleStartingAddressProvider {
}
