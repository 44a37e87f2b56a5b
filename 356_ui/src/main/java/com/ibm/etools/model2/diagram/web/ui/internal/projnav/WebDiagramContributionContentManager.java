/*
 * Builds and caches the navigator children of each project. Each cached value holds either one
 * element wrapping all of the project's ".gph" files or no element at all. Children are built
 * lazily on first request and stored in a map keyed by project. A POST_CHANGE workspace listener
 * finds projects where a ".gph" file was added or removed, or the project itself was removed. It
 * drops their cache entries and asks the content provider to refresh the viewer.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.projnav;

import com.ibm.etools.model2.base.util.Model2Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.osgi.framework.FrameworkUtil;

public class WebDiagramContributionContentManager  {

	/**
	 * Handed out through getResourceChangeListener; the content provider is the one that adds it
	 * to the workspace and removes it.
	 */
	private IResourceChangeListener fWorkspaceResourceChangeListener = new LocalResourceChangedListener();
	private WebDiagramContentProvider contentProvider;	
	/**
	 * Key is the project; value is an array of zero or one navigator elements, and an empty array
	 * records that the project has no diagrams.
	 */
	private	HashMap<Object,Object[]> projectElementMap = new HashMap<Object,Object[]>();	
	
	public WebDiagramContributionContentManager(WebDiagramContentProvider contentProvider) {
		this.contentProvider = contentProvider;
	}
	
	private Object [] createProjectChildren(IProject project) {
		ArrayList <Object> children= new ArrayList<Object>();
        
		IVirtualComponent component = Model2Util.findComponent(project);
		
			// Collects every ".gph" file under the project, skipping any folder named
			// ".deployables".
			ArrayList<IResource> childrenList = getAllGphFiles(project);		
		
			if (childrenList.size() > 0) {
				WebDiagramProjNavElement element = new WebDiagramProjNavElement(component, childrenList);
				children.add(element);            
			}
        // Even an empty result is cached, so later lookups do not rescan a project without
        // diagrams.
        projectElementMap.put(project, children.toArray()); 
		return children.toArray();
	}

	public void dispose() {
		projectElementMap.clear();
	}	
    
	private ArrayList<IResource> getAllGphFiles(Object parent) {
		ArrayList<IResource> childrenList =  new ArrayList<IResource>();
		if (parent instanceof IProject) {
			IProject project = (IProject)parent;
			// An inaccessible or missing project gives an empty list without walking it.
			if (!project.isAccessible() || !project.exists()) {
				return childrenList;
			}
			try {
				project.accept(new LocalResourceVisitor(childrenList, "gph"));	 //$NON-NLS-1$		         
			} catch (CoreException ce) {
				// On a walk failure the status is logged and the files gathered so far are still
				// returned.
				Platform.getLog(FrameworkUtil.getBundle(getClass())).log(ce.getStatus());			
			}
		}
		return childrenList;
	}

	public Object getParentForFile(IFile file) {
		IProject project = file.getProject();
		Object [] element = projectElementMap.get(project);
		// A project that was never built or has no diagrams has no parent element to offer.
		if (element == null || element.length == 0) {
			return null;
		}
        
		return element[0];
	}

	public Object[] getProjectChildren(IProject project) {
		Object [] children = projectElementMap.get(project);
		// Lazy build: the first request scans the project, and later ones return the cached array
		// until a resource change drops it.
		if (children == null) {
			children = createProjectChildren(project);
		}
		return children;
	}

	public IResourceChangeListener getResourceChangeListener() {
		return fWorkspaceResourceChangeListener;
	}
	private void handleResourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		if (delta == null) {
			return;
		}
		
		HashSet<IResource> affectedProjectSet = new HashSet<IResource>();
		try {
			// A visitor failure is logged, and any projects collected before it still get handled
			// below.
			delta.accept(new LocalResourceDeltaVisitor(affectedProjectSet));
		} catch (CoreException ce) {
			Platform.getLog(FrameworkUtil.getBundle(getClass())).log(ce.getStatus());
		}
		ArrayList<Object> removedTargets = null;
		ArrayList<Object> addedProjects = null;
		if (!affectedProjectSet.isEmpty()) {
			Iterator<IResource> iter = affectedProjectSet.iterator();
			while (iter.hasNext()){
				Object affectedProject = iter.next();				
				
				// Every affected entry is taken out of the cache. An uncached project needs no
				// work and is only refreshed.
				Object [] value = projectElementMap.remove(affectedProject);
				if (value != null) {
					// A project that had a diagram element is left uncached, so the refreshed
					// viewer rebuilds it lazily on the next getChildren.
					if (value.length != 0) {
						if (removedTargets == null) {
							removedTargets = new ArrayList<Object>();
                        }
						removedTargets.add(value[0]);				
					} else {
						if (addedProjects == null) {
							addedProjects = new ArrayList<Object>();
                        }
						// A project cached as having no diagrams is rescanned at once. Example:
						// project P cached as [] gains a.gph, so its entry is removed and rebuilt
						// as one element holding a.gph.
						createProjectChildren((IProject)affectedProject);
						addedProjects.add(affectedProject);
					}
				}
			}
           
			// One refresh covers all affected projects in the event.
			contentProvider.notifyRefresh();	
		}
	}
	private boolean isValidFilteredFile(IFile file, String filterExt) {
		String fileExt = file.getFileExtension();
		
		// Case-insensitive match on the extension alone, so "A.GPH" passes; a file without an
		// extension has a null extension and never matches.
		return (filterExt.equalsIgnoreCase(fileExt));
	}
	public class LocalResourceChangedListener implements IResourceChangeListener {

		public void resourceChanged(IResourceChangeEvent event) {
			int type = event.getType();
			// Only POST_CHANGE events are handled, when the delta describes the finished change.
			if (type == IResourceChangeEvent.POST_CHANGE){
				handleResourceChanged(event);			
            }
		}
	}
	private class LocalResourceDeltaVisitor implements IResourceDeltaVisitor {
		private HashSet<IResource> affectedProjectSet;

		public LocalResourceDeltaVisitor(HashSet<IResource> affectedProjectSet) {
			this.affectedProjectSet = affectedProjectSet;
        }

		/**
		 * Returning true descends into the resource's children; returning false prunes them.
		 */
		public boolean visit(IResourceDelta delta) throws CoreException {
			IResource resource = delta.getResource();
			if (resource.getType() == IResource.PROJECT) {
				switch (delta.getKind()) {
					// A removed project is recorded without walking its contents; a changed
					// project is walked; other project kinds, such as an added project, are
					// pruned.
					case IResourceDelta.REMOVED:
						affectedProjectSet.add(resource);
						return false;
					case IResourceDelta.CHANGED:						
						return true;
					default:
						return false;
				}
			} else if (resource.getType() == IResource.FILE) {				
				IFile file = (IFile) resource;
				if (isValidFilteredFile(file, "gph")) {							 //$NON-NLS-1$
                    switch (delta.getKind()) {
            
						// Only added or removed ".gph" files mark their project; content changes
						// to an existing file do not.
						case IResourceDelta.ADDED:
                        case IResourceDelta.REMOVED:
                            IProject project = file.getProject();
                            affectedProjectSet.add(project);			
							break;					
						default:
							break;
                    }
                }
			}
			// The workspace root, folders and other resources fall through here and are descended
			// into.
			return true;
		}
    }
	private class LocalResourceVisitor implements IResourceVisitor {

		private ArrayList<IResource> list;

		private String extension;

		public LocalResourceVisitor(ArrayList<IResource> list, String extension) {
			this.list = list;
			this.extension = extension;
            if (extension == null) {
				extension = ""; //$NON-NLS-1$
            }
		}

		/**
		 * Inaccessible or missing resources are pruned together with their contents.
		 */
		public boolean visit(IResource resource) throws CoreException {
			if (resource.isAccessible() && resource.exists()) {
				switch (resource.getType()) {
					case IResource.FILE :
						IFile file = (IFile)resource;
						if (isValidFilteredFile(file, extension)) {
							this.list.add(resource);
                        }
						// Files have no children, so the walk stops at each file after the
						// extension check.
						return false;
					case IResource.FOLDER:							 
						IFolder folder = (IFolder)resource;
						// Folders named exactly ".deployables" are pruned, so diagram files inside
						// them are not listed.
						if (folder.getName().equals(".deployables")) { //$NON-NLS-1$
							return false;
                        }
						return true;
					default :
						return true;
				}

			}
			return false;
		}

    }
}
