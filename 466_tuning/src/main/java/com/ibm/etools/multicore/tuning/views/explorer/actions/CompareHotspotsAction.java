/*
 * Opens an editor that compares the hotspots of two activities, reusing an open comparison editor
 * when one matches the pair. Callers set both activities with SetBaseActivity and
 * SetSecondActivity before run, because run dereferences both. When no matching editor exists, run
 * schedules a LoadHotspotsComparisonModelJob and registers itself as that job's listener. done
 * runs when the job ends: it checks the result, stores the computed delta collection and opens the
 * editor on the UI thread. Error messages are shown in an error dialog posted asynchronously to
 * the display.
 */
package com.ibm.etools.multicore.tuning.views.explorer.actions;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ActivityHotspotsDeltaCollection;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.view.HotspotsComparisonEditorInput;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.view.LoadHotspotsComparisonModelJob;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class CompareHotspotsAction extends Action implements IJobChangeListener {

	public static final String copyright = "(c) Copyright IBM Corp 2011." ; //$NON-NLS-1$

	private Activity _baseActivity;
	private Activity _secondActivity;
	/**
	 * The job most recently scheduled by run. done uses it to ignore events from any other job,
	 * and it is set to null once a successful result has been handled.
	 */
	private LoadHotspotsComparisonModelJob _loader;
	private ActivityHotspotsDeltaCollection _deltaCollection;

	public CompareHotspotsAction() {
		super(Messages.NL_Compare_Hotspots_Action);
	}

	public CompareHotspotsAction(String name) {
		super(name);
	}

	public void SetBaseActivity(Activity baseActivity) {
		_baseActivity = baseActivity;
	}

	public void SetSecondActivity(Activity secondActivity) {
		_secondActivity = secondActivity;
	}

	public void run() {
		// Built without a delta collection and used only to compare against the inputs of open
		// editors.
		HotspotsComparisonEditorInput tmpInput = new HotspotsComparisonEditorInput(_baseActivity.getDataContextId(),
				_secondActivity.getDataContextId(), null);

		// Find if an Editor has been already opened with this input
		// If so, just bring up this Editor
		IEditorReference[] editorRefs = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditorReferences();

		if ((editorRefs.length) > 0) {
			for (int i=0; i<editorRefs.length; i++) {
				IEditorInput input = null;
				try {
					input = editorRefs[i].getEditorInput();
				}
				catch (PartInitException e) {
					// An editor whose input cannot be obtained is skipped, and the search moves on
					// to the next reference.
					continue;
				}

				if ((input != null) && (input instanceof HotspotsComparisonEditorInput)
						&& tmpInput.equals((HotspotsComparisonEditorInput) input)) {
					openExistingEditor((HotspotsComparisonEditorInput) input);
					return;
				}
			}
		}

		// Since we have not found an already opened editor, which keeps the result of the comparison
		// between these Activities, we run the loader job in order to perform the comparison computation

		_loader = new LoadHotspotsComparisonModelJob(_baseActivity, _secondActivity);
		// setUser(true) marks the job as user-initiated, so the platform shows its progress to the
		// user.
		_loader.setUser(true);
		_loader.addJobChangeListener(this);
		_loader.schedule();
	}

	@SuppressWarnings("restriction")
	public void done(IJobChangeEvent event) {
		if (!(event.getJob().equals(_loader)))
			return;

		IStatus currentStatus = event.getResult();
		// A non-OK result shows the loader's own messages and returns before the listener is
		// removed or an editor is opened.
		if (!currentStatus.equals(Status.OK_STATUS)) {
			displayErrorMessages(_loader.getMessages());
			return;
		}

		_deltaCollection = _loader.getComparisonDelta();
		// When the delta is null the model generation error is shown, but execution continues and
		// the editor is still opened with a null delta collection.
		if (_deltaCollection == null) {
			List<String> msgs = new ArrayList<String>();
			msgs.add(Messages.NL_Compare_Hotspots_Model_Generation_Error);
			displayErrorMessages(msgs);
		}

		_loader.removeJobChangeListener(this);
		_loader = null;

		// done may run outside the UI thread, so opening the editor is moved there with syncExec,
		// which blocks until openEditor returns.
		PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
			@Override
			public void run() {
				openEditor();
			}
		});
	}

	/**
	 * Builds the real input, this time carrying the computed delta collection, and opens it with
	 * the comparison editor id. A PartInitException leaves no editor open and is not reported.
	 */
	protected void openEditor() {
		try {
			HotspotsComparisonEditorInput input = new HotspotsComparisonEditorInput(_baseActivity.getDataContextId(),
					_secondActivity.getDataContextId(), _deltaCollection);
			IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
																	 .openEditor(input, "com.ibm.etools.multicore.tuning.views.hotspots.comparison");
			if (editor != null)
							editor.setFocus();
		} catch (PartInitException e) {
		}
	}

	/**
	 * Opening an input equal to one already open makes the workbench activate that existing editor
	 * instead of creating another.
	 */
	protected void openExistingEditor(HotspotsComparisonEditorInput input) {
		try {
			IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					 .openEditor(input, "com.ibm.etools.multicore.tuning.views.hotspots.comparison");
			if (editor != null)
					editor.setFocus();
		} catch (PartInitException e) {
		}
	}

    @SuppressWarnings("restriction")
    protected void displayErrorMessages(List<String> errorMessages) {
			// Each non-null message is prefixed with a newline and nulls are skipped. For example,
			// the messages "a", null, "b" give "\na\nb".
			if (errorMessages == null || (errorMessages.isEmpty()))
				return;

			StringBuilder msgs = new StringBuilder();
			for (String msg : errorMessages) {
				if (msg != null)
					msgs = msgs.append("\n").append(msg); //$NON-NLS-1$
			}

			final String tmpMsgs = msgs.toString();

			// asyncExec queues the dialog on the UI thread without blocking the caller, which here
			// is the job listener.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					MessageDialog
							.openError(Activator.getDefault().getShell(),
									Messages.NL_Compare_Hotspots_MessageDiglog_Title,
									tmpMsgs);
				}
			});
		}

		/**
		 * The remaining job lifecycle callbacks are required by IJobChangeListener and do nothing.
		 */
		@Override
		public void aboutToRun(IJobChangeEvent event) {
		}

		@Override
		public void awake(IJobChangeEvent event) {
		}

		@Override
		public void running(IJobChangeEvent event) {
		}

		@Override
		public void scheduled(IJobChangeEvent event) {
		}

		@Override
		public void sleeping(IJobChangeEvent event) {
		}

}
