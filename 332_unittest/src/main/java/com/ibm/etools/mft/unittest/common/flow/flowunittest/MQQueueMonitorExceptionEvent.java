package com.ibm.etools.mft.unittest.common.flow.flowunittest;

import com.ibm.wbit.comptest.common.models.event.EventElement;

/**
 * A failure while monitoring a queue of a flow under test.
 */
public interface MQQueueMonitorExceptionEvent extends EventElement {
}
