// Stand-in for the component test framework's runtime environment type (com.ibm.wbit.comptest.common.framework,
// the maker's library): a kind of test runtime that lists and creates runtime instances.
package com.ibm.wbit.comptest.common.framework;

import java.util.List;

public interface IRuntimeEnvType {

	String getName();

	void setName(String name);

	List getRuntimeInstances();

	IRuntimeInstance createRuntimeInstance(Object args);

	IRuntimeInstance createRuntimeInstance(Object name, Object args);

	boolean isPersistantInstances();
}
