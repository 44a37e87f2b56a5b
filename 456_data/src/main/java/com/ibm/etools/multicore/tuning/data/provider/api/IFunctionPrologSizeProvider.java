package com.ibm.etools.multicore.tuning.data.provider.api;

/** The prolog size of a function. */
public interface IFunctionPrologSizeProvider {
	Integer getPrologSize();
}
