/*
 * Runs the workbench import wizard, then scans every workspace marker on the UI thread and, if any
 * has error severity, shows a tip about cleaning the project. The tip's toggle is bound to the
 * plug-in preference store, so checking it stores "always" and stops later tips.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ImportResourcesAction extends org.eclipse.ui.actions.ImportResourcesAction {

	/**
	 * Preference key whose stored value "always" suppresses the tip.
	 */
	private static final String PREF_STORE_DO_NOT_SHOW_CLEAN_PROJECT_TIP = "PREF_STORE_DO_NOT_SHOW_CLEAN_PROJECT_TIP"; //$NON-NLS-1$

	public ImportResourcesAction(IWorkbenchWindow window) {
		super(window);
	}

	public void run() {
		super.run();
		// asyncExec queues the check on the UI thread, so it runs after this method returns.
		Display.getDefault().asyncExec(new Runnable() {

			@Override
			public void run() {
				try {
					// A null type with subtypes included matches every marker type, searched from
					// the root through the whole workspace.
					IMarker[] markers = ResourcesPlugin.getWorkspace().getRoot().findMarkers(null, true,
							IResource.DEPTH_INFINITE);

					if (markers.length == 0) {
						return;
					}

					boolean errors = false;
					for (IMarker marker : markers) {
						Object severity = marker.getAttribute(IMarker.SEVERITY);
						// The attribute is a boxed Integer, so equals compares it with the boxed
						// error constant; markers without a severity are skipped.
						if (severity != null && severity.equals(IMarker.SEVERITY_ERROR)) {
							errors = true;
							break;
						}
					}

					if (!errors) {
						return;
					}

				} catch (CoreException e) {
					// The trace is printed and control falls through, so the tip is still shown.
					e.printStackTrace();
				}

				IPreferenceStore store = NavigatorPlugin.getInstance().getPreferenceStore();
				if (!"always".equals(store.getString(PREF_STORE_DO_NOT_SHOW_CLEAN_PROJECT_TIP))) { //$NON-NLS-1$
					MessageDialogWithToggle.openInformation(
							PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
							NavigatorPluginMessages.IMPORT_CLEAN_PROJECT_MSG_title,
							NavigatorPluginMessages.IMPORT_CLEAN_PROJECT_MSG_message,
							NavigatorPluginMessages.IMPORT_CLEAN_PROJECT_MSG_toggle, false, store,
							PREF_STORE_DO_NOT_SHOW_CLEAN_PROJECT_TIP);
				}
			}

		});
	}
}
