// Stand-in for the BPM index framework's index store utilities base
// (com.ibm.bpm.index.internal.AbstractIndexStoreUtils, the maker's library): the base class of an
// index store's token conversions. Only the type is stood in for.
package com.ibm.bpm.index.internal;

public abstract class AbstractIndexStoreUtils {

	protected AbstractIndexStoreUtils() {
	}
}
