package com.ibm.etools.iseries.core;

/** Options of the commands a subsystem runs: where compiled objects go and whether they replace old ones. */
public interface IISeriesSubSystemCommandExecutionProperties
{
    /** The object library, or "*SRCLIB" for the source's library. */
    String getObjectLibrary();

    boolean getReplaceObject();
}
