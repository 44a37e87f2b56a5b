// Stand-in for the BPM index framework's definition filter
// (com.ibm.bpm.index.search.filter.IElementDefSearchFilter, the maker's library): decides which
// element definitions a search keeps.
package com.ibm.bpm.index.search.filter;

import com.ibm.bpm.index.search.ElementDefInfo;

public interface IElementDefSearchFilter {

	boolean accept(ElementDefInfo elementDef);
}
