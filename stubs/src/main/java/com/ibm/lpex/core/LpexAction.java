// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.core;

/** An editor action defined on a view (LpexView.defineAction), run by "action name" or a key binding. */
public interface LpexAction {

	void doAction(LpexView lpexView);

	boolean available(LpexView lpexView);
}
