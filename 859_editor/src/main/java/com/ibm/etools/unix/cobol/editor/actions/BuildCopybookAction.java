/*
 * Runs a full build of a project in a background job when the action is triggered. The constructor
 * keeps the project and editor, and run() schedules a job that builds the stored project on a
 * worker thread, so the UI returns at once. The project must be non-null by the time the job runs.
 */
package com.ibm.etools.unix.cobol.editor.actions;

import com.ibm.etools.unix.cobol.editor.Messages;
import com.ibm.systemz.common.jface.editor.parse.Reconciler;
import com.ibm.systemz.common.jface.quickfix.FindAllMissingCopybooksAction;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.text.reconciler.IReconciler;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * A cobol-specific action that runs a full build of the project in a
 * background job.
 *  
 */
public class BuildCopybookAction extends Action {
	public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$
	/**
	 * The project built on each run. It is set once in the constructor and read later from the
	 * job's thread.
	 */
	protected IProject _project;
	private ITextEditor _editor;

	/**
	 * 
	 * @param project
	 *            the project
	 * @param editor
	 *            the editor
	 */
	public BuildCopybookAction(IProject project, ITextEditor editor) {
		_project = project;
		_editor = editor;
		setText(Messages.BuildCopybookAction_buildAction);
		setId("build_project_action"); //$NON-NLS-1$
		setToolTipText(Messages.BuildCopybookAction_buildActionTooltip);
	}

	/**
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		Job job = new Job("Build Project") {
			protected IStatus run(IProgressMonitor monitor) {
				try {
					// FULL_BUILD rebuilds everything rather than only the changes. The null
					// monitor means the build reports no progress.
					_project.build(IncrementalProjectBuilder.FULL_BUILD, null);
				} catch (CoreException e) {
					// A CoreException is only printed. The job still returns OK, so a failed build
					// shows no error status.
					e.printStackTrace();
				}
				return Status.OK_STATUS;
			}

			private void refreshLocalEditor() {
				IAnnotationModel annotationModel = _editor.getDocumentProvider().getAnnotationModel(
						_editor.getEditorInput());
				Reconciler reconciler = (Reconciler) _editor.getAdapter(IReconciler.class);
				new FindAllMissingCopybooksAction(annotationModel, reconciler, 15,
						"CobolQuickAssistProcessor.Search_all_missing_copybooks").run(); //$NON-NLS-1$
			}
		};
		// SHORT priority lets the scheduler run this job ahead of longer background work.
		job.setPriority(Job.SHORT);
		job.schedule();
	}
}
