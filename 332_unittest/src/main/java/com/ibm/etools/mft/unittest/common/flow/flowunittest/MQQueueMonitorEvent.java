package com.ibm.etools.mft.unittest.common.flow.flowunittest;

import com.ibm.wbit.comptest.common.models.event.EventElement;

/**
 * A message found on a monitored output queue of a flow under test.
 */
public interface MQQueueMonitorEvent extends EventElement {
}
