package com.ibm.etools.iseries.util;

/**
 * A piece of a text cut off by its EBCDIC length (e.g. the part of a field that fits on a screen row).
 */
public interface IEbcdicString {

	/** The characters of the piece. */
	String getText();

	/**
	 * Whether the piece is one byte longer than was asked for because a double-byte character did not
	 * fit whole: the piece is then written one cell earlier, so the character is not split.
	 */
	boolean isFirstCharacterSplit();
}
