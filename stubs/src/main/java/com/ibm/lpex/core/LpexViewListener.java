// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.core;

/** Told of a view's life: shown, saved, renamed, disposed. */
public interface LpexViewListener {

	void disposed(LpexView lpexView);

	void readonly(LpexView lpexView);

	void renamed(LpexView lpexView);

	boolean renaming(LpexView lpexView);

	void saved(LpexView lpexView);

	boolean saving(LpexView lpexView);

	void showing(LpexView lpexView);

	void shown(LpexView lpexView);
}
