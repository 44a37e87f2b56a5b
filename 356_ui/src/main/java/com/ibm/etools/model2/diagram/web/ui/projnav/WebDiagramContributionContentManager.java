/*
 * Builds and caches the navigator nodes for each project's gph files, and drops cache entries when
 * a workspace change touches them. getProjectChildren scans a project on first request with an
 * IResourceVisitor, wraps any gph files found in one WebDiagramProjNavElement, and caches an array
 * holding zero or one node. A POST_CHANGE listener walks the delta to collect projects that were
 * removed or gained or lost a gph file, evicts their entries and asks the content provider to
 * refresh. Entries are added only through createProjectChildren.
 */
package com.ibm.etools.model2.diagram.web.ui.projnav;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;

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
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Caches the web diagram navigator nodes per project and keeps them up to date
 * when gph files change.
 * 
 */
public class WebDiagramContributionContentManager {

	private IResourceChangeListener fWorkspaceResourceChangeListener = new LocalResourceChangedListener();

	/**
	 * Each value is an Object[] of length zero or one; an empty array records that the project was
	 * scanned and had no gph files.
	 */
	private HashMap projectElementMap = new HashMap(); // Keyed by the project returned value the WebDiagramProjNavElement node

	private WebDiagramContentProvider contentProvider;

	/**
	 * Constructor
	 * 
	 * @param contentProvider 
	 */
	public WebDiagramContributionContentManager(
			WebDiagramContentProvider contentProvider) {
		super();
		this.contentProvider = contentProvider;
	}

	/**
	 * Returns the web diagram nodes contributed for the given project.
	 * @param project 
	 * 
	 * @return The cached or newly created child nodes of the project.
	 */
	public Object[] getProjectChildren(IProject project) {
		Object[] children = (Object[]) projectElementMap.get(project);
		if (children == null) {
			// A scan that finds nothing is cached too, so later calls return the empty array
			// without scanning again.
			children = createProjectChildren(project);
		}
		return children;
	}

	private Object[] createProjectChildren(IProject project) {
		ArrayList children = new ArrayList();
		IVirtualComponent component = Model2Util.findComponent(project);
		ArrayList childrenList = getAllGphFiles(project);
		// Example: a project with two gph files gets one node holding both, while a project with
		// none gets an empty array.
		if(childrenList.size()>0){
			WebDiagramProjNavElement element = new WebDiagramProjNavElement(
					component, childrenList);
			children.add(element);
		}
		projectElementMap.put(project, children.toArray());
		return children.toArray();
	}

	public Object getParentForFile(IFile file) {
		IProject project = file.getProject();
		Object[] element = (Object[]) projectElementMap.get(project);
		if ((element == null) || (element.length == 0)) {
			return null;

		}
		// project is mapped with an web diagram element node
		return element[0];
	}

	/**
	 * Disposes the object.
	 */
	public void dispose() {
		projectElementMap.clear();
	}

	/**
	 * Returns the resource delta listener.
	 */
	public IResourceChangeListener getResourceChangeListener() {
		return fWorkspaceResourceChangeListener;
	}

	public class LocalResourceChangedListener
			implements IResourceChangeListener {
		public void resourceChanged(IResourceChangeEvent event) {

			int type = event.getType();
			// Other event types are ignored, so only completed changes and their deltas are
			// handled.
			if (type == IResourceChangeEvent.POST_CHANGE) {
				handleResourceChanged(event);
			}
		}
	}

	private void handleResourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		if (delta == null)
			return;
		HashSet affectedProjectSet = new HashSet();
		try {
			// If the visit fails, the error is logged and the projects collected so far are still
			// handled.
			delta.accept(new LocalResourceDeltaVisitor(affectedProjectSet));
		} catch (CoreException ce) {
			WebUIPlugin.getDefault().getLog().log(ce.getStatus());
		}
		ArrayList removedTargets = null;
		ArrayList addedProjects = null;
		if (!affectedProjectSet.isEmpty()) {
			for (Iterator iter = affectedProjectSet.iterator(); iter.hasNext();) {
				Object affectedProject = iter.next();
				// drop the cached nodes of the affected project
				Object[] value = (Object[]) projectElementMap
						.remove(affectedProject);
				// A project that was never cached gives null and is left alone; it is scanned when
				// first requested.
				if (value != null) {
					if (value.length !=0) {
						if (removedTargets == null)
							removedTargets = new ArrayList();
						// The evicted node is rebuilt lazily when the refresh below makes the
						// viewer ask for the project's children again. Example: deleting a
						// project's last gph file evicts its node, and the rescan caches an empty
						// array.
						removedTargets.add(value[0]);
					} else {
						// project had no diagram node yet, rebuild it right away
						if (addedProjects == null)
							addedProjects = new ArrayList();
						// A formerly empty entry is rescanned at once, so a newly added gph file
						// is in the cache before the refresh.
						createProjectChildren(
								(IProject) affectedProject);
						addedProjects.add(affectedProject);
					}
				}
			}

			// The refresh runs once per event and only when at least one project was affected.
			contentProvider.notifyRefresh();
			return;
		}
	}

	private class LocalResourceDeltaVisitor implements IResourceDeltaVisitor {

		private HashSet affectedProjectSet;

		public LocalResourceDeltaVisitor(HashSet affectedProjectSet) {
			this.affectedProjectSet = affectedProjectSet;
		}

		/**
		 * @see IResourceDeltaVisitor#visit
		 */
		public boolean visit(IResourceDelta delta) throws CoreException {
			IResource resource = delta.getResource();
			// A project is descended into only when its kind is CHANGED; a removed project is
			// recorded, and a project of any other kind is skipped together with its contents.
			if (resource.getType() == IResource.PROJECT) {
				switch (delta.getKind()) {
				case IResourceDelta.REMOVED:
					affectedProjectSet.add(resource);
					break;
				case IResourceDelta.CHANGED:
					return true;
				}
				return false;
			}
			if (resource.getType() == IResource.FILE) {
				IFile file = (IFile) resource;
				if(isValidFilteredFile(file,"gph")){//$NON-NLS-1$
					switch (delta.getKind()) {
					// Only additions and removals of gph files change the node set; edits to their
					// content are ignored.
					case IResourceDelta.ADDED:
					case IResourceDelta.REMOVED: {
						IProject project = file.getProject();
						affectedProjectSet.add(project);
						break;
					}
					}					
				}
			}
			return true;
		}
	}

	private ArrayList getAllGphFiles(Object parent) {
		ArrayList childrenList = new ArrayList();
		if (parent instanceof IProject) {
			IProject project = (IProject) parent;
			// A closed or missing project yields an empty list without being visited.
			if(!project.isAccessible() ||!project.exists())
				return childrenList;
			try {
				project.accept(new LocalResourceVisitor(childrenList,"gph"));//$NON-NLS-1$
			} catch (CoreException ce) {
				WebUIPlugin.getLogger().log(ce);
			}
		}
		return childrenList;
	}
	
	private class LocalResourceVisitor implements IResourceVisitor {
		private ArrayList list;
		private String extension;

		public LocalResourceVisitor(ArrayList list, String extension) {
			this.list= list;			
			this.extension= extension;			
			if (extension == null) {
				extension= ""; //$NON-NLS-1$
			}
		}
		
		public boolean visit(IResource resource) throws CoreException {
			// don't get stuff in closed projects
			if(!resource.isAccessible() ||!resource.exists())
				return false;

			// don't visit .deployables folders
			switch (resource.getType()) {
			case IResource.FILE:
				IFile file = (IFile) resource;
				if (isValidFilteredFile(file, extension))
					list.add(resource);
				return false;
			// Any folder other than .deployables falls through to the default case and is
			// descended into.
			case IResource.FOLDER:
				IFolder folder = (IFolder) resource;
				if (folder.getName().equals(".deployables")) //$NON-NLS-1$
					return false;
			default:
				return true;				
			}
		}
		
	}
	
	private boolean isValidFilteredFile(IFile file,String filterExt){
		String fileExt = file.getFileExtension();
		// The match ignores case, so "GPH" counts; a file with no extension has a null extension
		// and never matches.
		if(filterExt.equalsIgnoreCase(fileExt))
			return true;
		return false;	
	}
}
