package com.ibm.etools.rpe.extension;

import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Point;
import org.w3c.dom.Node;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.dnd.DNDObject;

/**
 * Written (in no part): base of the node edit contributors registered at the extension point
 * com.ibm.etools.rpe.NodeEditContributors. Each hook answers null for "no opinion", so the next
 * contributor (by priority) is asked.
 */
public abstract class AbstractNodeEditContributor {
	private IEditorContext editorContext;

	/** Binds the contributor to the editor it is asked for; called before the hooks. */
	public void setup(IEditorContext editorContext) {
		this.editorContext = editorContext;
	}

	public IEditorContext getEditorContext() {
		return editorContext;
	}

	/** Whether the dragged objects may become children of the target node; null when undecided. */
	public Boolean canAllowChildren(Node targetNode, List<DNDObject> dndObjectList) {
		return null;
	}

	/** A display name for the node (outline, menus); null for the default. */
	public String getAlternateNodeName(Node targetNode) {
		return null;
	}

	/**
	 * Actions for the node's direct edit toolbar and context menu; may hold {@link MarkerActions}. null
	 * when the contributor has none.
	 */
	public List<IAction> getDirectEditActions(Node targetNode, IEditorContext editorContext) {
		return null;
	}

	/** How to edit the text of the node in place when it is clicked at the point; null when not. */
	public InplaceTextEditDescriptor getTextEditDescriptor(Node targetNode, Point clickTarget) {
		return null;
	}

	/** A script the design pane runs to handle clicks on nodes; null for none. */
	public String getNodeClickHandlerScript() {
		return null;
	}

	/**
	 * Actions a drop of the objects on parts of the target node runs instead of an insertion; null or
	 * empty when none.
	 */
	public SpecializedAction[] getSpecializedAction(Node targetNode, List<DNDObject> dndObjectList, IEditorContext editorContext) {
		return null;
	}

	/** Whether the target's children are laid out top to bottom (drops go above/below); false by default. */
	public boolean isVerticalOrientation(Node targetNode, List<DNDObject> dndObjectList) {
		return false;
	}
}
