package com.ibm.etools.iseries.dds.tui.editparthelpers;

import com.ibm.etools.iseries.dds.tui.editor.IModelActionListener;
import com.ibm.etools.iseries.dds.tui.editparts.DesignerEditPartRoot;
import com.ibm.etools.iseries.dds.tui.editparts.RdEditPartRecord;
import com.ibm.etools.tui.ui.editparts.TuiDragEditPartsTracker;

import org.eclipse.gef.EditPart;

/**
 * Drag tracker of the report designer's records and fields. A record of a report always fills the report
 * from (1,1), so it is not dragged; a field drag is made while the editor is told that a model action
 * runs, as in the screen designer (SdTrackerEditorPartDrag).
 */
public class RdTrackerEditorPartDrag extends TuiDragEditPartsTracker {

	public RdTrackerEditorPartDrag(EditPart editpart) {
		super(editpart);
	}

	protected boolean handleDragStarted() {
		if (getSourceEditPart() instanceof RdEditPartRecord)
			return true;
		return super.handleDragStarted();
	}

	protected void performDrag() {
		DesignerEditPartRoot editPartRoot = (DesignerEditPartRoot) getSourceEditPart().getRoot();
		if (editPartRoot == null)
			return;
		IModelActionListener modelActionListener = (IModelActionListener) editPartRoot.getEditor();
		modelActionListener.modelActionStarting();
		try {
			super.performDrag();
		} finally {
			modelActionListener.modelActionEnded();
		}
	}
}
