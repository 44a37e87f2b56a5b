/*
 * Registers as a workspace listener tied to a shell and, on each resource change, walks the
 * event's delta with a new BrokerWSResourceDeltaVisitor on the shell's display thread, so newly
 * added projects get working-set handling in UI context.
 */
package com.ibm.etools.mft.navigator.workingsets;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.swt.widgets.Shell;

public class BrokerWSResourceChangeListener implements IResourceChangeListener {
	
	/**
	 * Supplies the display whose UI thread runs each delta walk.
	 */
	Shell fShell;

	public BrokerWSResourceChangeListener(Shell shell) {
		fShell = shell;
	}
	
	public void resourceChanged(IResourceChangeEvent event) {
		
		IResourceDelta delta = event.getDelta();
		// syncExec blocks the notifying thread until the visitor has finished on the UI thread,
		// because the visitor reads workbench pages and views.
		fShell.getDisplay().syncExec(new Runnable() {			
			public void run() {
				try {					
					delta.accept(new BrokerWSResourceDeltaVisitor());
				} catch (Exception e) {}
			}
		});
	}
}
