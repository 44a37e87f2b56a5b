package com.ibm.etools.multicore.tuning.views.comparison.actions;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ui.explorer.extensions.IViewLauncher;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.comparison.ActivityHotspotsDeltaCollection;
import com.ibm.etools.multicore.tuning.views.comparison.view.HotspotsComparisonEditorInput;
import com.ibm.etools.multicore.tuning.views.comparison.view.LoadHotspotsComparisonModelJob;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * This class launches a comparison editor and a comparison model job.
 */
public class CompareHotspotsLauncher implements IViewLauncher {

	public static final String           copyright          = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$"


	/**
	 * Launch the hotspots comparison editor comparing the first two activities in the list 
	 * @param activities Collection of at least two activities, only the first two will be used for display of differences
	 */
	@Override
	public void launch(List<Activity> activities) {
		// Items past the second are ignored. A list with fewer than two items throws.
		launch(activities.get(0), activities.get(1));
	}

	/**
	 * Launch the hotspots comparison editor comparing two specific activities
	 * @param baseActivity Lefthand activity (the baseline used for comparison)
	 * @param secondActivity Righthand activity (the other activity in the comparison)
	 */
	public static void launch(final Activity baseActivity, final Activity secondActivity) {
		// Check if this comparison is already opened, bring it to the front
		HotspotsComparisonEditorInput tmpInput = new HotspotsComparisonEditorInput(baseActivity, secondActivity, null);
		// The temporary input has no delta collection and is used only for the equality check
		// against open editors.
		IEditorReference[] editorRefs = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage().getEditorReferences();

		if (editorRefs.length > 0) {
			for (int i=0; i<editorRefs.length; i++) {
				IEditorReference current = editorRefs[i];
				IEditorInput input = null;
				
				try {
					input = current.getEditorInput();
				} catch (PartInitException e) {
					// Skip editors whose input cannot be obtained
					continue;
				}

				if (input instanceof HotspotsComparisonEditorInput) {
					// If the same comparison is already open, bring it to the front instead of opening a new one
					if (tmpInput.equals((HotspotsComparisonEditorInput)input)) {
						openExistingEditor((HotspotsComparisonEditorInput)input);
						return;
					}
				}
			}
		}

		/*
		 * Load a comparison model and display editor upon job completion
		 */


		IJobChangeListener editorOpener = new JobChangeAdapter() {

			// Runs on the job's thread. Errors are reported through asyncExec, and the editor is
			// opened through syncExec on the UI thread.
			public void done(IJobChangeEvent event) {

				LoadHotspotsComparisonModelJob loader = (LoadHotspotsComparisonModelJob)event.getJob();
				IStatus currentStatus = event.getResult();
				
				// If an error occurred while generating model (for ex reports not compatible)
				// Display error message(s) to user
				if (!currentStatus.isOK()) {
					// A non-OK status, including cancellation, shows the loader's messages, and no
					// editor is opened.
					displayErrorMessages(loader.getMessages());
					return;
				}
				
				final ActivityHotspotsDeltaCollection deltaCollection = loader.getComparisonDelta();
				
				// If an error occurred while generating model
				// Display error message to user
				if (deltaCollection == null) {
					// An OK status with no model still counts as a failure.
					displayErrorMessages(Arrays.asList(Messages.NL_Compare_Hotspots_Model_Generation_Error,Messages.NL_Compare_Hotspots_Model_Generation_DisplayError));
					return;
				}
				
				IWorkbench workbench = PlatformUI.getWorkbench();	
				Display display = workbench.getDisplay();
				display.syncExec(new Runnable(){

					@Override
					public void run() {
						openEditor(baseActivity, secondActivity, deltaCollection);
					}});
				
			}

		};

		LoadHotspotsComparisonModelJob loader = new LoadHotspotsComparisonModelJob(baseActivity, secondActivity);
		loader.addJobChangeListener(editorOpener);
		// Marks the job as user-initiated, so the platform shows its progress to the user.
		loader.setUser(true);
		loader.schedule();
	}

	/**
	 * Open a new hotspots comparison editor
	 * @param baseActivity Lefthand activity (the baseline used for comparison)
	 * @param secondActivity Righthand activity (the other activity in the comparison)
	 * @param deltaCollection Activity represents the comparison activity between the 2 activities
	 */
	protected static void openEditor(Activity baseActivity,
				Activity secondActivity, ActivityHotspotsDeltaCollection deltaCollection) {
		try {
			HotspotsComparisonEditorInput input = new HotspotsComparisonEditorInput(
					baseActivity, secondActivity, deltaCollection);
			IWorkbenchPage activePage = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage();
			IEditorPart editor = activePage
					.openEditor(
							input,
							"com.ibm.etools.multicore.tuning.views.hotspots.comparison"); //$NON-NLS-1$
			// A failure to open is swallowed silently in both open methods.
			if (editor != null) {
				editor.setFocus();
			}

		} catch (PartInitException e) {
		}
	}
	
	/**
	 * Opens an existing (previously opened) hotspots comparison editor
	 * @param input The input containing the model for this editor
	 */
	protected static void openExistingEditor(HotspotsComparisonEditorInput input) {
		try {
			IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			IEditorPart editor = activePage.openEditor(input, "com.ibm.etools.multicore.tuning.views.hotspots.comparison"); //$NON-NLS-1$
			if (editor != null) {
				editor.setFocus();
			}

		} catch (PartInitException e) {
		}
	}
	
	/**
	 * Display an error message consisting of one or more messages
	 * The messages represent report issues that have occurred that prevented correct model generation
	 * @param errorMessages A list of messages associated with the error
	 */
	protected static void displayErrorMessages(List<String> errorMessages) {
	
		// A null or empty list shows no dialog at all.
		if (errorMessages == null || errorMessages.isEmpty()) {
			return;
		}
		
		// Append all messages together
		StringBuilder msgs = new StringBuilder();
		for (String msg : errorMessages) {
			if (msg != null) {
				// Each message is preceded by a newline, so the text starts with a blank line.
				// Null entries are skipped.
				msgs = msgs.append("\n").append(msg); //$NON-NLS-1$ 
			}
		}
		
		// Final message
		final String tmpMsgs = msgs.toString();
		
		Display.getDefault().asyncExec(new Runnable(){

		@Override
		public void run() {
			MessageDialog.openError(Activator.getDefault().getShell(), Messages.NL_Compare_Hotspots_MessageDiglog_Title, tmpMsgs);
		}});
		
	}
}
