package com.ibm.etools.references.ui.internal.workbench;

import com.ibm.etools.references.events.IReferenceLifecycleListener;
import com.ibm.etools.references.events.LifecycleEvent;
import com.ibm.etools.references.management.ReferenceManager;

import java.util.List;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchListener;
import org.eclipse.ui.PlatformUI;

/**
 * Listens for workbench startup to hook the shutdown notification. On shutdown
 * the reference manager is shut down as well.
 */
public class ShutdownListener implements IWorkbenchListener,
		IReferenceLifecycleListener {

	public void postShutdown(IWorkbench workbench) {
		// Runs only after the workbench has closed, so the reference manager stops last.
		ReferenceManager.getReferenceManager().shutdown(null);
	}

	public boolean preShutdown(IWorkbench workbench, boolean forced) {
		// Never vetoes the workbench shutdown.
		return true;
	}

	public void handleLifecycleEvent(List<LifecycleEvent> events) {
		for (LifecycleEvent event : events) {
			if (event.getKind() == LifecycleEvent.Kind.STARTUP) {
				// The listener is added only on a startup event, since the workbench is needed to
				// register it; a repeated startup event adds it again.
				PlatformUI.getWorkbench().addWorkbenchListener(this);
			}
		}
	}

}
