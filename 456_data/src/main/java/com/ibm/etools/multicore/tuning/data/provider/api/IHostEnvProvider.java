package com.ibm.etools.multicore.tuning.data.provider.api;

import java.util.Map;
import java.util.Set;
import com.ibm.etools.multicore.tuning.data.model.api.IHostModel;

/** A host's environment, alias and roles (build, runtime, launch). */
public interface IHostEnvProvider {
	Map<String, String> getEnv();
	String getHostAlias();
	Set<IHostModel.HostEnvType> getHostEnvTypes();
}
