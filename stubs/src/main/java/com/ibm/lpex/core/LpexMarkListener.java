// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.core;

/** Told when a mark of a view changes or is deleted. */
public interface LpexMarkListener {

	void markChanged(LpexView lpexView, int markId);

	void markDeleted(LpexView lpexView, int markId);
}
