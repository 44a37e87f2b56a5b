package com.ibm.etools.mft.unittest.core.commchannel.mb;

import com.ibm.etools.mft.unittest.core.commchannel.sim.SimQueue;

/**
 * The event queue of the message broker channel: the simulator's queue, taken as it is.
 */
public class MBSimQueue extends SimQueue {
}
