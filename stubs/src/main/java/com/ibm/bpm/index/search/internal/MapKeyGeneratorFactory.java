// Stand-in for the BPM index framework's key generator factory (com.ibm.bpm.index.search.internal.
// MapKeyGeneratorFactory, the maker's library, not served): the keys element references are filed
// under: the source element or the target element of an ElementFileRefInfo, or the file of an
// index entry; a key object looked up directly (an element pair, a file) is its own key.
package com.ibm.bpm.index.search.internal;

import com.ibm.bpm.index.search.ElementFileRefInfo;
import com.ibm.bpm.index.search.IndexEntryInfo;
import com.ibm.bpm.index.store.internal.IKeyGenerator;

public class MapKeyGeneratorFactory {

	public IKeyGenerator getSourceElementKeyGenerator() {
		return o -> o instanceof ElementFileRefInfo ? ((ElementFileRefInfo) o).getSourceElement() : o;
	}

	public IKeyGenerator getTargetElementKeyGenerator() {
		return o -> o instanceof ElementFileRefInfo ? ((ElementFileRefInfo) o).getTargetElement() : o;
	}

	public IKeyGenerator getSourceFileKeyGenerator() {
		return o -> o instanceof IndexEntryInfo ? ((IndexEntryInfo) o).getFile() : o;
	}
}
