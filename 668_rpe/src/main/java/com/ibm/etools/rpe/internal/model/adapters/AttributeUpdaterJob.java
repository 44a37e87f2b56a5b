/*
 * Applies attribute changes from the source model to the design pane in a background job, merging
 * repeated changes to the same attribute. Callers queue an update, which schedules the job. The
 * run method drains the queue under the lock shared with the other synchronizer jobs. For each
 * entry it applies the change and then resets the editor UI, both on the UI thread.
 */
package com.ibm.etools.rpe.internal.model.adapters;

import com.ibm.etools.rpe.internal.nls.Messages;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class AttributeUpdaterJob extends Job
{
	private class UpdateInfo
	{
	    ModelSynchronizerAdapter adapter;
	    Element node;
	    String value;
	}

	/**
	 * Keyed by attribute, so a second change to an attribute before the job runs replaces the
	 * first, and only the latest value is applied.
	 */
	private Map<Attr, UpdateInfo> updateQueueMap = new HashMap<Attr, UpdateInfo>();
	
	public AttributeUpdaterJob()
	{
		super(Messages.Jobs_Design_Pane_Refresh);
		// A system job at interactive priority, so it is not shown to the user as a progress item.
		setSystem(true);
		setPriority(Job.INTERACTIVE);
	}
	
	public void queueUpdate(ModelSynchronizerAdapter adapter, Element node, Attr attribute, String value)
	{
		synchronized (updateQueueMap) {
			UpdateInfo info = null;
			if (updateQueueMap.containsKey(attribute)) {
				info = (UpdateInfo)updateQueueMap.get(attribute);
			} else {
				info = new UpdateInfo();
				updateQueueMap.put(attribute, info);
			}
			info.adapter = adapter;
			info.node = node;
			info.value = value;
		}
		
		// Scheduling a job that is already running makes it run again afterwards, so an entry
		// added during a run is still applied.
		schedule();
	}

	public void cancelPendingUpdates()
	{
		synchronized (updateQueueMap) {
			updateQueueMap.clear();
		}
	}
	
	protected IStatus run(IProgressMonitor monitor)
	{
		// serialize with the other model synchronizer jobs through the shared lock
		synchronized(ModelSynchronizerAdapter.getLock()) {
			while (!updateQueueMap.isEmpty()) {
				Attr attribute;
				UpdateInfo info;
				
				// pick the first update in the queue
				synchronized (updateQueueMap) {
					// HashMap order is unspecified, so updates to different attributes are applied
					// in no set order.
					attribute = (Attr)updateQueueMap.keySet().iterator().next();
					info = (UpdateInfo)updateQueueMap.remove(attribute);
				}
	
				// The adapter returns null when its model has no associated editor, and then the
				// update is dropped.
				final RichPageEditor editor = info.adapter.getEditor();
				if (editor == null) {
					continue;
				}
				
				if (!editor.isEditorDisposed()) {
					editor.getBrowserStatusManager().fireBrowserStatusEvent(0);
				}
				
				Runnable r = new Runnable() {
					public void run() {
						if (!editor.isEditorDisposed()) {
							editor.getDesignPaneController().takeScreenshot();
							ModelSynchronizerUtil.handleAttributeChange(editor, info.node, attribute, info.value);
						}
					}
				};
				if (!editor.isEditorDisposed()) {
					// syncExec blocks until the UI thread has run the change, so the reset below
					// never starts before the change finishes.
					editor.getDesignPaneController().getDesignPane().getDesignPaneComposite().getDisplay().syncExec(r);
				}
	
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
