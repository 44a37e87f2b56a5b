package com.ibm.etools.multicore.tuning.remote.miner;

import java.io.Serializable;

/** Marker interface representing objects that can be CODEC'd via serialization. */
public interface ITransferObject extends Serializable
{
}
