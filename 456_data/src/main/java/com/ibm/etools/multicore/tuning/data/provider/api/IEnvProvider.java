package com.ibm.etools.multicore.tuning.data.provider.api;

import java.util.Map;

/** An environment (name to value). */
public interface IEnvProvider {
	Map<String, String> getEnv();
}
