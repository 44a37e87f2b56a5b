package com.ibm.etools.rpe.internal.ui.palette.dnd;

import com.ibm.etools.rpe.internal.ui.RichPageEditor;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.graphics.Point;

/**
 * Drag over effect of the rich page editor's source pane: while something is dragged over the source text,
 * the caret follows the cursor, so the drop position can be seen (the drop itself is the drop adapter's).
 */
public class SourceTextDragOverEffect extends DropTargetAdapter {

	private final RichPageEditor editor;

	public SourceTextDragOverEffect(RichPageEditor editor) {
		this.editor = editor;
	}

	public void dragOver(DropTargetEvent event) {
		event.feedback |= DND.FEEDBACK_SCROLL;
		StyledText text = editor.getSourcePage().getSourceEditor().getTextViewer().getTextWidget();
		if (text == null || text.isDisposed()) {
			return;
		}
		Point location = text.toControl(event.x, event.y);
		try {
			text.setCaretOffset(text.getOffsetAtLocation(location));
		} catch (IllegalArgumentException e) {
			// no character under the cursor: the caret stays
		}
	}
}
