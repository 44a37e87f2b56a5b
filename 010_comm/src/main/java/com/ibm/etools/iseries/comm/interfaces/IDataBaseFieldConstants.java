package com.ibm.etools.iseries.comm.interfaces;

/**
 * Constants of database fields; the field classes implement it to share them.
 */
public interface IDataBaseFieldConstants
{
}
