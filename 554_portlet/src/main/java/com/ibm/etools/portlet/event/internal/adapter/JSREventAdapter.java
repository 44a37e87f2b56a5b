/*
 * Watches the workspace for changes to a file named portlet.xml on behalf of one EMF model object
 * and tells registered PortletItemStateChangeListeners when one changes. Attaching the adapter
 * (setTarget) resolves portlet.xml in the target's project component and registers a single
 * EventResourceChangeListener for post-change events. A SET notification registers it again, and
 * REMOVING_ADAPTER unregisters it and drops the target and the listener list. The listeners Vector
 * is shared by reference with the change listener, and each add or remove pushes it again, because
 * at attach time the change listener received whatever the list held, usually null.
 */
package com.ibm.etools.portlet.event.internal.adapter;

import com.ibm.etools.portlet.ui.provider.PortletItemStateChangeListener;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

public class JSREventAdapter extends AdapterImpl implements EventAdapter {
	protected Vector listeners=null;
	protected EventResourceChangeListener rcListener;
	
	/**
	 * Replays each workspace delta through its visitor and does nothing until both a file and a
	 * listener list are set; setting them back to null disables it.
	 */
	class EventResourceChangeListener implements IResourceChangeListener{
		private IFile portletXMLFile;
		private Vector fListeners;
		
		class EventResourceDeltaVisitor implements IResourceDeltaVisitor {
			private IFile portletXMLFile;
			private Vector listeners;

			void setFile(IFile file){
				this.portletXMLFile = file;
			}
			void setListeners(Vector listeners){
				this.listeners = listeners;
			}
			/**
			 * On a file delta whose last path segment is portlet.xml, anywhere in the workspace,
			 * it calls stateChanged on each list entry that is a PortletItemStateChangeListener
			 * and skips other listener kinds added through the other addListener overloads.
			 */
			public boolean visit(IResourceDelta delta) throws CoreException {
				if (delta.getResource().getType() == IResource.FILE) {
					IPath resourcePath = delta.getResource().getFullPath();

					if (resourcePath.lastSegment().equals("portlet.xml")) { //$NON-NLS-1$
						for (int i=0;i<listeners.size();i++){
							Object listener = listeners.get(i);
							if (!(listener instanceof PortletItemStateChangeListener))
							continue;
							// The object passed is three containers above the target (its
							// container's container's container); if the target has no container,
							// null is passed.
							EObject tempObject = ((EObject)target).eContainer();
							if( tempObject != null){
								tempObject = tempObject.eContainer().eContainer();
							}
							((PortletItemStateChangeListener)listener).stateChanged(tempObject);
						}
						// Returning false stops descent below this file, while every other delta
						// returns true so that folders are entered.
						return false;
					}						
				}

				//process all deltas regardless of type
				
				return true;
			}
			
		}
		
		private EventResourceDeltaVisitor visitor = new EventResourceDeltaVisitor();
		
		public void setFile(IFile file){
			this.portletXMLFile = file;
		}
		
		public void setListeners(Vector listeners){
			this.fListeners = listeners;
		}
		public void resourceChanged(IResourceChangeEvent event) {
			if (portletXMLFile == null || fListeners == null) 
				return;				
			final IResourceDelta delta = event.getDelta();
			// Display.getCurrent is null off the UI thread, so the default display is used
			// instead. syncExec blocks the notifying thread until the listeners have run, and a
			// CoreException from the walk silently ends delivery for that event.
			Display disp = Display.getCurrent();
			if (disp == null)
				disp = Display.getDefault();

			disp.syncExec(new Runnable() {
				public void run() {
					visitor.setFile(portletXMLFile);
					visitor.setListeners(fListeners);
					try {
						delta.accept(visitor);
					} catch (CoreException e) {
						//ignore
					}
				}
			});
		}
		
	}

	protected void addResourceChangeListener(String portletXML) {
		// The file is looked up under the root folder of the component built from the target's
		// project, and getFile returns null for an empty name.
		IFile portletFile = getFile(portletXML,ComponentCore.createComponent(ProjectUtilities.getProject((EObject)target)));
		if (portletFile == null)
			return;
		// Only one change listener is ever created per adapter, so repeated calls from setTarget
		// and from every SET notification just refresh its file and list and register the same
		// instance again.
		if (rcListener == null)
			rcListener = new EventResourceChangeListener();

		rcListener.setFile(portletFile);
		rcListener.setListeners(listeners);
		ResourcesPlugin.getWorkspace().addResourceChangeListener(rcListener,
				IResourceChangeEvent.POST_CHANGE);
	}

	protected void removeResourceChangeListener() {
		if (rcListener == null)
			return;
		
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(rcListener);
		// With the file and listeners cleared, any event still being delivered returns early in
		// resourceChanged.
		rcListener.setFile(null);
		rcListener.setListeners(null);
	}
	private boolean isEmptyString(String str) {
		return str == null || str.length() == 0;
	}

	protected IFile getFile(String filename, IVirtualComponent module) {
		if(JSREventAdapter.this.isEmptyString(filename)) return null;
		IVirtualFolder webRoot = module.getRootFolder();
		IVirtualFile theFile = webRoot.getFile(filename);
		return theFile.getUnderlyingFile();
	}
	public void notifyChanged(Notification msg) {
		// On removal the adapter unregisters from the workspace first and then forgets its target
		// and listeners; any SET on the target reruns registration, so the file is resolved again.
		if(msg.getEventType() == Notification.REMOVING_ADAPTER) {
			removeResourceChangeListener();
			target=null;
			listeners=null;
		}else if ((msg.getEventType()==Notification.SET)){
			addResourceChangeListener();
		}
	}
	/**
	 * Adds a state change listener
	 * 
	 */
	public void addListener(PortletItemStateChangeListener obj) {
		// The list is created on first use with capacity 3 and never holds the same listener twice
		// by equals. Pushing it to rcListener matters because rcListener got the list while it was
		// still null when the adapter was attached.
		if (listeners == null)
			listeners = new Vector(3);
		if (!listeners.contains(obj))
			listeners.add(obj);
		if (rcListener!=null)
			rcListener.setListeners(listeners);
	}

	/**
	 * Removes a state change listener
	 *
	 */	
	public void removeListener(PortletItemStateChangeListener obj) {
		// A null listener, or an adapter with no list yet, is ignored, and the list is kept even
		// when it becomes empty.
		if (listeners == null || obj == null)
			return;
		listeners.remove(obj);
		if (rcListener!=null)
			rcListener.setListeners(listeners);
	}

	public void addListener(IElementChangedListener obj) {
		if (listeners == null)
			listeners = new Vector(3);
		if (!listeners.contains(obj))
			listeners.add(obj);
		if (rcListener!=null)
			rcListener.setListeners(listeners);
	}

	public void addListener(IResourceChangeListener obj) {
		if (listeners == null)
			listeners = new Vector(3);
		if (!listeners.contains(obj))
			listeners.add(obj);
		if (rcListener!=null)
			rcListener.setListeners(listeners);
	}
	
	@Override
	public void setTarget(Notifier newTarget) {
		// super.setTarget must run first, because the file lookup casts target to EObject to find
		// its project.
		super.setTarget(newTarget);
		addResourceChangeListener();
	}
	/**
	 * add resource change listener
	 * 
	 */
	protected void addResourceChangeListener() {
		addResourceChangeListener("portlet.xml");
	}

	/**
	 * Tests whether this adapter is an adapter for the specified type.
	 */
	public boolean isAdapterForType(Object type) {

		// Matching only EventAdapter.class lets EventAdapterFactory reuse this adapter when it is
		// asked for that type on the same target, instead of attaching another one.
		if (EventAdapter.class == type) {
			return true;
		}
		return false;
	}	
	
}
