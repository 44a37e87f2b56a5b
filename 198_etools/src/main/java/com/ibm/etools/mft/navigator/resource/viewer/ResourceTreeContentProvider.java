/*
 * Supplies a JFace tree viewer with workspace content: projects of the root, possibly narrowed to
 * the active working set, then project children from a per-project ResourceElementFactory, and
 * children of other objects from their tree element, factory or IWorkbenchAdapter. inputChanged
 * records the viewer and, when listening is on, moves one resource change listener from the old
 * input's workspace to the new one. Each workspace change is run on the display thread with
 * syncExec and given to a WorkspaceRootDeltaVisitor. dispose removes that listener again, and
 * getElement maps a resource back to its node by scanning its parent's children.
 */
package com.ibm.etools.mft.navigator.resource.viewer;

import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageNamespace;
import com.ibm.etools.mft.navigator.resource.factory.ResourceElementFactory;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.mft.util.workingsets.IWorkingSetHelper;
import com.ibm.etools.mft.util.workingsets.WorkingSetUtil;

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
 * Resource tree content provider that builds the navigator tree from the
 * workspace projects and refreshes the viewer on workspace changes.
 */

public class ResourceTreeContentProvider implements ITreeContentProvider {
    // Whether to listen for resource changes in the workspace.
	protected boolean fListenToWorkspace=true;
	// Default false, so the workspace lists only the projects of the active working set (when one is
	// enabled) until a caller suppresses that filtering.
	private boolean fSupressWorkingSetFiltering = false;

    public static final String copyright =
        "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Reads the outer viewer field when each event arrives, so it always targets the viewer set by
	 * the latest inputChanged call.
	 */
	public class ResourceChangeListener implements IResourceChangeListener{
	    public static final String copyright =
	        "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	    
        public void resourceChanged(IResourceChangeEvent event) {
            IResourceDelta delta = event.getDelta();
            Control control = viewer.getControl();
            // A missing or disposed control means the viewer is gone; asking a disposed SWT widget
            // for its display would throw, so the event is dropped.
            if (control != null && !control.isDisposed()) {
		            // syncExec blocks the notifying thread until the UI thread has applied the
		            // delta, so tree updates happen on the display thread and in event order.
		            control.getDisplay().syncExec(
			                new DeltaVisitorRunnable(delta, viewer));
            }
        }
        

		/**
		 * Carries the delta and viewer captured at event time over to the display thread.
		 */
		public class DeltaVisitorRunnable implements Runnable {
		    public static final String copyright =
		        "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
		    
			private IResourceDelta delta;
			private Viewer viewer;
		    public DeltaVisitorRunnable(IResourceDelta delta, Viewer viewer) {
		    	this.delta = delta;
		    	this.viewer = viewer;
		    }
		    public void run() {
		    	Control control = viewer.getControl();
				// Checked again because the control can be disposed between scheduling and
				// running.
				if (control == null || control.isDisposed()) 
					return;
		    	
		        WorkspaceRootDeltaVisitor visitor = null;
		        IResource res = delta.getResource();
		        // The visitor is built only for a delta whose resource is the workspace root, and
		        // it needs the viewer to be a TreeViewer.
		        if ((res != null)&&(res instanceof IWorkspaceRoot)) {
		            visitor = new WorkspaceRootDeltaVisitor((TreeViewer)viewer);
		        } 

		        try {
		        	delta.accept(visitor);
		        } catch (CoreException ce) {
					// A CoreException from the visit is logged here rather than thrown out of
					// syncExec.
					UtilityPlugin.getInstance().logError(800, null, null, ce);         
		        }
		    }
		}
	}
    /**
     * Set by inputChanged and read by the listener and by dispose.
     */
    private Viewer viewer;
    /**
     * The listener registered on the current workspace; a new one replaces it on each workspace
     * switch.
     */
    private ResourceChangeListener wListener;



	
	/**
	 * Builds the full child array just to test it, so every call costs as much as getChildren; an
	 * empty array gives false.
	 */
	public boolean hasChildren(Object o) {
		if (getChildren(o).length>0)
			return true;

		return false;
	}

	/**
	 * Type order matters: the root yields its projects, a closed project yields nothing, tree
	 * elements answer for themselves, and only other objects fall back to factory or adapter
	 * lookup.
	 */
	public Object[] getChildren(Object o) {
		Object[] children = new Object[0];
		
		if (o instanceof IWorkspaceRoot) {
			children = getWorkspaceProjects((IWorkspaceRoot)o);
		} else if (o instanceof IProject) {
			IProject project = (IProject) o;
			if (project.isOpen())
				children = getProjectChildren(project);
		} else if (o instanceof AbstractTreeElement)
			children = ((AbstractTreeElement)o).getChildren();
		else
			children = getResourceChildren(o);
		
		return children;
	}

	public Object getParent(Object o) {
		if (o instanceof AbstractTreeElement)
			return ((AbstractTreeElement)o).getParent();
		return getResourceParent(o);
	}
	/**
	 * Unregisters only when listening was enabled, resolving the workspace from the viewer's
	 * current input just as inputChanged does.
	 */
	public void dispose() {
		if (viewer != null && fListenToWorkspace) {
			Object input = viewer.getInput();
			if (input instanceof IWorkspace)
				((IWorkspace)input).removeResourceChangeListener(wListener);
			else if (input instanceof IContainer)
				((IContainer)input).getWorkspace().removeResourceChangeListener(wListener);
		}



	}
	/**
	 * Both inputs are reduced to their workspace; if they share one, for example when switching
	 * from one project to another in the same workspace, the existing listener is kept and nothing
	 * is re-registered.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.viewer = viewer;

		IWorkspace oldWorkspace = null;
		IWorkspace newWorkspace = null;
		if (oldInput instanceof IWorkspace)
			oldWorkspace = (IWorkspace)oldInput;
		else if (oldInput instanceof IContainer)
			oldWorkspace = ((IContainer)oldInput).getWorkspace();
		if (newInput instanceof IWorkspace)
			newWorkspace = (IWorkspace)newInput;
		else if (newInput instanceof IContainer) {
			newWorkspace = ((IContainer)newInput).getWorkspace();
		}
		if (oldWorkspace == newWorkspace)
			return;	

		if (fListenToWorkspace) {
			if (oldWorkspace != null) {
				oldWorkspace.removeResourceChangeListener(wListener);
			}
			if (newWorkspace != null) {
				wListener = new ResourceChangeListener();
				// Listens after changes and after builds, so the tree also refreshes for build
				// output.
				newWorkspace.addResourceChangeListener(wListener, IResourceChangeEvent.POST_CHANGE | IResourceChangeEvent.POST_BUILD);
			}
		}
	}

	/**
	 * Top-level elements are the input's children, so a workspace root input shows its projects.
	 */
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}
	
	 /*
     * Search a resource in the tree
     */
    public Object getElement(Object resource) {
        if (resource == null) return null;
        
		// Searches only one level: the resource's parent is computed and its direct children
		// compared, so a resource whose parent is null is never found.
		Object parent = getParent(resource); 
		if (parent == null) 
			return null; 
		Object[] children = getChildren(parent); 
		for (int i = 0; i < children.length; i++) { 
			Object child = children[i]; 
			if (child instanceof IAdaptable) { 					
				IResource myres = null;
				// With categories hidden, every child is adapted generically; otherwise flow and
				// message namespaces report their own resource.
				if (VirtualFolderUtils.isHideCategories())
					myres = NavigatorUtils.getAdaptedResource(child); 								
	    		else if (child instanceof FlowNamespace) 
	    			myres=((FlowNamespace)child).getAdaptedResource();
				else if (child instanceof MessageNamespace) 
	    			myres=((MessageNamespace)child).getAdaptedResource();
	    		else
	    			myres = NavigatorUtils.getAdaptedResource(child); 								
	    		
				// Matching uses equals, so a child stands for the resource when its adapted
				// resource is equal to it.
				if (myres != null && myres.equals(resource)) 
					return child; 				
			} 
		}	
    	
        return null;
        
    }
    public ResourceTreeContentProvider() {
		super();
	}

	/**
	 * Passing false skips listener registration in inputChanged and makes dispose do nothing.
	 */
	public ResourceTreeContentProvider(boolean mode) {
		this();
		this.fListenToWorkspace = mode;
	}

	/**
	 * Finds the project behind an object (directly or through its IResource adapter) and returns
	 * that project's factory, or null when there is no resource or no project, as for the
	 * workspace root.
	 */
	private ResourceElementFactory getResourceFactory(Object object) {
		IResource res = null;
		if(object instanceof IResource){
            res = (IResource)object;            
        }else if(object instanceof IAdaptable){ 
            // The IResource class is looked up once by name and cached in a static field; a failed
            // lookup becomes a NoClassDefFoundError.
            Class clzz = resourceClass;
            if(clzz==null){
                try{
                    clzz = Class.forName("org.eclipse.core.resources.IResource");
                	resourceClass = clzz;
                	}catch(ClassNotFoundException cnfe){
                	    throw new NoClassDefFoundError(cnfe.getMessage());
                }
            }
            res = (IResource) ((IAdaptable)object).getAdapter(clzz);
        }else
            return null;		
		IProject prj = null;
		if (res != null)
			prj = res.getProject();
		if (prj != null)
			return ResourceElementFactory.getFactory(prj);
		else return null; 
	}

	/**
	 * The project factory is preferred; the workbench adapter is the fallback, and with neither
	 * the object has no children.
	 */
	private Object[] getResourceChildren(Object resource) {
		ResourceElementFactory factory = getResourceFactory(resource);
		if (factory != null) 
			return factory.getResourceChildren(resource);
		
		IWorkbenchAdapter wAdpater = getWorkbenchAdapter(resource);
		if (wAdpater != null)
			return wAdpater.getChildren(resource);
		else
			return new Object[0];
	}

	/**
	 * Same lookup order as getResourceChildren, giving null when neither source applies.
	 */
	private Object getResourceParent(Object resource) {
		ResourceElementFactory factory = getResourceFactory(resource);
		if (factory != null) 
			return factory.getResourceParent(resource);

		IWorkbenchAdapter wAdpater = getWorkbenchAdapter(resource);
		if (wAdpater != null)
			return wAdpater.getParent(resource);
		else
			return null;	
	}

    /**
     * Uses the same lazy, cached class lookup as getResourceFactory; non-adaptable objects give
     * null.
     */
    private IWorkbenchAdapter getWorkbenchAdapter(Object resource){
        if(resource instanceof IAdaptable){
            Class clzz = workbenchAdapterClass;
            if(clzz==null){
                try{
                    clzz = Class.forName("org.eclipse.ui.model.IWorkbenchAdapter");
                	workbenchAdapterClass = clzz;
                	}catch(ClassNotFoundException cnfe){
                	    throw new NoClassDefFoundError(cnfe.getMessage());
                }
            }
            return (IWorkbenchAdapter) ((IAdaptable)resource).getAdapter(clzz);
        }
        else    
            return null;
    }

    private Object[] getWorkspaceProjects(IWorkspaceRoot root) {
		IProject[] allProjects = root.getProjects();
		// When filtering is suppressed the helper is never fetched, so all workspace projects are
		// listed.
		IWorkingSetHelper helper = fSupressWorkingSetFiltering ? null : WorkingSetUtil.getHelper();
		if (helper != null && helper.hasWorkingSetEnabled())
			allProjects = (IProject[]) helper.getProjectsInActiveWorkingSet().toArray(new IProject[0]);
		Vector openProjects = new Vector();
		for (int i=0; i<allProjects.length; i++) {
			IProject project = allProjects[i];
			// Keeps projects that exist, closed ones included; a working set can name projects
			// that are no longer present.
			if (project.exists()) 
				openProjects.add(project);


		}
		return openProjects.toArray();
	}

	private Object[] getProjectChildren(IProject project) {
		ResourceElementFactory factory = ResourceElementFactory.getFactory(project);
		if (factory == null)
			return new Object[0];
		else
			return factory.getProjectChildren(project);
	}

	/**
	 * Takes effect the next time the root's children are computed; it does not refresh the viewer
	 * itself.
	 */
	public void setSupressWorkingSetFiltering(boolean supressWorkingSetFiltering){
		fSupressWorkingSetFiltering = supressWorkingSetFiltering;
	}

	// adapter classes, loaded on first use
	static Class resourceClass;
	/**
	 * Shared by all instances and filled on first lookup.
	 */
	static Class workbenchAdapterClass;

}
