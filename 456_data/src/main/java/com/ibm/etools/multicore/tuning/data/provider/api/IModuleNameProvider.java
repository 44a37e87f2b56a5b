package com.ibm.etools.multicore.tuning.data.provider.api;

/** A module's name (see IModuleNameStartingAddressPairProvider). */
public interface IModuleNameProvider {
}
