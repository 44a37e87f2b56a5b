package com.ibm.etools.mft.unittest.common.flow.flowunittest;

import com.ibm.wbit.comptest.common.framework.ITestModule;

/**
 * A message flow under test: the flow unit test model's test module.
 */
public interface TestMsgFlow extends ITestModule {
}
