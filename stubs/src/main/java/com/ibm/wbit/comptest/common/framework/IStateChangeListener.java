// Stand-in for the component test framework's runtime state listener (com.ibm.wbit.comptest.common.framework,
// the maker's library); runtime instances take and drop such listeners.
package com.ibm.wbit.comptest.common.framework;

public interface IStateChangeListener {
}
