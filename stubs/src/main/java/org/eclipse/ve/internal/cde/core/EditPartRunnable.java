// Stand-in: Visual Editor common diagram (org.eclipse.ve.cde, not served) EditPartRunnable, work for an edit part run later.
package org.eclipse.ve.internal.cde.core;

import org.eclipse.gef.EditPart;

/** Runs doRun() only if its edit part is still active when it runs. */
public abstract class EditPartRunnable implements Runnable {

	protected final EditPart editPart;

	public EditPartRunnable(EditPart editPart) {
		this.editPart = editPart;
	}

	public void run() {
		if (editPart.isActive())
			doRun();
	}

	protected abstract void doRun();
}
