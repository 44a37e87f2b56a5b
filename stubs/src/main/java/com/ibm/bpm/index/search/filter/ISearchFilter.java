// Stand-in for the BPM index framework's search filter (com.ibm.bpm.index.search.filter.ISearchFilter,
// the maker's library): decides which index entries a search keeps.
package com.ibm.bpm.index.search.filter;

import com.ibm.bpm.index.search.IndexEntryInfo;

public interface ISearchFilter {

	boolean accept(IndexEntryInfo indexEntry);
}
