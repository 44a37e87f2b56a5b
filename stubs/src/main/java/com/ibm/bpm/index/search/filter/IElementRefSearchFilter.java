// Stand-in for the BPM index framework's reference filter
// (com.ibm.bpm.index.search.filter.IElementRefSearchFilter, the maker's library): decides which
// element references a search keeps.
package com.ibm.bpm.index.search.filter;

import com.ibm.bpm.index.search.ElementRefInfo;

public interface IElementRefSearchFilter {

	boolean accept(ElementRefInfo elementRef);
}
