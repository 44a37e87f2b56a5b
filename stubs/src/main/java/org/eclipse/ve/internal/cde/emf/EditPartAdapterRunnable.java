// Stand-in: Visual Editor common diagram (org.eclipse.ve.cde, not served) EditPartAdapterRunnable, a model adapter whose work runs later on the display thread.
package org.eclipse.ve.internal.cde.emf;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.gef.EditPart;
import org.eclipse.swt.widgets.Display;

/** Adapter of an edit part's model; it queues its work (doRun) on the display thread while the edit part is active. */
public abstract class EditPartAdapterRunnable extends AdapterImpl implements Runnable {

	protected final EditPart editPart;

	public EditPartAdapterRunnable(EditPart editPart) {
		this.editPart = editPart;
	}

	/** Queues this adapter's doRun for the edit part. */
	protected void queueExec(EditPart ep) {
		queueExec(ep, this);
	}

	/** Queues the runnable on the display thread; it runs only if the edit part is still active then. */
	protected void queueExec(final EditPart ep, final Runnable runnable) {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				if (ep.isActive())
					runnable.run();
			}
		});
	}

	public void run() {
		if (editPart.isActive())
			doRun();
	}

	protected abstract void doRun();
}
