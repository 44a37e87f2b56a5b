package com.ibm.etools.mft.unittest.common.flow.flowunittest;

import com.ibm.wbit.comptest.common.models.event.EventElement;

/**
 * A failure while sending to, or monitoring, a flow's HTTP input.
 */
public interface HTTPMonitorExceptionEvent extends EventElement {
}
