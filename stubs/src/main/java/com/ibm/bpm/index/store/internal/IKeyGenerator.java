// Stand-in for the BPM index framework's map key generator (com.ibm.bpm.index.store.internal.
// IKeyGenerator, the maker's library, not served): the key object a stored entry, or the key
// object itself when it is looked up, is filed under.
package com.ibm.bpm.index.store.internal;

public interface IKeyGenerator {

	Object getKey(Object entryOrKey);
}
