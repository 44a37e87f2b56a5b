package com.ibm.etools.iseries.util;

/**
 * Cuts a text into pieces of given EBCDIC lengths, from its start on.
 */
public interface IEbcdicStringIterator {

	/** The next piece, at most the EBCDIC length given (shift-out/shift-in bytes counted). */
	IEbcdicString getNextEbcdicBytes(int iLength);

	/** The EBCDIC length of the text not yet taken. */
	int getRemainingLength();
}
