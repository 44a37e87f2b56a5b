/*
 * Base tree content provider whose elements supply their own children through ITreeElement, and
 * which ties a viewer to workspace changes. inputChanged records the viewer and moves a resource
 * change listener from the old input's workspace to the new one; dispose detaches it using the
 * viewer's current input. The listener hands each post-change delta to the viewer's UI thread.
 * getElements, hasChildren and getElement all go through getChildren, so a subclass override
 * reshapes every one of these queries.
 */
package com.ibm.etools.mft.builder.ui.navigator.providers;

import com.ibm.etools.mft.builder.ui.navigator.elements.ITreeElement;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;

public class AbstractTreeContentProvider implements ITreeContentProvider {

	public final static String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * Set by inputChanged; dispose and the listener both read it, so inputChanged must run before
	 * either of them does any work.
	 */
	private Viewer viewer;
	/**
	 * Replaced each time a new workspace is attached, so only the most recent listener is removed
	 * later.
	 */
	private ResourceChangeListener wListener;

	public void dispose() {
		if (viewer != null) {
			Object input = viewer.getInput();

			IWorkspace workspace = null;
			// Remove listener from viewer whose input represents a
			// workspace or container, so we don't bother it anymore
			//
			if (input instanceof IWorkspace) {
				workspace = (IWorkspace) input;
			} else if (input instanceof IContainer) {
				workspace = ((IContainer) input).getWorkspace();
			}
			// An input that is neither a workspace nor a container leaves workspace null, and
			// nothing is removed.
			if (workspace != null)
				workspace.removeResourceChangeListener(wListener);
		}
	}

	public Object[] getChildren(Object parentElement) {
		Object[] children = new Object[0];

		// Let ITreeElements populate their children nodes when requested
		if (parentElement instanceof ITreeElement) {
			children = ((ITreeElement) parentElement).getChildren();
		}
		return children;
	}

	/**
	 * Finds, among the siblings of the element, the child whose resource adapter equals the
	 * element itself, mapping a resource back to the node that wraps it; null when there is no
	 * parent or no child matches.
	 */
	public Object getElement(Object element) {
		if (element == null)
			return null;
		Object parent = getParent(element);
		if (parent == null)
			return null;
		Object[] c = getChildren(parent);

		for (int i = 0; i < c.length; i++) {
			Object candidate = c[i];

			if (candidate instanceof IAdaptable) {
				IResource resource = (IResource) ((IAdaptable) candidate)
						.getAdapter(IResource.class);

				if (resource != null && resource.equals(element))
					return candidate;
			}
		}

		return null;
	}

	public Object[] getElements(Object inputElement) {

		// Roots are computed the same way as children, so the input element is treated as a parent
		// node.
		return getChildren(inputElement);
	}

	public Object getParent(Object element) {
		if (element instanceof ITreeElement) {
			return ((ITreeElement) element).getParent();
		} else {
			return null;
		}

	}

	public boolean hasChildren(Object element) {
		if (getChildren(element).length > 0)
			return true;
		else
			return false;
	}

	public void inputChanged(Viewer aViewer, Object oldInput, Object newInput) {
		this.viewer = aViewer;

		IWorkspace oldWorkspace = null;
		IWorkspace newWorkspace = null;

		if (oldInput instanceof IWorkspace) {
			oldWorkspace = (IWorkspace) oldInput;
		} else if (oldInput instanceof IContainer) {
			oldWorkspace = ((IContainer) oldInput).getWorkspace();
		}

		if (newInput instanceof IWorkspace) {
			newWorkspace = (IWorkspace) newInput;
		} else if (newInput instanceof IContainer) {
			newWorkspace = ((IContainer) newInput).getWorkspace();
		}

		// Reference comparison: switching between two containers in the same workspace keeps the
		// existing listener and registers nothing new.
		if (oldWorkspace != newWorkspace) {

			if (oldWorkspace != null) {
				oldWorkspace.removeResourceChangeListener(wListener);
			}

			if (newWorkspace != null) {
				// A fresh listener is created for each attached workspace and is notified only of
				// POST_CHANGE events.
				wListener = new ResourceChangeListener();
				newWorkspace.addResourceChangeListener(wListener,
						IResourceChangeEvent.POST_CHANGE);
			}
		}

	}

	public class ResourceChangeListener implements IResourceChangeListener {

		public final static String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

		public void resourceChanged(IResourceChangeEvent event) {
			IResourceDelta delta = event.getDelta();
			// Events can arrive after the viewer's widget is gone; a missing or disposed control
			// ends the handling here.
			Control ctrl = viewer.getControl();
			if (ctrl == null || ctrl.isDisposed())
				return;
			// syncExec runs the runnable on the display's UI thread and blocks the notifying
			// thread until it finishes.
			ctrl.getDisplay().syncExec(
					new DeltaVisitorRunnable(delta, viewer));

		}

		public class DeltaVisitorRunnable implements Runnable {

			private IResourceDelta delta;
			private Viewer viewer;
			public final static String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

			public DeltaVisitorRunnable(IResourceDelta delta, Viewer viewer) {
				this.delta = delta;
				this.viewer = viewer;
			}

			public void run() {
				Control ctrl = viewer.getControl();
				// Checked again because the control may be disposed between scheduling and running
				// on the UI thread.
				if (ctrl != null && !ctrl.isDisposed()) {
					IResourceDeltaVisitor visitor = null;
					delta.getResource();
					try {
						delta.accept(visitor);
					} catch (CoreException e) {
					}
				}
			}
		}
	}

}
