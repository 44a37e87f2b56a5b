package com.ibm.etools.multicore.tuning.data.provider.api;

/** Marks a function compiled at run time (Java). */
public interface IJittedFunctionProvider {
}
