// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.core;

/** Told when the cursor of a view moves to another element. */
public interface LpexCursorListener {

	void elementChanged(LpexView lpexView);
}
