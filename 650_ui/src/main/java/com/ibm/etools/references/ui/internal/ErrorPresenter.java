package com.ibm.etools.references.ui.internal;

import com.ibm.etools.references.events.ErrorEvent;
import com.ibm.etools.references.events.IErrorListener;
import com.ibm.etools.references.ui.internal.nls.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Shows the links indexer's errors: every error is logged; one whose hints ask for the user
 * (BLOCK), or a fatal one, is also shown in an error dialog.
 */
public class ErrorPresenter implements IErrorListener {

	public void handleError(ErrorEvent event) {
		String pluginId = event.getPluginId() != null ? event.getPluginId() : Activator.PLUGIN_ID;
		String message = event.getFriendlyMessage() != null ? event.getFriendlyMessage() : Messages.problemDuringLinkIndexing;
		final IStatus status = new Status(event.isFatal() ? IStatus.ERROR : IStatus.WARNING, pluginId, message, event.getException());
		Activator plugin = Activator.getDefault();
		if (plugin != null) {
			plugin.getLog().log(status);
		}
		boolean tellUser = event.isFatal()
				|| (event.getHints() != null && event.getHints().contains(ErrorEvent.PresentationHints.BLOCK));
		if (tellUser && PlatformUI.isWorkbenchRunning()) {
			Display display = PlatformUI.getWorkbench().getDisplay();
			if (display != null && !display.isDisposed()) {
				display.asyncExec(new Runnable() {
					public void run() {
						ErrorDialog.openError(null, Messages.problemDuringLinkIndexing, null, status);
					}
				});
			}
		}
	}
}
