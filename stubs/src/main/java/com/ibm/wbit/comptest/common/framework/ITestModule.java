// Stand-in for the component test framework's test module (com.ibm.wbit.comptest.common.framework,
// the maker's library): a module deployed to a test runtime.
package com.ibm.wbit.comptest.common.framework;

public interface ITestModule {
}
