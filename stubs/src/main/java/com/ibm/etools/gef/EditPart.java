// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef, the graphical editing framework the OCM
// composition builder is written on): an edit part, the controller of one model object in a
// graphical viewer; only its children are read so far.
package com.ibm.etools.gef;

import java.util.List;

public interface EditPart {

	/** The child edit parts, in order. */
	List getChildren();

	/**
	 * The command that carries out the request on this part's model, or null when the part does not
	 * take part in it (as here: a part answers none unless it overrides this).
	 */
	default <T extends org.eclipse.emf.common.command.Command> T getCommand(Request request) {
		return null;
	}

	/** The parent edit part; the root (or a part not yet added) has none. */
	default EditPart getParent() {
		return null;
	}

	/** The model object this part controls; a part not bound to a model object has none. */
	default Object getModel() {
		return null;
	}

	/** The root edit part above this part: the topmost ancestor, when that is a root; else none. */
	default RootEditPart getRoot() {
		EditPart p = this;
		while (p.getParent() != null)
			p = p.getParent();
		return p instanceof RootEditPart ? (RootEditPart) p : null;
	}

	/** The viewer this part is shown in, through its root; none while the part is not in a viewer. */
	default EditPartViewer getViewer() {
		RootEditPart root = getRoot();
		return root == null ? null : root.getViewer();
	}
}
