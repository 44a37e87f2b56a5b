/*
 * Keeps the web tools index in step with workspace changes. startup creates a single listener and
 * registers it for POST_BUILD events; each event's delta is visited by the WebToolsIndexer.
 * startup also schedules a system job that registers the listener as the plug-in's save
 * participant. When the workspace holds saved state from an earlier session, its deltas are
 * replayed through the same listener. Otherwise, a second job rebuilds the index for every
 * workbench component. saving requests a delta, so changes made while the plug-in was inactive can
 * be replayed on the next start.
 */
package com.ibm.etools.model2.webtools;

import com.ibm.etools.model2.webtools.indexing.WebToolsIndexer;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ISaveContext;
import org.eclipse.core.resources.ISaveParticipant;
import org.eclipse.core.resources.ISavedState;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WebToolsResourceChangeListener
    implements
      IResourceChangeListener,
      ISaveParticipant {

  /**
   * The single registered instance; the saved-state job also hands it to the workspace as save
   * participant and delta processor.
   */
  private static WebToolsResourceChangeListener listener;

  /**
   * An event may carry no delta, so null is skipped; a CoreException raised while visiting is
   * logged and not rethrown.
   */
  public void resourceChanged(IResourceChangeEvent event) {
    IResourceDelta se = event.getDelta();
    try {
      if (se != null)
        se.accept(WebToolsIndexer.getIndexer());
    } catch (CoreException ce) {
      WebToolsPlugin.getLogger().log(ce);
    }
  }

  /**
   * Called by plug-in activation.
   */
  public static void startup() {
    // Later calls return at once, so the listener is never registered twice.
    if (listener != null)
      return;
    listener = new WebToolsResourceChangeListener();

    ResourcesPlugin
        .getWorkspace()
        .addResourceChangeListener(listener , IResourceChangeEvent.POST_BUILD);

    // register as save participant and process the saved state in a system job
    Job processSavedState = new Job(Messages.WebToolsResourceChangeListener_0) {
      protected IStatus run(IProgressMonitor monitor) {
        try {
          // All 5000 units are handed to the sub-monitor, which performSavedStateWork then splits
          // into its own 100 steps.
          monitor.beginTask(Messages.WebToolsResourceChangeListener_1, 5000);
          // addSaveParticipant returns null when the workspace has no saved state for this
          // plug-in, which selects the full rebuild below.
          ISavedState ss = ResourcesPlugin.getWorkspace().addSaveParticipant(
              WebToolsPlugin.getDefault(), listener);
          SubProgressMonitor sub = new SubProgressMonitor(monitor, 5000);
          performSavedStateWork(ss, sub);
          monitor.done();
        } catch (CoreException c) {
          WebToolsPlugin.getLogger().log(c);
          return new Status(IStatus.ERROR, WebToolsPlugin.getPluginId(),
              0, Messages.WebToolsResourceChangeListener_2, c);
        }
        return Status.OK_STATUS;
      }
    };
    // As a system job it is hidden from the user. The workspace root rule keeps it from running
    // alongside other jobs that hold a conflicting scheduling rule.
    processSavedState.setSystem(true);
    // run under the workspace root rule
	processSavedState.setRule(ResourcesPlugin.getWorkspace().getRoot());
    processSavedState.schedule();
  }
  
  /**
   * Processes the saved resource changes, or schedules a rebuild of the
   * index for all components when there is no saved state.
   * 
   * @param delta
   *          the saved state to process
   * @param monitor
   */
  private static void performSavedStateWork(ISavedState delta,
      IProgressMonitor monitor) {
    monitor.beginTask("", 100); //$NON-NLS-1$
    // With no saved state, missed changes cannot be replayed, so the rebuild runs as its own job
    // rather than inside the saved-state job.
    if (delta == null) {
      // no saved state, so the index is rebuilt for every component
    	Job reconstructIndex = new Job(Messages.WebToolsResourceChangeListener_4) {
          protected IStatus run(IProgressMonitor monitor) {
            // A null component array skips the loop, and the job still reports OK.
            IVirtualComponent[] components = ComponentUtilities.getAllWorkbenchComponents();
            if (components != null) {
              monitor.beginTask(Messages.WebToolsResourceChangeListener_5, components.length);
              for (int i = 0; i < components.length; i++) {
                monitor.subTask(components[i].getName());
                // Each component gets one tick of the monitor; with 4 components, each finished
                // component advances progress by a quarter.
                SubProgressMonitor componentMonitor = new SubProgressMonitor(monitor, 1);
                WebToolsIndexer.updateIndex(components[i],componentMonitor);
              }
              monitor.done();
            }
            return Status.OK_STATUS;
          }
      };
      reconstructIndex.setSystem(true);
      reconstructIndex.schedule();
    } else {
      // Saved deltas are replayed through resourceChanged, so they are indexed the same way as
      // live POST_BUILD changes.
      delta.processResourceChangeEvents(listener);
      monitor.worked(100);
    }
    monitor.done();
  }
	
  /**
   * Only saving does work; the other save hooks are empty.
   */
  public void doneSaving(ISaveContext context) {
    // no-op
  }

  public void prepareToSave(ISaveContext context) throws CoreException {
    // no-op
  }

  public void rollback(ISaveContext context) {
    // no-op
  }

  public void saving(ISaveContext context) throws CoreException {
    // Requests a resource delta on the next session, which addSaveParticipant then returns as
    // non-null saved state.
    context.needDelta();
  }  
}
