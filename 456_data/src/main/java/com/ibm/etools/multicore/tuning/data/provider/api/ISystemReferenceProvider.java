package com.ibm.etools.multicore.tuning.data.provider.api;

/** A module's system reference. */
public interface ISystemReferenceProvider {
	Integer getSystemReference();
}
