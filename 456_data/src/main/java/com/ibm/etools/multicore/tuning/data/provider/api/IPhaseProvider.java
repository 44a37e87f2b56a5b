package com.ibm.etools.multicore.tuning.data.provider.api;

/** The compiler phase an inlining entry comes from. */
public interface IPhaseProvider {
	String getPhase();
}
