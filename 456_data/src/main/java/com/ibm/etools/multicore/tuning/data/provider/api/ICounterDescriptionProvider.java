package com.ibm.etools.multicore.tuning.data.provider.api;

import java.util.List;

/** The hardware counters (events) a profile was sampled on, with their descriptions. */
public interface ICounterDescriptionProvider {
	List<String> getNameCounterNames();
	List<String> getNativeCounterDesc();
}
