package com.ibm.etools.mft.unittest.common.flow.flowunittest;

import com.ibm.wbit.comptest.common.models.event.InteractiveEvent;

/**
 * An input node invocation that waits for the user to give or edit the message before it is sent.
 */
public interface InteractiveInputNodeInvocationEvent extends InteractiveEvent {
}
