package com.ibm.etools.struts.strutsconfig.presentation;

import org.eclipse.emf.edit.ui.action.UndoAction;

/**
 * The undo action of an editor's design pages: it undoes the last command of the editing domain of the
 * active part (set with setActiveWorkbenchPart), and is disabled while no part with an editing domain is
 * active.
 */
public class DesignPageUndoAction extends UndoAction {

	public void update() {
		if (domain == null) {
			setEnabled(false);
		} else {
			super.update();
		}
	}

	public void run() {
		if (domain != null) {
			super.run();
		}
	}
}
