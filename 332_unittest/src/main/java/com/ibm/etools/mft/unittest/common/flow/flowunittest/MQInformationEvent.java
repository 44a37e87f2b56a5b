package com.ibm.etools.mft.unittest.common.flow.flowunittest;

import com.ibm.wbit.comptest.common.models.event.EventElement;

/**
 * Information about an MQ message put to or got from a queue of a flow under test.
 */
public interface MQInformationEvent extends EventElement {
}
