package com.ibm.etools.tui.ui.editparts;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.tools.DragEditPartsTracker;

/** The drag tracker of TUI edit parts (moving fields and records on the screen grid). */
public class TuiDragEditPartsTracker extends DragEditPartsTracker {

	public TuiDragEditPartsTracker(EditPart sourceEditPart) {
		super(sourceEditPart);
	}
}
