/*
 * Carries no data; its type alone asks for the current timestamp.
 */
package com.ibm.etools.multicore.tuning.remote.miner.timestamp;

import com.ibm.etools.multicore.tuning.remote.miner.ITransferObject;

public class TimestampRequest implements ITransferObject {

}
