package com.ibm.etools.rft;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElement;
import com.ibm.etools.rft.util.Logger;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;

/**
 * This class encaposulates all of the resources that are being managed by
 * the plug-in.  It is used as a cache for the connection data resources that
 * exist in the workspace.  The IEditableElement instances can be obtained by
 * requesting the instance from the ResourceManager, with the workspace resource
 * as the key.  Listeners making use of this manager will be notified when relevant
 * resources are added to/deleted from the workspace.
 *
 * @see IEditableElement
 */
public class ResourceManager {
	public final static String copyright = "(c) Copyright Sample Vendor 2001.";

	protected Hashtable elements;

	/** List if all listeners of this manager */
	protected Vector listeners;
	/** The singleton instance of the manager */
	protected static ResourceManager instance = new ResourceManager();
	private static boolean isPluginInitialized = false;
	/**
	 * The listener is attached in the constructor, so the singleton receives workspace changes
	 * from class load onward.
	 */
	private IResourceChangeListener resourceChangeListener = new RFTChangeListener();

	public class RFTChangeListener implements IResourceChangeListener {
	
		public void resourceChanged(IResourceChangeEvent event) {
			IResourceDelta delta = event.getDelta();
			if (delta == null)
				return;
			try {
				IResourceDeltaVisitor visitor =
					new IResourceDeltaVisitor() {
						public boolean visit(IResourceDelta delta) {
							IResource res = delta.getResource();
	
							//There is a chance that the resource is null.  If so, skip it.
							if (res == null)
								return true;
	
							String ext = res.getFileExtension();
							if ("rft".equals(ext))
								remoteFileTransferInstanceChanged(delta);
							else if (res instanceof IProject) {
								projectChanged(delta);
								return false;
							}
							return true;
						}
					};
				delta.accept(visitor);
			} catch (Exception e) {
				Logger.println(
					0,
					this,
					"resourceChanged()",
					"Error in handling resource change.",
					e);
			}
		}
	
		protected void projectChanged(IResourceDelta projectDelta) {
			int children = projectDelta.getAffectedChildren().length;
	
			// The whole project delta is visited once per affected child, so an rft file can be
			// handled several times for one event.
			for (int i = 0; i < children; i++) {
				try {
					IResourceDeltaVisitor visitor =
						new IResourceDeltaVisitor() {
							public boolean visit(IResourceDelta delta) {
								String ext = delta.getResource().getFileExtension();
								if ("rft".equals(ext)) {
									remoteFileTransferInstanceChanged(delta);
									return false;
								}
								return true;
							}
						};
					projectDelta.accept(visitor);
				} catch (Exception e) {
				}
			}
		}
	}

/**
 * Private constructor.
 */
private ResourceManager() {
	elements = new Hashtable();
	listeners = new Vector();

	IWorkspace workspace = ResourcesPlugin.getWorkspace();
	workspace.addResourceChangeListener(resourceChangeListener);
}

/**
 * Add a listener to the list.  The listener will be notified when connection
 * data resources are added to and deleted from the workspace.
 *
 * @param listener The new listener.
 */
public void addResourceListener(ResourceListener listener) {
	listeners.add(listener);
}

/**
 * A connection data instance that was being managed has changed.
 * Update the IEditableElement associated with the given resource.
 */
protected void connectionDataModified(IResource resource) {
	// A changed file is deregistered and reloaded, firing a removal followed by an addition.
	IConnectionData connectionData = getConnectionData(resource);
	if (connectionData != null)
		deregisterElement(resource);

	ConnectionDataCreationManager creationManager = ConnectionDataCreationManager.getInstance();
	connectionData = creationManager.loadConnectionData(resource);
	registerElement(resource, connectionData);
}

/**
 * Remove the element associated with the given file resource.
 */
protected void deregisterElement(IResource resource) {
	try {
		IEditableElement element = (IEditableElement) elements.get(resource);
		if (element != null) {
			elements.remove(resource);
			fireResourceRemoved(element);
		}
	}
	catch (Exception e) {
	}
}

/**
* Return the connection data instance with the given file name.
* Return null if the file is either not an IConnectionData instance
* or it does not exist.
*/
protected IConnectionData findConnectionData(String fileName) {
	if (fileName == null)
		return null;

	ListIterator it = getConnectionDataLst().listIterator();
	IConnectionData rft = null;
	while ((rft == null) && it.hasNext()) {
		rft = (IConnectionData) it.next();
		// Compares the file's OS location; an element with no resource here raises an exception.
		if (!fileName.equals(getElementResource(rft).getLocation().toOSString()))
			rft = null;
	}

	return rft;
}

/**
 * Fire an event stating that a new connection data resource was added to
 * the workspace.
 *
 * @param res The new resource.
 */
private void fireResourceAdded(IEditableElement res) {
	// Notification is posted to the display thread so listeners may touch widgets.
	Display.getDefault().asyncExec(new ResourceAddedNotifier(this, res));
}

/**
 * Fire an event stating that a connection data resource was deleted from
 * the workspace.
 *
 * @param res The deleted resource.
 */
private void fireResourceRemoved(IEditableElement res) {
	Display.getDefault().asyncExec(new ResourceRemovedNotifier(this, res));
}

/**
 * Return the IConnectionData instance with the given fileName.
 * If one can not be found, then return null.
 */
public IConnectionData getConnectionData(String fileName) {
	return getConnectionData(RemoteFileTransferPlugin.getResource(fileName));
}	

/**
 * Return a connection data instance for the given file resource
 */
public IConnectionData getConnectionData(IResource res) {
	return getConnectionData(res, false);
}
	
/**
 * Return a connection data instance for the given file resource
 */
public IConnectionData getConnectionData(IResource res, boolean forceLoad) {
	try {
		IEditableElement element = (IEditableElement) elements.get(res);
		// forceLoad reloads from the file even when cached; a null resource is never force-loaded.
		if ((element == null) || (forceLoad && (res != null)))
			element = RemoteFileTransferPlugin.getInstance().loadFile(res);

		if (element instanceof IConnectionData)
			return (IConnectionData) element;
	}
	catch (Exception e) {}

	return null;
}

/**
 * Get the name of the connection data file for this IConnectionData
 */
public String getConnectionDataFileName(IConnectionData connectionData) {
	String key = null;
	if (connectionData != null) {
		// Relies on keys and elements of the same table enumerating in matching order, and on
		// identity comparison of the element.
		Enumeration keys = elements.keys();
		Enumeration elems = elements.elements();
		IResource resource = null;
		IConnectionData rft = null;
		while ((key == null) && elems.hasMoreElements()) {
			rft = (IConnectionData) elems.nextElement();
			resource = (IResource) keys.nextElement();
			if (rft == connectionData)
				key = resource.getFullPath().toString();
		}
	}

	return key;
}

/**
 * Return a list of all connection data instances.
 */
public List getConnectionDataLst() {
	Vector list = new Vector();

	Enumeration resources = elements.keys();
	Object res;
	Object object;
	while (resources.hasMoreElements()) {
		res = resources.nextElement();
		object = elements.get(res);
		if (object instanceof IConnectionData)
			list.addElement(object);
	}

	return list;
}

/**
 * Return the resource associated with the given IEditableElement.
 * If that instance is not currently in the list of elements, then return
 * null.
 */
public IResource getElementResource(IEditableElement element) {
	IResource res = null;
	Enumeration keys = elements.keys();
	IResource temp;
	while ((res == null) && keys.hasMoreElements()) {
		temp = (IResource) keys.nextElement();
		// Uses equals on the stored element, so the first equal element found determines the
		// resource.
		if (elements.get(temp).equals(element))
			res = temp;
	}

	return res;
}
	
/**
 * Return the singleton instance of this class.
 */
public static ResourceManager getInstance() {
	// Touching the plugin makes the platform start it; the flag is not synchronized, so two
	// threads may both do this.
	if (!isPluginInitialized) {
		//this is just to make sure that our plugin is started
		RemoteFileTransferPlugin.getInstance();
		isPluginInitialized = true;
	}
	return instance;
}

/**
 * Register that a new IEditableElement instance was created and exists in the
 * workspace via the given resource.
 */
public void registerElement(IResource res, IEditableElement element) {
	// Null resources or elements are ignored, so a failed load registers nothing.
	if ((res == null) || (element == null))
		return;

	// Replaces any element already held for the resource.
	elements.put(res, element);
	fireResourceAdded(element);
}

/**
 * A connection data resource that is being managed was added, removed or changed.
 * Update the IEditableElement associated with the given resource.
 */
protected void remoteFileTransferInstanceChanged(IResourceDelta delta) {
	int state = delta.getKind();
	IResource resource = delta.getResource();
	// Kinds other than added, removed or changed are ignored.
	if (state == IResourceDelta.ADDED) {
		ConnectionDataCreationManager creationManager = ConnectionDataCreationManager.getInstance();
		IConnectionData connectionData = creationManager.loadConnectionData(resource);
		registerElement(resource, connectionData);
	}
	else if (state == IResourceDelta.REMOVED)
		deregisterElement(resource);
	else if (state == IResourceDelta.CHANGED)
		connectionDataModified(resource);
}

/**
 * Remove a listener from the list.
 *
 * @param listener The listener to be removed.
 */
public void removeResourceListener(ResourceListener listener) {
	listeners.remove(listener);
}

}
