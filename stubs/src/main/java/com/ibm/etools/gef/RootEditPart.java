// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef): the root edit part of a viewer, above the
// contents part; it knows the viewer it belongs to.
package com.ibm.etools.gef;

public interface RootEditPart extends EditPart {

	/** The viewer this root (and all parts under it) is shown in. */
	EditPartViewer getViewer();
}
