package com.ibm.etools.mft.unittest.common.flow.flowunittest;

import com.ibm.wbit.comptest.common.models.event.EventElement;

/**
 * The HTTP reply a flow under test sent back.
 */
public interface HTTPReplyEvent extends EventElement {
}
