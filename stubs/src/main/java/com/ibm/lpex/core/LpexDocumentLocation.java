// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.core;

/** A place in a document: an element (line, from 1) and a position in it (from 1). */
public class LpexDocumentLocation {

	public int element;

	public int position;

	public LpexDocumentLocation(int element, int position) {
		this.element = element;
		this.position = position;
	}

	public LpexDocumentLocation(LpexDocumentLocation location) {
		this(location.element, location.position);
	}
}
