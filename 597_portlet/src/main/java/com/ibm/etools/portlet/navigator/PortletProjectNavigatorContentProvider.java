/*
 * Supplies tree children for projects, portlet application models and portlet items. The first
 * time a project is expanded, it shows a loading placeholder and schedules a LoadModelJob. That
 * job fills PortletModelCache and then schedules ClearPlaceHolderJob; later requests read the
 * model from the cache. The model's portlets are wrapped in PortletItem, and any other element is
 * unwrapped and handed to PortletItemContentProviderUtil. inputChanged must run before a project
 * is expanded, because scheduling a load casts the stored viewer to AbstractTreeViewer.
 */
package com.ibm.etools.portlet.navigator;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.navigator.deferred.ClearPlaceHolderJob;
import com.ibm.etools.portlet.navigator.deferred.LoadingModelNode;
import com.ibm.etools.portlet.navigator.deferred.LoadingModelUIAnimationJob;
import com.ibm.etools.portlet.ui.PortletUIPlugin;
import com.ibm.etools.portlet.ui.provider.PortletItemContentProviderUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Content provider for displaying the contents of a Portlet-related navigation model  
 */
public class PortletProjectNavigatorContentProvider implements ITreeContentProvider, IElementChangedListener
{
	/**
	 * Set by inputChanged. It is used to schedule load jobs, and the label provider reads it to
	 * refresh the tree.
	 */
	protected Viewer currentViewer = null;
	/**
	 * Stays null until the first LoadModelJob runs, and getChildren treats null as "not loaded".
	 * After a dispose the same object is reused, and its map is rebuilt on the next load.
	 */
	protected PortletModelCache cache = null;
	/**
	 * Passed to the util helpers. Its visitor returns true for every delta, so the whole delta is
	 * walked, but nothing else is done.
	 */
	protected IResourceChangeListener resourceChangeListener = new IResourceChangeListener()
	{
		public void resourceChanged(IResourceChangeEvent event)
		{
			IResourceDelta delta = event.getDelta();
			try
			{
				class ResourceDeltaVisitor implements IResourceDeltaVisitor
				{
					public boolean visit(IResourceDelta d)
					{
						// viewer updates are driven by the state model, so just keep visiting
						return true;
					}
				}
				ResourceDeltaVisitor visitor = new ResourceDeltaVisitor();
				delta.accept(visitor);
			}
			catch (CoreException exception) {
				// A CoreException from accept is logged and not rethrown.
				PortletUIPlugin.getLogger().log(exception);			
			}
		}
	};
	
	/**
	 * Loads one project's model in the background and then swaps the placeholder for the result.
	 */
	public class LoadModelJob extends org.eclipse.core.runtime.jobs.Job{
		private LoadingModelNode placeHolder;
		private AbstractTreeViewer viewer;
		private IProject project;
		
		


		public LoadModelJob(AbstractTreeViewer viewer, LoadingModelNode placeHolder, IProject project) {
			// The job is named after the placeholder's text.
			super(placeHolder.getText());
			this.viewer = viewer;
			this.placeHolder = placeHolder;
			this.project = project;
		}




		/**
		 *Calls {@link PortletModelCache#getPortletAppModel(IProject)} and then calls {@link ClearPlaceHolderJob}
		 */
		@Override
		protected IStatus run(IProgressMonitor monitor) {
			// Scheduled before loading so the placeholder animates while the model is read.
			LoadingModelUIAnimationJob updateUIJob = new LoadingModelUIAnimationJob(viewer, placeHolder);
			updateUIJob.schedule();
			// Stays empty when the project has no model, so the project ends up with no children.
			Object retVal[] = new Object[0];
			try {
				if (cache==null)
					cache = new PortletModelCache();
				PortletAppModel portletAppModel = cache.getPortletAppModel(project);
				if(portletAppModel!=null){
					retVal = new Object[1];
					retVal[0] = portletAppModel;
				}
							
			}
			finally{
				// Runs even when loading throws, so the placeholder is still disposed and
				// replaced.
				placeHolder.dispose();
				new ClearPlaceHolderJob(viewer, placeHolder, project, retVal).schedule();
			
			}
			return org.eclipse.core.runtime.Status.OK_STATUS;
		}

	}
		
	/**
	 * Example: on the first expansion of a project, the cache is null, so a placeholder is
	 * returned and a load is scheduled. A call made while loading returns a fresh placeholder.
	 * After the load, the call returns the model, or an empty array.
	 */
	@Override
	public Object[] getChildren(Object parentElement){
		Object children[] = null;
		// Java projects are unwrapped to their IProject so both forms take the same path.
		if(parentElement instanceof IJavaProject)
			parentElement = ((IJavaProject)parentElement).getProject();
	
		//Start loading the model for this parent element, as a project
		if(parentElement instanceof IProject){
			//Model being loaded, set placeholder to be showing
			if(LoadingModelNode.isBeingLoaded((IProject)parentElement)){
				children = new Object[]{LoadingModelNode.createPlaceHolder((IProject)parentElement)};
			}
			else {
				//Model has been loaded, check if the portletAppModel exists
				if( cache!=null && cache.contains((IProject)parentElement)){
					PortletArtifactEdit portletArtifactEdit = cache.get((IProject)parentElement);
					PortletAppModel portletAppModel = null;
					if(portletArtifactEdit!=null)
						portletAppModel = portletArtifactEdit.getPortletAppModel();
	
					if(portletAppModel!=null)
						children = new Object[]{portletAppModel};
					else
						children = new Object[0];
				}
				else {
					//Model not loaded, mark placeholder to be showing
					LoadingModelNode placeHolder = LoadingModelNode.createPlaceHolder((IProject)parentElement);
					// When canBeginLoading refuses, no job is scheduled, but the placeholder is
					// still shown.
					if(LoadingModelNode.canBeginLoading((IProject)parentElement))
						new LoadModelJob((AbstractTreeViewer)currentViewer, placeHolder, (IProject)parentElement).schedule();
					children = new Object[]{placeHolder};
				}
			}
		}
		else if(parentElement instanceof PortletAppModel){
			PortletAppModel portletAppModel = (PortletAppModel)parentElement;
			Object[] portlets = portletAppModel.getPortletObjects();
			if(portlets!=null){
				children = new Object[portlets.length];
				for(int i=0;i<portlets.length;i++){
					// Each call builds new wrappers, so the adapter can label each portlet.
					children[i]=new PortletItem(portlets[i]);
				}
				return children;
			}
		}else{
			if(parentElement instanceof PortletItem){
				parentElement = ((PortletItem)parentElement).getObject();
			}
			// The helper gets this provider and the listener along with the unwrapped object.
			children = PortletItemContentProviderUtil.getChildren(parentElement, this, resourceChangeListener);
		}
		return children;
	}
	
	@Override
	public Object[] getElements(Object inputElement) {
		// Returns null for any input; content comes only through getChildren.
		return null;
	}
	
	@Override
	public Object getParent(Object element) {
		Object retVal = null;
		// Mirrors getChildren: a model's parent is the project it was loaded for.
		if (element instanceof PortletAppModel)
			retVal = ProjectUtilities.getProject((PortletAppModel)element);
		else if (element instanceof PortletType) {
			retVal = null;
		} else {
			if (element instanceof PortletItem) {
				element = ((PortletItem) element).getObject();
			}
			retVal = PortletItemContentProviderUtil.getParent(element, this, resourceChangeListener);
		}
		return retVal;
	}
	
	@Override
	public boolean hasChildren(Object element) {
		boolean retVal = false;
		
		// Checks only module validity, without loading, so the expand arrow appears before the
		// model is read.
		if(element instanceof IProject){
			IVirtualComponent component = ComponentCore.createComponent((IProject)element);
			if(PortletArtifactEdit.isValidPortletModule(component))
				retVal = true;
		}
		//The children of a PortletAppModel are its portlets
		else if (element instanceof PortletAppModel) {
			PortletAppModel portletAppModel = (PortletAppModel)element;
			Object[] objects = portletAppModel.getPortletObjects();
			// True only when the model has at least one portlet.
			return objects!=null && objects.length>0;
		}
		else{
			if(element instanceof PortletItem){
				element = ((PortletItem)element).getObject();
			}
			retVal = PortletItemContentProviderUtil.hasChildren(element, this, resourceChangeListener);
		}
		return retVal;
	}

	public void dispose() {
		if(cache!=null)
			cache.dispose();
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// The cache is emptied but kept, so the next expansion reloads the model.
		currentViewer = (AbstractTreeViewer)viewer;
		if(cache!=null)
			cache.dispose();
	}

	public void elementChanged(ElementChangedEvent event) {
	}
	
	/**
	 * Maps each project to a read-only PortletArtifactEdit and removes entries when projects close
	 * or are deleted.
	 */
	public class PortletModelCache implements IResourceChangeListener{
		
		protected Map portletArtifactEdits = null;
		
 		/**
 		 * Synchronized because load jobs call it from background threads. The first call creates
 		 * the map and registers for pre-close and pre-delete events. Each call obtains a new edit,
 		 * and put replaces any earlier entry for the project.
 		 */
 		public synchronized PortletAppModel getPortletAppModel(IProject project){
            if (portletArtifactEdits == null){
                portletArtifactEdits = new HashMap();
                ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.PRE_CLOSE | IResourceChangeEvent.PRE_DELETE);

			}
			IVirtualComponent component = ComponentCore.createComponent((IProject)project);
			if(PortletArtifactEdit.isValidPortletModule(component)) {
				PortletArtifactEdit artifactEdit = PortletArtifactEdit.getPortletArtifactEditForRead(component);
				if (artifactEdit != null) {
					portletArtifactEdits.put(project, artifactEdit);
					return (artifactEdit.getPortletAppModel());
				}
			}
			
 			return null;
  		}
		
		public void resourceChanged(IResourceChangeEvent event) {
			if(event.getType()==IResourceChangeEvent.PRE_CLOSE ||
					event.getType()==IResourceChangeEvent.PRE_DELETE){
				IResource res = event.getResource();
				if(res.getType()== IResource.PROJECT){
					// Removing the entry makes the next getChildren reload the project.
					if(portletArtifactEdits!=null&&portletArtifactEdits.containsKey(res)){
						PortletArtifactEdit edit = (PortletArtifactEdit) portletArtifactEdits.remove(res);
					}
				}
			}
		}
		
		/**
		 * Unregisters the listener, disposes each stored edit and then drops the map. After that,
		 * contains returns false and get returns null.
		 */
		public void dispose(){
			if(portletArtifactEdits!=null){
				ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
				Iterator itr = portletArtifactEdits.keySet().iterator();
				while(itr.hasNext()){
					PortletArtifactEdit artifactEdit = (PortletArtifactEdit) portletArtifactEdits.get(itr.next());
					artifactEdit.dispose();
				}
				portletArtifactEdits.clear();
				portletArtifactEdits = null;
			}
		}
		public boolean contains(IProject key){
			if(portletArtifactEdits!=null)
				return portletArtifactEdits.containsKey(key);
			else
				return false;
		}
		public PortletArtifactEdit get(IProject key){
			if(portletArtifactEdits!=null)
				return (PortletArtifactEdit)portletArtifactEdits.get(key);
			else
				return null;
		}
	}
	
}
