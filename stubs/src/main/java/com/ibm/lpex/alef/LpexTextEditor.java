// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.alef;

import com.ibm.lpex.core.LpexView;
import com.ibm.lpex.core.LpexWindow;

/**
 * A text editor with an LPEX view of its document (see LpexAbstractTextEditor: the view and the
 * window are made with the editor's controls).
 */
public class LpexTextEditor extends LpexAbstractTextEditor {

	public LpexView getFirstLpexView() {
		return getLpexView();
	}

	public LpexWindow getFirstLpexWindow() {
		return getLpexWindow();
	}

	/** The view that has the focus; the editor has one view. */
	public LpexView getActiveLpexView() {
		return getLpexView();
	}
}
