package com.ibm.etools.jsf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Workspace hook for faces-config files (written for the build: the callers use startup and shutdown).
 * While started it records the path of every faces-config.xml that a workspace change adds, changes or
 * removes, so the faces-config edit models can tell that their resource is stale.
 */
public class FacesResourceChangeListener implements IResourceChangeListener, IResourceDeltaVisitor {
	public static final String FACES_CONFIG_FILE_NAME = "faces-config.xml"; //$NON-NLS-1$

	private static FacesResourceChangeListener instance;

	private final List changedPaths = Collections.synchronizedList(new ArrayList());

	/** Registers the listener with the workspace once. */
	public static synchronized void startup() {
		if (instance == null) {
			instance = new FacesResourceChangeListener();
			ResourcesPlugin.getWorkspace().addResourceChangeListener(instance, IResourceChangeEvent.POST_CHANGE);
		}
	}

	/** Removes the listener; a later startup registers a new one. */
	public static synchronized void shutdown() {
		if (instance != null) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(instance);
			instance = null;
		}
	}

	public static synchronized FacesResourceChangeListener getInstance() {
		return instance;
	}

	/** Workspace paths of the faces-config files changed since the last call, oldest first. */
	public List takeChangedPaths() {
		synchronized (changedPaths) {
			List copy = new ArrayList(changedPaths);
			changedPaths.clear();
			return copy;
		}
	}

	public void resourceChanged(IResourceChangeEvent event) {
		if (event.getDelta() == null)
			return;
		try {
			event.getDelta().accept(this);
		} catch (CoreException e) {
			JsfPlugin.getDefault().getLog().log(e.getStatus());
		}
	}

	public boolean visit(IResourceDelta delta) {
		IResource r = delta.getResource();
		if (r.getType() == IResource.FILE && FACES_CONFIG_FILE_NAME.equals(r.getName()))
			changedPaths.add(r.getFullPath().toString());
		return true;
	}
}
