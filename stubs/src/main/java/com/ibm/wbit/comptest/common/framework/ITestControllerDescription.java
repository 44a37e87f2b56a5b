// Stand-in for the component test framework's test controller description (com.ibm.wbit.comptest.common.framework,
// the maker's library): says where a test runtime's controller is found.
package com.ibm.wbit.comptest.common.framework;

public interface ITestControllerDescription {
}
