/*
 * Opens a hotspots comparison editor for two activities. launch first scans the active page's open
 * editors for an input equal to the requested pair and reuses a match at once. Otherwise it
 * schedules a LoadHotspotsComparisonModelJob, and a listener on that job opens the editor on the
 * UI thread once a delta collection is available, or shows error messages. Subclasses override
 * only how the second activity is chosen.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison.actions;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ui.explorer.extensions.IViewLauncher;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ActivityHotspotsDeltaCollection;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.view.HotspotsComparisonEditorInput;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.view.LoadHotspotsComparisonModelJob;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class CompareHotspotsLauncher implements IViewLauncher {

	public static final String copyright = "(c) Copyright Acme Tools 2011."; //$NON-NLS-1$

	@Override
	public void launch(List<Activity> activities) {
		// Needs at least two activities; the first is the base and the second is compared against
		// it.
		launch(activities.get(0), activities.get(1)); 
	}
	
	public static void launch(final Activity baseActivity, final Activity secondActivity) {
		// Built with no delta collection only to be compared with the inputs of open editors.
		HotspotsComparisonEditorInput tmpInput = new HotspotsComparisonEditorInput(baseActivity.getDataContextId(), secondActivity.getDataContextId(), null);
		// Check for existing editor.
		IEditorReference[] editorRefs = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditorReferences();
		if (editorRefs.length > 0) { // Start with the hope that the editor is already open. This means we can open the view much faster.
			for (int i = 0; i < editorRefs.length; i++) {
				IEditorInput input = null;
				try {
					input = editorRefs[i].getEditorInput();
				} catch (PartInitException e) {
					// An editor whose input cannot be restored is skipped and the scan goes on
					// with the next reference.
					continue;
				}
				// Compare to the input that we will use.
				if (input instanceof HotspotsComparisonEditorInput && tmpInput.equals((HotspotsComparisonEditorInput)input)) {
					// We already have an editor open with the activities we wanted. No need to wait for the delta collection.
					openExistingEditor((HotspotsComparisonEditorInput)input);
					// Returning here skips the loading job, so no model is recomputed for a pair
					// already on screen.
					return;
				}
			}
		}
		// If it's not already open, we now have to wait, and show a progress dialog to the user.
		final IJobChangeListener editorOpener = new JobChangeAdapter() {
			@Override
			public void done(IJobChangeEvent event) {
				// The cast holds because this listener is attached only to the loader job created
				// below.
				LoadHotspotsComparisonModelJob loader = (LoadHotspotsComparisonModelJob)event.getJob();
				IStatus currentStatus = event.getResult();
				// Any result other than Status.OK_STATUS, including a cancellation, shows the
				// loader's own messages and opens nothing.
				if (!currentStatus.equals(Status.OK_STATUS)) {
					displayErrorMessages(loader.getMessages());
					return;
				}
				final ActivityHotspotsDeltaCollection deltaCollection = loader.getComparisonDelta();
				// A successful job that produced no delta still counts as a failure, with two
				// fixed messages shown.
				if (deltaCollection == null) {
					displayErrorMessages(Arrays.asList(
							new String[] { Messages.NL_Compare_Hotspots_Model_Generation_Error, Messages.NL_Compare_Hotspots_Model_Generation_DisplayError }));
					return;
				}
				// done runs on the job's thread, while opening an editor needs the UI thread;
				// syncExec blocks the listener until the editor is open.
				PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
					@Override
					public void run() {
						openEditor(baseActivity, secondActivity, deltaCollection);
					}
				});
			}
		};
		LoadHotspotsComparisonModelJob loader = new LoadHotspotsComparisonModelJob(baseActivity, secondActivity); 
		loader.addJobChangeListener(editorOpener);
		// Marking the job as a user job lets the workbench show its progress to the user while the
		// model loads.
		loader.setUser(true);
		loader.schedule();
	}
	
	protected static void openEditor(Activity baseActivity, Activity secondActivity, ActivityHotspotsDeltaCollection deltaCollection) {
		try {
			// This input carries the loaded delta collection, unlike the probe input built at the
			// start of launch.
			HotspotsComparisonEditorInput input = new HotspotsComparisonEditorInput(baseActivity.getDataContextId(), secondActivity.getDataContextId(), deltaCollection);
			IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			IEditorPart editor = activePage.openEditor(input, "com.ibm.etools.multicore.tuning.views.hotspots.comparison"); //$NON-NLS-1$
			if (editor != null) {
				editor.setFocus();
			}
		} catch (PartInitException e) {
			// editor could not be opened; ignored
		}
	}
	
	protected static void openExistingEditor(HotspotsComparisonEditorInput input) {
		try {
			IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			// Opening with an input equal to an open editor's input brings that editor forward
			// instead of creating another.
			IEditorPart editor = activePage.openEditor(input, "com.ibm.etools.multicore.tuning.views.hotspots.comparison"); //$NON-NLS-1$
			if (editor != null) {
				editor.setFocus();
			}
		} catch (PartInitException e) {
			// editor could not be opened; ignored
		}
	}
	
	protected static void displayErrorMessages(List<String> errorMessages) {
		// A null or empty list shows no dialog.
		if (errorMessages == null || errorMessages.isEmpty()) {
			return;
		}
		StringBuilder msgs = new StringBuilder();
		for (String msg : errorMessages) {
			if (msg != null) {
				// Each non-null message is prefixed with a newline and nulls are dropped; for
				// example ["A", null, "B"] gives "\nA\nB".
				msgs = msgs.append("\n").append(msg); //$NON-NLS-1$
			}
		}
		final String tmpMsgs = msgs.toString();
		// asyncExec lets this be called from a job thread without waiting for the user to close
		// the dialog.
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				MessageDialog.openError(Activator.getDefault().getShell(),
						Messages.NL_Compare_Hotspots_MessageDiglog_Title,
						tmpMsgs);	
			}
		});
	}
	
}
