/*
 * Lets a drag start from the process hierarchy viewer only when the current selection could be
 * moved as threads or as processes. It supplies no drag data of its own, and the drop side reads
 * the selection from the viewer instead.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.actions;

import com.ibm.etools.multicore.tuning.views.hotspots.view.ProcessHierarchyViewer;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;

public class ProfileDragListener implements DragSourceListener {

	private ProcessHierarchyViewer viewer;

	public ProfileDragListener(ProcessHierarchyViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public void dragStart(DragSourceEvent event) {
		
		// The drag is refused by default; either check below can enable it, so a selection that
		// fits neither move stays undraggable.
		event.doit = false;
		IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();

		if (MoveThreadsAction.isApplicable(selection)) {
			event.doit = true;
		}
		
		if (MoveProcessesAction.isApplicable(selection)) {
			event.doit = true;
		}
	}

	@Override
	public void dragSetData(DragSourceEvent event) { }

	@Override
	public void dragFinished(DragSourceEvent event) { }

}
