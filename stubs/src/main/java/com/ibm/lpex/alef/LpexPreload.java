// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.alef;

/** Code that the editor runs once before it first loads a profile. */
public interface LpexPreload {

	void preload();
}
