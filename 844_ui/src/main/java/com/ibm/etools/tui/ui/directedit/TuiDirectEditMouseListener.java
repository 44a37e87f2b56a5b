package com.ibm.etools.tui.ui.directedit;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

/** Commits a field's direct edit on a double click in the editor. */
public class TuiDirectEditMouseListener extends MouseAdapter {

	private final TuiFieldLabelEditManager manager;

	public TuiDirectEditMouseListener(TuiFieldLabelEditManager manager) {
		this.manager = manager;
	}

	public void mouseDoubleClick(MouseEvent e) {
		if (manager.isEditingInProgress())
			manager.commit();
	}
}
