package com.ibm.etools.multicore.tuning.remote.miner;

/** null/void object that you can use to signify "no value" when using transfer objects. */
public final class VoidTO implements ITransferObject
{
    private static final long serialVersionUID = 9176398861707332804L;
}
