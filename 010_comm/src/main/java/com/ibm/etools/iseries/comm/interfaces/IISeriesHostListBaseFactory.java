package com.ibm.etools.iseries.comm.interfaces;

/**
 * Creates the entries of a host list; each kind of list has its own factory type.
 */
public interface IISeriesHostListBaseFactory
{
}
