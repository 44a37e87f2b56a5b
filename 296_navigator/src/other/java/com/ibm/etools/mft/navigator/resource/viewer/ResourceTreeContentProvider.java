package com.ibm.etools.mft.navigator.resource.viewer;

import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.resource.factory.ResourceElementFactory;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Provides the tree contents for the Namespace navigator. Navigator tree elements supply their own children and
 * parents; other elements are resolved through their project's resource element factory or, failing that, the
 * workbench adapter.
 */
public class ResourceTreeContentProvider implements ITreeContentProvider {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " //$NON-NLS-1$
	        + "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted "
	        + "Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with " + "Example Corp."; //$NON-NLS-1$ //$NON-NLS-2$

	private Viewer viewer;

	private ResourceChangeListener wListener;

	static Class iResourceClass;

	static Class iWorkbenchAdapterClass;
	
	/**
	 * Listens to changes of the viewer's input resources.
	 */
	public class ResourceChangeListener implements IResourceChangeListener {		
		public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " //$NON-NLS-1$
        + "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted "
        + "Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with " + "Example Corp."; //$NON-NLS-1$ //$NON-NLS-2$

		/**
		 * Runnable that processes a resource delta on the UI thread
		 */
		public class DeltaVisitorRunnable implements Runnable {
			public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " //$NON-NLS-1$
			        + "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted "
			        + "Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with " + "Example Corp."; //$NON-NLS-1$ //$NON-NLS-2$

			private IResourceDelta delta;
			private Viewer viewer;

			/**
			 * Creates an instance of this class
			 * 
			 * @param delta
			 *            The resource delta to process
			 * @param viewer
			 *            The viewer that this provider is associated with
			 */
			public DeltaVisitorRunnable(IResourceDelta delta, Viewer viewer) {
				this.delta = delta;
				this.viewer = viewer;
			}

			/**
			 * Perform the delta processing
			 */
			public void run() {
				// The viewer may be disposed between the event and the moment this runs on the UI
				// thread, so the control is checked again here.
				Control ctrl = viewer.getControl();
				if (ctrl == null || ctrl.isDisposed())
					return;

				// if resource is workspace root, use special visitor
				WorkspaceRootDeltaVisitor visitor = null;
				IResource resource = delta.getResource();
				if (null != resource && resource instanceof IWorkspaceRoot)
					visitor = new WorkspaceRootDeltaVisitor((TreeViewer)viewer);				

				try {
					// A null visitor reaches accept when the delta's resource is not the workspace
					// root; what accept does then rests on the IResourceDelta implementation.
					delta.accept(visitor);
				} catch (CoreException e) {
					// Errors from visiting the delta are logged and swallowed, so one failing
					// delta leaves the tree as it was and does not stop later change events.
					UtilityPlugin.getInstance().logError(800, null, null, e);
				}
			}
		}

		/**
		 * Handle IResourceChangeEvent and process the resource delta.
		 * 
		 * @param event
		 *            Event describing the resource change
		 * 
		 * @see IResourceChangeEvent
		 */
		public void resourceChanged(IResourceChangeEvent event) {
			final IResourceDelta delta = event.getDelta();

			// The listener can outlive the viewer control; when it is null or disposed the event
			// is dropped instead of scheduling work on a dead display.
			Control ctrl = viewer.getControl();
			if (ctrl == null || ctrl.isDisposed())
				return;

			// process the delta synchronously on the UI thread
			ctrl.getDisplay().syncExec(new DeltaVisitorRunnable(delta, viewer));
		}
	}
	
	/**
	 * The listener is removed from the workspace of the current input; if the input is neither a
	 * workspace nor a container, the listener stays registered.
	 */
	public void dispose() {
		// remove workspace listener association from the viewer if there was any
		if (viewer != null) {
			Object input = viewer.getInput();
			if (input instanceof IWorkspace)
				((IWorkspace) input).removeResourceChangeListener(wListener);
			else if (input instanceof IContainer)
				((IContainer) input).getWorkspace().removeResourceChangeListener(wListener);
		}
	}

	/**
	 * Get children for the parent element. Check if the element is a navigator element first, otherwise get the real
	 * children from resources.
	 */
	public Object[] getChildren(Object parentElement) {
		Object[] children = new Object[0];

		if (parentElement instanceof IWorkspaceRoot)
			children = getWorkspaceProjects((IWorkspaceRoot) parentElement);
		else if (parentElement instanceof IProject) {
			// if project is not open, it has no children
			IProject project = (IProject) parentElement;
			// A closed project reports no children, so it shows as a leaf and is never asked for
			// its factory.
			if (project.isOpen())
				children = getProjectChildren(project);
		} else if (parentElement instanceof AbstractTreeElement)
			children = ((AbstractTreeElement) parentElement).getChildren();
		else
			children = getResourceChildren(parentElement);

		return children;
	}

	/**
	 * Maps a resource to the child object the tree actually shows for it, by listing the parent's
	 * children and matching each one's adapted resource; null when there is no parent or no match.
	 */
	public Object getElement(Object element) {
		if (element == null)
			return null;

		Object parent = getParent(element);
		if (parent == null)
			return null;

		Object[] children = getChildren(parent);
		for (int i = 0; i < children.length; i++) {
			Object child = children[i];
			if (child instanceof IAdaptable) {
				IResource resource = NavigatorUtils.getAdaptedResource(child);
				if (resource != null && resource.equals(element))
					return child;
			}
		}

		return null;
	}

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public Object getParent(Object element) {
		if (element instanceof AbstractTreeElement)
			return ((AbstractTreeElement) element).getParent();
		else {
			return getResourceParent(element);
		}
	}

	/**
	 * Returns null for non-adaptable elements, for elements that adapt to no resource, and for the
	 * workspace root, which has no project.
	 */
	private ResourceElementFactory getResourceFactory(Object element) {
		// first get the resource associated with the element
		IResource resource = null;
		if (element instanceof IResource)
			resource = (IResource) element;
		else if (element instanceof IAdaptable)
			resource = (IResource) ((IAdaptable) element).getAdapter(iResourceClass == null
			        ? iResourceClass = loadClass("org.eclipse.core.resources.IResource")
			        : iResourceClass);
		else
			return null; // no adapter for this resource

		// get the resource project
		IProject project = null;
		if (resource != null)
			project = resource.getProject();

		// get the factory for this resources project
		if (project != null)
			return ResourceElementFactory.getFactory(project);
		else
			return null;
	}
	
	/**
	 * Returns resource's children using the resource factory or the workbench adapter.
	 */
	private Object[] getResourceChildren(Object element) {
		// The project's factory wins over the workbench adapter, so project-specific children
		// replace the generic resource view.
		ResourceElementFactory factory = getResourceFactory(element);
		if (factory != null)
			return factory.getResourceChildren(element);

		// if no factory then use the workbench adapter
		IWorkbenchAdapter adapter = getWorkbenchAdapter(element);
		if (adapter != null)
			return adapter.getChildren(element);
		else
			return new Object[0];
	}

	private Object getResourceParent(Object element) {
		ResourceElementFactory factory = getResourceFactory(element);
		if (factory != null)
			return factory.getResourceParent(element);

		// default to workbench adapter
		IWorkbenchAdapter adapter = getWorkbenchAdapter(element);
		if (adapter != null)
			return adapter.getParent(element);
		else
			return null;
	}

	/**
	 * Returns the workbench adapter for this element
	 */
	private IWorkbenchAdapter getWorkbenchAdapter(Object element) {
		if (!(element instanceof IAdaptable))
			return null;
		else
			return (IWorkbenchAdapter) ((IAdaptable) element).getAdapter(iWorkbenchAdapterClass == null
			        ? iWorkbenchAdapterClass = loadClass("org.eclipse.ui.model.IWorkbenchAdapter")
			        : iWorkbenchAdapterClass);
	}

	/**
	 * Returns an array of the existing projects in this workspace.
	 */
	private Object[] getWorkspaceProjects(IWorkspaceRoot workspaceRoot) {
		IProject[] projects = workspaceRoot.getProjects();

		Vector accessibleProjects = new Vector();

		for (int i = 0; i < projects.length; i++) {
			IProject project = projects[i];
			// check if project exists
			if (project.exists())
				accessibleProjects.add(project);
		}

		return accessibleProjects.toArray();
	}

	private Object[] getProjectChildren(IProject project) {
		ResourceElementFactory factory = ResourceElementFactory.getFactory(project);
		if (factory == null)
			return new Object[0];
		else
			return factory.getProjectChildren(project);
	}

	public boolean hasChildren(Object element) {
		Object[] children = getChildren(element);
		return children.length > 0 ? true : false;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.viewer = viewer;
		IWorkspace oldWorkspace = null;
		IWorkspace newWorkspace = null;

		if (oldInput instanceof IWorkspace)
			oldWorkspace = (IWorkspace) oldInput;
		else if (oldInput instanceof IContainer)
			oldWorkspace = ((IContainer) oldInput).getWorkspace();

		if (newInput instanceof IWorkspace)
			newWorkspace = (IWorkspace) newInput;
		else if (newInput instanceof IContainer)
			newWorkspace = ((IContainer) newInput).getWorkspace();

		// Listeners are only swapped when the workspace itself changes; moving the input between
		// containers of the same workspace keeps the registered listener.
		if (oldWorkspace != newWorkspace) {
			if (oldWorkspace != null)
				oldWorkspace.removeResourceChangeListener(wListener);
			if (newWorkspace != null) {
				// A fresh listener is made for each newly attached workspace, and wListener always
				// refers to the one most recently registered, which dispose and the next input
				// change remove.
				wListener = new ResourceChangeListener();
				// Events are received both after a change and after a build, so the tree also
				// follows resources that builds create or delete.
				newWorkspace.addResourceChangeListener(wListener, IResourceChangeEvent.POST_CHANGE
				        | IResourceChangeEvent.POST_BUILD);
			}
		}
	}
	
	/**
	 * A missing class is rethrown as an Error, so a failed lookup is never cached and callers need
	 * no checked exception handling.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Convert to a NoClassDefFoundError
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
