/*
 * Accepts move drops on the process hierarchy viewer: a selection dropped on a thread group runs a
 * thread move, and one dropped on a category runs a process move. determineTarget records the tree
 * node under the cursor in a field, validateDrop checks the operation and the selection against
 * the target passed to it, and performDrop later acts on the recorded field, so determineTarget
 * must run before performDrop for the same drag.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.actions;

import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.ProfileNodeCategory;
import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.ProfileNodeThreadGroup;
import com.ibm.etools.multicore.tuning.views.hotspots.view.HotspotsEditor;

import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.TreeItem;

public class ProfileDropListener extends ViewerDropAdapter {

	private HotspotsEditor editor;
	/**
	 * Holds the data of the tree item last under the cursor, or null over empty space;
	 * determineTarget sets it and performDrop reads it.
	 */
	private Object target;

	public ProfileDropListener(HotspotsEditor editor) {
		super(editor.getProcessHierarchyViewer());
		this.editor = editor;
	}

	@Override
	protected Object determineTarget(DropTargetEvent event) {
		// no tree item under the cursor when hovering over empty space
		target = (event.item == null) ? null : ((TreeItem) event.item).getData();
		return super.determineTarget(event);
	}

	@Override
	public boolean validateDrop(Object target, int operation, TransferData transferType) {

		// Only a move of a local selection transfer is accepted, and copies, links and other
		// transfer types are refused before the selection is inspected.
		if ((operation != DND.DROP_MOVE) || !LocalSelectionTransfer.getTransfer().isSupportedType(transferType))
			return false;
		
		IStructuredSelection selection = (IStructuredSelection) editor.getProcessHierarchyViewer().getSelection();
		
		// Dragging threads onto a thread group is valid only if the move-threads check accepts the
		// selection, while dropping the same selection on a category asks the move-processes check
		// instead.
		if (target instanceof ProfileNodeThreadGroup) {
			return MoveThreadsAction.isApplicable(selection);
		}
		else if (target instanceof ProfileNodeCategory) {
			return MoveProcessesAction.isApplicable(selection);
		}

		return false;	
	}
	
	@Override
	public boolean performDrop(Object data) {
		
		// Returns false to report a failed drop when the target is neither node kind or when
		// createFor yields null.
		if (target instanceof ProfileNodeThreadGroup) {
			
			MoveThreadsAction action = MoveThreadsAction.createFor(editor, (ProfileNodeThreadGroup)target);
			if (action != null) {
				action.run();
				return true;
			}			
		}
		
		if (target instanceof ProfileNodeCategory) {
			
			MoveProcessesAction action = MoveProcessesAction.createFor(editor, (ProfileNodeCategory)target);
			if (action != null) {
				action.run();
				return true;
			}			
		}

		return false;
	}
}
