package com.ibm.etools.index;

/** Changes an index; run through {@link Index#accept(IIndexWriter)}. */
public interface IIndexWriter {
	void performWrite(Index index);
}
