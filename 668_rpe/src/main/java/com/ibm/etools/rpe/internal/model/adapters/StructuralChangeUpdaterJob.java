package com.ibm.etools.rpe.internal.model.adapters;

import com.ibm.etools.rpe.internal.model.TransformerContextImpl;
import com.ibm.etools.rpe.internal.nls.Messages;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.rpe.model.TransformerContext;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Applies the structural changes (node additions and removals) of a model to the design pane on the UI thread
 * from one system job (as AttributeUpdaterJob does for attributes).
 */
public class StructuralChangeUpdaterJob extends Job {

	/** the queued change containers, one per model; a container queued again is processed once */
	private final List<ModelStructuralChangeContainer> updateQueue = new ArrayList<ModelStructuralChangeContainer>();

	public StructuralChangeUpdaterJob() {
		super(Messages.Jobs_Design_Pane_Refresh);
		setSystem(true);
		setPriority(Job.INTERACTIVE);
	}

	public void queueUpdate(ModelStructuralChangeContainer modelChanges) {
		synchronized (updateQueue) {
			if (!updateQueue.contains(modelChanges)) {
				updateQueue.add(modelChanges);
			}
		}
		schedule();
	}

	public void cancelPendingUpdates() {
		synchronized (updateQueue) {
			updateQueue.clear();
		}
	}

	protected IStatus run(IProgressMonitor monitor) {
		synchronized (ModelSynchronizerAdapter.getLock()) {
			while (true) {
				final ModelStructuralChangeContainer changes;
				synchronized (updateQueue) {
					if (updateQueue.isEmpty()) {
						break;
					}
					changes = updateQueue.remove(0);
				}
				if (changes.getRootAdapter() == null) {
					continue;
				}
				final RichPageEditor editor = changes.getRootAdapter().getEditor();
				if (editor == null || editor.isEditorDisposed()) {
					continue;
				}
				editor.getBrowserStatusManager().fireBrowserStatusEvent(0);
				Runnable r = new Runnable() {
					public void run() {
						if (!editor.isEditorDisposed()) {
							editor.getDesignPaneController().takeScreenshot();
							TransformerContextImpl context = new TransformerContextImpl(editor,
									TransformerContext.CHANGE_TYPE.STRUCTURAL);
							context.setModelChangeContainer(changes);
							ModelSynchronizerUtil.processStructureChange(context, false);
						}
					}
				};
				editor.getDesignPaneController().getDesignPane().getDesignPaneComposite().getDisplay().syncExec(r);

				r = new Runnable() {
					public void run() {
						if (!editor.isEditorDisposed()) {
							editor.getDesignPaneController().undoScreenshot();
							ModelSynchronizerUtil.resetEditorUI(editor);
						}
					}
				};
				if (!editor.isEditorDisposed()) {
					editor.getDesignPaneController().getDesignPane().getDesignPaneComposite().getDisplay().syncExec(r);
					editor.getBrowserStatusManager().fireBrowserStatusEvent(1);
				}
			}
		}
		return Status.OK_STATUS;
	}
}
