package com.ibm.etools.sfm.flow.manager;

import com.ibm.etools.sfm.flow.editpart.SFMStickyNoteEditPart;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.TextCellEditor;

/**
 * Direct editing of a sticky note's title: a one-line text cell editor that starts with the
 * edit part's current direct edit text.
 */
public class StickyNoteTitleDirectEditManager extends DirectEditManager {

	public StickyNoteTitleDirectEditManager(GraphicalEditPart source, CellEditorLocator locator) {
		super(source, TextCellEditor.class, locator);
	}

	protected void initCellEditor() {
		getCellEditor().setValue(((SFMStickyNoteEditPart) getEditPart()).getDirectEditText());
	}
}
