// Stand-in for the component test framework's property name constants (com.ibm.wbit.comptest.common,
// the maker's library). The flow unit test constants interfaces extend it; no member of it is read yet.
package com.ibm.wbit.comptest.common;

public interface PropertyConstants {
}
