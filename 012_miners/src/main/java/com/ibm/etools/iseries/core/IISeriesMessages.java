package com.ibm.etools.iseries.core;

/**
 * The ids of the IBM i tools' messages, for the classes that report them.
 */
public interface IISeriesMessages
{
}
