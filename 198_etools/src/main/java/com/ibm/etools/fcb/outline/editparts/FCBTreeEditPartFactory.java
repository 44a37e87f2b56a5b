/*
 * Maps each outline model object to its tree edit part. The editor itself becomes the invisible
 * root, while compositions, nodes, terminal wrappers and connections each get their own part type.
 */
package com.ibm.etools.fcb.outline.editparts;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

public class FCBTreeEditPartFactory implements EditPartFactory {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	private FCBGraphicalEditorPart editor;

	public FCBTreeEditPartFactory(FCBGraphicalEditorPart editor) {
		this.editor = editor;
	}

	/**
	 * @see EditPartFactory#createEditPart(EditPart, Object)
	 */
	public EditPart createEditPart(EditPart context, Object model) {
		// discover the type of the model element and then create the edit part
		if (model == editor) {
			// The editor is matched by identity first, because it is the root's model object
			// rather than a flow element.
			return new FCBInvisibleRootTreeEditPart(editor);
		} else if (model instanceof Composition) {
			return new FCBCompositionTreeEditPart((Composition) model);
		} else if (model instanceof Node) {
			return new FCBNodeTreeEditPart((Node) model);
		} else if (model instanceof FCBOutTerminalWrapper) {
			return new FCBOutTerminalTreeEditPart((FCBOutTerminalWrapper) model);
		} else if (model instanceof Connection) {
			return new FCBConnectionTreeEditPart((Connection) model);
		} else {
			// Any model type not listed above yields null.
			return null;
		}
	}	
}
