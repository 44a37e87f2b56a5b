package com.ibm.etools.mft.unittest.common.flow.flowunittest;

import com.ibm.wbit.comptest.common.models.event.EventElement;

/**
 * Information about an HTTP message sent to or received from a flow under test.
 */
public interface HTTPInformationEvent extends EventElement {
}
