// Stand-in: Visual Editor common diagram (org.eclipse.ve.cde, not served) CDEUtilities, the edit part path helpers.
package org.eclipse.ve.internal.cde.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;

/** Finds an edit part again after its viewer rebuilt its edit parts. */
public class CDEUtilities {

	/** Where an edit part sits under its viewer's contents: its position among its parent's children, level by level. */
	public static class EditPartNamePath {
		private final List positions;

		EditPartNamePath(List positions) {
			this.positions = positions;
		}
	}

	/** The path of the edit part from its viewer's contents; null for a null edit part. */
	public static EditPartNamePath getEditPartNamePath(EditPart editPart, EditDomain domain) {
		if (editPart == null)
			return null;
		List positions = new ArrayList();
		for (EditPart ep = editPart; ep.getParent() != null && ep != ep.getViewer().getContents(); ep = ep.getParent())
			positions.add(0, Integer.valueOf(ep.getParent().getChildren().indexOf(ep)));
		return new EditPartNamePath(positions);
	}

	/** The edit part at the path under the viewer's contents, or null when the viewer no longer has one there. */
	public static EditPart findEditpartFromNamePath(EditPartNamePath path, EditPartViewer viewer, EditDomain domain) {
		if (path == null)
			return null;
		EditPart ep = viewer.getContents();
		for (int i = 0; ep != null && i < path.positions.size(); i++) {
			int index = ((Integer) path.positions.get(i)).intValue();
			List children = ep.getChildren();
			ep = index >= 0 && index < children.size() ? (EditPart) children.get(index) : null;
		}
		return ep;
	}
}
