package com.ibm.etools.tui.ui.directedit;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

/** Ends a field's direct edit on Escape (cancel); Enter commits through the cell editor itself. */
public class TuiDirectEditKeyListener extends KeyAdapter {

	private final TuiFieldLabelEditManager manager;

	public TuiDirectEditKeyListener(TuiFieldLabelEditManager manager) {
		this.manager = manager;
	}

	public void keyPressed(KeyEvent e) {
		if (e.keyCode == SWT.ESC)
			manager.endDirectEdit();
	}
}
