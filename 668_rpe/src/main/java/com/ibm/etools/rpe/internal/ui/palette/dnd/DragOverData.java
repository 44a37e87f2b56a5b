package com.ibm.etools.rpe.internal.ui.palette.dnd;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.dnd.DNDObject;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.w3c.dom.Node;

/**
 * Written (in no part): the state of a drag over the design pane that the drop feedback is computed
 * from: the editor, the node under the cursor, the cursor position, the node's bounds and the dragged
 * objects.
 */
public class DragOverData {

	private final IEditorContext editorContext;
	private final Node targetNode;
	private final Point cursorPosition;
	private final Rectangle targetBoundingRectangle;
	private final List<DNDObject> dndObjectList;

	public DragOverData(IEditorContext editorContext, Node targetNode, Point cursorPosition,
			Rectangle targetBoundingRectangle, List<DNDObject> dndObjectList) {
		this.editorContext = editorContext;
		this.targetNode = targetNode;
		this.cursorPosition = cursorPosition;
		this.targetBoundingRectangle = targetBoundingRectangle;
		this.dndObjectList = dndObjectList;
	}

	public IEditorContext getEditorContext() {
		return editorContext;
	}

	public Node getTargetNode() {
		return targetNode;
	}

	public Point getCursorPosition() {
		return cursorPosition;
	}

	public Rectangle getTargetBoundingRectangle() {
		return targetBoundingRectangle;
	}

	public List<DNDObject> getDNDObjectList() {
		return dndObjectList;
	}

	/** @return the project of the edited file, or null when the editor input is no workspace file */
	public IProject getProject() {
		if (editorContext == null || editorContext.getEditorInput() == null) {
			return null;
		}
		IFile file = (IFile) editorContext.getEditorInput().getAdapter(IFile.class);
		return file == null ? null : file.getProject();
	}
}
