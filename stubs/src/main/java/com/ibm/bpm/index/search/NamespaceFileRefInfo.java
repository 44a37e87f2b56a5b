// Stand-in for the BPM index framework's namespace-and-file reference entry (com.ibm.bpm.index.search.NamespaceFileRefInfo, the maker's library,
// not served): the result type of the namespace-and-file reference searches.
package com.ibm.bpm.index.search;

public class NamespaceFileRefInfo {
}
