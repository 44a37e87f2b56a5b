package com.ibm.etools.iseries.reconciler.internal.model;

import com.ibm.etools.iseries.projects.internal.events.IIProjectsEvent;
import com.ibm.etools.iseries.projects.internal.events.IProjectsAbstractEventHandler;
import com.ibm.etools.iseries.projects.internal.events.IProjectsResourcesSynchronizedEvent;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeEvent;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeNotifier;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * This class will be use as the handler for events that will deal with updating
 * remote qsys (iseries) resources defined in the preferences.
 */
public class QSYSRemoteProjectEventHandler extends IProjectsAbstractEventHandler 
{
	/**
	 * Called when an event occurs that this event handler is supposed to
	 * handle. For example, the a content provider will deal with how to 
	 * display the data but it would be the event handlers responsibility
	 * to handle the incoming event and determine what to do or update when
	 * it is fired.
	 */
	public void handleEvent(IIProjectsEvent projectEvent) 
	{
		// Only resource-synchronized events are handled; every other event type is ignored.
		if ( projectEvent instanceof IProjectsResourcesSynchronizedEvent )
		{
			IProjectsResourcesSynchronizedEvent resourcesSynchronizeddEvent = (IProjectsResourcesSynchronizedEvent)projectEvent;
			IResource[] resources = resourcesSynchronizeddEvent.getResources();
			for ( IResource resource : resources )
			{
				// Resolved before the type check because both branches look up the manager for the
				// resource's own project.
				IProject project = resource.getProject();
				if ( resource instanceof IFile )
				{
					// when a resource is synchronized (ie it was just copied to locally and all its files merged)
					// that resource can be marked as clean so the we can tell when it becomes dirty and requires synchronization
					IFile file = (IFile)resource;
					IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
					if ( mgr != null )
					{
						// A null manager means no remote project manager is registered for this
						// project, so the file is skipped without error.
						mgr.markAsMerged(file);
					}
				}
				else if ( resource instanceof IFolder )
				{
					// when a resource is synchronized (ie it was just copied to locally and all its files merged)
					// that resource can be marked as clean so the we can tell when it becomes dirty and requires synchronization
					IFolder folder = (IFolder)resource;
					IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
					// Folders are marked only when the manager is the QSYS one, because
					// markAsMergedSrcFile exists only there; other folders are left unmarked.
					if ( mgr instanceof QSYSRemoteProjectManager)
					{
						((QSYSRemoteProjectManager)mgr).markAsMergedSrcFile(folder);
					}
				}
			}
			// The change event is fired once for the whole batch, after every resource has been
			// marked, so listeners see the clean state.
			RemoteProjectResourceChangeEvent newEvent = new RemoteProjectResourceChangeEvent(1, resources);
			RemoteProjectResourceChangeNotifier.getInstance().fireEvent(newEvent);
		}
	}

}
