/*
 * Acts as the hidden root of the outline tree. Its single model child is the editor's composition
 * model, so the composition appears as the top visible entry.
 */
package com.ibm.etools.fcb.outline.editparts;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.editparts.AbstractTreeEditPart;

public class FCBInvisibleRootTreeEditPart extends AbstractTreeEditPart {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	protected FCBGraphicalEditorPart editor;

	public FCBInvisibleRootTreeEditPart(FCBGraphicalEditorPart editor) {
		this.editor = editor;
	}

	protected List getModelChildren() {
		List answer = new ArrayList();
		answer.add(editor.getCompositionModel());
		return answer;
	}
}
