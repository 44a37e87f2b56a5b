// Stand-in for the BPM index framework's element-and-file reference search filter (com.ibm.bpm.index.search.filter.IElementFileRefSearchFilter, the maker's library,
// not served): the filter type the element-and-file reference searches take.
package com.ibm.bpm.index.search.filter;

public interface IElementFileRefSearchFilter extends ISearchFilter {
}
