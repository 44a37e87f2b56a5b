package com.ibm.etools.iseries.comm.interfaces;

/**
 * A message description of a host message file.
 */
public interface IISeriesMessageDescription {

	/** The first-level text of the message. */
	String getText();
}
