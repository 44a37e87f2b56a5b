package com.ibm.etools.rpe.extension;

import java.util.List;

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
}
