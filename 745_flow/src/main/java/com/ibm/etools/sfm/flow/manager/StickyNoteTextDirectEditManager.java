package com.ibm.etools.sfm.flow.manager;

import com.ibm.etools.sfm.flow.editpart.SFMStickyNoteEditPart;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Direct editing of a sticky note's text: a multi-line, wrapping text cell editor (the note's
 * text is a wrapped paragraph) that starts with the edit part's current direct edit text.
 */
public class StickyNoteTextDirectEditManager extends DirectEditManager {

	public StickyNoteTextDirectEditManager(GraphicalEditPart source, CellEditorLocator locator) {
		super(source, TextCellEditor.class, locator);
	}

	protected CellEditor createCellEditorOn(Composite composite) {
		return new TextCellEditor(composite, SWT.MULTI | SWT.WRAP);
	}

	protected void initCellEditor() {
		getCellEditor().setValue(((SFMStickyNoteEditPart) getEditPart()).getDirectEditText());
	}
}
