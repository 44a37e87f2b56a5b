package com.ibm.etools.mft.bar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.ibm.etools.mft.bar.util.BARTrace;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Display;

/**
 * Written (no part holds it): watches the workspace for added and removed files that a BAR
 * generator delegate compiles (BARGeneratorDelegateManager's workspace deployable extensions) and
 * tells its listeners, such as the BAR editor's build page, on the UI thread. It listens to the
 * workspace only while it has listeners.
 */
public class BARWorkspaceDeployableFilesManager implements IResourceChangeListener {

	private static BARWorkspaceDeployableFilesManager fInstance;

	private final List fListeners = new ArrayList();

	public static synchronized BARWorkspaceDeployableFilesManager getInstance() {
		if (fInstance == null) {
			fInstance = new BARWorkspaceDeployableFilesManager();
		}
		return fInstance;
	}

	private BARWorkspaceDeployableFilesManager() {
	}

	public synchronized void addWorkspaceDeployableFilesChangeListener(IBARWorkspaceDeployableFilesChangeListener listener) {
		if (!fListeners.contains(listener)) {
			fListeners.add(listener);
			if (fListeners.size() == 1) {
				ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
			}
		}
	}

	public synchronized void removeWorkspaceDeployableFilesChangeListener(IBARWorkspaceDeployableFilesChangeListener listener) {
		if (fListeners.remove(listener) && fListeners.isEmpty()) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
		}
	}

	public void resourceChanged(IResourceChangeEvent event) {
		if (event.getDelta() == null) {
			return;
		}
		final Set extensions = BARGeneratorDelegateManager.getInstance().getWorkspaceDeployableExtensions();
		final List changedFiles = new ArrayList();
		try {
			event.getDelta().accept(new IResourceDeltaVisitor() {
				public boolean visit(IResourceDelta delta) {
					IResource resource = delta.getResource();
					if (resource instanceof IFile
							&& (delta.getKind() == IResourceDelta.ADDED || delta.getKind() == IResourceDelta.REMOVED)
							&& resource.getFileExtension() != null
							&& extensions.contains(resource.getFileExtension().toLowerCase())) {
						changedFiles.add(resource);
					}
					return true;
				}
			});
		} catch (CoreException e) {
			BARTrace.error("workspace deployable files could not be read from the resource delta", e); //$NON-NLS-1$
			return;
		}
		if (changedFiles.isEmpty()) {
			return;
		}
		final List listeners;
		synchronized (this) {
			listeners = new ArrayList(fListeners);
		}
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				for (Iterator it = listeners.iterator(); it.hasNext();) {
					((IBARWorkspaceDeployableFilesChangeListener) it.next()).workspaceDeployableFilesChanged(changedFiles);
				}
			}
		});
	}
}
