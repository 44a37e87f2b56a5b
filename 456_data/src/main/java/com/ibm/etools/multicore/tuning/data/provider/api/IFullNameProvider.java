package com.ibm.etools.multicore.tuning.data.provider.api;

/** The full (path) name of a module or compilation unit. */
public interface IFullNameProvider {
	String getFullName();
}
