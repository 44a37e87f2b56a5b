// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.core;

/** Told when a view's document text changes (here: when setText replaces it). */
public interface LpexDocumentListener {
	int TEXT_REPLACED = 1;

	void documentChanged(LpexView lpexView, int type, int line, int position, int len);
}
