/*
 * Tree content provider that builds its tree from ITreeElement nodes and keeps a workspace
 * resource-change listener registered while its input is a workspace or a container in one.
 * inputChanged stores the viewer and moves the listener when the workspace behind the input
 * changes, and dispose removes it based on the viewer's current input. Resource events can arrive
 * on any thread and are passed to the viewer's display thread with syncExec, where the delta is
 * visited only while the viewer's control is still alive. getElement maps a resource back to the
 * child node that adapts to it.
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
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

 

    /**
     * Viewer from the last inputChanged call; the listener reads it when an event arrives, and the
     * listener is only registered after this field is set.
     */
    private Viewer      viewer;

    /**
     * Listener registered on the input's workspace, replaced by a new instance each time that
     * workspace changes.
     */
    private ResourceChangeListener wListener;

 

    /**
     * Receives POST_CHANGE events for the watched workspace and replays each delta on the viewer's
     * display thread.
     */
    public class ResourceChangeListener implements IResourceChangeListener {
        public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

        public class DeltaVisitorRunnable implements Runnable {
            public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

            private IResourceDelta delta;

            private Viewer         viewer;

            public DeltaVisitorRunnable(IResourceDelta delta, Viewer viewer) {
                this.delta  = delta;
                this.viewer = viewer;
            }

            public void run() {
                Control control = viewer.getControl();

                // Skip if the viewer's control has been disposed
                if ((control != null) && !control.isDisposed()) {
                	IResourceDeltaVisitor visitor = null;
                    if (delta.getResource() != null) {
                    }

                    try {
                        delta.accept(visitor);
                    } catch (CoreException e) {
                        // Ignore errors while visiting the delta
                    }
                }
            }
        }

        public void resourceChanged(IResourceChangeEvent event) {
            IResourceDelta delta = event.getDelta();
            // The outer provider's viewer is read when the event arrives, so events go to
            // whichever viewer inputChanged stored last.
            Control        ctl   = viewer.getControl();

            if ((ctl != null) && !ctl.isDisposed()) {
                // Must hop across to the UI thread if not already in it
                ctl.getDisplay().syncExec(new DeltaVisitorRunnable(delta, viewer));
            }
        }
    }

    /**
     * Finds the workspace from the viewer's current input. If that input is neither a workspace
     * nor a container, or no viewer was ever set, no listener is removed.
     */
    public void dispose() {
        if (viewer != null) {
            Object input = viewer.getInput();

            if (input instanceof IWorkspace) {
                ((IWorkspace) input).removeResourceChangeListener(wListener);
            } else if (input instanceof IContainer) {
                ((IContainer) input).getWorkspace().removeResourceChangeListener(wListener);
            }
        }
    }

    /**
     * An ITreeElement supplies its own children, and anything else gets an empty array.
     * getElements and hasChildren both call this method, so an override also changes the roots and
     * the expand markers.
     */
    public Object[] getChildren(Object element) {
	    Object[] elements = new Object[0];
        if (element instanceof ITreeElement) {
            elements = ((ITreeElement) element).getChildren();
        }
	    return elements;
    }

    /**
     * Walks the children of the element's parent and returns the first child whose IResource
     * adapter equals the element. Returns null for a null element, for an element without a
     * parent, or when no child matches. In this class getParent only handles ITreeElement, so a
     * plain resource gets null unless a subclass overrides getParent.
     */
    public Object getElement(Object element) {
      if (null == element)
        return null;
      
      Object parent = getParent(element);
      if (null == parent)
        return null;
      
      Object[] children = getChildren(parent);
      for(int i = 0; i < children.length; ++i) {
        Object child = children[i];
        if (!(child instanceof IAdaptable))
          continue;
        
        // The IResource Class object is loaded by name on first use and cached in resourceClass.
        IResource res = (IResource) ((IAdaptable) child).getAdapter((Class) (resourceClass == null ? resourceClass = classForName("org.eclipse.core.resources.IResource") : resourceClass));
        if (res != null && res.equals(element))
          return child;
      }
      
      return null;
    }

    /**
     * The roots of the tree are the children of the input object itself.
     */
    public Object[] getElements(Object inputElement) {
	    return getChildren(inputElement);
    }

    public Object getParent(Object element) {
        if (element instanceof ITreeElement) {
            return ((ITreeElement) element).getParent();
        }

        return null;
    }

    /**
     * Builds the whole child array only to test whether it is empty, so a file under
     * AbstractFileContentProvider always reports false.
     */
    public boolean hasChildren(Object element) {
            return ((getChildren(element)).length > 0);
    }

    /**
     * Each input is reduced to a workspace: the input itself, a container's workspace, or
     * otherwise null. The listener is moved only when the two differ by identity, so switching
     * between two folders of the same workspace keeps the existing registration.
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        this.viewer = viewer;

        // Check for new listener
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

        if (oldWorkspace != newWorkspace) {
            if (oldWorkspace != null) {
                oldWorkspace.removeResourceChangeListener(wListener);
            }

            if (newWorkspace != null) {
                // Register a resource change listener
                wListener = new ResourceChangeListener();
                // POST_CHANGE delivers events only after a change has been applied to the
                // workspace.
                newWorkspace.addResourceChangeListener(wListener, IResourceChangeEvent.POST_CHANGE);
            }
        }
    }

    /**
     * Lazily filled cache of the IResource class, used by getElement.
     */
    static Class<?> resourceClass;

    /**
     * Loads a class by name and turns a missing class into NoClassDefFoundError, so callers need
     * no checked exception.
     */
    static Class<?> classForName(String className) {
      try {
          return Class.forName(className);                                       
      }
      catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
      }        
    }
}
