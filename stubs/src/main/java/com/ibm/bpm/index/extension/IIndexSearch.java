// Stand-in: for the BPM index search interface (com.ibm.bpm.index.extension.IIndexSearch, the
// maker's library, not served): here only the namespace value the index gives names that have no
// namespace, which is the empty string the stand-in QName keeps for a missing namespace.
package com.ibm.bpm.index.extension;

public interface IIndexSearch {

	String NO_NAMESPACE = "";
}
