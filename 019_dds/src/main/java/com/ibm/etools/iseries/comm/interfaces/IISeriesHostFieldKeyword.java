package com.ibm.etools.iseries.comm.interfaces;

/**
 * A DDS keyword of a field as the host's file description reports it.
 */
public interface IISeriesHostFieldKeyword {

	String getName();

	String[] getParameters();
}
