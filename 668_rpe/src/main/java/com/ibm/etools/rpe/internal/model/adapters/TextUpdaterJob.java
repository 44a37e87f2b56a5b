package com.ibm.etools.rpe.internal.model.adapters;

import com.ibm.etools.rpe.internal.model.TransformerContextImpl;
import com.ibm.etools.rpe.internal.nls.Messages;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.rpe.model.TransformerContext;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.w3c.dom.Node;

/**
 * Collects changes of the text content of nodes and applies them to the design pane on the UI thread from one
 * system job (as AttributeUpdaterJob does for attributes).
 */
public class TextUpdaterJob extends Job {

	private static class UpdateInfo {
		ModelSynchronizerAdapter adapter;
		boolean bypassVisualization;
	}

	/** Keyed by the changed node, so several changes of one node before the job runs give one update. */
	private final Map<Node, UpdateInfo> updateQueueMap = new LinkedHashMap<Node, UpdateInfo>();

	public TextUpdaterJob() {
		super(Messages.Jobs_Design_Pane_Refresh);
		setSystem(true);
		setPriority(Job.INTERACTIVE);
	}

	/**
	 * Queues an update of the node's text content.
	 * 
	 * @param bypassVisualization true when the node's visualization was just rebuilt, so a transformer's
	 *            replacement of it is not tried again
	 */
	public void queueUpdate(ModelSynchronizerAdapter adapter, Node node, boolean bypassVisualization) {
		synchronized (updateQueueMap) {
			UpdateInfo info = updateQueueMap.get(node);
			if (info == null) {
				info = new UpdateInfo();
				updateQueueMap.put(node, info);
			}
			info.adapter = adapter;
			info.bypassVisualization = bypassVisualization;
		}
		schedule();
	}

	public void cancelPendingUpdates() {
		synchronized (updateQueueMap) {
			updateQueueMap.clear();
		}
	}

	protected IStatus run(IProgressMonitor monitor) {
		synchronized (ModelSynchronizerAdapter.getLock()) {
			while (true) {
				final Node node;
				final UpdateInfo info;
				synchronized (updateQueueMap) {
					if (updateQueueMap.isEmpty()) {
						break;
					}
					node = updateQueueMap.keySet().iterator().next();
					info = updateQueueMap.remove(node);
				}

				final RichPageEditor editor = info.adapter.getEditor();
				if (editor == null || editor.isEditorDisposed()) {
					continue;
				}
				editor.getBrowserStatusManager().fireBrowserStatusEvent(0);
				Runnable r = new Runnable() {
					public void run() {
						if (!editor.isEditorDisposed()) {
							editor.getDesignPaneController().takeScreenshot();
							TransformerContextImpl context = new TransformerContextImpl(editor,
									TransformerContext.CHANGE_TYPE.STRUCTURAL, node);
							try {
								ModelSynchronizerUtil.handleTextNodeChanges(node, info.bypassVisualization, context);
							} finally {
								editor.getModelContainer().getTransformerManager().cleanup(context);
							}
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
