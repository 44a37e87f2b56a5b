// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef): a viewer showing a tree of edit parts
// under its root edit part.
package com.ibm.etools.gef;

public interface EditPartViewer {

	EditPart getRootEditPart();
}
