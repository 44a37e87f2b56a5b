/*
 * Static helpers wire drag and drop into a site editor viewer: one builds a delegating drop
 * adapter from a template listener and a file listener, one attaches an SWT DropTarget to a
 * viewer's control, and one makes a control refuse every drop. Package-private helpers start and
 * stop auto-reveal scrolling on a SiteGraphicalViewer and send trace output to Logger under two
 * keys. The drop listeners and drag trackers in this package call startAutoExpose while a drag is
 * in progress and stopAutoExpose when they unload or deactivate.
 */
package com.ibm.etools.siteedit.site.edit.dnd;

import com.ibm.etools.siteedit.site.editor.SiteGraphicalViewer;
import com.ibm.etools.siteedit.util.Logger;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.util.DelegatingDropAdapter;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Control;

public class SiteDragDropUtil {
	private static final String TRACE_KEY = "editor/dnd"; //$NON-NLS-1$
	/**
	 * The file transfer listener checks this trace key; while it is on, the native transfer data
	 * is discarded and only the event's data is used.
	 */
	private static final String TRACE_KEY_NO_DATA_EMURATION = "editor/dnd/noDataTransferEmuration"; //$NON-NLS-1$

	/**
	 * Creates the drop adapter for template and file transfers.
	 */
	public static DelegatingDropAdapter createGraphicalDropTargetListener(
			EditPartViewer viewer) {
		final DelegatingDropAdapter result = new DelegatingDropAdapter();

		// The template listener is added before the file listener, and the adapter consults its
		// listeners in the order they were added.
		result.addDropTargetListener(new SiteTemplateTransferDropTargetListener(
				viewer));
		result
				.addDropTargetListener(new SiteFileTransferDropTargetListener(
						viewer));

		return result;
	}

	public static void addDropSupport(EditPartViewer viewer, int operations,
			Transfer[] transferTypes, DropTargetListener listener) {
		Control control = viewer.getControl();
		// SWT allows only one DropTarget per control, so this must be called at most once for a
		// given viewer control.
		DropTarget dropTarget = new DropTarget(control, operations);
		dropTarget.setTransfer(transferTypes);
		dropTarget.addDropListener(listener);
	}

	public static void disableDropTarget(Control control) {
		int operations = DND.DROP_COPY | DND.DROP_MOVE;
		DropTarget target = new DropTarget(control, operations);
		target.addDropListener(new DropTargetAdapter() {
			public void dragEnter(DropTargetEvent event) {
				// Setting detail to DROP_NONE on enter refuses any drop onto this control.
				event.detail = DND.DROP_NONE;
			}
		});
	}

	static void startAutoExpose(EditPartViewer viewer, Point location,
			EditPart targetPart) {
		// Only a SiteGraphicalViewer can auto-reveal; for any other viewer this call does nothing,
		// and targetPart is not used.
		if (viewer instanceof SiteGraphicalViewer) {
			((SiteGraphicalViewer) viewer).startRevealing(location);
		}
	}

	static void stopAutoExpose(EditPartViewer viewer) {
		if (viewer instanceof SiteGraphicalViewer) {
			((SiteGraphicalViewer) viewer).stopRevealing();
		}
	}

	static void _trace(String msg) {
		Logger.trace(TRACE_KEY, msg);
	}

	static boolean _isTracing() {
		return Logger.isTracing(TRACE_KEY);
	}

	static boolean _isTracingEmuratingNoDataTransfer() {
		return Logger.isTracing(TRACE_KEY_NO_DATA_EMURATION);
	}

}
