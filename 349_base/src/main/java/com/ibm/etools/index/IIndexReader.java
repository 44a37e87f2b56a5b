package com.ibm.etools.index;

/** Reads an index; run through {@link Index#accept(IIndexReader)}. */
public interface IIndexReader {
	void performRead(Index index);
}
