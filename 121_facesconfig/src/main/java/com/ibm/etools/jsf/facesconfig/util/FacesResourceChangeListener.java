package com.ibm.etools.jsf.facesconfig.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Tells the faces-config change listeners when a faces configuration file of the workspace is added,
 * changed or removed (an event with both kinds of entries changed), and passes on the events others
 * fire (e.g. for managed bean annotations). Watches the workspace while it has listeners.
 */
public class FacesResourceChangeListener implements IResourceChangeListener {

	private static FacesResourceChangeListener instance;

	private final List<IFacesConfigChangeListener> listeners = new ArrayList<IFacesConfigChangeListener>();

	public static synchronized FacesResourceChangeListener getFacesResourceChangeListener() {
		if (instance == null) {
			instance = new FacesResourceChangeListener();
		}
		return instance;
	}

	public synchronized void addFacesConfigChangeListener(IFacesConfigChangeListener listener) {
		if (!listeners.contains(listener)) {
			if (listeners.isEmpty()) {
				ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
			}
			listeners.add(listener);
		}
	}

	public synchronized void removeFacesConfigChangeListener(IFacesConfigChangeListener listener) {
		if (listeners.remove(listener) && listeners.isEmpty()) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
		}
	}

	public void fireFacesConfigChangeEvent(IFacesConfigChangeEvent event) {
		IFacesConfigChangeListener[] current;
		synchronized (this) {
			current = listeners.toArray(new IFacesConfigChangeListener[listeners.size()]);
		}
		for (IFacesConfigChangeListener listener : current) {
			listener.resourceChanged(event);
		}
	}

	public void resourceChanged(IResourceChangeEvent event) {
		if (event.getDelta() == null) {
			return;
		}
		final boolean[] found = new boolean[1];
		try {
			event.getDelta().accept(delta -> {
				if (delta.getResource() instanceof IFile && (delta.getKind() != IResourceDelta.CHANGED || (delta.getFlags() & IResourceDelta.CONTENT) != 0)
						&& JSFFacesConfigUtil.isFacesConfigFile((IFile) delta.getResource())) {
					found[0] = true;
				}
				return !found[0];
			});
		} catch (CoreException e) {
			// a delta that cannot be visited reports nothing
		}
		if (found[0]) {
			fireFacesConfigChangeEvent(new FacesConfigChangeEvent());
		}
	}
}
