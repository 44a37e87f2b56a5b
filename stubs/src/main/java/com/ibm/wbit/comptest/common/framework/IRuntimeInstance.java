// Stand-in for the component test framework's runtime instance (com.ibm.wbit.comptest.common.framework,
// the maker's library): one test runtime (server) of a runtime environment type.
package com.ibm.wbit.comptest.common.framework;

public interface IRuntimeInstance {

	String getName();

	void setName(String name);

	IRuntimeEnvType getEnvType();

	void setEnvType(IRuntimeEnvType envType);

	int getStatus();

	int getMode();

	void setMode(int mode);
}
