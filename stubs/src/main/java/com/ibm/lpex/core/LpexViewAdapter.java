// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.core;

/** A view listener doing nothing on each event, to override the events of interest. */
public class LpexViewAdapter implements LpexViewListener {

	public void disposed(LpexView lpexView) {
	}

	public void readonly(LpexView lpexView) {
	}

	public void renamed(LpexView lpexView) {
	}

	public boolean renaming(LpexView lpexView) {
		return false;
	}

	public void saved(LpexView lpexView) {
	}

	public boolean saving(LpexView lpexView) {
		return false;
	}

	public void showing(LpexView lpexView) {
	}

	public void shown(LpexView lpexView) {
	}
}
