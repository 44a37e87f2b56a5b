// Stand-in for the BPM index framework's index store utilities
// (com.ibm.bpm.index.internal.IIndexStoreUtils, the maker's library): the token and wildcard
// conversions an index store uses. Only the type is stood in for, as no built caller uses it
// through this interface.
package com.ibm.bpm.index.internal;

public interface IIndexStoreUtils {
}
