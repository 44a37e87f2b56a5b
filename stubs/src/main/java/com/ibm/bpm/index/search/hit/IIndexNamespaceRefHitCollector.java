// Stand-in for the BPM index framework's hit collector (com.ibm.bpm.index.search.hit.IIndexNamespaceRefHitCollector, the maker's library,
// not served): what an asynchronous search job hands its hits to; the type the job-returning searches take.
package com.ibm.bpm.index.search.hit;

public interface IIndexNamespaceRefHitCollector {
}
