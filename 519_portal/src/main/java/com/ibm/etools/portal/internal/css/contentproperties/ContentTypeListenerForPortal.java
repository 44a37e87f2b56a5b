/*
 * Listens for global content-type changes and, after a short delay, copies each changed type's
 * instance-scope file specs into the project-scope settings of every workspace project that has
 * project content-type settings enabled and passes isAfterWP6Project. contentTypeChanged queues
 * events in a shared list under its lock and schedules the job. run takes a snapshot, processes
 * it, then removes exactly those events, so events that arrive mid-run stay queued. startup
 * registers the single static instance with the content type manager, and shutdown unregisters it.
 */
package com.ibm.etools.portal.internal.css.contentproperties;

import com.ibm.etools.portal.PortalPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager.ContentTypeChangeEvent;
import org.eclipse.core.runtime.content.IContentTypeManager.IContentTypeChangeListener;
import org.eclipse.core.runtime.jobs.Job;
import org.osgi.service.prefs.Preferences;

public class ContentTypeListenerForPortal extends Job implements IContentTypeChangeListener {

	public ContentTypeListenerForPortal(String name) {
		super(name);
	}

	private static ContentTypeListenerForPortal _instance;

	private List changes = new ArrayList();
	private static final String message = Messages._UI_JSPCSSContentPropertyManager_0;

	protected IStatus run(IProgressMonitor monitor) {
		MultiStatus result = new MultiStatus(PortalPlugin.getDefault().getBundle().getSymbolicName(), 566, message, null);
		monitor = (monitor == null ? new NullProgressMonitor() : monitor);
		try {
			monitor.beginTask(message, changes.size());
			Object[] event = new Object[0];
			synchronized (changes) {
				// Copying under the lock lets contentTypeChanged keep queueing while the events
				// are processed without holding the lock.
				event = changes.toArray();
			}
			try {
				for (int i = 0; i < event.length; i++) {
					ContentTypeChangeEvent next = (ContentTypeChangeEvent) event[i];
					processEvent(next);
					monitor.worked(1);
				}
			} catch (OperationCanceledException e) {
				throw e;
			} finally {
				// This runs in finally, so every snapshot event is dropped even when processing
				// stops early and is not retried. Events added after the snapshot remain for the
				// next run.
				synchronized (changes) {
					for (int i = 0; i < event.length; i++) {
						changes.remove(event[i]);
					}
				}
			}
			return result;
		}
		finally {
			monitor.done();
			synchronized (changes) {
                System.out.print("current event num = "+changes.size());				
			}
		}

	}

	private void processEvent(ContentTypeChangeEvent next) {
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			Preferences node = JSPCSSContentProperties.getContentTypeSettingsNode(projects[i]);
			// A project is skipped unless its content-types node has "enabled" set to true; a
			// missing key counts as false.
			if (node.getBoolean("enabled", false)) {
				if (PortalCSSJSPSettingsUtil.isAfterWP6Project(projects[i])) {
                    // Both the file-name and file-extension specs of the changed type are
                    // resynchronised for the project.
                    JSPCSSContentProperties.copyGlobalContentTypeSettings(next.getContentType(), projects[i], IContentType.FILE_NAME_SPEC);
					JSPCSSContentProperties.copyGlobalContentTypeSettings(next.getContentType(), projects[i], IContentType.FILE_EXTENSION_SPEC);	
				}	
			}
		}
	}

	public void contentTypeChanged(ContentTypeChangeEvent event) {
		synchronized (changes) {
			changes.add(event);
		}
		// Events accumulate in the list during the 500 ms delay, so one run can handle several of
		// them.
		schedule(500L);
	}

	public static void shutdown() {
		Platform.getContentTypeManager().removeContentTypeChangeListener(_instance);
		_instance = null;
	}

	/**
	 * Must run before shutdown, because shutdown removes whatever instance this stored.
	 */
	public static void startup() {
		_instance = new ContentTypeListenerForPortal(message);
		Platform.getContentTypeManager().addContentTypeChangeListener(_instance);
	}
}
