package com.ibm.etools.webedit.palette;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.swt.widgets.Control;

/**
 * Written (the palette framework is in no part): the shared list of open palette viewers, refreshed
 * together when the palette customization changes.
 */
public class PaletteRefresher {
	private static final PaletteRefresher INSTANCE = new PaletteRefresher();

	private final List<PaletteViewer> viewers = new ArrayList<PaletteViewer>();

	public static PaletteRefresher getInstance() {
		return INSTANCE;
	}

	public synchronized void addViewer(PaletteViewer viewer) {
		if (viewer != null && !viewers.contains(viewer)) {
			viewers.add(viewer);
		}
	}

	public synchronized void removeViewer(PaletteViewer viewer) {
		viewers.remove(viewer);
	}

	/**
	 * Refreshes every registered viewer whose control is alive; with rebuild the palette root is set
	 * again so the viewer re-creates its parts from the model, else the existing parts are refreshed.
	 */
	public void refreshAll(boolean rebuild) {
		List<PaletteViewer> copy;
		synchronized (this) {
			copy = new ArrayList<PaletteViewer>(viewers);
		}
		for (PaletteViewer viewer : copy) {
			Control control = viewer.getControl();
			if (control == null || control.isDisposed()) {
				continue;
			}
			PaletteRoot root = viewer.getPaletteRoot();
			if (rebuild && root != null) {
				viewer.setPaletteRoot(null);
				viewer.setPaletteRoot(root);
			} else if (viewer.getContents() != null) {
				viewer.getContents().refresh();
			}
		}
	}
}
