package com.ibm.etools.iseries.core;

/** An IBM i subsystem of a connection, with the options its commands run with. */
public interface IISeriesSubSystem
{
    IISeriesSubSystemCommandExecutionProperties getCommandExecutionProperties();
}
