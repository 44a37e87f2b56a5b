// Stand-in for the integration developer's visual editor (com.ibm.wbit.visual.editor.common.ContainerEditPart, the
// maker's library): an edit part that frames another one, its content edit part (the first of its children).
package com.ibm.wbit.visual.editor.common;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public abstract class ContainerEditPart extends AbstractGraphicalEditPart {

	/** The edit part of the framed content: the first child; null before the children are made. */
	public EditPart getContentEditPart() {
		List children = getChildren();
		return children.isEmpty() ? null : (EditPart) children.get(0);
	}
}
