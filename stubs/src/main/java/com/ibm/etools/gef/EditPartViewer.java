// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef): a viewer showing a tree of edit parts
// under its root edit part.
package com.ibm.etools.gef;

public interface EditPartViewer {

	EditPart getRootEditPart();

	/** The edit domain the viewer belongs to; a viewer not yet in a domain has none. */
	default EditDomain getEditDomain() {
		return null;
	}

	/** The selected edit parts, in selection order (empty when nothing is selected). */
	default java.util.List getSelectedEditParts() {
		return java.util.Collections.EMPTY_LIST;
	}

	/** Makes the part the only selected part. */
	default void select(EditPart part) {
	}

	/** Adds the part to the selection, as its primary (last) member. */
	default void appendSelection(EditPart part) {
	}

	/** The part with keyboard focus; none unless the viewer tracks one. */
	default EditPart getFocusEditPart() {
		return getRootEditPart();
	}

	default void setFocus(EditPart part) {
	}

	/** The SWT control the viewer draws on; none before it is created. */
	default org.eclipse.swt.widgets.Control getControl() {
		return null;
	}

	/** The edit part whose figure lies under the point (viewer coordinates); none where nothing is found. */
	default EditPart findObjectAt(com.ibm.etools.draw2d.geometry.Point p) {
		return null;
	}
}
