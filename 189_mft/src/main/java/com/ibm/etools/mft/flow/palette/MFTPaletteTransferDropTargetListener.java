package com.ibm.etools.mft.flow.palette;

import com.ibm.etools.fcb.palette.actions.FCBAddFavoriteEntryAction;
import com.ibm.etools.fcb.palette.utilities.FCBPaletteFavoritesUtils;
import com.ibm.etools.gef.emf.EMFPaletteRoot;
import com.ibm.etools.mft.flow.editor.MFTGraphicalEditorPart;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.dnd.TemplateTransferDropTargetListener;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.swt.dnd.DND;

/**
 * Drop target of the message flow editor's palette: a tool entry dragged out of the palette (by the
 * palette's template drag source) and dropped on the favorites drawer, or on an entry in it, is
 * added to the favorites, the way the palette's "add to favorites" action adds the selected entry.
 */
public class MFTPaletteTransferDropTargetListener extends TemplateTransferDropTargetListener {

	private final MFTGraphicalEditorPart editor;

	public MFTPaletteTransferDropTargetListener(EditPartViewer viewer, MFTGraphicalEditorPart editor) {
		super(viewer);
		this.editor = editor;
	}

	/** The palette tool entry being dragged: the single selected entry of the palette viewer. */
	protected EMFPaletteRoot.EMFToolEntry getDraggedEntry() {
		List selection = getViewer().getSelectedEditParts();
		if (selection.size() == 1 && selection.get(0) instanceof EditPart) {
			Object model = ((EditPart) selection.get(0)).getModel();
			if (model instanceof EMFPaletteRoot.EMFToolEntry) {
				return (EMFPaletteRoot.EMFToolEntry) model;
			}
		}
		return null;
	}

	/** True when the drop location is the favorites drawer or lies inside it. */
	protected boolean isOverFavorites() {
		PaletteContainer favorites = FCBPaletteFavoritesUtils.getFavoriteContainer();
		if (favorites == null || getDropLocation() == null) {
			return false;
		}
		EditPart target = getViewer().findObjectAt(getDropLocation());
		while (target != null) {
			if (target.getModel() == favorites) {
				return true;
			}
			target = target.getParent();
		}
		return false;
	}

	public boolean canDrop() {
		return getDraggedEntry() != null && isOverFavorites();
	}

	protected void handleDragOver() {
		super.handleDragOver();
		getCurrentEvent().detail = canDrop() ? DND.DROP_COPY : DND.DROP_NONE;
	}

	protected void handleDrop() {
		if (!canDrop()) {
			getCurrentEvent().detail = DND.DROP_NONE;
			return;
		}
		// The action checks that the favorites do not hold the entry yet, then adds and stores it.
		new FCBAddFavoriteEntryAction(editor, getDraggedEntry()).run();
	}
}
